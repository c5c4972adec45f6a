/*
 * Persists two counts and two timestamps in a private shared-preferences file that is separate
 * from the qwings_pref one, opened through the application context. Each value has a getter that
 * returns 0 when unset and a setter that writes through the androidx edit extension, which applies
 * the change asynchronously. Nothing here increments, compares or resets values, so callers read,
 * change and write back themselves.
 */
package com.Dorvoto.Utility

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit

class Preference{
    companion object {
        const val KEY_PREFERENCE = "dorvoto_pref"
        const val KEY_INTER_SHOW_COUNT = "inter_show_count"
        const val KEY_LAST_INTER_SHOWN = "last_inter_shown"
        const val KEY_LAST_INTER_RESET = "last_inter_reset"
        const val KEY_SESSION_COUNT = "session_count"

        /**
         * Opening by name on every call is cheap, because the platform caches one
         * SharedPreferences instance per file name.
         */
        private fun getConfig(context: Context): SharedPreferences {
            return context.applicationContext.getSharedPreferences(
                KEY_PREFERENCE,
                Context.MODE_PRIVATE
            )
        }

        fun getInter_show_count(context: Context): Int {
            return getConfig(context).getInt(KEY_INTER_SHOW_COUNT, 0)
        }

        fun setInter_show_count(context: Context, count: Int) {
            getConfig(context).edit() { putInt(KEY_INTER_SHOW_COUNT, count) }
        }

        /**
         * 0L means no time was ever stored, so a caller subtracting it from the current time gets
         * the current time itself as the interval.
         */
        fun getLast_inter_show_time(context: Context): Long {
            return getConfig(context).getLong(KEY_LAST_INTER_SHOWN, 0L)
        }

        fun setLast_inter_show_time(context: Context, time: Long) {
            getConfig(context).edit() { putLong(KEY_LAST_INTER_SHOWN, time) }
        }

        fun getLast_inter_reset_time(context: Context): Long {
            return getConfig(context).getLong(KEY_LAST_INTER_RESET, 0L)
        }

        fun setLast_inter_reset_time(context: Context, time: Long) {
            getConfig(context).edit() { putLong(KEY_LAST_INTER_RESET, time) }
        }

        fun getSession_count(context: Context): Int {
            return getConfig(context).getInt(KEY_SESSION_COUNT, 0)
        }

        /**
         * The new value is visible to getSession_count at once in memory, even before the
         * asynchronous disk write finishes.
         */
        fun setSession_count(context: Context, count: Int) {
            getConfig(context).edit() { putInt(KEY_SESSION_COUNT, count) }
        }
    }
}
