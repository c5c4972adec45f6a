/*
 * Exercises the recents tab of the home screen through the RecentsEnv helpers, which seed call-log
 * rows, contacts, SIM accounts and blocked numbers. Each test opens the tab with openRecents,
 * waits with until, and reads rows straight from the fragment's RecentCallsAdapter. Rows of view
 * type 2 are calls; the other row types hold the banner, the date titles and the load-more row.
 * The tests cover date grouping and chip filters, the folding of repeated calls, multi-select
 * delete, and refresh from the call log. They also cover taps, swipes, the row menu with blocking,
 * and the 200-call first page.
 */
package com.DravaVio.fragments

import android.content.Intent
import android.provider.BlockedNumberContract.BlockedNumbers
import android.provider.CallLog.Calls
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.resources.StringRes
import app.resources.ViewIds
import com.DravaVio.RecentsEnv
import com.DravaVio.RecentsEnv.app
import com.DravaVio.RecentsEnv.until
import com.DravaVio.activity.AllCallHistoryScreen
import com.DravaVio.activity.MainHomeScreen
import com.DravaVio.adapter.RecentCallViewHolder
import com.DravaVio.adapter.RecentCallsAdapter
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu

@RunWith(RobolectricTestRunner::class)
class RecentCallsFragmentTest {
    /**
     * now is captured once per test instance, so every call a test seeds is dated relative to the
     * same instant.
     */
    private val now = System.currentTimeMillis()
    private val old = 1579089600000L // 15 January 2020, 12:00 UTC

    @Before fun setUp() = RecentsEnv.setUp()

    private lateinit var home: MainHomeScreen
    /**
     * The fragment is looked up afresh on each access, so it always belongs to the home activity
     * that openRecents built most recently.
     */
    private val fragment get() = home.supportFragmentManager.fragments.filterIsInstance<RecentCallsFragment>().first()
    private val adapter: RecentCallsAdapter get() = fragment.recentCallAdapter
    /**
     * Keeps only rows of view type 2, which are the call rows, and leaves out titles, the banner
     * and the load-more row.
     */
    private fun calls() = adapter.getRecentCalls().filter { it.viewType == 2 }

    private fun openRecents(): RecentCallsFragment {
        home = Robolectric.buildActivity(MainHomeScreen::class.java).setup().get()
        home.findViewById<BottomNavigationView>(ViewIds.bottom_navigation)!!.selectedItemId = ViewIds.navigation_recent
        RecentsEnv.idle()
        // Drains every activity started during launch, so that later reads of nextStartedActivity
        // see only activities the test itself caused.
        while (shadowOf(app).nextStartedActivity != null) {}
        return fragment
    }

    /**
     * Lays out the call list first, because findViewHolderForAdapterPosition finds only bound
     * positions. The !! throws if pos is not on screen.
     */
    private fun holder(pos: Int): RecyclerView.ViewHolder {
        val rv = fragment.binding.recentCallList
        RecentsEnv.layout(rv)
        return rv.findViewHolderForAdapterPosition(pos)!!
    }

