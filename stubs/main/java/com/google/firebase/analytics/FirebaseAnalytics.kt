// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics). Its real FirebaseAnalytics
// lives in play-services-measurement, which needs Google Play services and a configured FirebaseApp
// and can't run here. This one sends nothing: it keeps each logged event in memory (for tests) and
// writes it to the log.
package com.google.firebase.analytics

import android.os.Bundle
import android.util.Log
import com.google.firebase.Firebase

class FirebaseAnalytics private constructor() {

    /** One logged event: its name and its parameters (null when it had none). */
    data class Event(val name: String, val params: Bundle?)

    fun logEvent(name: String, params: Bundle?) {
        synchronized(loggedEvents) { loggedEvents.add(Event(name, params)) }
        Log.d(TAG, "logEvent $name ${params ?: ""}")
    }

    companion object {
        private const val TAG = "FirebaseAnalytics"
        private val instance = FirebaseAnalytics()

        /** Every event logged in this process, oldest first. */
        @JvmStatic
        val loggedEvents: MutableList<Event> = ArrayList()

        @JvmStatic
        fun getInstance(context: android.content.Context): FirebaseAnalytics = instance

        internal fun get(): FirebaseAnalytics = instance
    }
}

/** The Kotlin entry point the app uses: `Firebase.analytics`. */
val Firebase.analytics: FirebaseAnalytics
    get() = FirebaseAnalytics.get()
