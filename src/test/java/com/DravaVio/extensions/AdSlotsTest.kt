/*
 * Robolectric tests that open each screen with an ad slot and check that its flow is not blocked.
 * Three flows are covered: back presses on four settings screens, the dial pad's banner area, and
 * ending a call while the post-call interstitial frequency is 1, which must still hand over to the
 * post-call dialog screen. The @After method sets that frequency to -1, so later tests start with
 * it off.
 */
package com.DravaVio.extensions

import android.content.Intent
import android.os.Looper
import android.telecom.Call
import android.view.View
import app.resources.ViewIds
import com.DravaVio.SettingsAreaHost.appReady
import com.DravaVio.SettingsAreaHost.nextStarted
import com.DravaVio.activity.AppLanguageScreen
import com.DravaVio.activity.CallActivity
import com.DravaVio.activity.CallDialogScreen
import com.DravaVio.activity.CustomizeCallStyleScreen
import com.DravaVio.activity.DialPadScreen
import com.DravaVio.activity.SettingsScreen
import com.DravaVio.activity.SwipeGestureScreen
import com.DravaVio.helper.PreferenceConfig
import com.DravaVio.service.CallService
import hoststubs.ContactsStubProvider
import hoststubs.TelecomStub
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The ad stand-in shows no ad: every slot hides and every flow goes on. */
@RunWith(RobolectricTestRunner::class)
class AdSlotsTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Runs only the tasks already queued on the main looper, without advancing the clock.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @After
    fun adsOff() = PreferenceConfig.setCallEndInterFreq(-1)

    @Test
    fun backInterstitialsLetTheScreensClose() {
        // Each screen is opened fresh, and a back press must finish it; the class name is the
        // failure message.
        for (screen in listOf(SettingsScreen::class.java, SwipeGestureScreen::class.java, AppLanguageScreen::class.java,
                CustomizeCallStyleScreen::class.java)) {
            val a = Robolectric.buildActivity(screen, Intent(app, screen)).setup().get()
            a.onBackPressedDispatcher.onBackPressed()
            assertTrue(screen.simpleName, a.isFinishing)
        }
    }

    @Test
    fun dialPadBannerSlotHides() {
        val pad = Robolectric.buildActivity(DialPadScreen::class.java,
            Intent(app, DialPadScreen::class.java).putExtra("isOpenActivityFrom", 0)).setup().get()
        idle()
        // After the looper runs, the banner container and its shimmer placeholder are both GONE.
        assertEquals(View.GONE, pad.findViewById<View>(ViewIds.banner_container)!!.visibility)
        assertEquals(View.GONE, pad.findViewById<View>(ViewIds.shimmer_view_container)!!.visibility)
    }

    @Test
    fun postCallInterstitialHandsOverToTheCallDialog() {
        appReady()
        Robolectric.setupContentProvider(ContactsStubProvider::class.java, "com.android.contacts")
        // remote config: an interstitial after every call the user ends
        PreferenceConfig.setCallEndInterFreq(1)

        // TelecomStub wraps a created CallService, lets the test add an active call and records
        // each request as a string.
        val telecom = TelecomStub(Robolectric.buildService(CallService::class.java).create().get())
        telecom.addCall("c1", "5550101", Call.STATE_ACTIVE)
        // nextStarted() gives the intent started for the new call, and the call screen is built
        // from it.
        val controller = Robolectric.buildActivity(CallActivity::class.java, nextStarted()).setup()
        val callScreen = controller.get()
        idle()
        callScreen.findViewById<View>(ViewIds.ly_end)!!.performClick()
        // The end button must have sent a disconnect request for c1.
        assertTrue(telecom.requests.any { it.startsWith("disconnectCall c1") })
        val dialog = nextStarted()!!
        assertEquals(CallDialogScreen::class.java.name, dialog.component!!.className)
        // One ended call makes callEndCount 1.
        assertEquals(1, app.getAppPreferences().callEndCount)
        // The call screen is torn down before the dialog screen is built from the captured intent.
        controller.pause().stop().destroy()

        // the post-call screen's native slot hides too
        val d = Robolectric.buildActivity(CallDialogScreen::class.java, dialog).setup().get()
        idle()
        // The dialog screen stays open even though its native slot is hidden.
        assertFalse(d.isFinishing)
        assertEquals(View.GONE, d.findViewById<View>(ViewIds.native_container)!!.visibility)
        assertEquals(View.GONE, d.findViewById<View>(ViewIds.native_ads_dialog)!!.visibility)
    }
}
