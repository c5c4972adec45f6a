/*
 * Robolectric tests of number blocking on stubbed host providers. BlockedNumberScreen lists
 * numbers from the blocked-number provider and unblocks them. ContactDetailScreen's block and
 * unblock dialogs write to that provider for a saved contact or a recent number, and the
 * block-unknown checkbox depends on the call-screening role. Each test starts from
 * ContactsTestKit.host(), and assertions read the provider directly through blocked() as well as
 * the visible rows.
 */
package com.DravaVio.activity

import android.app.Activity
import android.app.role.RoleManager
import android.content.Intent
import android.os.Looper
import android.provider.BlockedNumberContract.BlockedNumbers
import android.content.ContentValues
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.CommonDataKinds.StructuredName
import android.provider.ContactsContract.Data
import android.provider.ContactsContract.RawContacts
import android.view.View
import android.view.ViewGroup
import org.robolectric.shadows.ShadowToast
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resources.ViewIds
import com.DravaVio.extensions.getAppPreferences
import com.DravaVio.extensions.insertBlockedNumber
import org.junit.Assert.*
import org.junit.Before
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
class BlockedNumberScreenTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Shadow of the role manager, used to make the call-screening role available or held at chosen
     * points of a test.
     */
    private val roles get() = Shadow.extract<ShadowRoleManager>(app.getSystemService(RoleManager::class.java))

    @Before
    fun setUp() = com.DravaVio.ContactsTestKit.host()

    /**
     * Thirty rounds of idling with short sleeps give work on other threads time to post its
     * results back to the main looper.
     */
    private fun idle() = repeat(30) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(5) }

    /**
     * setup() takes the activity to resumed, and the idle lets the list fill before the test reads
     * it.
     */
    private fun open() = Robolectric.buildActivity(BlockedNumberScreen::class.java, Intent(app, BlockedNumberScreen::class.java)).setup().also { idle() }

    /**
     * Every original number stored in the provider, in cursor order; this is what is really
     * blocked, whatever the screen shows.
     */
    private fun blocked() = app.contentResolver.query(BlockedNumbers.CONTENT_URI, arrayOf(BlockedNumbers.COLUMN_ORIGINAL_NUMBER), null, null, null)!!
        .use { c -> generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList() }

    /**
     * Text of each row's tv_name. The measure and layout calls at a fixed size make the
     * RecyclerView create its child rows.
     */
    private fun rows(list: RecyclerView): List<String> {
        list.measure(0, 0); list.layout(0, 0, 1080, 2000)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(ViewIds.tv_name)!!.text.toString() }
    }

    @Test
    fun listsBlockedNumbersAndUnblocksAfterConfirm() {
        app.insertBlockedNumber("555-0101"); app.insertBlockedNumber("5550202")
        val a = open().get()
        val list = a.findViewById<RecyclerView>(ViewIds.blocked_list)!!
        // The rows show the numbers as inserted, with the dash in 555-0101 kept.
        assertEquals(listOf("555-0101", "5550202"), rows(list))
        assertEquals(View.GONE, a.findViewById<View>(ViewIds.tv_empty_note)!!.visibility)

        // X on the first row: the confirm dialog opens; cancel leaves the number blocked
        list.getChildAt(0).findViewById<View>(ViewIds.img_remove_btn)!!.performClick(); idle()
        ShadowDialog.getLatestDialog().findViewById<View>(ViewIds.tv_cancel)!!.performClick(); idle()
        assertEquals(2, blocked().size)

        list.getChildAt(0).findViewById<View>(ViewIds.img_remove_btn)!!.performClick(); idle()
        val dlg = ShadowDialog.getLatestDialog()
        // The confirm dialog repeats the number of the row it was opened from.
        assertEquals("555-0101", dlg.findViewById<TextView>(ViewIds.tv_contact_details)!!.text.toString())
        // Here tv_block is the confirm button: it closes the dialog and removes only that number,
        // from both the provider and the list.
        dlg.findViewById<View>(ViewIds.tv_block)!!.performClick(); idle()
        assertFalse(dlg.isShowing)
        assertEquals(listOf("5550202"), blocked())
        assertEquals(listOf("5550202"), rows(list))
    }

    /**
     * Inserts a raw contact with a name row and one phone row per number. It then reads back the
     * aggregate contact id, which the detail screen takes as its contact_id extra.
     */
    private fun contact(given: String, family: String, vararg numbers: String): Int {
        val raw = app.contentResolver.insert(RawContacts.CONTENT_URI, ContentValues())!!.lastPathSegment!!
        app.contentResolver.insert(Data.CONTENT_URI, ContentValues().apply {
            put(Data.RAW_CONTACT_ID, raw); put(Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE)
            put(StructuredName.DISPLAY_NAME, "$given $family"); put(StructuredName.GIVEN_NAME, given); put(StructuredName.FAMILY_NAME, family)
        })
        for (n in numbers) app.contentResolver.insert(Data.CONTENT_URI, ContentValues().apply {
            put(Data.RAW_CONTACT_ID, raw); put(Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE)
            put(Phone.NUMBER, n); put(Phone.NORMALIZED_NUMBER, n); put(Phone.TYPE, Phone.TYPE_MOBILE)
        })
        return app.contentResolver.query(RawContacts.CONTENT_URI, arrayOf(RawContacts.CONTACT_ID), "_id = ?", arrayOf(raw), null)!!
            .use { it.moveToFirst(); it.getInt(0) }
    }

    /**
     * ScreenType "ContactScreen" with a contact_id opens the detail screen for a saved contact;
     * the recents test passes "RecentScreen" with a phoneNumber instead.
     */
    private fun openDetail(id: Int) = Robolectric.buildActivity(ContactDetailScreen::class.java, Intent(app, ContactDetailScreen::class.java)
        .putExtra("ScreenType", "ContactScreen").putExtra("contact_id", id)).setup().get()

    /** Taps the contact's own block or unblock row (not a number row's) once it shows; returns the dialog's number rows. */
    private fun tapContactRow(a: Activity, rowId: Int): ViewGroup? {
        // Walks the window's view tree level by level until a level is empty. It takes the first
        // shown view with rowId whose parent is not contact_numbers_holder, so a number row inside
        // the dialog's list is never picked.
        val find = { generateSequence(listOf<View>(a.window.decorView)) { level -> level.flatMap { v -> (v as? ViewGroup)?.let { g -> (0 until g.childCount).map { g.getChildAt(it) } } ?: emptyList() }.ifEmpty { null } }
            .flatten().firstOrNull { it.id == rowId && it.isShown && (it.parent as View).id != ViewIds.contact_numbers_holder } }
        // Up to 200 idle rounds while the row has not appeared yet.
        repeat(200) { if (find() == null) idle() }
        find()!!.performClick(); idle()
        return ShadowDialog.getLatestDialog().findViewById(ViewIds.contact_numbers_holder)
    }

    /**
     * Number text of each row in the dialog's list, in order.
     */
    private fun numbers(holder: ViewGroup) = (0 until holder.childCount).map { holder.getChildAt(it).findViewById<TextView>(ViewIds.contact_number)!!.text.toString() }

    @Test
    fun numbersBlockedFromContactDetailsAreListedWithTheContactName() {
        val id = contact("Ann", "Lee", "5550303", "5550404")
        // opened as a contacts-list row opens it
        var holder = tapContactRow(openDetail(id), ViewIds.ly_contact_block)!!
        val dlg = ShadowDialog.getLatestDialog()
        assertEquals(listOf("5550303", "5550404"), numbers(holder))
        // nothing selected: the dialog stays with its toast and nothing is blocked
        dlg.findViewById<View>(ViewIds.tv_block)!!.performClick(); idle()
        assertTrue(dlg.isShowing)
        assertEquals(app.getString(AppResources.StringRes.str_please_select_number), ShadowToast.getTextOfLatestToast())
        assertEquals(emptyList<String>(), blocked())
        // Tapping the second row selects 5550404, so confirming blocks only that number.
        holder.getChildAt(1).performClick()
        dlg.findViewById<View>(ViewIds.tv_block)!!.performClick(); idle()
        assertFalse(dlg.isShowing)
        assertEquals(listOf("5550404"), blocked())

        val list = open().get().findViewById<RecyclerView>(ViewIds.blocked_list)!!
        // For a contact's number, the blocked list shows the contact's name in tv_name and the
        // number in tv_number.
        assertEquals(listOf("Ann Lee"), rows(list))
        assertEquals("5550404", list.getChildAt(0).findViewById<TextView>(ViewIds.tv_number)!!.text.toString())

        // the dialogs offer only numbers whose state would change
        val detail = openDetail(id)
        assertEquals(listOf("5550303"), numbers(tapContactRow(detail, ViewIds.ly_contact_block)!!))
        ShadowDialog.getLatestDialog().findViewById<View>(ViewIds.tv_cancel)!!.performClick()
        holder = tapContactRow(detail, ViewIds.ly_contact_un_block)!!
        assertEquals(listOf("5550404"), numbers(holder))
        // Selecting the only offered row and confirming unblocks 5550404, which leaves the
        // provider empty.
        holder.getChildAt(0).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(ViewIds.tv_block)!!.performClick(); idle()
        assertEquals(emptyList<String>(), blocked())
    }

    @Test
    fun recentNumberIsBlockedAndUnblockedThroughTheConfirmDialog() {
        // opened as a recents row opens it
        val detail = Robolectric.buildActivity(ContactDetailScreen::class.java, Intent(app, ContactDetailScreen::class.java)
            .putExtra("ScreenType", "RecentScreen").putExtra("phoneNumber", "5550505")).setup().get()
        // The returned number list is not used here; the confirm button alone blocks the recent
        // number.
        tapContactRow(detail, ViewIds.ly_contact_block)
        ShadowDialog.getLatestDialog().findViewById<View>(ViewIds.tv_block)!!.performClick()
        // Idles up to 100 rounds until the number shows in the provider, before asserting.
        repeat(100) { if (blocked().isEmpty()) idle() }
        assertEquals(listOf("5550505"), blocked())
        tapContactRow(detail, ViewIds.ly_contact_un_block)
        ShadowDialog.getLatestDialog().findViewById<View>(ViewIds.tv_block)!!.performClick()
        repeat(100) { if (blocked().isNotEmpty()) idle() }
        assertEquals(emptyList<String>(), blocked())
    }

    @Test
    fun emptyListShowsTheNote() {
        val a = open().get()
        assertEquals(View.VISIBLE, a.findViewById<View>(ViewIds.tv_empty_note)!!.visibility)
    }

    @Test
    fun blockUnknownCheckboxNeedsTheCallerIdRole() {
        // The role is made available but not held, so the first tap has to request it.
        roles.addAvailableRole(RoleManager.ROLE_CALL_SCREENING)
        val c = open(); val a = c.get()
        val box = a.findViewById<android.widget.CheckBox>(ViewIds.checkbox_block)!!
        val row = a.findViewById<View>(ViewIds.ly_block_contacts)!!
        // without the role: asks for it; a refusal keeps the setting off
        row.performClick(); idle()
        // The started request is identified as the call-screening role request by its
        // EXTRA_ROLE_NAME.
        val req = shadowOf(a).nextStartedActivityForResult
        assertEquals(RoleManager.ROLE_CALL_SCREENING, req.intent.getStringExtra(Intent.EXTRA_ROLE_NAME))
        shadowOf(a).receiveResult(req.intent, Activity.RESULT_CANCELED, null); idle()
        assertFalse(box.isChecked); assertFalse(app.getAppPreferences().isBlockContactsEnabled())
        // granted: the setting turns on, and a second tap turns it off without asking
        row.performClick(); idle()
        val req2 = shadowOf(a).nextStartedActivityForResult
        // The role is marked held before RESULT_OK is delivered, as after a real grant, so the
        // screen finds it held when the result arrives.
        roles.addHeldRole(RoleManager.ROLE_CALL_SCREENING)
        shadowOf(a).receiveResult(req2.intent, Activity.RESULT_OK, null); idle()
        assertTrue(box.isChecked); assertTrue(app.getAppPreferences().isCallScreeningEnabled())
        row.performClick(); idle()
        assertNull(shadowOf(a).nextStartedActivityForResult)
        assertFalse(box.isChecked); assertFalse(app.getAppPreferences().isCallScreeningEnabled())
        // with the role held, the tap turns it on directly
        row.performClick(); idle()
        assertTrue(box.isChecked); assertTrue(app.getAppPreferences().isBlockContactsEnabled())
    }
}
