/*
 * Drives AllCallHistoryScreen against a stub call log of 250 outgoing calls. It checks that the
 * calls load in pages of 200 as the list is scrolled to its end, and that paging stops once a page
 * comes back empty.
 */
package com.DravaVio.activity

import android.content.Intent
import android.provider.CallLog.Calls
import com.DravaVio.RecentsEnv
import com.DravaVio.RecentsEnv.app
import com.DravaVio.RecentsEnv.until
import com.DravaVio.helper.CallLogLoader
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AllCallHistoryScreenTest {
    @Before fun setUp() = RecentsEnv.setUp()

    @Test
    fun loadsPagesOf200AsTheListScrolls() {
        val now = System.currentTimeMillis()
        // Call i is number "8i", placed i+1 minutes before now. So "80" is the newest and "8249"
        // the oldest, and the first and last rows show newest-first order.
        repeat(250) { RecentsEnv.call("8$it", Calls.OUTGOING_TYPE, now - 60_000L * (it + 1)) }
        // as the recents tab's load-more row opens it
        val a = Robolectric.buildActivity(AllCallHistoryScreen::class.java, Intent(app, AllCallHistoryScreen::class.java)).setup().get()
        // Only rows of viewType 2 are counted as calls; the adapter's other view types are left
        // out.
        fun calls() = a.callAdapter.getRecentCalls().filter { it.viewType == 2 }
        assertTrue(until { calls().isNotEmpty() })
        assertEquals(200, calls().size)
        assertEquals("80", calls().first().phoneNumber)

        val rv = a.binding.recentCallList
        rv.scrollToPosition(a.callAdapter.itemCount - 1)
        RecentsEnv.layout(rv)
        assertTrue(until { calls().size == 250 })
        assertEquals("8249", calls().last().phoneNumber)
        // Distinct ids show that the second page added the remaining 50 calls without repeating
        // any of the first 200.
        assertEquals(250, calls().map { it.id }.distinct().size)

        // the page after the last is empty: paging stops
        assertTrue(until { !a.isLoading() })
        rv.scrollToPosition(a.callAdapter.itemCount - 1)
        RecentsEnv.layout(rv)
        assertTrue(until { !CallLogLoader.isFetchMorePage })
        assertEquals(250, calls().size)
    }
}
