/*
 * Sends Firebase Analytics events after cleaning their names and parameters. logEvent and
 * logEventWithParams ignore their context and pass to logEventInternal. It turns dots and
 * whitespace into underscores and replaces or truncates invalid names. It keeps only String, Long
 * and Double parameter values and truncates long strings.
 */
package com.DravaVio.helper

import android.content.Context
import android.os.Bundle
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics

object AnalyticsLogger {
    /**
     * Logs an event with no parameters.
     */
    @JvmStatic
    fun logEvent(activity: Context, eventName: String) {
        logEventInternal(null, eventName)
    }

    /**
     * Logs an event with parameters.
     */
    fun logEventWithParams(context: Context, name: String?, params: Bundle?) {
        logEventInternal(params, name)
    }

    /**
     * Sanitizes the event name and its parameters, then logs the event.
     */
    fun logEventInternal(params: Bundle?, name: String?) {
        // A null name becomes event_null, and "call ended.now" becomes call_ended_now.
        val sanitizedName = name?.replace("[.\\s]".toRegex(), "_") ?: "event_null"
        val eventName: String

        when {
            // The first matching branch wins, so a name starting with a digit or underscore
            // becomes event_error_1 even if its other characters are valid.
            sanitizedName.isNotEmpty() && !Character.isLetter(sanitizedName[0]) -> eventName = "event_error_1"
            !sanitizedName.matches("[a-zA-Z0-9_]*".toRegex()) -> eventName = "event_error_2"
            sanitizedName.length > 40 -> eventName = sanitizedName.substring(0, 40) // Truncate
            else -> eventName = sanitizedName
        }

        val sanitizedParams = if (params != null) {
            val tempParams = Bundle()
            for (key in params.keySet()) {
                var sanitizedKey = key.replace("[.\\s]".toRegex(), "_")
                // Keys that still fail the pattern all become invalid_param. Several bad keys
                // overwrite one another, so only one of their values survives.
                if (!sanitizedKey.matches("^[a-zA-Z][a-zA-Z0-9_]*$".toRegex())) {
                    sanitizedKey = "invalid_param"
                }

                // Truncate key name if more than 40 chars
                if (sanitizedKey.length > 40) {
                    sanitizedKey = sanitizedKey.substring(0, 40)
                }

                // Values of any other type, including Int and Boolean, are dropped without notice.
                when (val value = params[key]) {
                    is String -> {
                        // Truncate value string if more than 100 chars
                        val truncatedString = if (value.length > 100) {
                            value.substring(0, 100)
                        } else {
                            value
                        }
                        tempParams.putString(sanitizedKey, truncatedString)
                    }

                    is Long -> tempParams.putLong(sanitizedKey, value)
                    is Double -> tempParams.putDouble(sanitizedKey, value)
                }
            }
            tempParams
        } else {
            null
        }
        Firebase.analytics.logEvent(eventName, sanitizedParams)
    }
}
