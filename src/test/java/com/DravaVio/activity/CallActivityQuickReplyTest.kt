/*
 * Drives a declined ringing call through the quick-reply sheet under Robolectric. setUp seeds one
 * saved quick message and creates CallService behind TelecomStub. ringAndTapMessage opens
 * CallActivity from the call notification's content intent and clicks the message button. Each
 * test then reads the SMS that the shadow SmsManager recorded and the requests that TelecomStub
 * logged. The database singleton is closed and cleared both before and after each test, so the
 * seeded list starts from that one entry. CallManager's static call map and service reference are
 * reset in tearDown because they outlive the activity.
 */
package com.DravaVio.activity

import android.Manifest
import android.app.NotificationManager
import android.app.role.RoleManager
import android.content.pm.PackageManager
import android.os.Looper
import android.telecom.Call
import android.telephony.SmsManager
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resources.ViewIds
import com.DravaVio.db.PhoneDatabase
import com.DravaVio.extensions.blockedDao
import com.DravaVio.helper.CallManager
import com.DravaVio.service.CallService
import hoststubs.ContactsStubProvider
import hoststubs.TelecomStub
import kotlinx.coroutines.runBlocking
import model.QuickMessage
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowRoleManager
import org.robolectric.shadows.ShadowToast

/** Job 21: declining a ringing call with a quick reply SMS, or one written on the spot. */
@RunWith(RobolectricTestRunner::class)
class CallActivityQuickReplyTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var telecom: TelecomStub
    private var controller: ActivityController<CallActivity>? = null

    @Before
    fun setUp() {
        // Closing and clearing the singleton first puts the quick message below into a fresh
        // database, not one left over from an earlier test in the same process.
        PhoneDatabase.getInstance()?.close(); PhoneDatabase.setInstance(null)
        // The dialer role is added as both available and held, so role checks see this app as the
        // dialer.
        Shadow.extract<ShadowRoleManager>(app.getSystemService(RoleManager::class.java)).apply {
            addAvailableRole(RoleManager.ROLE_DIALER); addHeldRole(RoleManager.ROLE_DIALER)
        }
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS,
            Manifest.permission.READ_PHONE_STATE)
        // Registered under the contacts authority, so contact lookups for the caller's number are
        // answered by the stub provider.
        Robolectric.setupContentProvider(ContactsStubProvider::class.java, "com.android.contacts")
        // Seeds the single quick reply whose text the first row of the sheet must show;
        // runBlocking waits for the suspend insert to finish before any call is added.
        runBlocking { app.blockedDao.addQuickMessages(listOf(QuickMessage(0, "I'll call you back.", false, false))) }
        telecom = TelecomStub(Robolectric.buildService(CallService::class.java).create().get())
    }

    @After
    fun tearDown() {
        controller?.destroy()
        CallManager.callMap.clear(); CallManager.inCallService = null
        PhoneDatabase.getInstance()?.close(); PhoneDatabase.setInstance(null)
    }

    private fun waitFor(what: String, cond: () -> Boolean) {
        // Up to 300 rounds of draining the main looper and sleeping 10 ms give background work
        // about 3 seconds to post its result before the test fails.
        repeat(300) { shadowOf(Looper.getMainLooper()).idle(); if (cond()) return; Thread.sleep(10) }
        fail("timed out waiting for $what")
    }

    /** A ringing call from [number]; opens the call screen from its notification and taps the message button. */
    private fun ringAndTapMessage(number: String): CallActivity {
        telecom.addCall("c1", number, Call.STATE_RINGING)
        val nm = shadowOf(app.getSystemService(NotificationManager::class.java))
        waitFor("call notification") { nm.allNotifications.isNotEmpty() }
        // The notification's content intent is a PendingIntent, and its saved intent is what a tap
        // would launch, so the screen opens just as it would from the notification.
        val intent = shadowOf(nm.allNotifications[0].contentIntent).savedIntent
        controller = Robolectric.buildActivity(CallActivity::class.java, intent).setup()
        val a = controller!!.get()
        shadowOf(Looper.getMainLooper()).idle()
        // screen must be set before sms() is called, because sms() asks this activity for its
        // SmsManager.
        screen = a
        a.findViewById<View>(ViewIds.llMsg)!!.performClick()
        return a
    }

    private lateinit var screen: CallActivity
    private fun sms() = shadowOf(screen.getSystemService(SmsManager::class.java)).lastSentTextMessageParams

    private fun sheet(): RecyclerView {
        // The sheet counts as shown once the latest dialog contains the write-your-own view.
        waitFor("quick reply sheet") { ShadowDialog.getLatestDialog()?.findViewById<View>(ViewIds.tv_write_your_msg) != null }
        // A RecyclerView in a dialog has no child views until it is measured and laid out; the
        // 1080 by 2000 layout gives room for the first row, so getChildAt(0) is not null.
        return ShadowDialog.getLatestDialog().findViewById<RecyclerView>(ViewIds.recyclerView)!!.apply { measure(0, 0); layout(0, 0, 1080, 2000) }
    }

    @Test
    fun quickReplyIsSentAndTheCallRejected() {
        // With SEND_SMS granted up front, the tap goes straight to the sheet instead of a
        // permission request.
        shadowOf(app).grantPermissions(Manifest.permission.SEND_SMS)
        ringAndTapMessage("5551234")
        val list = sheet()
        val first = list.getChildAt(0)
        assertEquals("I'll call you back.", first.findViewById<TextView>(ViewIds.tv_msg)!!.text.toString())
        first.performClick()
        waitFor("sms") { sms() != null }
        assertEquals("5551234", sms().destinationAddress)
        assertEquals("I'll call you back.", sms().text)
        // Only the request prefix is matched; the rest of the logged string is not checked here.
        assertTrue(telecom.requests.any { it.startsWith("rejectCall c1") })
        // Sending the reply also dismisses the sheet.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun customMessageIsSentAndKeptAmongTheQuickReplies() {
        shadowOf(app).grantPermissions(Manifest.permission.SEND_SMS)
        ringAndTapMessage("5551234")
        sheet()
        // Opens a second dialog for free text, which getLatestDialog returns from here on.
        ShadowDialog.getLatestDialog().findViewById<View>(ViewIds.tv_write_your_msg)!!.performClick()
        val d = ShadowDialog.getLatestDialog()
        // The surrounding spaces check trimming: both the SMS and the saved reply must read
        // exactly "In a meeting".
        d.findViewById<EditText>(ViewIds.edt_custom_label)!!.setText("  In a meeting  ")
        d.findViewById<View>(ViewIds.tv_ok)!!.performClick()
        waitFor("sms") { sms() != null }
        assertEquals("5551234", sms().destinationAddress)
        assertEquals("In a meeting", sms().text)
        assertTrue(telecom.requests.any { it.startsWith("rejectCall c1") })
        // The reply is saved after sending, so the database is polled until a row with that exact
        // text and isCustom set appears.
        waitFor("saved reply") { runBlocking { app.blockedDao.getMessages() }.any { it.message == "In a meeting" && it.isCustom } }
    }

    @Test
    fun refusedSmsPermissionSendsNothing() {
        // SEND_SMS is not granted here, so the message button asks for it instead of opening the
        // sheet.
        val a = ringAndTapMessage("5551234")
        val req = shadowOf(a).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.SEND_SMS), req.requestedPermissions.toList())
        // The denial is fed back by hand because Robolectric records the permission request but
        // does not answer it.
        a.onRequestPermissionsResult(req.requestCode, req.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(a.getString(AppResources.StringRes.sms_permission_required), ShadowToast.getTextOfLatestToast())
        assertNull(sms())
        // After a denial there is neither an SMS nor a rejectCall request, so the call keeps
        // ringing.
        assertFalse(telecom.requests.any { it.startsWith("rejectCall") })
    }
}
