/*
 * Drives the call notification through TelecomStub, which wraps a real CallService and records
 * each telecom request as a string. The test rings a call and then presses notification actions by
 * title, which sends their PendingIntents. It checks the request each press produces and how the
 * notification's text, actions and icons change. tearDown clears CallManager's static call map and
 * in-call service, so no state leaks into the next test.
 */
package com.DravaVio.ntf

import android.app.NotificationManager
import android.os.Looper
import android.telecom.Call
import app.resources.DrawableRes
import com.DravaVio.helper.CallManager
import com.DravaVio.service.CallService
import hoststubs.TelecomStub
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NotificationHandlerTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    @After
    fun tearDown() {
        CallManager.callMap.clear()
        CallManager.inCallService = null
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun waitFor(what: String, cond: () -> Boolean) {
        // Runs up to 200 rounds of idling the main looper and sleeping 20 ms, which is roughly
        // four seconds, then fails and names what it was waiting for.
        repeat(200) { idle(); if (cond()) return; Thread.sleep(20) }
        fail("timed out waiting for $what")
    }

    /**
     * single() throws unless exactly one notification is posted.
     */
    private fun actions() = notifications.single().actions.map { it.title.toString() }

    private fun press(title: String) {
        notifications.single().actions.first { it.title == title }.actionIntent.send()
        idle()
    }

    @Test
    fun notificationButtonsAnswerDeclineMuteAndSpeaker() {
        // Screen on and unlocked, full-screen calls off: a ringing call is handled by the notification alone.
        app.getSharedPreferences("PhonePreference", 0).edit().putBoolean("always_show_fullscreen", false).commit()
        val telecom = TelecomStub(Robolectric.buildService(CallService::class.java).create().get())
        telecom.addCall("c1", "5551234", Call.STATE_RINGING)
        waitFor("incoming notification") { notifications.isNotEmpty() }
        val n = notifications.single()
        assertEquals("5551234", n.extras.getString("android.title"))
        assertEquals("Incoming call", n.extras.getCharSequence("android.text").toString())
        assertNull(n.fullScreenIntent)
        assertEquals(listOf("Decline", "Answer"), actions())
        press("Decline")
        // Declining a ringing call sends a reject request with no message, and the notification is
        // removed.
        assertEquals(listOf("rejectCall c1 false null"), telecom.requests)
        assertTrue(notifications.isEmpty())

        telecom.addCall("c2", "5559876", Call.STATE_RINGING)
        waitFor("second notification") { notifications.isNotEmpty() }
        press("Answer")
        // Answering sends video state 0, which is audio only, and turns the same notification into
        // the ongoing-call form.
        assertEquals("answerCall c2 0", telecom.requests.last())
        assertEquals("Ongoing call", notifications.single().extras.getCharSequence("android.text").toString())
        assertEquals(listOf("Mute", "Speaker", "Decline"), actions())
        press("Mute")
        assertEquals("mute true", telecom.requests.last())
        // After mute, the first action's icon changes to the microphone-off drawable.
        assertEquals(DrawableRes.ic_microphone_off, notifications.single().actions[0].getIcon().resId)
        press("Speaker")
        assertEquals("setAudioRoute 8 null", telecom.requests.last())
        press("Speaker")
        // Speaker toggles the route: 8 is CallAudioState's speaker route and 5 is its
        // wired-or-earpiece route.
        assertEquals("setAudioRoute 5 null", telecom.requests.last())
        press("Decline")
        // On an answered call, Decline sends a disconnect instead of a reject, and the
        // notification goes away.
        assertEquals("disconnectCall c2", telecom.requests.last())
        assertTrue(notifications.isEmpty())
    }
}
