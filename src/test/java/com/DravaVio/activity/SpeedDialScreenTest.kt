/*
 * Robolectric tests for the speed-dial flow: a slot is filled through the app's contact picker,
 * the stored numbers are read back from the app preferences, a long press on the dial pad calls
 * the slot, and the remove button clears it. RecentsEnv.setUp runs before each test, and the tests
 * use RecentsEnv for contacts, SIM accounts and recorded outgoing calls. pickForSlot2() chains the
 * speed-dial screen, the picker and the returned result, and each test stops the screen before it
 * checks slots().
 */
package com.DravaVio.activity

import android.app.Activity
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewConfiguration
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.SpeedDialBinding
import app.resources.ViewIds
import com.DravaVio.ContactsTestKit
import com.DravaVio.RecentsEnv
import com.DravaVio.RecentsEnv.app
import com.DravaVio.RecentsEnv.until
import com.DravaVio.extensions.getAppPreferences
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SpeedDialScreenTest {
    @Before fun setUp() = RecentsEnv.setUp()

    /**
     * Pairs of slot id and number sorted by id, so with ids starting at 1, index 1 is slot 2; an
     * empty number marks an unused slot.
     */
    private fun slots() = app.getAppPreferences().speedDialValues.sortedBy { it.id }.map { it.id to it.number }

    private fun list(a: SpeedDialScreen): RecyclerView {
        val rv = a.findViewById<RecyclerView>(ViewIds.speed_dial_list)!!
        // Waits until the adapter holds nine rows, one per slot, then lays the list out so
        // findViewHolderForAdapterPosition finds bound holders.
        assertTrue(until { rv.adapter?.itemCount == 9 })
        RecentsEnv.layout(rv)
        return rv
    }

    private fun longPress(d: DialPadScreen, digit: Char) {
        // The key holder is found by a resource name built from the digit, e.g. '2' gives
        // dialpad_2_holder; the !! fails the test if no such view exists.
        val h = d.binding.llDialerLayout.findViewById<View>(d.resources.getIdentifier("dialpad_${digit}_holder", "id", d.packageName))!!
        h.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        // Advances the main looper 50 ms past the system long-press timeout between down and up,
        // so the pending long-press callback runs before the up event arrives.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 50L))
        h.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))
    }

    /** Opens the screen as the settings screen does, taps slot 2 and picks [name] in the app's contact picker. */
    private fun pickForSlot2(name: String): ActivityController<SpeedDialScreen> {
        // setup() runs create, start and resume, so the list can be bound and clicked at once.
        val c = Robolectric.buildActivity(SpeedDialScreen::class.java, Intent(app, SpeedDialScreen::class.java)).setup()
        list(c.get()).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // The tap must have started the picker for a result; its intent is used both to build the
        // picker and to route the result back.
        val pick = shadowOf(c.get()).nextStartedActivityForResult
        assertEquals(SelectContactScreen::class.java.name, pick.intent.component!!.className)
        val s = Robolectric.buildActivity(SelectContactScreen::class.java, pick.intent).setup().get()
        val rv = s.binding.recyclerContact
        assertTrue(until { (rv.adapter?.itemCount ?: 0) > 0 })
        RecentsEnv.layout(rv)
        // Collects the laid-out rows and keeps the first whose name text contains [name]; first()
        // throws if none matches.
        val row = (0 until rv.adapter!!.itemCount).mapNotNull { rv.findViewHolderForAdapterPosition(it)?.itemView }
            .first { v -> v.findViewById<TextView>(ViewIds.item_contact_name)?.text?.contains(name) == true }
        row.performClick()
        assertTrue(s.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(s).resultCode)
        // Returns RESULT_OK with a null data Intent to the speed-dial screen for the picker's
        // request.
        shadowOf(c.get()).receiveResult(pick.intent, Activity.RESULT_OK, null)
        return c
    }

    @Test
    fun assignSlotFromContactPickerStoreItAndLongPressDialsIt() {
        RecentsEnv.contact("Alice", "5551234")
        // One SIM account is registered, and the outgoing call must use it.
        val sims = RecentsEnv.sims(1)
        val c = pickForSlot2("Alice")
        // Polls the view model until slot 2 carries the contact name.
        assertTrue(until { c.get().speedDialViewModel.dataSpeedDial.value!!.first { it.id == 2 }.name == "Alice" })
        c.pause().stop()
        // slots()[1] is slot 2, and every other slot must stay empty.
        assertEquals(2 to "5551234", slots()[1])
        assertTrue(slots().filter { it.first != 2 }.all { it.second.isEmpty() })

        // long press 2 on the empty dial pad calls slot 2
        val d = Robolectric.buildActivity(DialPadScreen::class.java, Intent(app, DialPadScreen::class.java)).setup().get()
        longPress(d, '2')
        assertEquals("tel:5551234", RecentsEnv.outgoing().single().address.toString())
        assertEquals(sims[0], RecentsEnv.outgoing().single().phoneAccount)
        // The speed-dial call leaves the input empty instead of typing the digit.
        assertEquals("", d.binding.dialpadInput.text.toString())
        // an empty slot dials nothing and keeps the digit; after other digits no slot is dialled;
        // a long 0 gives +
        longPress(d, '3')
        assertEquals("3", d.binding.dialpadInput.text.toString())
        longPress(d, '2')
        assertEquals("32", d.binding.dialpadInput.text.toString())
        longPress(d, '0')
        assertEquals("32+", d.binding.dialpadInput.text.toString())
        assertEquals(1, RecentsEnv.outgoing().size)

        // the X clears the slot again
        val c2 = Robolectric.buildActivity(SpeedDialScreen::class.java, Intent(app, SpeedDialScreen::class.java)).setup()
        // A newly opened screen reads the stored slots, and the remove button of the filled slot 2
        // must be visible.
        val x = list(c2.get()).findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(ViewIds.img_remove_btn)!!
        assertEquals(View.VISIBLE, x.visibility)
        x.performClick()
        assertTrue(until { c2.get().speedDialViewModel.dataSpeedDial.value!!.first { it.id == 2 }.name.isEmpty() })
        c2.pause().stop()
        // Once this screen stops, all stored numbers are empty again.
        assertTrue(slots().all { it.second.isEmpty() })
    }

    @Test
    fun aContactsDefaultNumberStartsChosenInTheNumberDialog() {
        // Bob gets two numbers, and the SQL marks the second data row as primary.
        ContactsTestKit.addContact("Bob", "", "7770001", "7770002")
        ContactsTestKit.contacts.db.execSQL("UPDATE data SET is_primary = 1 WHERE data1 = ?", arrayOf("7770002"))
        val c = pickForSlot2("Bob")
        // two numbers: the dialog lists them with the default one chosen; OK without a tap keeps it
        val d = ShadowDialog.getLatestDialog()
        assertTrue(until { d.findViewById<ViewGroup>(ViewIds.ly_numbers_holder)!!.childCount == 2 })
        // tv_delete acts as the dialog's confirm button and is pressed without choosing a row.
        d.findViewById<View>(ViewIds.tv_delete)!!.performClick()
        assertTrue(until { c.get().speedDialViewModel.dataSpeedDial.value!!.first { it.id == 2 }.name == "Bob" })
        c.pause().stop()
        // Slot 2 stores the primary number, not the first one added.
        assertEquals(2 to "7770002", slots()[1])
    }
}
