/*
 * Robolectric tests for launch routing and the home screen. roles makes the dialer role available
 * and optionally held. idle runs the main looper twenty times, optionally sleeping between passes
 * so work from other threads can post back. The tests follow LaunchScreen to the intro on first
 * run, the intro's last page back to LaunchScreen, and LaunchScreen to home when the role is held
 * or its request returns OK. They also cover home's tabs, search and settings buttons, home
 * closing on refused permissions, the push notification's content intent, and the one-time
 * caller-id role request.
 */
package com.DravaVio.activity

import android.Manifest
import android.app.role.RoleManager
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import app.resources.ViewIds
import com.DravaVio.extensions.getAppPreferences
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowRoleManager

@RunWith(RobolectricTestRunner::class)
class HomeRoutingTest {
    private val app get() = RuntimeEnvironment.getApplication()

    private fun roles(held: Boolean) {
        // Shadow of the system RoleManager: the dialer role is always made available, and it is
        // held only when held is true.
        val s = Shadow.extract<ShadowRoleManager>(app.getSystemService(RoleManager::class.java))
        s.addAvailableRole(RoleManager.ROLE_DIALER)
        if (held) s.addHeldRole(RoleManager.ROLE_DIALER)
    }

    private fun idle(ms: Long = 0) {
        // With ms = 20, one call spends 20 × 20 ms = 400 ms sleeping.
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(ms) }
    }

    private fun launcher() = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        .setClassName(app, LaunchScreen::class.java.name)

    @Test
    fun firstRunGoesToIntro() {
        // No intro flag has been set yet, so LaunchScreen must send the user to IntroScreen and
        // finish itself.
        val c = Robolectric.buildActivity(LaunchScreen::class.java, launcher()).setup()
        val next = shadowOf(app).nextStartedActivity
        assertEquals(IntroScreen::class.java.name, next.component!!.className)
        assertTrue(c.get().isFinishing)
        assertTrue(app.getAppPreferences().isShowIntroScreen)
        assertTrue(LaunchScreen.isAppOpen())
    }

    @Test
    fun introEndLeadsBackToLaunchScreen() {
        app.getAppPreferences().markIntroScreenShown()
        val c = Robolectric.buildActivity(IntroScreen::class.java).setup()
        val pager = c.get().findViewById<ViewPager2>(ViewIds.viewPager_intro)!!
        var tries = 0
        // The adapter appears only after posted work runs. Up to 50 tries of idle(20), each about
        // 400 ms, allow roughly 20 s before the !! below fails.
        while (pager.adapter == null && tries++ < 50) idle(20)
        assertEquals(5, pager.adapter!!.itemCount)
        val btn = c.get().findViewById<View>(ViewIds.btn_continue)!!
        // Four presses move through pages 0 to 4 of the five without starting anything. Only the
        // fifth press leaves the intro.
        repeat(4) { btn.performClick(); idle() }
        assertEquals(4, pager.currentItem)
        assertNull(shadowOf(app).nextStartedActivity)
        btn.performClick(); idle()
        val next = shadowOf(app).nextStartedActivity
        assertEquals(LaunchScreen::class.java.name, next.component!!.className)
        assertTrue(c.get().isFinishing)
    }

    @Test
    fun roleHeldOpensHome() {
        app.getAppPreferences().markIntroScreenShown()
        roles(true)
        val c = Robolectric.buildActivity(LaunchScreen::class.java, launcher()).setup()
        // With the intro marked shown and the role held, launch goes straight to home.
        assertEquals(MainHomeScreen::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertTrue(c.get().isFinishing)
    }

    @Test
    fun splashButtonAsksForTheRoleAndOpensHomeOnGrant() {
        app.getAppPreferences().markIntroScreenShown()
        roles(false)
        val c = Robolectric.buildActivity(LaunchScreen::class.java, launcher()).setup()
        // Without the role the launch screen stays open and shows its bottom area with the
        // permission button.
        assertFalse(c.get().isFinishing)
        val btn = c.get().findViewById<View>(ViewIds.btn_permission)!!
        assertEquals(View.VISIBLE, c.get().findViewById<View>(ViewIds.ly_bottom)!!.visibility)
        btn.performClick(); idle()
        val req = shadowOf(c.get()).nextStartedActivityForResult
        assertNotNull(req)
        println("role request intent: " + req.intent)
        // An OK result for the role request is enough to route on to home.
        shadowOf(c.get()).receiveResult(req.intent, android.app.Activity.RESULT_OK, null)
        idle()
        assertEquals(MainHomeScreen::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun homeTabsSearchAndSettings() {
        app.getAppPreferences().markIntroScreenShown()
        roles(true)
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS,
            Manifest.permission.READ_CALL_LOG, Manifest.permission.WRITE_CALL_LOG)
        val c = Robolectric.buildActivity(MainHomeScreen::class.java).setup()
        idle(10)
        val a = c.get()
        val nav = a.findViewById<BottomNavigationView>(ViewIds.bottom_navigation)!!
        // Each tab selection must leave exactly one fragment visible.
        for (id in listOf(ViewIds.navigation_recent, ViewIds.navigation_contacts, ViewIds.navigation_favorites)) {
            nav.selectedItemId = id; idle()
            val visible = a.supportFragmentManager.fragments.filter { it.isVisible }.map { it.javaClass.simpleName }
            println("tab " + a.resources.getResourceEntryName(id) + " -> visible " + visible)
            assertEquals(1, visible.size)
        }
        // Empties the queue of intents home started during setup, so the next read is the search
        // click's.
        while (shadowOf(app).nextStartedActivity != null) {}
        a.findViewById<View>(ViewIds.ly_search)!!.performClick()
        val s = shadowOf(app).nextStartedActivity
        assertEquals(DialPadScreen::class.java.name, s.component!!.className)
        // Search opens DialPadScreen in mode 1. The default -1 would show the extra is missing.
        assertEquals(1, s.getIntExtra("isOpenActivityFrom", -1))
        a.findViewById<View>(ViewIds.ly_setting)!!.performClick()
        assertEquals(SettingsScreen::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun refusedPermissionsCloseHome() {
        app.getAppPreferences().markIntroScreenShown()
        roles(true)
        // No permissions are granted here, so home asks for them during start.
        val c = Robolectric.buildActivity(MainHomeScreen::class.java).setup()
        idle()
        val a = c.get()
        // the permission dialog is up (onStart): grant button asks under code 102; refuse it
        a.onRequestPermissionsResult(102, arrayOf(Manifest.permission.READ_CONTACTS), intArrayOf(android.content.pm.PackageManager.PERMISSION_DENIED))
        assertTrue(a.isFinishing)
    }

    @Test
    fun pushNotificationOpensTheApp() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // Creating the service alone must leave isNotificationReActive set.
        val svc = Robolectric.buildService(com.DravaVio.ntf.PhoneMessagingService::class.java).create().get()
        assertTrue(app.getAppPreferences().isNotificationReActive)
        val b = android.os.Bundle()
        b.putString("gcm.n.e", "1")
        b.putString("gcm.notification.title", "T")
        b.putString("gcm.notification.body", "B")
        // The bundle carries a notification title and body. onMessageReceived must post exactly
        // one notification, and its content intent must open LaunchScreen.
        svc.onMessageReceived(com.google.firebase.messaging.RemoteMessage(b))
        val nm = app.getSystemService(android.app.NotificationManager::class.java)
        val posted = shadowOf(nm).allNotifications
        assertEquals(1, posted.size)
        val pi = shadowOf(posted[0].contentIntent).savedIntent
        assertEquals(LaunchScreen::class.java.name, pi.component!!.className)
    }

    @Test
    fun homeAsksForCallerIdRoleOnceAndStopsAfterRefusal() {
        app.getAppPreferences().markIntroScreenShown()
        roles(true)
        // The call-screening role is made available but is not held, so home is expected to
        // request it.
        Shadow.extract<ShadowRoleManager>(app.getSystemService(RoleManager::class.java)).addAvailableRole(RoleManager.ROLE_CALL_SCREENING)
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS,
            Manifest.permission.READ_CALL_LOG, Manifest.permission.WRITE_CALL_LOG)
        val c = Robolectric.buildActivity(MainHomeScreen::class.java).setup()
        idle()
        val req = shadowOf(c.get()).nextStartedActivityForResult
        assertNotNull(req)
        // The role request names its role in the "android.intent.extra.ROLE_NAME" extra.
        assertEquals(RoleManager.ROLE_CALL_SCREENING, req.intent.getStringExtra("android.intent.extra.ROLE_NAME"))
        shadowOf(c.get()).receiveResult(req.intent, android.app.Activity.RESULT_CANCELED, null)
        idle()
        // A cancelled request must clear askToSetDefaultDialer.
        assertFalse(app.getAppPreferences().askToSetDefaultDialer)
    }
}