    @Test
    fun listsCallsNewestFirstUnderDateLabelsAndFiltersByChip() {
        RecentsEnv.call("111", Calls.INCOMING_TYPE, now - 60_000)
        RecentsEnv.call("222", Calls.MISSED_TYPE, now - 120_000)
        RecentsEnv.call("333", Calls.OUTGOING_TYPE, old)
        // The contact is added after the calls are seeded, and the name still shows up in the
        // rows.
        RecentsEnv.contact("Carol", "333")
        openRecents()
        assertTrue(until { calls().size == 3 })
        val rows = adapter.getRecentCalls()
        // banner, date title, the two calls of today, the 2020 title, the old call
        assertEquals(listOf(5, 0, 2, 2, 0, 2), rows.map { it.viewType })
        assertEquals(listOf("111", "222", "333"), calls().map { it.phoneNumber })
        // Index 4 is the second date title in the row order above. Its groupKey is the old call's
        // day.
        assertEquals("15 January 2020", rows[4].groupKey)
        // a saved number shows the contact's name
        assertEquals(listOf("111", "222", "Carol"), calls().map { it.name })
        assertEquals(6, fragment.binding.recyclerViewRecentType.adapter!!.itemCount)

        // chips: All, Missed, Received, Outgoing, Rejected, Blocked
        val chips = fragment.binding.recyclerViewRecentType
        RecentsEnv.layout(chips)
        // Chip positions follow the order in the comment above: 1 is Missed (222), 2 is Received
        // (111) and 4 is Rejected, for which no calls were seeded.
        chips.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(ViewIds.tv_type)!!.performClick()
        assertTrue(until { calls().map { it.phoneNumber } == listOf("222") })
        chips.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<View>(ViewIds.tv_type)!!.performClick()
        assertTrue(until { calls().map { it.phoneNumber } == listOf("111") })
        chips.findViewHolderForAdapterPosition(4)!!.itemView.findViewById<View>(ViewIds.tv_type)!!.performClick()
        // With no matching calls, the adapter becomes empty and the empty note shows the
        // rejected-calls text.
        assertTrue(until { adapter.itemCount == 0 })
        assertEquals(app.getString(StringRes.no_recent_rejected), fragment.binding.tvEmptyNote.text.toString())
        assertEquals(View.VISIBLE, fragment.binding.tvEmptyNote.visibility)
    }

    @Test
    fun repeatCallsFoldAndMultiSelectDeleteRemovesThemAndRefreshes() {
        RecentsEnv.call("444", Calls.INCOMING_TYPE, now - 60_000)
        RecentsEnv.call("444", Calls.INCOMING_TYPE, now - 120_000)
        RecentsEnv.call("555", Calls.INCOMING_TYPE, now - 180_000)
        RecentsEnv.call("444", Calls.INCOMING_TYPE, now - 240_000)
        // more rows than the recycled pool keeps through the rebind that selection mode starts
        repeat(8) { RecentsEnv.call("70$it", Calls.OUTGOING_TYPE, now - 300_000 - it * 60_000L) }
        openRecents()
        assertTrue(until { calls().isNotEmpty() })
        // consecutive same-number calls fold into the first (its neighbourIDs); a later one stays apart
        assertEquals(listOf("444", "555", "444", "700"), calls().map { it.phoneNumber }.take(4))
        // The first 444 row folds in only the call one minute after it. The 444 call at -4 min is
        // separated by 555, so it stays its own row.
        assertEquals(1, calls()[0].neighbourIDs.size)

        val pos = adapter.getRecentCalls().indexOf(calls()[0])
        holder(pos).itemView.findViewById<View>(ViewIds.item_recent_holder)!!.performLongClick()
        assertTrue(until { adapter.selectedKeys.size == 1 })
        assertTrue(adapter.isInSelectionMode)
        assertEquals("1 selected", adapter.actionTitle!!.text.toString())
        adapter.actModeCallback.onActionItemClicked(adapter.actionMode, RoboMenuItem(ViewIds.menu_delete))
        ShadowDialog.getLatestDialog().findViewById<View>(ViewIds.tv_delete)!!.performClick()
        // Twelve calls were seeded. Deleting the folded row removes both of its calls, which
        // leaves 10.
        assertTrue(until { RecentsEnv.callIds().size == 10 })
        // the call-log observer refreshes the tab
        assertTrue(until { calls().map { it.phoneNumber }.take(3) == listOf("555", "444", "700") })

        // a new call in the log shows up without leaving the tab
        RecentsEnv.call("666", Calls.OUTGOING_TYPE, now)
        assertTrue(until { calls().map { it.phoneNumber }.take(3) == listOf("666", "555", "444") })
    }

