/*
 * Stores and reads a country and a state string in a private shared-preferences file, opened
 * through the application context so any Context works; reads fall back to "UNK" when nothing was
 * saved.
 */
package com.Dorvoto.Qwings

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit

class Preference{
    companion object {
        const val KEY_PREFERENCE = "qwings_pref"
        const val KEY_COUNTRY = "country"
        const val KEY_STATE = "state"

        private fun getConfig(context: Context): SharedPreferences {
            return context.applicationContext.getSharedPreferences(
                KEY_PREFERENCE,
                Context.MODE_PRIVATE
            )
        }

        fun getCountry(context: Context): String {
            // getString is typed as nullable, so the elvis yields the same "UNK" default and
            // callers always get a non-null String.
            return getConfig(context).getString(KEY_COUNTRY, "UNK") ?: "UNK"
        }

        fun getState(context: Context): String {
            return getConfig(context).getString(KEY_STATE, "UNK") ?: "UNK"
        }

        fun setCountry(context: Context, value: String) {
            getConfig(context).edit() { putString(KEY_COUNTRY, value) }
        }

        fun setState(context: Context, value: String) {
            getConfig(context).edit() { putString(KEY_STATE, value) }
        }
    }
}
