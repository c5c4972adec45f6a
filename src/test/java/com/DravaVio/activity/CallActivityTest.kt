/*
 * Exercises CallActivity end to end under Robolectric. TelecomStub feeds calls and state changes
 * into a created CallService, and CallManager reacts by starting call-screen intents. The tests
 * collect those intents and hand them to one ActivityController: the first intent builds the
 * screen and later ones arrive as new intents. Two contacts are seeded so the screen can show
 * names, and an accelerometer is registered so tilt events reach CallManager's upright tracking
 * and its proximity wake lock. Assertions read the screen's binding, dialogs found through
 * ShadowDialog, and the request strings TelecomStub logs in order for each call the UI acts on.
 */
package com.DravaVio.activity

import android.Manifest
import android.app.role.RoleManager
import android.content.ContentValues
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Looper
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds
import android.telecom.Call
import android.telecom.CallAudioState
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.resources.ViewIds
import com.DravaVio.helper.CallManager
import com.DravaVio.service.CallService
import hoststubs.ContactsStubProvider
import hoststubs.TelecomStub
import model.CallInfo
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowRoleManager
import org.robolectric.shadows.ShadowSensor
import java.time.Duration

/** The in-call screen as telecom drives it: CallService bound through TelecomStub, CallActivity opened with the intents CallManager starts. */
@RunWith(RobolectricTestRunner::class)
class CallActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var telecom: TelecomStub
    private var screen: ActivityController<CallActivity>? = null

    @Before
    fun setUp() {
        Shadow.extract<ShadowRoleManager>(app.getSystemService(RoleManager::class.java)).apply {
            addAvailableRole(RoleManager.ROLE_DIALER); addHeldRole(RoleManager.ROLE_DIALER)
        }
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS,
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.BLUETOOTH_CONNECT)
        Robolectric.setupContentProvider(ContactsStubProvider::class.java, "com.android.contacts")
        // Ann Lee and Bob Ray are the names the tests expect the screen to show for 5551234 and
        // 5559876.
        contact("Ann", "Lee", "5551234")
        contact("Bob", "Ray", "5559876")
        // tilt() sends events from the default accelerometer, so one has to be registered before
        // CallService is created.
        shadowOf(app.getSystemService(SensorManager::class.java)).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
        telecom = TelecomStub(Robolectric.buildService(CallService::class.java).create().get())
    }

    @After
    fun tearDown() {
        // A screen the test already destroyed is skipped, so the controller is not driven through
        // pause, stop and destroy a second time.
        screen?.let { if (!it.get().isDestroyed) it.pause().stop().destroy() }
        CallManager.callMap.clear()
        CallManager.inCallService = null
        // isPhoneUpright is static and set by tilt events, so it is cleared before the next test.
        CallManager.isPhoneUpright = false
    }

    private fun contact(given: String, family: String, number: String) {
        // The raw contact insert returns a URI whose last segment is the new id, and every data
        // row below points at that id.
        val id = app.contentResolver.insert(ContactsContract.RawContacts.CONTENT_URI, ContentValues())!!.lastPathSegment
        fun data(mime: String, vararg kv: Pair<String, String>) = app.contentResolver.insert(ContactsContract.Data.CONTENT_URI,
            ContentValues().apply { put("raw_contact_id", id); put("mimetype", mime); kv.forEach { put(it.first, it.second) } })
        // In StructuredName rows, data1 holds the display name, data2 the given name and data3 the
        // family name.
        data(CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE, "data1" to "$given $family", "data2" to given, "data3" to family)
        // The number goes into both data1, the number column, and data4, the normalized one, so a
        // lookup matching on either column finds it.
        data(CommonDataKinds.Phone.CONTENT_ITEM_TYPE, "data1" to number, "data4" to number)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun waitFor(what: String, cond: () -> Boolean) {
        // 200 rounds with a 20 ms sleep allow about 4 seconds.
        repeat(200) { idle(); if (cond()) return; Thread.sleep(20) }
        fail("timed out waiting for $what")
    }

    /** Intents CallManager started for the call screen, not yet handed to it. */
    private val started = mutableListOf<Intent>()
    /** Other screens started meanwhile. */
    private val others = mutableListOf<Intent>()

    private fun collect() {
        // Robolectric hands back the latest start first.
        generateSequence { shadowOf(app).nextStartedActivity }.toList().asReversed().forEach {
            // Only call-screen intents are queued for deliver(); anything else goes to others,
            // where tests check which screen was opened.
            if (it.component?.className == CallActivity::class.java.name) started += it else others += it
        }
    }

    /** Hands the call screen the intents CallManager started (the first builds it, later ones are new intents). */
    private fun deliver(): CallActivity {
        collect()
        // Delivering one intent can make CallManager start another, so collect() runs after each
        // delivery and the loop ends only when nothing is pending.
        while (started.isNotEmpty()) {
            val next = started.removeAt(0)
            val c = screen
            // A screen that was destroyed is replaced by a new one built from the next intent; a
            // live screen receives the intent through onNewIntent instead.
            if (c == null || c.get().isDestroyed) screen = Robolectric.buildActivity(CallActivity::class.java, next).setup()
            else c.newIntent(next)
            idle()
            collect()
        }
        return screen!!.get()
    }

    /** A call the system adds; waits for the contact lookup and opens the screen it starts. */
    private fun addCall(id: String, number: String, state: Int): CallActivity {
        telecom.addCall(id, number, state)
        // The screen intent carries the number as a tel: URI under extra_callID; waiting for it
        // covers the asynchronous contact lookup that comes before the start.
        waitFor("call screen for $id") { collect(); started.any { it.getStringExtra("extra_callID") == "tel:$number" } }
        return deliver()
    }

    private fun click(a: CallActivity, id: Int) { a.findViewById<View>(id)!!.performClick(); idle() }

    /** A call that is already talking: dialed, then answered by the other side. */
    private fun activeCall(id: String, number: String): CallActivity {
        addCall(id, number, Call.STATE_DIALING)
        // The switch to active makes CallManager start another screen intent, which deliver() then
        // hands to the screen.
        telecom.setState(id, Call.STATE_ACTIVE)
        return deliver()
    }

    /**
     * A null lock counts as not held.
     */
    private fun proximityLockHeld() = CallManager.proximityWakeLock?.isHeld == true

    /** The accelerometer reports the phone's tilt (z near 0: held upright, 9.8: lying flat). */
    private fun tilt(z: Float) {
        val sensors = app.getSystemService(SensorManager::class.java)!!
        shadowOf(sensors).sendSensorEventToListeners(
            SensorEventBuilder.newBuilder(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), floatArrayOf(0f, 0f, z)).build())
    }

    private fun text(v: View?) = (v as TextView).text.toString()

    @Test
    fun incomingCallShowsCallerAndAnswerStartsTimer() {
        var a = addCall("c1", "5551234", Call.STATE_RINGING)
        assertEquals("tel:5551234", a.intent.getStringExtra("extra_callID"))
        assertEquals("Ann Lee", text(a.binding.txtName))
        assertEquals("Incoming call", text(a.binding.txtStatus))
        assertEquals(View.GONE, a.binding.bottomButtonsGroup.visibility)
        click(a, ViewIds.ly_accept)
        // The answer must be the only request so far, with exactly these arguments.
        assertEquals(listOf("answerCall c1 0"), telecom.requests)
        // Answering makes CallManager start a fresh intent; until that intent is delivered, the
        // screen still shows the ringing layout.
        a = deliver()
        assertEquals(View.GONE, a.binding.lyIncoming.visibility)
        assertEquals(View.VISIBLE, a.binding.lyKeypad.visibility)
        // The real sleep and the one-second idle together let the elapsed-time text reach 00:01.
        Thread.sleep(1100)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals("00:01", text(a.binding.txtStatus))
    }

    @Test
    fun slideStyleAnswersPastHalfwayAndDeclines() {
        // commit() writes synchronously, so this button style is already stored when addCall
        // builds the screen, and the accept control responds to drags as checked below.
        app.getSharedPreferences("PhonePreference", 0).edit().putInt("selectedButtonStyle", 1).commit()
        val a = addCall("c1", "5551234", Call.STATE_RINGING)
        val accept = a.findViewById<View>(ViewIds.btn_accept)!!
        // The width is non-zero only because setup laid the screen out; the assertion below guards
        // that.
        val track = a.findViewById<View>(ViewIds.ly_button)!!.width.toFloat()
        fun slide(to: Float) {
            // A down event at x 0 followed by an up event at x "to" makes a drag of that length
            // along the track.
            accept.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
            accept.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, to, 0f, 0))
            idle()
        }
        assertTrue(track > 0)
        // A quarter of the track stops short of the halfway mark and sends nothing; the full width
        // passes it and answers c1.
        slide(track / 4)
        assertEquals(emptyList<String>(), telecom.requests)
        slide(track)
        assertEquals(listOf("answerCall c1 0"), telecom.requests)
        // Bob's call rings while c1 is answered, and the decline control then acts on c2, the
        // ringing call.
        addCall("c2", "5559876", Call.STATE_RINGING)
        click(a, ViewIds.txt_decline)
        assertEquals("rejectCall c2 false null", telecom.requests.last())
    }

    @Test
    fun outgoingCallMuteAndAudioRoutes() {
        var a = addCall("c1", "5559876", Call.STATE_DIALING)
        assertEquals("Bob Ray", text(a.binding.txtName))
        assertEquals("Dialing…", text(a.binding.txtStatus))
        assertEquals(View.GONE, a.binding.lyKeypad.visibility)
        telecom.setState("c1", Call.STATE_ACTIVE)
        a = deliver()
        click(a, ViewIds.ly_mute)
        // The mute button selects itself and stays enabled while mute is on.
        assertEquals("mute true", telecom.requests.last())
        assertTrue(a.binding.lyMute.isSelected && a.binding.lyMute.isEnabled)
        click(a, ViewIds.ly_mute)
        assertEquals("mute false", telecom.requests.last())
        assertFalse(a.binding.lyMute.isSelected)
        // Earpiece and speaker only: the button toggles the speaker, which needs no proximity lock.
        assertTrue(proximityLockHeld())
        click(a, ViewIds.ly_speaker)
        // The route is logged as the integer the screen passed, one value for turning the speaker
        // on and another for turning it off.
        assertEquals("setAudioRoute 8 null", telecom.requests.last())
        assertTrue(a.binding.btnSpeaker.isSelected)
        assertFalse(proximityLockHeld())
        click(a, ViewIds.ly_speaker)
        assertEquals("setAudioRoute 5 null", telecom.requests.last())
        assertFalse(a.binding.btnSpeaker.isSelected)
        // With a headset too, the button opens the route list.
        telecom.audioState = CallAudioState(false, CallAudioState.ROUTE_EARPIECE,
            CallAudioState.ROUTE_EARPIECE or CallAudioState.ROUTE_SPEAKER or CallAudioState.ROUTE_BLUETOOTH)
        click(a, ViewIds.ly_speaker)
        val list = ShadowDialog.getLatestDialog().findViewById<ViewGroup>(ViewIds.ly_numbers_holder)!!
        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        // The route list shows the speaker first, then the earpiece labelled Phone, then
        // Bluetooth; the third row is tapped below.
        assertEquals(listOf("Speaker", "Phone", "Bluetooth"), rows.map { text(it.findViewById(ViewIds.routeName)) })
        rows[2].performClick(); idle()
        assertEquals("setAudioRoute 2 null", telecom.requests.last())
        // The speaker button's label changes to the chosen route.
        assertEquals("Bluetooth", text(a.binding.txtSpeaker))
    }

    @Test
    fun holdThenResume() {
        var a = activeCall("c1", "5551234")
        click(a, ViewIds.ly_hold)
        // Holding makes CallManager start a new intent, which is delivered before the status is
        // read.
        assertEquals("holdCall c1", telecom.requests.last())
        a = deliver()
        assertEquals("On hold", text(a.binding.txtStatus))
        assertTrue(a.binding.lyHold.isSelected && a.binding.lyHold.isEnabled)
        click(a, ViewIds.ly_hold)
        assertEquals("unholdCall c1", telecom.requests.last())
        a = deliver()
        assertFalse(a.binding.lyHold.isSelected)
        // After unhold the status goes back to the elapsed-time text, still 00:00 because the test
        // never advances the clock.
        assertEquals("00:00", text(a.binding.txtStatus))
    }

    @Test
    fun keypadSendsDtmfTones() {
        val a = activeCall("c1", "5551234")
        click(a, ViewIds.ly_keypad)
        // The dialpad key is shown only after the keypad button has revealed the pad.
        val keypad = a.findViewById<View>(ViewIds.dialpad_5_holder)!!
        assertTrue(keypad.isShown)
        keypad.performClick()
        // A long press on 0 types +, as the input field below shows.
        a.findViewById<View>(ViewIds.dialpad_0_holder)!!.performLongClick()
        // Each key plays a tone and later stops it, so two stop requests mean both keys are
        // finished.
        waitFor("tones stopped") { telecom.requests.count { it == "stopDtmfTone c1" } == 2 }
        assertEquals(listOf("playDtmfTone c1 5", "playDtmfTone c1 +"), telecom.requests.filter { it.startsWith("play") })
        assertEquals("5+", text(a.findViewById(ViewIds.dialpad_input)!!))
    }

    @Test
    fun addCallOpensDialPadForASecondCall() {
        val a = activeCall("c1", "5551234")
        click(a, ViewIds.ly_add_call)
        collect()
        // single() fails unless the add-call button started exactly one screen other than the call
        // screen.
        val next = others.single()
        assertEquals(DialPadScreen::class.java.name, next.component!!.className)
        assertEquals(2, next.getIntExtra("isOpenActivityFrom", 0))
        assertEquals(1, next.getIntExtra("sim_index_add_call", 0))
    }

    @Test
    fun endCallFinishesScreenAndOpensCallDialog() {
        val a = activeCall("c1", "5551234")
        // Reporting the phone upright first shows that ending the call releases the proximity lock
        // even while the phone is held to the ear.
        tilt(1f)
        click(a, ViewIds.ly_end)
        assertEquals("disconnectCall c1", telecom.requests.last())
        idle()
        assertTrue(a.isFinishing)
        // The controller is paused and stopped by hand, since finishing does not run those
        // callbacks under Robolectric.
        screen!!.pause().stop()
        assertFalse(proximityLockHeld())
        assertTrue(CallManager.callMap.isEmpty())
        collect()
        val next = others.single()
        assertEquals(CallDialogScreen::class.java.name, next.component!!.className)
        // The contact name found during the call is passed to CallDialogScreen inside the
        // serialized CallInfo.
        assertEquals("Ann Lee", (next.getSerializableExtra("call_info_model") as CallInfo).name)
    }

    @Test
    fun secondCallSwapMergeAndConference() {
        var a = activeCall("c1", "5551234")
        // A second call rings: the screen shows it and the answer button acts on it.
        a = addCall("c2", "5559876", Call.STATE_RINGING)
        assertEquals("Bob Ray", text(a.binding.txtName))
        click(a, ViewIds.ly_accept)
        assertEquals("answerCall c2 0", telecom.requests.last())
        // The system holding c1 after c2 is answered is the state change that makes the swap and
        // merge row appear.
        telecom.setState("c1", Call.STATE_HOLDING)
        a = deliver()
        assertEquals(View.VISIBLE, a.binding.topSwapMergeGroup.visibility)
        assertEquals("Ann Lee", text(a.findViewById(ViewIds.txt_holdInfo)!!))
        click(a, ViewIds.ly_swap)
        // With c2 active and c1 held, swap sends an unhold request for c1.
        assertEquals("unholdCall c1", telecom.requests.last())
        click(a, ViewIds.ly_merge)
        assertEquals("mergeConference c2", telecom.requests.last())
        a = deliver()
        assertEquals("Conference call", text(a.binding.txtName))
        assertEquals(View.VISIBLE, a.binding.lyManageConference.visibility)
        click(a, ViewIds.ly_manage_conference)
        // The participant list fills asynchronously and is ready once both rows exist.
        waitFor("conference list") { ShadowDialog.getLatestDialog()?.findViewById<ViewGroup>(ViewIds.ly_numbers_holder)?.childCount == 2 }
        val list = ShadowDialog.getLatestDialog().findViewById<ViewGroup>(ViewIds.ly_numbers_holder)!!
        val names = (0 until 2).map { text(list.getChildAt(it).findViewById(ViewIds.item_contact_name)) }
        assertEquals(setOf("Ann Lee", "Bob Ray"), names.toSet())
        // Rows are matched by name because their order is not fixed; only the set of names is
        // asserted.
        val end = list.getChildAt(names.indexOf("Bob Ray")).findViewById<View>(ViewIds.img_call_end)!!
        assertTrue(end.isEnabled)
        end.performClick()
        assertEquals("disconnectCall c2", telecom.requests.last())
        // One participant left: the list closes.
        waitFor("list closed") { !ShadowDialog.getLatestDialog().isShowing }
    }

    @Test
    fun proximityLockFollowsHowThePhoneIsHeld() {
        activeCall("c1", "5551234")
        // Pausing and stopping puts the screen in the background, where only tilt decides the
        // lock.
        screen!!.pause().stop()
        assertFalse(proximityLockHeld())
        tilt(1f)
        assertTrue(proximityLockHeld())
        tilt(9.8f)
        assertFalse(proximityLockHeld())
        // The other side hangs up while the phone is at the ear and the screen is in the background.
        tilt(1f)
        // Disconnecting the only call has to release the lock even though the last tilt reported
        // the phone upright.
        telecom.setState("c1", Call.STATE_DISCONNECTED)
        assertFalse(proximityLockHeld())
    }

    @Test
    fun whenTheOtherCallEndsTheScreenShowsTheHeldOne() {
        activeCall("c1", "5551234")
        var a = activeCall("c2", "5559876")
        telecom.setState("c1", Call.STATE_HOLDING)
        a = deliver()
        assertEquals("Bob Ray", text(a.binding.txtName))
        // When c2 ends, c1 is still on hold, so the screen stays open and switches to the held
        // call.
        telecom.setState("c2", Call.STATE_DISCONNECTED)
        a = deliver()
        assertFalse(a.isFinishing)
        assertEquals("Ann Lee", text(a.binding.txtName))
        assertEquals("On hold", text(a.binding.txtStatus))
        assertEquals(View.VISIBLE, a.binding.topHoldAddGroup.visibility)
    }

    @Test
    fun callsTheScreenDoesNotTrack() {
        // A conference participant the system reports on its own is left to its conference.
        telecom.addCall("p1", "5551234", Call.STATE_ACTIVE, Call.Details.CAPABILITY_DISCONNECT_FROM_CONFERENCE)
        // The conference-disconnect capability marks p1 as a participant, and CallManager adds no
        // map entry for it.
        assertTrue(CallManager.callMap.isEmpty())
        // A call screen opened for a call that is gone closes.
        screen = Robolectric.buildActivity(CallActivity::class.java, CallIntents.createIntent(app, "tel:5551234")).setup()
        // CallManager holds no call for that number, so the screen is already finishing by the end
        // of setup.
        assertTrue(screen!!.get().isFinishing)
    }
}
