/*
 * Checks AnalyticsLogger against FirebaseAnalytics.loggedEvents, a list of recorded events that is
 * cleared before each test. One test launches LaunchScreen twice and expects exactly one launch
 * event and an open count of 1. The other test shows how event names and bundle parameters are
 * rewritten or replaced before they are logged.
 */
package com.DravaVio.helper

import android.content.Intent
import android.os.Bundle
import com.DravaVio.activity.LaunchScreen
import com.DravaVio.extensions.getAppPreferences
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AnalyticsLoggerTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val events get() = FirebaseAnalytics.loggedEvents

    @Before
    fun clear() = events.clear()

    @Test
    fun launchLogsItsEventOncePerOpen() {
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClassName(app, LaunchScreen::class.java.name)
        // A fresh install routes to the intro, whose last page starts the launch screen again.
        Robolectric.buildActivity(LaunchScreen::class.java, launcher).setup()
        Robolectric.buildActivity(LaunchScreen::class.java, launcher).setup()
        // Both setups go through LaunchScreen, but only one "launch_onCreate" event is recorded,
        // and it carries no params.
        val launches = events.filter { it.name == "launch_onCreate" }
        assertEquals(1, launches.size)
        assertNull(launches.first().params)
        assertEquals(1, app.getAppPreferences().appOpenCountTimes)
    }

    @Test
    fun namesAndParamsAreMadeValidBeforeLogging() {
        val long = "a".repeat(45)
        for (name in listOf("call ended.now", "1st_call", "call-end", null, long)) AnalyticsLogger.logEventWithParams(app, name, null)
        // Spaces and dots become underscores. A name starting with a digit and a name with a
        // hyphen are replaced by numbered "event_error_N" names, in order. A null name becomes
        // "event_null".
        assertEquals(listOf("call_ended_now", "event_error_1", "event_error_2", "event_null"), events.take(4).map { it.name })
        // The 45-character name is cut down to a prefix of at most 40 characters.
        assertTrue(long.startsWith(events[4].name) && events[4].name.length in 1..40)

        AnalyticsLogger.logEventWithParams(app, "interstitial_show", Bundle().apply {
            putString("screen name", "x".repeat(120)); putString("9lives", "a"); putString("_x", "b")
            putLong("count", 3L); putInt("dropped", 1)
        })
        val p = events.last().params!!
        assertEquals(100, p.getString("screen_name")!!.length)
        assertEquals(3L, p.getLong("count"))
        assertFalse(p.containsKey("dropped"))
        // "screen name" becomes "screen_name" and its value is cut to 100 characters. The two keys
        // that start with a digit or an underscore both end up under one "invalid_param" key. The
        // long is kept and the int is dropped.
        assertEquals(setOf("screen_name", "invalid_param", "count"), p.keySet())
    }
}
