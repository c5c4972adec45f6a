/*
 * Robolectric tests that drive ContactDetailScreen against the contacts host from ContactsTestKit.
 * They check what its actions leave in the provider tables, in the Room copy, in the telecom
 * shadow and in the intents it starts. Before each test, setUp seeds one contact with two numbers
 * and syncs Room. open() starts the screen the way the contacts tab does and returns only once
 * both numbers are listed, so each test begins from a loaded screen. Results that come from
 * background work are checked through idleUntil, and the test asserts the Boolean it returns.
 */
package com.DravaVio.activity

import android.app.Activity
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.resources.ViewIds
import com.DravaVio.ContactsTestKit.addContact
import com.DravaVio.ContactsTestKit.app
import com.DravaVio.ContactsTestKit.host
import com.DravaVio.ContactsTestKit.idleUntil
import com.DravaVio.ContactsTestKit.outside
import com.DravaVio.ContactsTestKit.query
import com.DravaVio.ContactsTestKit.roomStarred
import com.DravaVio.ContactsTestKit.sim
import com.DravaVio.ContactsTestKit.syncRoom
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ContactDetailScreenTest {
    /**
     * Holds the id returned by addContact as a Long, but the screen receives it as an Int extra,
     * so every intent here converts it with toInt.
     */
    private var id = 0L

    @Before
    fun setUp() {
        // host() has to run before addContact so the contact lands in this test's host. syncRoom
        // then copies it into Room, where the favourite and delete tests read it back through
        // roomStarred.
        host()
        id = addContact("Alice", "Smith", "5550101", "5550102")
        syncRoom()
    }

    /** Opened as ContactsItemListener opens it from the contacts tab. */
    private fun open(): ContactDetailScreen {
        // The screen is keyed by the "ScreenType" extra set to "ContactScreen" plus an Int
        // "contact_id". The number-based entry in the last test uses "RecentScreen" and
        // "phoneNumber" instead.
        val i = Intent(app, ContactDetailScreen::class.java).putExtra("ScreenType", "ContactScreen").putExtra("contact_id", id.toInt())
        val a = Robolectric.buildActivity(ContactDetailScreen::class.java, i).setup().get()
        // The numbers load asynchronously. Waiting for two rows lets later child indexes point at
        // the seeded numbers: index 0 is 5550101 and index 1 is 5550102.
        idleUntil { numbers(a).size == 2 }
        return a
    }

    private fun numbers(a: Activity): List<String> {
        // This returns an empty list while the holder is not yet inflated, so idleUntil can poll
        // it before layout without failing.
        val holder = a.findViewById<ViewGroup>(ViewIds.contact_numbers_holder) ?: return emptyList()
        // mapNotNull skips any child that has no contact_number TextView, so only number rows are
        // counted.
        return (0 until holder.childCount).mapNotNull { holder.getChildAt(it).findViewById<TextView>(ViewIds.contact_number)?.text?.toString() }
    }

    /**
     * The parameter id shadows the contact id field and is a view id inside the newest dialog. The
     * !! makes the test fail at once if the dialog lacks that view.
     */
    private fun dialogClick(id: Int) = ShadowDialog.getLatestDialog().findViewById<View>(id)!!.performClick()

    @Test
    fun showsTheContactAndCallsTheTappedOrDefaultNumber() {
        // sim() is taken before the screen opens, so every call the screen places is recorded on
        // tm.
        val tm = sim()
        val a = open()
        assertEquals("Alice Smith", a.findViewById<TextView>(ViewIds.tv_contact_name)!!.text.toString())
        assertEquals(listOf("5550101", "5550102"), numbers(a))
        // Tapping the second number row calls it directly, with no dialog in between.
        a.findViewById<ViewGroup>(ViewIds.contact_numbers_holder)!!.getChildAt(1).performClick()
        assertEquals(Uri.parse("tel:5550102"), tm.lastOutgoingCall.address)
        // the call button asks which number while none is the default; "always" makes the pick the default
        a.findViewById<View>(ViewIds.ly_contact_call)!!.performClick()
        // Child 1 of the dialog's list is 5550102. The tv_delete button confirms the choice, which
        // here also stores it as the default.
        ShadowDialog.getLatestDialog().findViewById<ViewGroup>(ViewIds.ly_numbers_holder)!!.getChildAt(1).performClick()
        dialogClick(ViewIds.tv_delete)
        assertEquals(Uri.parse("tel:5550102"), tm.lastOutgoingCall.address)
        // Only 5550102 has is_primary set, so the query must return exactly that single number.
        assertTrue(idleUntil { query("SELECT data1 FROM data WHERE is_primary = 1") == listOf("5550102") })
        // Keeping the newest dialog lets the test prove below that the second screen shows none.
        val dialog = ShadowDialog.getLatestDialog()
        val b = open()
        b.findViewById<View>(ViewIds.ly_contact_call)!!.performClick()
        // Once a default exists, the call button dials straight away. The latest dialog staying
        // the same object shows that no new picker was opened.
        assertSame(dialog, ShadowDialog.getLatestDialog())
        // Three calls in total: the row tap, the pick confirmed in the dialog, and the direct call
        // made through the default.
        assertEquals(3, tm.allOutgoingCalls.size)
        assertEquals(Uri.parse("tel:5550102"), tm.lastOutgoingCall.address)
    }

    @Test
    fun favouriteToggleStarsAndUnstarsInProviderAndRoom() {
        val a = open()
        val fav = a.findViewById<View>(ViewIds.ly_contact_fav)!!
        // The heart's tag is the state the screen sets when the contact is starred, with 1 meaning
        // starred.
        val heart = a.findViewById<View>(ViewIds.img_favorite)!!
        fav.performClick()
        // Both the provider's contacts row and the Room row must show the star before the heart is
        // checked.
        assertTrue(idleUntil { query("SELECT starred FROM contacts").single() == "1" && roomStarred()["Alice Smith"] == 1 })
        assertTrue(idleUntil { heart.tag == 1 })
        fav.performClick()
        // A second click reverses both stores, with 0 meaning not starred.
        assertTrue(idleUntil { query("SELECT starred FROM contacts").single() == "0" && roomStarred()["Alice Smith"] == 0 })
    }

    @Test
    fun deleteRemovesTheRawContactAndTheRoomRowAndCloses() {
        val a = open()
        // Delete asks for confirmation, and tv_delete confirms it.
        a.findViewById<View>(ViewIds.ly_contact_delete)!!.performClick()
        dialogClick(ViewIds.tv_delete)
        assertTrue(idleUntil { a.isFinishing })
        // The raw contact and every data row are gone from the provider, and Room no longer has
        // the contact.
        assertEquals(emptyList<String>(), query("SELECT _id FROM raw_contacts"))
        assertEquals(emptyList<String>(), query("SELECT _id FROM data"))
        assertTrue(roomStarred().isEmpty())
    }

    @Test
    fun blockUnblockDefaultNumberRingtoneShareAndEdit() {
        val a = open()
        // block the second number
        outside(a.window.decorView, ViewIds.ly_contact_block, ViewIds.contact_numbers_holder).performClick()
        // The block dialog lists the numbers in its own contact_numbers_holder. Child 1 is
        // 5550102, and tv_block confirms.
        val holder = ShadowDialog.getLatestDialog().findViewById<ViewGroup>(ViewIds.contact_numbers_holder)!!
        holder.getChildAt(1).performClick()
        dialogClick(ViewIds.tv_block)
        // This re-queries the blocked-number table through the app's resolver on every call, so
        // each assertion sees the current state.
        val blocked = { app.contentResolver.query(android.provider.BlockedNumberContract.BlockedNumbers.CONTENT_URI, arrayOf("original_number"), null, null, null)!!
            .use { c -> generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList() } }
        assertEquals(listOf("5550102"), blocked())
        // the screen reloads: unblock now offers the blocked number alone
        val unblock = outside(a.window.decorView, ViewIds.ly_contact_un_block, ViewIds.contact_numbers_holder)
        // The unblock action becomes visible only after the screen reloads with a blocked number
        // present.
        assertTrue(idleUntil { unblock.visibility == View.VISIBLE })
        unblock.performClick()
        val offered = ShadowDialog.getLatestDialog().findViewById<ViewGroup>(ViewIds.contact_numbers_holder)!!
        // Only the blocked number is offered, so child 0 is 5550102. The same tv_block id confirms
        // the unblock.
        assertEquals(1, offered.childCount)
        offered.getChildAt(0).performClick()
        dialogClick(ViewIds.tv_block)
        assertEquals(emptyList<String>(), blocked())
        // default number from the menu: pick the second, confirm
        shadowOf(a).clickMenuItem(ViewIds.menu_contact_set_default)
        ShadowDialog.getLatestDialog().findViewById<ViewGroup>(ViewIds.ly_numbers_holder)!!.getChildAt(1).performClick()
        dialogClick(ViewIds.tv_delete)
        // The menu path marks the chosen number both primary and super primary, unlike the call
        // dialog, whose check above only tests is_primary.
        assertTrue(idleUntil { query("SELECT data1 FROM data WHERE is_primary = 1 AND is_super_primary = 1") == listOf("5550102") })
        // ringtone: the picker's result is stored on the contact
        a.findViewById<View>(ViewIds.ringtone_holder)!!.performClick()
        // The ringtone picker is started for a result. The test answers it below as if the user
        // had chosen a media URI.
        val pick = shadowOf(a).nextStartedActivityForResult
        assertEquals(RingtoneManager.ACTION_RINGTONE_PICKER, pick.intent.action)
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK,
            Intent().putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, Uri.parse("content://media/internal/audio/media/7")))
        // The picked URI is stored as a string in the contact's custom_ringtone column.
        assertTrue(idleUntil { query("SELECT custom_ringtone FROM contacts") == listOf("content://media/internal/audio/media/7") })
        // share
        shadowOf(a).clickMenuItem(ViewIds.menu_contact_share)
        // Share goes through a chooser started on the app context, so it is read from the
        // application shadow and not the activity's.
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        // The shared text is the full name, then "Phone Number: " followed by all numbers in list
        // order, joined with ", ".
        assertEquals("Name: Alice Smith\nPhone Number: 5550101, 5550102", send.getStringExtra(Intent.EXTRA_TEXT))
        // edit opens the editor for this contact
        shadowOf(a).clickMenuItem(ViewIds.menu_contact_edit)
        // The edit intent may start only after background work, so the test waits until one is
        // queued before consuming it.
        idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        val edit = shadowOf(app).nextStartedActivity
        assertEquals(CreateNewContactScreen::class.java.name, edit.component!!.className)
        assertEquals("edit_contact", edit.action)
        // The editor receives the same contact id as an Int under "contact_id_value", with -1
        // meaning absent.
        assertEquals(id.toInt(), edit.getIntExtra("contact_id_value", -1))
    }

    @Test
    fun historyTabListsOnlyTheContactsCalls() {
        // Four incoming call-log rows (type 1) placed 1 to 4 minutes in the past. 5559999 belongs
        // to no contact and must be filtered out.
        for ((n, t) in listOf("5550101" to 1L, "5550102" to 2L, "5559999" to 3L, "5550101" to 4L))
            app.contentResolver.insert(android.provider.CallLog.Calls.CONTENT_URI, android.content.ContentValues().apply {
                put("number", n); put("type", 1); put("date", System.currentTimeMillis() - t * 60000); put("duration", 5) })
        val a = open()
        // Selecting the history item in the bottom navigation swaps the call list into
        // fragment_list.
        a.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(ViewIds.bottom_menu_contact)!!.selectedItemId = ViewIds.navigation_history
        val list = a.findViewById<androidx.recyclerview.widget.RecyclerView>(ViewIds.fragment_list)!!
        // The adapter fills asynchronously, so the test waits for any item before reading the view
        // types.
        idleUntil { (list.adapter?.itemCount ?: 0) > 0 }
        val ad = list.adapter!!
        // the ad row, one day header, then the three calls of 5550101 / 5550102 (not 5559999)
        assertEquals(listOf(5, 0, 2, 2, 2), (0 until ad.itemCount).map { ad.getItemViewType(it) })
        // clearing the history deletes those three call-log rows only
        shadowOf(a).clickMenuItem(ViewIds.menu_history_clear)
        // tv_delete confirms the clear.
        dialogClick(ViewIds.tv_delete)
        val left = { app.contentResolver.query(android.provider.CallLog.Calls.CONTENT_URI, arrayOf("number"), null, null, null)!!
            .use { c -> generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList() } }
        // Only the row of the unrelated number 5559999 may survive.
        assertTrue(idleUntil { left() == listOf("5559999") })
    }

    @Test
    fun openedByNumberShowsTheMatchingContactOrTheBareNumber() {
        // This opens the screen by number, as the recents list does, rather than by contact id.
        val byNumber = { n: String -> Robolectric.buildActivity(ContactDetailScreen::class.java,
            Intent(app, ContactDetailScreen::class.java).putExtra("ScreenType", "RecentScreen").putExtra("phoneNumber", n)).setup().get() }
        val a = byNumber("5550102")
        idleUntil { numbers(a).isNotEmpty() }
        assertEquals("Alice Smith", a.findViewById<TextView>(ViewIds.tv_contact_name)!!.text.toString())
        // Opened by number, the screen lists only that number, not both of Alice's.
        assertEquals(listOf("5550102"), numbers(a))
        // a number stored formatted and without its normalized form is found by the full scan
        addContact("Bob", "Jones", "555-0177", normalized = false)
        // The lookup for 5550177 has to match the stored formatted 555-0177 even though no
        // normalized form was saved.
        val c = byNumber("5550177")
        idleUntil { numbers(c).isNotEmpty() }
        assertEquals("Bob Jones", c.findViewById<TextView>(ViewIds.tv_contact_name)!!.text.toString())
        assertEquals(listOf("555-0177"), numbers(c))
        // With no matching contact, the bare number is the only row and the name shows the
        // unknown-caller string.
        val b = byNumber("5557777")
        idleUntil { numbers(b).isNotEmpty() }
        assertEquals(listOf("5557777"), numbers(b))
        assertEquals(b.getString(com.DravaVio.R.string.str_unknown_caller), b.findViewById<TextView>(ViewIds.tv_contact_name)!!.text.toString())
    }
}
