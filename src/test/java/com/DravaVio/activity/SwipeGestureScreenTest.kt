/*
 * Robolectric tests linking the swipe-gesture settings screen to what a swipe on a contact row
 * does. choose() opens a direction's option dialog and confirms a choice, which the tests check
 * through the app preferences and the screen's own views. contactsTab() then inserts one contact
 * through a contacts provider registered for the com.android.contacts authority, opens the home
 * screen and waits for the contacts fragment to load it, and row() lays out that fragment's list
 * to get the contact's view holder. Swipes are driven by calling ContactSwipeCallback directly
 * rather than by touch, so the tests check only its movement flags and what onSwiped starts.
 */
package com.DravaVio.activity

import android.content.ContentValues
import android.content.Intent
import android.os.Looper
import android.provider.ContactsContract
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.resources.StringRes
import app.resources.ViewIds
import com.DravaVio.SettingsAreaHost.appReady
import com.DravaVio.SettingsAreaHost.drainStarted
import com.DravaVio.extensions.getAppPreferences
import com.DravaVio.fragments.ContactSwipeCallback
import com.DravaVio.fragments.ContactsFragment
import hoststubs.ContactsStubProvider
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SwipeGestureScreenTest {
    /**
     * Read through RuntimeEnvironment on each access, so it is always the current test's
     * application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Five rounds of a short real sleep followed by draining the main looper, giving work on other
     * threads time to post back to the main thread.
     */
    private fun idle() = repeat(5) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() }

    /** Swipe gestures as the settings row opens it. */
    private fun swipeScreen() = Robolectric.buildActivity(SwipeGestureScreen::class.java, Intent(app, SwipeGestureScreen::class.java)).setup().get()

    /** Taps [row], picks option [index] (0 none, 1 call, 2 block, 3 delete, 4 sms) and confirms. */
    private fun choose(s: SwipeGestureScreen, row: Int, index: Int) {
        s.findViewById<View>(row)!!.performClick(); idle()
        val d = ShadowDialog.getLatestDialog()
        // Options are children of ly_numbers_holder in index order, and tv_delete then confirms
        // the choice.
        d.findViewById<ViewGroup>(ViewIds.ly_numbers_holder)!!.getChildAt(index).performClick()
        d.findViewById<View>(ViewIds.tv_delete)!!.performClick(); idle()
    }

    /** Home on the contacts tab with one contact, as after the device contacts are synced. */
    private fun contactsTab(): ContactsFragment {
        appReady()
        // The provider answers the com.android.contacts authority, so the contact rows inserted
        // below reach the app's contact queries.
        Robolectric.setupContentProvider(ContactsStubProvider::class.java, "com.android.contacts")
        val raw = app.contentResolver.insert(ContactsContract.RawContacts.CONTENT_URI, ContentValues())!!
        val rawId = raw.lastPathSegment!!.toLong()
        // The contact is one raw contact plus two data rows: a structured name with display and
        // given name, and a phone number in data1 with its type value in data2.
        for ((mime, values) in listOf(ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE to listOf("Ann Lee", "Ann"),
                ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE to listOf("5550101", "2")))
            app.contentResolver.insert(ContactsContract.Data.CONTENT_URI, ContentValues().apply {
                put("raw_contact_id", rawId); put("mimetype", mime); put("data1", values[0]); put("data2", values[1])
            })
        val home = Robolectric.buildActivity(MainHomeScreen::class.java).setup().get()
        val f = home.supportFragmentManager.fragments.filterIsInstance<ContactsFragment>().single()
        var tries = 0
        // Polls up to 100 idle() rounds until the adapter counts a contact row; if none loads, the
        // loop just ends and the later lookups fail.
        while (f.getContactsAdapter().countType1Contacts() == 0 && tries++ < 100) idle()
        return f
    }

    /** The list and the contact's row in it. */
    private fun row(f: ContactsFragment): Pair<RecyclerView, RecyclerView.ViewHolder> {
        val rv = f.requireView().findViewById<RecyclerView>(ViewIds.recycler_contact)!!
        // Manual measure and layout at 1080x1920, so view holders exist without a real window.
        rv.measure(1080, 1920); rv.layout(0, 0, 1080, 1920)
        // Skips positions of other view types and takes the first row of type 1, the contact row.
        val pos = (0 until f.getContactsAdapter().itemCount).first { f.getContactsAdapter().getItemViewType(it) == 1 }
        return rv to rv.findViewHolderForAdapterPosition(pos)!!
    }

    @Test
    fun chosenSwipeActionIsWhatAContactSwipeDoes() {
        val s = swipeScreen()
        choose(s, ViewIds.ly_swipe_right, 4)
        // The chosen option is stored as its raw index in swipeTypeRight.
        assertEquals(4, app.getAppPreferences().swipeTypeRight)
        assertEquals(s.getString(StringRes.str_swipe_sms), s.findViewById<TextView>(ViewIds.tv_right_swipe_note)!!.text)

        val f = contactsTab()
        drainStarted()
        // onSwiped is called directly with RIGHT instead of dragging the row.
        ContactSwipeCallback(f).onSwiped(row(f).second, ItemTouchHelper.RIGHT); idle()
        val sms = shadowOf(app).nextStartedActivity!!
        assertEquals(Intent.ACTION_SENDTO, sms.action)
        // The SMS intent is addressed to the contact's number with the smsto scheme.
        assertEquals("smsto:5550101", sms.dataString)
    }

    @Test
    fun swipeDirectionsFollowTheSwitchAndTheNoneChoice() {
        val s = swipeScreen()
        choose(s, ViewIds.ly_swipe_left, 0)
        // Choosing none for left hides the left-direction icon.
        assertEquals(View.GONE, s.findViewById<View>(ViewIds.ly_left_swipe_icon)!!.visibility)
        val f = contactsTab()
        val (rv, holder) = row(f)
        // The callback's flags come from makeMovementFlags(dragFlags, swipeFlags), so the expected
        // value below means no drag and a swipe only to the right.
        val cb = ContactSwipeCallback(f)
        // left is "none": only the right swipe moves the row
        assertEquals(ItemTouchHelper.Callback.makeMovementFlags(0, ItemTouchHelper.RIGHT), cb.getMovementFlags(rv, holder))

        // the switch turns every swipe off and dims the direction rows
        s.findViewById<View>(ViewIds.ly_swipe_gesture)!!.performClick()
        // The switch writes isSwipeEnabled at once and makes the direction rows unclickable.
        assertFalse(app.getAppPreferences().isSwipeEnabled)
        assertFalse(s.findViewById<View>(ViewIds.ly_swipe_right)!!.isClickable)
        // The same callback instance now returns 0, so it reads the settings each time it is
        // asked, not when it is created.
        assertEquals(0, cb.getMovementFlags(rv, holder))
    }
}
