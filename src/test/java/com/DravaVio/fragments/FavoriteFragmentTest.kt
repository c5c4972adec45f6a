/*
 * Drives the favourites tab of the home screen under Robolectric, against contacts and call-log
 * rows that setUp seeds. Each test opens the home screen, selects the favourites tab and waits
 * until the list holds at least six items. It then reads the list through rows(), which labels
 * every bound row as "viewType:name". Starred contacts come first under a "Favourites" title,
 * followed by the most-called contacts under "Frequently contacted". Taps place calls through the
 * telephony double that sim() returns, long presses start an action mode, and the tests check both
 * the contacts table and the Room store.
 */
package com.DravaVio.fragments

import android.content.ContentValues
import android.net.Uri
import android.provider.CallLog
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resources.ViewIds
import com.DravaVio.ContactsTestKit.addContact
import com.DravaVio.ContactsTestKit.app
import com.DravaVio.ContactsTestKit.host
import com.DravaVio.ContactsTestKit.idleUntil
import com.DravaVio.ContactsTestKit.query
import com.DravaVio.ContactsTestKit.roomStarred
import com.DravaVio.ContactsTestKit.sim
import com.DravaVio.activity.MainHomeScreen
import com.DravaVio.adapter.FavouritesAdapter
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FavoriteFragmentTest {
    @Before
    fun setUp() {
        host()
        // Alice and Bob are starred and Carol and Dave are not. Bob has two numbers, so tapping
        // him raises a chooser. The four call-log rows below are all stamped now with type 2,
        // which is CallLog's outgoing type. They give Carol two calls, Dave one, and one call to a
        // number that belongs to no contact.
        addContact("Alice", "Smith", "5550101", starred = true)
        addContact("Bob", "Jones", "5550102", "5550112", starred = true)
        addContact("Carol", "White", "5550103")
        addContact("Dave", "Brown", "5550104")
        for (n in listOf("5550103", "5550103", "5550104", "5550199"))
            app.contentResolver.insert(CallLog.Calls.CONTENT_URI, ContentValues().apply {
                put("number", n); put("type", 2); put("date", System.currentTimeMillis()); put("duration", 5) })
    }

    /**
     * Inserts one outgoing call to n, dated ageMs before now, so that a test can control which
     * calls count as the newest.
     */
    private fun call(n: String, ageMs: Long) = app.contentResolver.insert(CallLog.Calls.CONTENT_URI, ContentValues().apply {
        put("number", n); put("type", 2); put("date", System.currentTimeMillis() - ageMs); put("duration", 5) })

    /**
     * Measures the list and lays it out 20000 px tall so that every item is bound as a child view.
     * Each child is labelled with its adapter view type and the text of tv_name, or of
     * item_contact_name when tv_name is absent. A row with neither view gets an empty label, which
     * is why the first expected row reads "5:".
     */
    private fun rows(list: RecyclerView): List<String> {
        list.measure(0, 0); list.layout(0, 0, 1080, 20000)
        val ad = list.adapter!!
        return (0 until list.childCount).map { list.getChildAt(it) }.map { v ->
            val pos = list.getChildAdapterPosition(v)
            val name = v.findViewById<TextView>(ViewIds.tv_name) ?: v.findViewById(ViewIds.item_contact_name)
            "${ad.getItemViewType(pos)}:${name?.text ?: ""}"
        }
    }

    @Test
    fun favouritesTabShowsStarredThenFrequentAndTapCalls() {
        val tm = sim()
        val a = Robolectric.buildActivity(MainHomeScreen::class.java).setup().get()
        a.findViewById<BottomNavigationView>(ViewIds.bottom_navigation)!!.selectedItemId = ViewIds.navigation_favorites
        val list = a.findViewById<RecyclerView>(ViewIds.recyclerView_fav)!!
        // Section titles count as items, so six items means the two favourites and the frequent
        // section have loaded.
        idleUntil { (list.adapter?.itemCount ?: 0) >= 6 }
        assertEquals(listOf("5:", "0:Favourites", "1:Alice Smith", "1:Bob Jones", "0:Frequently contacted", "6:Carol White", "6:Dave Brown"), rows(list))
        val alice = (0 until list.childCount).map { list.getChildAt(it) }.first { it.findViewById<TextView>(ViewIds.tv_name)?.text == "Alice Smith" }
        // Alice has a single number, so the tap dials it at once with no chooser.
        alice.findViewById<android.view.View>(ViewIds.ly_fav_item)!!.performClick()
        assertEquals(Uri.parse("tel:5550101"), tm.lastOutgoingCall.address)
        // with several numbers the tap asks which one
        val bob = (0 until list.childCount).map { list.getChildAt(it) }.first { it.findViewById<TextView>(ViewIds.tv_name)?.text == "Bob Jones" }
        bob.findViewById<android.view.View>(ViewIds.ly_fav_item)!!.performClick()
        // In Bob's chooser, child 1 of the numbers holder is his second number, as the tel:
        // address checked next confirms.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<android.view.ViewGroup>(ViewIds.ly_numbers_holder)!!.getChildAt(1).performClick()
        assertEquals(Uri.parse("tel:5550112"), tm.lastOutgoingCall.address)
    }

    @Test
    fun actionModeRemovesFromFavourites() {
        val a = Robolectric.buildActivity(MainHomeScreen::class.java).setup().get()
        a.findViewById<BottomNavigationView>(ViewIds.bottom_navigation)!!.selectedItemId = ViewIds.navigation_favorites
        val list = a.findViewById<RecyclerView>(ViewIds.recyclerView_fav)!!
        idleUntil { (list.adapter?.itemCount ?: 0) >= 6 }
        rows(list)
        val bob = (0 until list.childCount).map { list.getChildAt(it) }.first { it.findViewById<TextView>(ViewIds.tv_name)?.text == "Bob Jones" }
        // A long press on a favourite starts the adapter's action mode. The main looper is then
        // advanced by 500 ms before the menu action is used.
        bob.findViewById<android.view.View>(ViewIds.ly_fav_item)!!.performLongClick()
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
        (list.adapter as FavouritesAdapter).actionMode!!.menu.performIdentifierAction(ViewIds.menu_remove_from_favourite, 0)
        // Rows ordered by _id are Alice, Bob, Carol and Dave, so only Bob's flag changes to 0. The
        // Room copy of his starred state must change to 0 as well.
        assertTrue(idleUntil { query("SELECT starred FROM contacts ORDER BY _id") == listOf("1", "0", "0", "0") && roomStarred()["Bob Jones"] == 0 })
        // Once Bob is removed, the frequent title comes straight after Alice.
        assertTrue(idleUntil { rows(list).take(4) == listOf("5:", "0:Favourites", "1:Alice Smith", "0:Frequently contacted") })
    }

    @Test
    fun frequentKeepsTheFiveMostCalledOfTheNewest200() {
        // F1..F6 called 7, 6, 5, 4, 3, 1 times (Carol 2, Dave 1 from setUp); with 170 calls to a number of no
        // contact these fill the 200 newest rows, so Old's 10 earlier calls are not counted
        for ((i, n) in listOf(7, 6, 5, 4, 3, 1).withIndex()) {
            // The F contacts get the numbers 555090 to 555095. Their calls are aged 1 s to 6 s, so
            // they are newer than the 170 filler calls and Old's calls.
            addContact("F${i + 1}", "Freq", "55509$i")
            repeat(n) { call("55509$i", 1000L * (i + 1)) }
        }
        // The call count comes to 4 (setUp) + 26 (F1 to F6) + 170 = 200 calls newer than Old's.
        // Among those, F1 to F5 have 7, 6, 5, 4 and 3 calls, which beats Carol's 2. Old has 10
        // calls and would lead the list if its calls fell inside the 200.
        repeat(170) { call("5559999", 100_000L) }
        addContact("Old", "Timer", "5550300")
        repeat(10) { call("5550300", 10_000_000L) }
        val a = Robolectric.buildActivity(MainHomeScreen::class.java).setup().get()
        a.findViewById<BottomNavigationView>(ViewIds.bottom_navigation)!!.selectedItemId = ViewIds.navigation_favorites
        val list = a.findViewById<RecyclerView>(ViewIds.recyclerView_fav)!!
        idleUntil { (list.adapter?.itemCount ?: 0) >= 6 }
        // The first four rows are the banner, the Favourites title, Alice and Bob. The list is
        // compared whole, so the frequent section must stop at five entries.
        assertEquals(listOf("0:Frequently contacted", "6:F1 Freq", "6:F2 Freq", "6:F3 Freq", "6:F4 Freq", "6:F5 Freq"), rows(list).drop(4))
    }
}
