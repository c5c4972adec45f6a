/*
 * Checks under Robolectric that the splash layout inflates through the app.resources holders. The
 * view found by ViewIds.btn_permission must be a MaterialButton, the id's entry name must be
 * btn_permission, and the holder's layout number must equal the generated R.layout value.
 */
package com.DravaVio

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import app.resources.LayoutRes
import app.resources.StyleRes
import app.resources.ViewIds
import com.google.android.material.button.MaterialButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The app's resources are packaged under the numbers that the holders of app.resources pin. */
@RunWith(RobolectricTestRunner::class)
class PackagedResourcesTest {
    @Test
    fun splashLayoutInflatesThroughTheHolderIds() {
        val app = RuntimeEnvironment.getApplication()
        // MaterialButton needs a Material theme to inflate, so the layout is inflated through a
        // context themed with Theme_Phone rather than through the bare application.
        val themed = ContextThemeWrapper(app, StyleRes.Theme_Phone)
        val root = LayoutInflater.from(themed).inflate(LayoutRes.activity_launch_screen, null)
        assertTrue(root.findViewById<View>(ViewIds.btn_permission) is MaterialButton)
        assertEquals("btn_permission", app.resources.getResourceEntryName(ViewIds.btn_permission))
        assertEquals(R.layout.activity_launch_screen, LayoutRes.activity_launch_screen)
    }
}
