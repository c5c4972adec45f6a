/*
 * Robolectric tests for QuickMessageActivity, which lists quick replies stored in PhoneDatabase.
 * submit fills CustomMessageDialog's field and presses OK, which both adds and edits replies. rows
 * lays the RecyclerView out and reads each row's tv_msg text. Database work finishes
 * asynchronously, so waitFor idles the looper and sleeps 10 ms between up to 300 checks, about
 * three seconds, before it fails. The first test relies on MainHomeScreen to seed the five default
 * replies. The second starts with no replies and restores them through the reset menu.
 */
package com.DravaVio.activity

import android.Manifest
import android.app.role.RoleManager
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resources.ViewIds
import com.DravaVio.R
import com.DravaVio.db.PhoneDatabase
import com.DravaVio.extensions.getAppPreferences
import org.junit.After
import org.junit.Before
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowRoleManager

@RunWith(RobolectricTestRunner::class)
class QuickMessageActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Compared only after sorting, so the order in which the list shows the defaults is not
     * tested.
     */
    private val defaults = listOf("Can you call later?", "I am sorry, I can't answer the phone right now.",
        "I can't talk right now.", "I'll call you back.", "Please text me.")

    // the database instance is static: each test starts and ends on a fresh one
    @Before @After
    fun resetDatabase() { PhoneDatabase.getInstance()?.close(); PhoneDatabase.setInstance(null) }

    private fun waitFor(what: String, cond: () -> Boolean) {
        repeat(300) { shadowOf(Looper.getMainLooper()).idle(); if (cond()) return; Thread.sleep(10) }
        fail("timed out waiting for $what")
    }

    private fun rows(list: RecyclerView): List<String> {
        // Measured unspecified and laid out 1080 × 4000, so the short list's rows get attached.
        // rows reads attached children, not adapter items.
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(ViewIds.tv_msg)!!.text.toString() }
    }

    /**
     * first throws when no attached row shows exactly this text.
     */
    private fun row(list: RecyclerView, text: String) = (0 until list.childCount).map { list.getChildAt(it) }
        .first { it.findViewById<TextView>(ViewIds.tv_msg)!!.text.toString() == text }

    /** Types into the open CustomMessageDialog and presses OK. */
    private fun submit(text: String) {
        val d = ShadowDialog.getLatestDialog()
        d.findViewById<EditText>(ViewIds.edt_custom_label)!!.setText(text)
        d.findViewById<View>(ViewIds.tv_ok)!!.performClick()
    }

    @Test
    fun seededRepliesAreListedAndCanBeAddedEditedAndDeleted() {
        // the home screen seeds the default replies on first start
        Shadow.extract<ShadowRoleManager>(app.getSystemService(RoleManager::class.java)).apply {
            addAvailableRole(RoleManager.ROLE_DIALER); addHeldRole(RoleManager.ROLE_DIALER)
        }
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS,
            Manifest.permission.READ_CALL_LOG, Manifest.permission.WRITE_CALL_LOG)
        app.getAppPreferences().markIntroScreenShown()
        // Home is built only for its seeding. The role, permissions and intro flag set above let
        // it get that far.
        Robolectric.buildActivity(MainHomeScreen::class.java).setup()
        // opened as the settings row opens it
        val a = Robolectric.buildActivity(QuickMessageActivity::class.java, Intent(app, QuickMessageActivity::class.java)).setup().get()
        val list = a.findViewById<RecyclerView>(ViewIds.recyclerView_msg)!!
        waitFor("seeded replies") { rows(list).size == 5 }
        assertEquals(defaults.sorted(), rows(list).sorted())
        // built-in replies cannot be deleted
        assertFalse(row(list, "Please text me.").findViewById<View>(ViewIds.img_remove_btn)!!.isEnabled)

        shadowOf(a).clickMenuItem(R.id.menu_add)
        submit("On my way")
        waitFor("added reply") { "On my way" in rows(list) }

        // Tapping a row opens the dialog prefilled with that row's text. Submitting then replaces
        // the reply instead of adding one.
        row(list, "On my way").performClick()
        assertEquals("On my way", ShadowDialog.getLatestDialog().findViewById<EditText>(ViewIds.edt_custom_label)!!.text.toString())
        submit("Driving, call later")
        waitFor("edited reply") { "Driving, call later" in rows(list) && "On my way" !in rows(list) }

        row(list, "Driving, call later").findViewById<View>(ViewIds.img_remove_btn)!!.performClick()
        // Back to five rows once the custom reply is removed.
        waitFor("deleted reply") { rows(list).size == 5 }
        assertEquals(defaults.sorted(), rows(list).sorted())
    }

    @Test
    fun emptyMessageIsRefusedAndResetRestoresTheDefaults() {
        val a = Robolectric.buildActivity(QuickMessageActivity::class.java, Intent(app, QuickMessageActivity::class.java)).setup().get()
        val list = a.findViewById<RecyclerView>(ViewIds.recyclerView_msg)!!
        shadowOf(a).clickMenuItem(R.id.menu_add)
        val d = ShadowDialog.getLatestDialog()
        // Whitespace-only text is refused: the same dialog stays showing, and the next submit goes
        // into it.
        submit("   ")
        assertTrue(d.isShowing)
        submit("Busy")
        // Only "Busy" is listed: nothing ran home's seeding, so the fresh database starts empty.
        waitFor("added reply") { rows(list) == listOf("Busy") }
        shadowOf(a).clickMenuItem(R.id.menu_reset)
        // Reset leaves exactly the five defaults; the check below shows "Busy" is gone.
        waitFor("defaults") { rows(list).size == 5 }
        assertEquals(defaults.sorted(), rows(list).sorted())
    }
}
