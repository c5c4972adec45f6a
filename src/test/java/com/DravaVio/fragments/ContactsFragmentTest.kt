/*
 * Robolectric tests of the contacts tab on the home screen, fed by ContactsTestKit's device
 * contacts provider. Each test adds contacts, opens the tab through the bottom navigation and
 * waits for the list, then reads what is drawn. sections() turns the visible rows into header
 * letters and names, while roomStarred() and getCallDao() read the app's Room copy to confirm it
 * follows inserts, renames and deletes. Other tests drive selection mode, swipe gestures and the
 * fast scroller with synthetic touch events, and use animate() to let 500 ms of animations and
 * posted work finish.
 */
package com.DravaVio.fragments

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.resources.ViewIds
import com.DravaVio.ContactsTestKit.addContact
import com.DravaVio.ContactsTestKit.app
import com.DravaVio.ContactsTestKit.host
import com.DravaVio.ContactsTestKit.idleUntil
import com.DravaVio.ContactsTestKit.query
import com.DravaVio.ContactsTestKit.roomStarred
import com.DravaVio.ContactsTestKit.shownNames
import com.DravaVio.ContactsTestKit.sim
import com.DravaVio.ContactsTestKit.tapRow
import com.DravaVio.activity.MainHomeScreen
import com.DravaVio.adapter.ContactAdapter
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.qtalk.recyclerviewfastscroller.RecyclerViewFastScroller
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ContactsFragmentTest {
    @Before
    fun setUp() = host()

    private fun contactsTab(): Pair<MainHomeScreen, RecyclerView> {
        val a = Robolectric.buildActivity(MainHomeScreen::class.java).setup().get()
        a.findViewById<BottomNavigationView>(ViewIds.bottom_navigation)!!.selectedItemId = ViewIds.navigation_contacts
        val list = a.findViewById<RecyclerView>(ViewIds.recycler_contact)!!
        // The Boolean from idleUntil is ignored here, so a list that never fills shows up as
        // failing assertions later.
        idleUntil { (list.adapter?.itemCount ?: 0) > 1 }
        return a to list
    }

    /** Section headers and names as the rows show them. */
    private fun sections(list: RecyclerView): List<String> {
        shownNames(list)
        // Only attached children are read, so the result covers the visible rows; each row gives
        // its item_contact_name text, or tv_name when that view is absent, and rows with neither
        // or with empty text are dropped.
        return (0 until list.childCount).map { list.getChildAt(it) }.mapNotNull { v ->
            (v.findViewById<android.widget.TextView>(ViewIds.item_contact_name) ?: v.findViewById(ViewIds.tv_name))?.text?.toString()
        }.filter { it.isNotEmpty() }
    }

    private fun animate() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    @Test
    fun listsDeviceContactsByLetterSyncsRoomAndRefreshesOnChange() {
        val bob = addContact("Bob", "Jones", "5550102")
        val alice = addContact("Alice", "Smith", "5550101")
        val (_, list) = contactsTab()
        // Names read as given plus family name and are grouped under a header per first letter, so
        // Alice comes first although she was added second.
        assertEquals(listOf("A", "Alice Smith", "B", "Bob Jones"), sections(list))
        // The keys of roomStarred() are the contact names in the Room copy.
        assertTrue(idleUntil { roomStarred().keys == setOf("Alice Smith", "Bob Jones") })
        addContact("Carol", "White", "5550103")
        assertTrue(idleUntil { sections(list) == listOf("A", "Alice Smith", "B", "Bob Jones", "C", "Carol White") })
        assertTrue(idleUntil { roomStarred().keys.contains("Carol White") })
        // a contact renamed and one deleted elsewhere
        val r = app.contentResolver
        // Renaming rewrites the structured-name data row of Bob's raw contact, which moves him
        // under R.
        r.update(android.provider.ContactsContract.Data.CONTENT_URI, android.content.ContentValues().apply { put("data1", "Robert Jones"); put("data2", "Robert") },
            "raw_contact_id = ? AND mimetype = ?", arrayOf("$bob", android.provider.ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE))
        // Deleting Alice's raw contact removes the whole A section.
        r.delete(android.provider.ContactsContract.RawContacts.CONTENT_URI, "_id = ?", arrayOf("$alice"))
        assertTrue(idleUntil { sections(list) == listOf("C", "Carol White", "R", "Robert Jones") })
        assertTrue(idleUntil { roomStarred().keys == setOf("Carol White", "Robert Jones") })
        // Reads Room on Dispatchers.IO through runBlocking; only Bob's and Carol's numbers may
        // remain, compared in sorted order.
        val roomNumbers = kotlinx.coroutines.runBlocking(kotlinx.coroutines.Dispatchers.IO) {
            com.DravaVio.extensions.getCallDao(app).getAll().flatMap { c -> c.phoneNumbers.map { it.value } } }
        assertEquals(listOf("5550102", "5550103"), roomNumbers.sorted())
    }

    @Test
    fun anEmptyDeviceShowsTheNoteUntilAContactComes() {
        val a = Robolectric.buildActivity(MainHomeScreen::class.java).setup().get()
        a.findViewById<BottomNavigationView>(ViewIds.bottom_navigation)!!.selectedItemId = ViewIds.navigation_contacts
        // The note belongs to the contacts fragment taken from the fragment manager.
        val note = a.supportFragmentManager.fragments.filterIsInstance<ContactsFragment>().first().requireView().findViewById<View>(ViewIds.tv_empty_note)!!
        // With no contacts, the note must be VISIBLE once 500 ms of posted work has run.
        animate()
        assertEquals(View.VISIBLE, note.visibility)
        addContact("Alice", "Smith", "5550101")
        assertTrue(idleUntil { note.visibility == View.GONE })
    }

    @Test
    fun nameFallbacksDecideTheLetter() {
        addContact("Alice", "Smith", "5550101")
        // This contact has no name, so it is listed by its number under #.
        addContact("", "", "5550109")
        val r = app.contentResolver
        // This raw contact has only an Organization data row, with no name or phone.
        val raw = r.insert(android.provider.ContactsContract.RawContacts.CONTENT_URI, android.content.ContentValues())!!.lastPathSegment!!
        r.insert(android.provider.ContactsContract.Data.CONTENT_URI, android.content.ContentValues().apply {
            put("raw_contact_id", raw); put("mimetype", android.provider.ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE)
            put("data1", "Zeta Corp") })
        val (_, list) = contactsTab()
        // # sorts before the letters, and the company-only contact is listed by its company name
        // under Z.
        assertEquals(listOf("#", "5550109", "A", "Alice Smith", "Z", "Zeta Corp"), sections(list))
    }

    @Test
    fun actionModeFavouritesAndDeletes() {
        addContact("Alice", "Smith", "5550101")
        addContact("Bob", "Jones", "5550102")
        val (a, list) = contactsTab()
        val adapter = list.adapter as ContactAdapter
        // A long press turns on selection mode and opens the action mode whose menu is used next.
        tapRow(list, "Alice Smith", long = true); animate()
        assertTrue(adapter.isSelectionMode)
        adapter.actionMode!!.menu.performIdentifierAction(ViewIds.menu_add_to_favourite, 0)
        // Favouriting must write starred = 1 for Alice in the provider's contacts table (rows in
        // _id order) and in the Room copy.
        assertTrue(idleUntil { query("SELECT starred FROM contacts ORDER BY _id") == listOf("1", "0") && roomStarred()["Alice Smith"] == 1 })

        // Bob is deleted from a newly opened home screen.
        val (_, list2) = contactsTab()
        val adapter2 = list2.adapter as ContactAdapter
        tapRow(list2, "Bob Jones", long = true); animate()
        adapter2.actionMode!!.menu.performIdentifierAction(ViewIds.menu_delete, 0)
        // tv_delete confirms the delete dialog.
        ShadowDialog.getLatestDialog().findViewById<View>(ViewIds.tv_delete)!!.performClick()
        assertTrue(idleUntil { sections(list2) == listOf("A", "Alice Smith") })
        // Only Alice's raw contact is left in the provider.
        assertEquals(1, query("SELECT _id FROM raw_contacts").size)
        assertTrue(idleUntil { roomStarred().keys == setOf("Alice Smith") })
    }

    private fun swipe(list: RecyclerView, name: String, toRight: Boolean) {
        shownNames(list)
        val row = (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<android.widget.TextView>(ViewIds.item_contact_name)?.text?.toString() == name }
        // The touch follows the row's vertical centre and starts at x 540.
        val y = (row.top + row.bottom) / 2f
        val x0 = 540f
        val t = SystemClock.uptimeMillis()
        fun ev(action: Int, x: Float, dt: Long) = MotionEvent.obtain(t, t + dt, action, x, y, 0).also { list.dispatchTouchEvent(it) }
        ev(MotionEvent.ACTION_DOWN, x0, 0)
        // Ten moves of 50 px each, 10 ms apart, followed by an up at 500 px after 110 ms.
        for (i in 1..10) ev(MotionEvent.ACTION_MOVE, x0 + (if (toRight) 1 else -1) * i * 50f, i * 10L)
        ev(MotionEvent.ACTION_UP, x0 + (if (toRight) 1 else -1) * 500f, 110)
        // Lets the swipe animation and its callback finish before the caller checks results.
        animate()
    }

    @Test
    fun swipeRightCallsAndSwipeLeftTextsByDefault() {
        val tm = sim()
        addContact("Alice", "Smith", "5550101")
        val (a, list) = contactsTab()
        swipe(list, "Alice Smith", toRight = true)
        assertEquals(Uri.parse("tel:5550101"), tm.lastOutgoingCall.address)
        // Drains every activity started so far, so the next one read is the SMS intent.
        while (shadowOf(app).nextStartedActivity != null) {}
        swipe(list, "Alice Smith", toRight = false)
        val sms = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, sms.action)
        // With no swipe setting stored, a right swipe calls and a left swipe opens an SMS intent.
        assertEquals("smsto:5550101", sms.data.toString())
    }

    @Test
    fun fastScrollerBubbleFollowsTheHandle() {
        // First names AA to ZZ give one contact per letter, and ${c.code} keeps each number
        // distinct, e.g. 'A' gives 5550165.
        for (c in 'A'..'Z') addContact("$c$c", "Test", "55501${c.code}")
        val (a, list) = contactsTab()
        val scroller = a.findViewById<RecyclerViewFastScroller>(ViewIds.fastScroller_contact)!!
        // drag the scroller's handle down its track: the list follows and the bubble names the letter reached
        val handle = (scroller.getChildAt(2) as android.view.ViewGroup).getChildAt(0)
        val t = SystemClock.uptimeMillis()
        fun ev(action: Int, y: Float) = handle.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 3f, y, 0))
        ev(MotionEvent.ACTION_DOWN, 5f)
        // The main looper is drained after each move, so the list scrolls and the bubble text
        // updates before the next step.
        for (y in listOf(100f, 200f, 300f, 358f)) { ev(MotionEvent.ACTION_MOVE, y); shadowOf(Looper.getMainLooper()).idle() }
        val first = { (list.layoutManager as androidx.recyclerview.widget.LinearLayoutManager).findFirstVisibleItemPosition() }
        // rows: ad, then header + contact per letter, so row 45 is the W header
        assertEquals(45, first()); assertEquals("W", scroller.popupTextView.text.toString())
        ev(MotionEvent.ACTION_MOVE, 150f); shadowOf(Looper.getMainLooper()).idle()
        // Moving back up to y 150 puts position 12 first, the contact row after F's header at 11,
        // and the bubble shows F.
        assertEquals(12, first()); assertEquals("F", scroller.popupTextView.text.toString())
    }
}