    @Test
    fun swipeAndRowMenuActOnTheCall() {
        RecentsEnv.call("777", Calls.INCOMING_TYPE, now - 60_000)
        openRecents()
        assertTrue(until { calls().size == 1 })
        val pos = adapter.getRecentCalls().indexOf(calls()[0])

        // a tap opens the number's detail screen
        holder(pos).itemView.findViewById<View>(ViewIds.item_recent_holder)!!.performClick()
        // Tapping the row starts ContactDetailScreen with the row's number in the "phoneNumber"
        // extra.
        val detail = shadowOf(app).nextStartedActivity
        assertEquals(com.DravaVio.activity.ContactDetailScreen::class.java.name, detail.component!!.className)
        assertEquals("777", detail.getStringExtra("phoneNumber"))

        // default swipes: left sends an SMS, right calls
        val swipe = RecentSwipeCallback(fragment)
        assertEquals(ItemTouchHelper.Callback.makeMovementFlags(0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT),
            swipe.getMovementFlags(fragment.binding.recentCallList, holder(pos)))
        // Position 0 holds no call (the call is at pos), so it gets no swipe directions.
        assertEquals(0, swipe.getMovementFlags(fragment.binding.recentCallList, holder(0)))
        swipe.onSwiped(holder(pos), ItemTouchHelper.LEFT)
        val sms = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, sms.action)
        assertEquals("smsto:777", sms.dataString)
        // right calls, through the SIM chooser when there are two SIMs
        val (_, sim2) = RecentsEnv.sims(2)
        swipe.onSwiped(holder(pos), ItemTouchHelper.RIGHT)
        ShadowDialog.getLatestDialog().findViewById<ViewGroup>(ViewIds.ly_items_holder)!!.getChildAt(1).performClick()
        assertEquals("tel:777", RecentsEnv.outgoing().single().address.toString())
        assertEquals(sim2, RecentsEnv.outgoing().single().phoneAccount)

        // the row menu blocks the number, and then offers to unblock it
        (holder(pos) as RecentCallViewHolder).binding.overflowMenuIcon.performClick()
        var menu = ShadowPopupMenu.getLatestPopupMenu()
        assertTrue(menu.menu.findItem(ViewIds.menu_recent_block_number).isVisible)
        assertFalse(menu.menu.findItem(ViewIds.menu_recent_un_block_number).isVisible)
        // The click goes straight to the popup's listener. The block then has to show up as a
        // BlockedNumbers row whose original_number is 777.
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(ViewIds.menu_recent_block_number))
        assertTrue(until {
            app.contentResolver.query(BlockedNumbers.CONTENT_URI, null, "original_number = '777'", null, null)!!.use { it.count } == 1
        })
        Thread.sleep(1100) // the icon's one-second click guard
        (holder(pos) as RecentCallViewHolder).binding.overflowMenuIcon.performClick()
        menu = ShadowPopupMenu.getLatestPopupMenu()
        assertFalse(menu.menu.findItem(ViewIds.menu_recent_block_number).isVisible)
        // The menu reads the blocked state each time it opens, so the same row now offers unblock
        // instead of block.
        assertTrue(menu.menu.findItem(ViewIds.menu_recent_un_block_number).isVisible)
    }

    @Test
    fun firstPageHolds200CallsAndTheLoadMoreRowOpensTheFullHistory() {
        // Numbers run from "90" to "9249", each one minute older than the last. The newest is
        // "90".
        repeat(250) { RecentsEnv.call("9$it", Calls.INCOMING_TYPE, now - 60_000L * (it + 1)) }
        openRecents()
        assertTrue(until { calls().size == 200 })
        val rows = adapter.getRecentCalls()
        // The 50 calls past the first page are not shown. Instead, the last row has view type 4
        // and holds tv_load_more.
        assertEquals(4, rows.last().viewType)
        assertEquals("90", calls().first().phoneNumber)
        holder(rows.size - 1).itemView.findViewById<TextView>(ViewIds.tv_load_more)!!.performClick()
        assertEquals(AllCallHistoryScreen::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}
