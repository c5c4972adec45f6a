/*
 * Robolectric tests for DialPadScreen. Before each test, RecentsEnv seeds two contacts and two
 * logged calls. open builds the screen, waits until the suggestion list has rows, and empties the
 * queue of started intents. type presses key holders by resource name with down/up touches. rows
 * lays the RecyclerView out and turns each row into its visible texts, or "options" when a row has
 * none of the three text views. The tests cover filtering and key tones, SIM choice and the dialer
 * role, the call button on empty input, the three open modes with DIAL/VIEW intents, and the
 * actions offered for an unmatched number.
 */
package com.DravaVio.activity

import android.content.Intent
import android.media.ToneGenerator
import android.net.Uri
import android.provider.CallLog.Calls
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import app.resources.StringRes
import app.resources.ViewIds
import com.DravaVio.RecentsEnv
import com.DravaVio.RecentsEnv.app
import com.DravaVio.RecentsEnv.until
import com.DravaVio.adapter.DialPadAdapter
import com.DravaVio.extensions.getAppPreferences
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToneGenerator

@RunWith(RobolectricTestRunner::class)
class DialPadScreenTest {
    /**
     * Captured once per test. The seeded calls are dated relative to it: 5559999 at now-60 s and
     * 4440000 at now-30 s, so the missed call is the newest log entry.
     */
    private val now = System.currentTimeMillis()
    /**
     * Shared by the helpers: type, rows and row all act on whichever screen open, or a direct
     * build, last stored here.
     */
    private lateinit var a: DialPadScreen

    @Before fun setUp() {
        RecentsEnv.setUp()
        RecentsEnv.contact("Alice", "5551234")
        RecentsEnv.contact("Bob", "7770000")
        RecentsEnv.call("5559999", Calls.OUTGOING_TYPE, now - 60_000)
        RecentsEnv.call("4440000", Calls.MISSED_TYPE, now - 30_000)
    }

    /** Opens the dial pad as the home screen's button does (mode 0), or with [intent]. */
    private fun open(intent: Intent = Intent(app, DialPadScreen::class.java).putExtra("isOpenActivityFrom", 0)): DialPadScreen {
        a = Robolectric.buildActivity(DialPadScreen::class.java, intent).setup().get()
        // until polls the condition. The assertion fails if the suggestion list never gets a row.
        assertTrue(until { (a.binding.recyclerView.adapter?.itemCount ?: 0) > 0 })
        // The empty loop body is enough: each check of the condition takes one queued intent, so
        // the loop ends with the queue empty and later reads see only new intents.
        while (shadowOf(app).nextStartedActivity != null) {}
        return a
    }

