package com.DravaVio

import android.Manifest
import android.app.role.RoleManager
import android.content.Intent
import android.os.Looper
import com.DravaVio.extensions.getAppPreferences
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowRoleManager

/** Host state the settings-area tests start from. */
object SettingsAreaHost {
    private val app get() = RuntimeEnvironment.getApplication()

    /** Intro seen, this app the default dialer, contacts and call-log permissions granted. */
    fun appReady() {
        app.getAppPreferences().markIntroScreenShown()
        app.getAppPreferences().askToSetDefaultDialer = false
        val roles = Shadow.extract<ShadowRoleManager>(app.getSystemService(RoleManager::class.java))
        roles.addAvailableRole(RoleManager.ROLE_DIALER); roles.addHeldRole(RoleManager.ROLE_DIALER)
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS,
            Manifest.permission.READ_CALL_LOG, Manifest.permission.WRITE_CALL_LOG)
    }

    /** The next activity the app started, waiting a little for work the app does off the main thread. */
    fun nextStarted(): Intent? {
        var i: Intent? = null
        var tries = 0
        while (i == null && tries++ < 50) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle(); i = shadowOf(app).nextStartedActivity }
        return i
    }

    fun drainStarted() { while (shadowOf(app).nextStartedActivity != null) {} }
}
