/*
 * Robolectric tests for the call-style customizer and for how a stored style reaches the call
 * screen. One test pages both ViewPager2s and presses done, then expects the Pro app's market page
 * and no style keys in the "PhonePreference" shared preferences. Another drives the add-background
 * menu through a picker result and then a crop result, and checks that the background pager grows.
 * The third writes the two style keys itself, rings a call through TelecomStub and CallService,
 * and inspects the CallActivity that starts. Between steps the main looper is idled so that posted
 * work runs before each assertion.
 */
package com.DravaVio.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.telecom.Call
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager2.widget.ViewPager2
import app.resources.DrawableRes
import app.resources.ViewIds
import com.DravaVio.SettingsAreaHost.appReady
import com.DravaVio.SettingsAreaHost.drainStarted
import com.DravaVio.SettingsAreaHost.nextStarted
import com.DravaVio.extensions.getAppPreferences
import com.DravaVio.service.CallService
import hoststubs.ContactsStubProvider
import hoststubs.TelecomStub
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CustomizeCallStyleScreenTest {
    /**
     * Read through a getter, so each use asks the Robolectric runtime for the application of the
     * running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    // only tasks due now: the swipe hints replay on a timer
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * setup() drives the activity through create, start and resume, so its views and pagers exist
     * on return.
     */
    private fun styleScreen() =
        Robolectric.buildActivity(CustomizeCallStyleScreen::class.java, Intent(app, CustomizeCallStyleScreen::class.java)).setup().get()

    @Test
    fun doneOpensTheProAppAndStoresNoStyle() {
        val s = styleScreen()
        idle()
        // Passing false disables the smooth scroll, so the page changes at once; the idle below
        // then lets the page callbacks update currentPosBg and currentPosButton.
        s.findViewById<ViewPager2>(ViewIds.viewPager_bg)!!.setCurrentItem(3, false)
        s.findViewById<ViewPager2>(ViewIds.viewPager_button)!!.setCurrentItem(1, false)
        idle()
        assertEquals(3, s.currentPosBg)
        assertEquals(1, s.currentPosButton)
        drainStarted()
        s.findViewById<android.view.View>(ViewIds.btn_done)!!.performClick()
        // Done leads to the Pro package's market page. The positions picked above (background 3,
        // button 1) are not kept by this screen.
        assertEquals("market://details?id=com.DravaVio_Pro", shadowOf(app).nextStartedActivity!!.dataString)
        val prefs = app.getSharedPreferences("PhonePreference", 0)
        // Neither key exists, so pressing done stored nothing locally.
        assertFalse(prefs.contains("selectedBGId") || prefs.contains("selectedButtonStyle"))
    }

    @Test
    fun pickedImageIsCroppedIntoACustomBackgroundPage() {
        val s = styleScreen()
        idle()
        // The menu item starts an ACTION_GET_CONTENT request for a result. Its returned URI must
        // be forwarded unchanged as the "sourceUri" extra of the crop request.
        shadowOf(s).clickMenuItem(ViewIds.menu_add_bg)
        val pick = shadowOf(s).nextStartedActivityForResult!!
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        val image = Uri.parse("content://media/external/images/1")
        shadowOf(s).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(image))
        val crop = shadowOf(s).nextStartedActivityForResult!!
        assertEquals(CustomCropScreen::class.java.name, crop.intent.component!!.className)
        assertEquals(image, crop.intent.getParcelableExtra("sourceUri", Uri::class.java))
        // The crop result carries no data intent. The idle lets the background adapter reload with
        // the new custom page.
        shadowOf(s).receiveResult(crop.intent, Activity.RESULT_OK, null)
        idle()
        val pager = s.findViewById<ViewPager2>(ViewIds.viewPager_bg)!!
        // After one added image the pager is expected to hold 11 pages and to stand on page 0.
        assertEquals(11, pager.adapter!!.itemCount)
        assertEquals(0, pager.currentItem)
        // cancelling the picker opens no crop screen
        shadowOf(s).clickMenuItem(ViewIds.menu_add_bg)
        shadowOf(s).receiveResult(shadowOf(s).nextStartedActivityForResult!!.intent, Activity.RESULT_CANCELED, null)
        // A cancelled pick must leave no further request for a result queued.
        assertNull(shadowOf(s).nextStartedActivityForResult)
    }

    @Test
    fun callScreenShowsTheStoredBackgroundAndAnswerStyle() {
        appReady()
        // Registers the stub under the "com.android.contacts" authority, so the call screen's
        // lookup of the caller's number is answered by the stub.
        Robolectric.setupContentProvider(ContactsStubProvider::class.java, "com.android.contacts")
        // the style the Pro app stores in the shared preferences
        app.getSharedPreferences("PhonePreference", 0).edit()
            .putInt("selectedBGId", DrawableRes.call_bg_3).putInt("selectedButtonStyle", 1).commit()

        // TelecomStub wraps a freshly created CallService. Adding a ringing call is expected to
        // start CallActivity, and its intent is then used to build that activity.
        val telecom = TelecomStub(Robolectric.buildService(CallService::class.java).create().get())
        telecom.addCall("c1", "5550101", Call.STATE_RINGING)
        val started = nextStarted()!!
        assertEquals(CallActivity::class.java.name, started.component!!.className)
        val controller = Robolectric.buildActivity(CallActivity::class.java, started).setup()
        val call = controller.get()
        idle()
        val bg = call.findViewById<ImageView>(ViewIds.img_bg)!!
        // createdFromResId is the resource the ImageView's drawable was loaded from, so it must
        // equal the stored selectedBGId.
        assertEquals(DrawableRes.call_bg_3, shadowOf(bg.drawable).createdFromResId)
        val incoming = call.findViewById<ViewGroup>(ViewIds.ly_incoming)!!
        // For answer style 1 the incoming area holds exactly one child, which contains the slide
        // text.
        assertEquals(1, incoming.childCount)
        assertNotNull(incoming.findViewById(ViewIds.txt_slide))
        // the call ends and its screen closes (the call state is shared by the process)
        telecom.setState("c1", Call.STATE_DISCONNECTED)
        // Driving the controller through pause, stop and destroy ends the activity's lifecycle
        // within this test.
        controller.pause().stop().destroy()
    }
}
