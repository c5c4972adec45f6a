/*
 * Robolectric tests for SettingsScreen and for how its choices show elsewhere. The helpers build
 * the screen as home opens it, click a view by id and then idle, read the next started intent, and
 * pick a row of the showing ItemPickerDialog. The tests check where each row leads, that the dial
 * pad switches silence key tones and make home open the dial pad, that the call switches turn off
 * call-log grouping and full-screen incoming calls, and that the default tab and theme apply at
 * the next launch. resetNightMode runs after each test, because a night-mode change reaches
 * activities left over from earlier tests.
 */
package com.DravaVio.activity

import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.telecom.Call
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import app.resources.StringRes
import app.resources.ViewIds
import com.DravaVio.SettingsAreaHost.appReady
import com.DravaVio.SettingsAreaHost.drainStarted
import com.DravaVio.extensions.getAppPreferences
import com.DravaVio.fragments.RecentCallsFragment
import com.DravaVio.helper.CallLogLoader
import com.DravaVio.service.CallService
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.firebase.analytics.FirebaseAnalytics
import hoststubs.CallLogStubProvider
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToneGenerator

@RunWith(RobolectricTestRunner::class)
class SettingsScreenTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Five passes, so work posted while the looper runs also completes.
     */
    private fun idle() = repeat(5) { shadowOf(Looper.getMainLooper()).idle() }

    /** Settings as home's settings button opens it. */
    private fun settings() = Robolectric.buildActivity(SettingsScreen::class.java, Intent(app, SettingsScreen::class.java)).setup().get()

    /**
     * The !! makes a missing id fail at the lookup itself.
     */
    private fun <T : View> android.app.Activity.v(id: Int): T = findViewById<T>(id)!!

    /**
     * Idles after the click, so work the row's handler posted is done before the assertions.
     */
    private fun android.app.Activity.click(id: Int) { v<View>(id).performClick(); idle() }

    private fun started(): Intent? = shadowOf(app).nextStartedActivity

    /** Picks row [index] of the ItemPickerDialog that is showing. */
    private fun pick(index: Int) {
        // The dialog's rows are children of ly_numbers_holder in list order. Index 1 is the second
        // choice.
        val holder = ShadowDialog.getLatestDialog().findViewById<android.view.ViewGroup>(ViewIds.ly_numbers_holder)!!
        holder.getChildAt(index).performClick(); idle()
    }

    /**
     * A night-mode change recreates every activity AppCompat still tracks, and under the host that includes
     * activities of earlier tests: forget them before and after the theme test.
     */
    private fun forgetActivities() = (AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates")
        .apply { isAccessible = true }.get(null) as MutableCollection<*>).clear()

    @After
    fun resetNightMode() {
        // The activities are forgotten first, so resetting the night mode afterwards recreates
        // none of them.
        forgetActivities()
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_UNSPECIFIED)
    }

    @Test
    fun rowsOpenTheirScreensAndTheProRowsOpenTheMarket() {
        // Cleared first, so the check sees only the event the new settings screen logs.
        FirebaseAnalytics.loggedEvents.clear()
        val s = settings()
        assertTrue(FirebaseAnalytics.loggedEvents.any { it.name == "setting_onCreate" })
        drainStarted()
        // Each row is paired with the screen its click must start. started() reads that start
        // right after the click.
        val links = mapOf(
            ViewIds.ly_manage_speed_dial to SpeedDialScreen::class.java, ViewIds.ly_block_number to BlockedNumberScreen::class.java,
            ViewIds.ly_swipe_gesture to SwipeGestureScreen::class.java, ViewIds.ly_app_lang to AppLanguageScreen::class.java,
            ViewIds.ly_custom_call_screen to CustomizeCallStyleScreen::class.java, ViewIds.ly_quick_responses to QuickMessageActivity::class.java)
        for ((row, screen) in links) {
            s.click(row)
            assertEquals(screen.name, started()!!.component!!.className)
        }
        s.click(ViewIds.ly_sound_vibration)
        assertEquals(Settings.ACTION_SOUND_SETTINGS, started()!!.action)
        // Both Pro rows lead to the Pro package's market page.
        for (pro in listOf(ViewIds.ly_pro_app, ViewIds.ly_call_dialog)) {
            s.click(pro)
            assertEquals("market://details?id=com.DravaVio_Pro", started()!!.dataString)
        }
        s.click(ViewIds.ly_rate_us)
        assertEquals("market://details?id=com.DravaVio", started()!!.dataString)
        s.click(ViewIds.ly_share_app)
        // Sharing goes out wrapped in a chooser.
        assertEquals(Intent.ACTION_CHOOSER, started()!!.action)
        s.click(ViewIds.ly_privacy_policy)
        assertEquals(s.getString(StringRes.privacy_policy_link), started()!!.dataString)
        // the Pro row stores nothing: the post-call dialog stays on
        assertTrue(s.v<SwitchMaterial>(ViewIds.switch_call_dialog).isChecked)
    }

    @Test
    fun dialPadSwitchesTakeEffectOnTheDialPadAndAtLaunch() {
        appReady()
        val s = settings()
        // Each click flips its switch. Vibration and tone go from on to off, and the default dial
        // pad goes from off to on, as the assertions below show.
        s.click(ViewIds.ly_dialPad_vibration)
        s.click(ViewIds.ly_dialPad_tone)
        s.click(ViewIds.ly_default_dialPad)
        assertFalse(s.v<SwitchMaterial>(ViewIds.switch_dialPad_vibration).isChecked)
        assertFalse(s.v<SwitchMaterial>(ViewIds.switch_dialPad_tone).isChecked)
        assertTrue(s.v<SwitchMaterial>(ViewIds.switch_dialPad_default).isChecked)

        // the dial pad (opened from home's button) types the key without tone or haptic
        val pad = Robolectric.buildActivity(DialPadScreen::class.java,
            Intent(app, DialPadScreen::class.java).putExtra("isOpenActivityFrom", 0)).setup().get()
        idle()
        val key = pad.v<View>(ViewIds.dialpad_5_holder)
        ShadowToneGenerator.reset()
        // One timestamp serves as down and event time for both touches, placed at (1, 1) inside
        // the key.
        val t = SystemClock.uptimeMillis()
        key.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        key.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1f, 1f, 0))
        assertEquals("5", pad.v<TextView>(ViewIds.dialpad_input).text.toString())
        assertTrue(ShadowToneGenerator.getPlayedTones().isEmpty())
        // (the host records no haptic feedback: the flag onResume read decides it)
        assertFalse(DialPadScreen::class.java.getDeclaredField("isClickVibration").apply { isAccessible = true }.getBoolean(pad))

        // home opens the dial pad at launch
        drainStarted()
        // With the default dial pad on, home's start must launch DialPadScreen in mode 0, as
        // home's own button does.
        Robolectric.buildActivity(MainHomeScreen::class.java).setup()
        idle()
        val open = started()!!
        assertEquals(DialPadScreen::class.java.name, open.component!!.className)
        assertEquals(0, open.getIntExtra("isOpenActivityFrom", -1))
    }

    @Test
    fun callSwitchesTakeEffectOnIncomingCallsAndTheCallLog() {
        appReady()
        Robolectric.setupContentProvider(ContactsStubProvider::class.java, "com.android.contacts")
        Robolectric.setupContentProvider(CallLogStubProvider::class.java, "call_log")
        val s = settings()
        // Both options start on, and one click each turns them off.
        s.click(ViewIds.ly_call_fullscreen)
        s.click(ViewIds.ly_call_group)
        assertFalse(app.getAppPreferences().isAlwaysShowFullscreen())
        assertFalse(app.getAppPreferences().isGroupSubSequentialCalls())

        // two consecutive calls from one number stay two rows
        for (i in 1..2) app.contentResolver.insert(android.provider.CallLog.Calls.CONTENT_URI, android.content.ContentValues().apply {
            put(android.provider.CallLog.Calls.NUMBER, "5550101"); put(android.provider.CallLog.Calls.DATE, 1_700_000_000_000L + i)
            put(android.provider.CallLog.Calls.TYPE, 1); put(android.provider.CallLog.Calls.DURATION, 5)
        })
        assertEquals(2, CallLogLoader(app).loadCallLogPage(ArrayList(), 1).size)

        // an incoming call with the screen on and unlocked is left to the notification
        drainStarted()
        val telecom = TelecomStub(Robolectric.buildService(CallService::class.java).create().get())
        telecom.addCall("c1", "5550101", Call.STATE_RINGING)
        // The sleep and idle give the service time to react. No activity may start, yet a
        // notification must be posted.
        Thread.sleep(300); idle()
        assertNull(started())
        assertFalse(shadowOf(app.getSystemService(android.app.NotificationManager::class.java)).allNotifications.isEmpty())
    }

    @Test
    fun defaultTabAndThemePickers() {
        forgetActivities()
        appReady()
        val s = settings()
        s.click(ViewIds.ly_default_tab)
        // Row 1 of the tab picker stores default page 1 and shows the recent-tab label.
        pick(1)
        assertEquals(1, app.getAppPreferences().getDefaultPage())
        assertEquals(s.getString(StringRes.str_tab_recent), s.v<TextView>(ViewIds.tv_default_tab_value).text)
        s.click(ViewIds.ly_theme)
        pick(1)
        // Row 1 of the theme picker stores 1003 and shows the dark-theme label.
        assertEquals(1003, app.getAppPreferences().getThemeScreenModeApp())
        assertEquals(s.getString(StringRes.str_theme_dark), s.v<TextView>(ViewIds.tv_theme_value).text)

        // next launch: dark theme, home on the recents tab
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_UNSPECIFIED)
        drainStarted()
        Robolectric.buildActivity(LaunchScreen::class.java, Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClassName(app, LaunchScreen::class.java.name)).setup()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        // Home is built from the intent LaunchScreen started. Only the recents fragment may be
        // visible.
        val home = Robolectric.buildActivity(MainHomeScreen::class.java, started()).setup().get()
        idle()
        val visible = home.supportFragmentManager.fragments.filter { it.isVisible }
        assertEquals(listOf(RecentCallsFragment::class.java), visible.map { it.javaClass })
    }
}