    /**
     * Each event has downTime and eventTime 0 and sits at the holder's origin. Only the action
     * differs between the press and the release.
     */
    private fun key(holder: View, action: Int) =
        holder.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0f, 0f, 0))

    private fun type(digits: String) = digits.forEach { d ->
        val h = a.binding.llDialerLayout.findViewById<View>(
            a.resources.getIdentifier("dialpad_${d}_holder", "id", a.packageName))!!
        key(h, MotionEvent.ACTION_DOWN); key(h, MotionEvent.ACTION_UP)
    }

    private fun rows(): List<String> {
        // The idle lets pending filter results reach the adapter. The layout then gives every
        // adapter position a view holder, which the !! below requires. A contact row reads like
        // "Alice|5551234".
        RecentsEnv.idle()
        val ad = a.binding.recyclerView.adapter as DialPadAdapter
        RecentsEnv.layout(a.binding.recyclerView)
        return (0 until ad.itemCount).map { a.binding.recyclerView.findViewHolderForAdapterPosition(it)!!.itemView }
            .map { v -> listOf(ViewIds.tv_name, ViewIds.item_contact_number, ViewIds.item_recents_name)
                .mapNotNull { v.findViewById<android.widget.TextView>(it)?.text?.toString() }.joinToString("|").ifEmpty { "options" } }
    }

    private fun row(text: String): View {
        // indexOfFirst returns -1 when no row contains the text, and the !! below then fails the
        // test.
        val i = rows().indexOfFirst { it.contains(text) }
        return a.binding.recyclerView.findViewHolderForAdapterPosition(i)!!.itemView
    }

    @Test
    fun typingNarrowsSuggestionsAndPlaysKeyTones() {
        // Cleared before the screen opens, so the recorded tones come only from the presses below.
        ShadowToneGenerator.reset()
        open()
        type("555")
        assertEquals("555", a.binding.dialpadInput.text.toString())
        // distinct folds the three presses of 5 into one element, so every tone played must be
        // DTMF 5.
        assertEquals(listOf(ToneGenerator.TONE_DTMF_5), ShadowToneGenerator.getPlayedTones().map { it.type() }.distinct())
        assertTrue(until { rows().none { it.contains("7770000") || it.contains("4440000") } })
        // each match sits under its own section's header: the recent call, then the contact
        val r = rows()
        // The positions must rise: the recent-calls header, then 5559999, then the all-contacts
        // header, then 5551234. The first >= 0 check guards against every lookup returning -1,
        // which would also count as sorted.
        val order = listOf(a.getString(StringRes.str_recent_calls), "5559999",
            a.getString(StringRes.str_all_contacts), "5551234").map { t -> r.indexOfFirst { it.contains(t) } }
        assertTrue(r.toString(), order.first() >= 0 && order == order.sorted())

        // typed letters of a name on the keys find the contact: 2-5-4 = "ALI"
        a.binding.dialpadInput.setText("")
        type("254")
        assertTrue(until { rows().any { it.contains("5551234") } })
        assertFalse(rows().any { it.contains("7770000") })

        // with beeps and vibration off the keys stay silent
        app.getAppPreferences().setDialpadBeeps(false)
        app.getAppPreferences().setDialpadVibration(false)
        // Built without extras after both preferences are switched off. a is reassigned so that
        // type presses keys on this new screen.
        Robolectric.buildActivity(DialPadScreen::class.java).setup().get().also { a = it }
        ShadowToneGenerator.reset()
        type("1")
        assertEquals("1", a.binding.dialpadInput.text.toString())
        assertTrue(ShadowToneGenerator.getPlayedTones().isEmpty())
    }

    @Test
    fun callsGoOutOnTheChosenSim() {
        // Two phone accounts are destructured. With more than one SIM, the screen shows the
        // per-SIM buttons instead of the single call button.
        val (sim1, sim2) = RecentsEnv.sims(2)
        open()
        assertEquals(View.VISIBLE, a.binding.llSimView.visibility)
        assertEquals(View.GONE, a.binding.btnCall.visibility)
        type("12345")
        a.binding.btnSim2.performClick()
        // The last outgoing call is the one btnSim2 placed, so it must carry sim2's account.
        var out = RecentsEnv.outgoing().last()
        assertEquals("tel:12345", out.address.toString())
        assertEquals(sim2, out.phoneAccount)

        // a recent number's row asks which SIM to use
        a.binding.dialpadInput.setText("")
        assertTrue(until { rows().any { it.contains("5559999") } })
        row("5559999").performClick()
        // Tapping a recent row opens a chooser dialog with one item per SIM. Child 0 stands for
        // sim1.
        val holder = ShadowDialog.getLatestDialog().findViewById<ViewGroup>(ViewIds.ly_items_holder)!!
        assertEquals(2, holder.childCount)
        holder.getChildAt(0).performClick()
        out = RecentsEnv.outgoing().last()
        assertEquals("tel:5559999", out.address.toString())
        assertEquals(sim1, out.phoneAccount)
        assertEquals(2, RecentsEnv.outgoing().size)

        // only the default dialer places calls
        org.robolectric.shadow.api.Shadow.extract<org.robolectric.shadows.ShadowRoleManager>(
            app.getSystemService(android.app.role.RoleManager::class.java)).removeHeldRole(android.app.role.RoleManager.ROLE_DIALER)
        a.binding.dialpadInput.setText("12345")
        a.binding.btnSim1.performClick()
        assertEquals(2, RecentsEnv.outgoing().size)
    }

    @Test
    fun emptyInputAndCallFillsTheLastNumberThenCallsIt() {
        // With a single SIM only the call button shows. The first press on empty input only fills
        // in the newest logged number, 4440000 at now-30 s; the second press places the call.
        val (sim1) = RecentsEnv.sims(1)
        open()
        assertEquals(View.VISIBLE, a.binding.btnCall.visibility)
        a.binding.btnCall.performClick()
        assertEquals("4440000", a.binding.dialpadInput.text.toString())
        assertTrue(RecentsEnv.outgoing().isEmpty())
        a.binding.btnCall.performClick()
        assertEquals("tel:4440000", RecentsEnv.outgoing().single().address.toString())
        assertEquals(sim1, RecentsEnv.outgoing().single().phoneAccount)
    }

    @Test
    fun modesAndDialIntents() {
        val (_, sim2) = RecentsEnv.sims(2)
        // mode 1, the home screen's search: only the search bar, which filters the list
        open(Intent(app, DialPadScreen::class.java).putExtra("isOpenActivityFrom", 1))
        assertEquals(View.VISIBLE, a.binding.topBarSearch.visibility)
        assertEquals(View.GONE, a.binding.llDialerLayout.visibility)
        a.binding.editSearch.setText("Bob")
        assertTrue(until { rows().any { it.contains("7770000") } && rows().none { it.contains("5551234") } })

        // mode 2, "add call" from the call screen: one call button, the call's own SIM, no chooser
        open(Intent(app, DialPadScreen::class.java).putExtra("isOpenActivityFrom", 2).putExtra("sim_index_add_call", 2))
        assertEquals(View.VISIBLE, a.binding.btnCall.visibility)
        assertEquals(View.GONE, a.binding.llSimView.visibility)
        type("321")
        a.binding.btnCall.performClick()
        assertEquals("tel:321", RecentsEnv.outgoing().last().address.toString())
        assertEquals(sim2, RecentsEnv.outgoing().last().phoneAccount)

        // DIAL and VIEW tel: intents prefill the number
        open(Intent(Intent.ACTION_DIAL, Uri.parse("tel:%2B4930123")))
        assertEquals("+4930123", a.binding.dialpadInput.text.toString())
        open(Intent(Intent.ACTION_VIEW, Uri.parse("tel:0800")))
        assertEquals("0800", a.binding.dialpadInput.text.toString())
    }

    @Test
    fun unmatchedNumberOffersCreateAddAndSms() {
        open()
        type("9090")
        // Equality with listOf("options") means exactly one row, with none of the name or number
        // views filled.
        assertTrue(until { rows() == listOf("options") })
        val v = row("options")
        v.findViewById<View>(ViewIds.ly_create_contact)!!.performClick()
        // Each of the three buttons starts one activity, read from the queue right after its
        // click.
        var i = shadowOf(app).nextStartedActivity
        assertEquals(CreateNewContactScreen::class.java.name, i.component!!.className)
        assertEquals("create_new_contact_with_number", i.action)
        assertEquals("9090", i.getStringExtra("phone_number_value"))
        v.findViewById<View>(ViewIds.ly_add_contact)!!.performClick()
        i = shadowOf(app).nextStartedActivity
        assertEquals(SelectContactScreen::class.java.name, i.component!!.className)
        assertEquals("9090", i.getStringExtra("phone_number_dialpad_value"))
        v.findViewById<View>(ViewIds.ly_send_msg)!!.performClick()
        assertEquals("smsto:9090", shadowOf(app).nextStartedActivity.dataString)
    }
}
