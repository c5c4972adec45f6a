/*
 * Checks CallDialogScreen, the screen shown after a call. One test follows a call from TelecomStub
 * through disconnect to the started post-call intent and uses its block action. Another ends a
 * call from CallActivity with the interstitial frequency set to 1. The rest open the screen
 * directly with a CallInfo extra. setUp hands host setup to ContactsTestKit, and tearDown destroys
 * any CallActivity controller and clears CallManager's static state. started() drains
 * Robolectric's started-activity queue until it finds the requested class and discards every
 * intent ahead of the match.
 */
package com.DravaVio.activity

import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.provider.BlockedNumberContract.BlockedNumbers
import android.telecom.Call
import android.telecom.PhoneAccount
import android.telecom.PhoneAccountHandle
import android.telecom.TelecomManager
import android.view.View
import android.widget.TextView
import app.resources.ViewIds
import com.DravaVio.helper.CallManager
import com.DravaVio.helper.PreferenceConfig
import com.DravaVio.extensions.getAppPreferences
import android.app.NotificationManager
import com.DravaVio.service.CallService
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
import org.robolectric.shadows.ShadowDialog

/** Job 22: the post-call screen and its actions. */
@RunWith(RobolectricTestRunner::class)
class CallDialogScreenTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = com.DravaVio.ContactsTestKit.host()

    @After
    fun tearDown() { screen?.destroy(); CallManager.callMap.clear(); CallManager.inCallService = null }
    private var screen: ActivityController<CallActivity>? = null

    /**
     * A fixed 30 rounds of idling with a 5 ms sleep, about 150 ms in all, for work that has no
     * condition to poll.
     */
    private fun idle() = repeat(30) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(5) }

    private fun waitFor(what: String, cond: () -> Boolean) {
        repeat(300) { shadowOf(Looper.getMainLooper()).idle(); if (cond()) return; Thread.sleep(10) }
        fail("timed out waiting for $what")
    }

    /**
     * Intents ahead of the match are consumed too, so a later call for another class sees only
     * starts made after it.
     */
    private fun started(cls: Class<*>) = generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == cls.name }

    /**
     * Reads the original-number column of every row in the system blocked-numbers table; use()
     * closes the cursor.
     */
    private fun blocked() = app.contentResolver.query(BlockedNumbers.CONTENT_URI, arrayOf(BlockedNumbers.COLUMN_ORIGINAL_NUMBER), null, null, null)!!
        .use { c -> generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList() }

    @Test
    fun endedCallOpensTheScreenAndItsBlockActionBlocksTheCaller() {
        val telecom = TelecomStub(Robolectric.buildService(CallService::class.java).create().get())
        telecom.addCall("c1", "5550199", Call.STATE_RINGING)
        // The second value of the map entry's pair is filled once the call info is ready, and the
        // state changes are sent only after that.
        waitFor("call info") { CallManager.callMap["tel:5550199"]?.second != null }
        telecom.setState("c1", Call.STATE_ACTIVE)
        telecom.setState("c1", Call.STATE_DISCONNECTED)
        var intent: Intent? = null
        // intent is assigned inside the lambda so the matching intent is still available after the
        // wait.
        waitFor("post-call screen") { intent = started(CallDialogScreen::class.java); intent != null }
        val a = Robolectric.buildActivity(CallDialogScreen::class.java, intent).setup().get()
        assertEquals("5550199", a.findViewById<TextView>(ViewIds.tv_caller_number)!!.text.toString())
        // a local hang-up carries no reason: the status line still says the call ended
        assertEquals(a.getString(com.DravaVio.R.string.call_ended), a.findViewById<TextView>(ViewIds.call_status_txt)!!.text.toString())

        a.findViewById<View>(ViewIds.ll_CSD_block)!!.performClick(); idle()
        val dlg = ShadowDialog.getLatestDialog()
        assertEquals("5550199", dlg.findViewById<TextView>(ViewIds.tv_contact_details)!!.text.toString())
        dlg.findViewById<View>(ViewIds.tv_block)!!.performClick()
        // The block is written asynchronously, so the table is polled until it holds exactly this
        // one number.
        waitFor("blocked row") { blocked() == listOf("5550199") }
    }

    @Test
    fun callEndedOnTheCallScreenOpensItAfterTheInterstitialCheck() {
        // Frequency 1 makes the first ended call go through the interstitial check; the finally
        // block sets it back to -1 so later tests start from that value.
        PreferenceConfig.setCallEndInterFreq(1)
        try {
            val telecom = TelecomStub(Robolectric.buildService(CallService::class.java).create().get())
            telecom.addCall("c1", "5550199", Call.STATE_RINGING)
            val nm = shadowOf(app.getSystemService(NotificationManager::class.java))
            waitFor("call notification") { nm.allNotifications.isNotEmpty() }
            val c = Robolectric.buildActivity(CallActivity::class.java, shadowOf(nm.allNotifications[0].contentIntent).savedIntent).setup()
            screen = c
            c.get().findViewById<View>(ViewIds.ly_accept)!!.performClick(); idle()
            // Answering starts a new call-screen intent; if none is found, the current intent is
            // sent again, so the screen refreshes either way.
            c.newIntent(started(CallActivity::class.java) ?: c.get().intent); idle()
            c.get().findViewById<View>(ViewIds.ly_end)!!.performClick(); idle()
            assertTrue(telecom.requests.any { it.startsWith("disconnectCall c1") })
            assertTrue(c.get().isFinishing)
            // the ad stand-in answers "not eligible", so the post-call screen follows
            val intent = started(CallDialogScreen::class.java)!!
            assertEquals("5550199", (intent.getSerializableExtra("call_info_model") as CallInfo).number)
            // A callEndCount of 1 shows that this hang-up was counted toward the interstitial
            // frequency.
            assertEquals(1, app.getAppPreferences().callEndCount)
        } finally { PreferenceConfig.setCallEndInterFreq(-1) }
    }

    private fun open(name: String, number: String) = Robolectric.buildActivity(CallDialogScreen::class.java,
        Intent(app, CallDialogScreen::class.java).putExtra("call_info_model", CallInfo(name, "", number, 0))).setup().get()

    @Test
    fun callBackMessageAndAddContact() {
        // A registered, enabled call-provider account gives the call-back action a handle to place
        // the call with, which is checked on the outgoing call's extras.
        val handle = PhoneAccountHandle(ComponentName(app, CallService::class.java), "sim1")
        app.getSystemService(TelecomManager::class.java)!!.registerPhoneAccount(
            PhoneAccount.builder(handle, "SIM 1").setAddress(Uri.parse("tel:5550000")).setCapabilities(PhoneAccount.CAPABILITY_CALL_PROVIDER).setIsEnabled(true).build())
        val known = open("Ann Lee", "5551234")
        assertEquals(View.VISIBLE, known.findViewById<View>(ViewIds.ll_message)!!.visibility)
        assertEquals(View.GONE, known.findViewById<View>(ViewIds.ll_add_contact)!!.visibility)
        known.findViewById<View>(ViewIds.ll_Call)!!.performClick()
        val placed = shadowOf(app.getSystemService(TelecomManager::class.java)).lastOutgoingCall
        assertEquals("tel:5551234", placed.address.toString())
        assertEquals(handle, placed.extras.getParcelable<PhoneAccountHandle>(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE))
        known.findViewById<View>(ViewIds.ll_message)!!.performClick()
        val sms = shadowOf(app).nextStartedActivity
        // The message action opens an ACTION_SENDTO intent with an smsto: URI for the caller's
        // number.
        assertEquals(Intent.ACTION_SENDTO, sms.action); assertEquals("smsto:5551234", sms.dataString)

        // a caller with no name is unknown: add-contact instead of message
        val unknown = open("5550199", "5550199")
        assertEquals(View.GONE, unknown.findViewById<View>(ViewIds.ll_message)!!.visibility)
        unknown.findViewById<View>(ViewIds.ll_add_contact)!!.performClick()
        // Adding a contact hands off to SelectContactScreen with the caller's number and closes
        // the post-call screen.
        val add = started(SelectContactScreen::class.java)!!
        assertEquals("add_to_a_contact_from_my_app", add.action)
        assertEquals("5550199", add.getStringExtra("phone_number_dialpad_value"))
        assertTrue(unknown.isFinishing)
    }

    @Test
    fun aNewCallClosesTheScreen() {
        val a = open("Ann Lee", "5551234")
        // This broadcast closes an open post-call screen; idle() lets the receiver run before the
        // check.
        app.sendBroadcast(Intent("com.DravaVio.ACTION_REMOVE_CALL_DIALOG")); idle()
        assertTrue(a.isFinishing)
    }
}
