/*
 * Robolectric tests for SelectContactScreen, the contact picker, under four kinds of launch
 * intent. setUp starts the ContactsTestKit host and adds two contacts. open builds the screen with
 * the given intent pointed at SelectContactScreen and waits until both names show. search types
 * into the search box and waits for the expected row count. Each test taps a row or the
 * create-contact row and checks what the picker hands back: the static
 * SpeedDialScreen.selectedContact, a Data URI result, an editor intent for the tapped contact, or
 * a new-contact intent carrying the incoming number.
 */
package com.DravaVio.activity

import android.app.Activity
import android.content.Intent
import android.provider.ContactsContract
import androidx.recyclerview.widget.RecyclerView
import app.resources.ViewIds
import com.DravaVio.ContactsTestKit.addContact
import com.DravaVio.ContactsTestKit.app
import com.DravaVio.ContactsTestKit.host
import com.DravaVio.ContactsTestKit.idleUntil
import com.DravaVio.ContactsTestKit.query
import com.DravaVio.ContactsTestKit.shownNames
import com.DravaVio.ContactsTestKit.tapRow
import android.widget.EditText
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SelectContactScreenTest {
    @Before
    fun setUp() {
        host()
        addContact("Alice", "Smith", "5550101")
        addContact("Bob", "Jones", "5550102")
    }

    private fun open(intent: Intent): Pair<SelectContactScreen, RecyclerView> {
        // setClass fixes the component and keeps the intent's action, type and extras, which
        // decide the picker's mode.
        val a = Robolectric.buildActivity(SelectContactScreen::class.java, intent.setClass(app, SelectContactScreen::class.java)).setup().get()
        val list = a.findViewById<RecyclerView>(ViewIds.recyclerContact)!!
        idleUntil { shownNames(list).size == 2 }
        return a to list
    }

    private fun search(a: SelectContactScreen, list: RecyclerView, text: String, expect: Int) {
        a.findViewById<EditText>(ViewIds.editText_search)!!.setText(text)
        idleUntil { shownNames(list).size == expect }
    }

    @Test
    fun speedDialPickSearchesAndHandsBackTheContact() {
        // SpeedDialScreen opens the picker with the phone item type and reads the static field back
        val (a, list) = open(Intent().setType(ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE))
        assertEquals(listOf("Alice Smith", "Bob Jones"), shownNames(list))
        // "JON" must match "Bob Jones", so the search is expected to ignore case.
        search(a, list, "JON", 1)
        assertEquals(listOf("Bob Jones"), shownNames(list))
        // Clearing the search brings back both contacts.
        search(a, list, "", 2)
        assertEquals(listOf("Alice Smith", "Bob Jones"), shownNames(list))
        tapRow(list, "Alice Smith")
        // In this mode the pick is handed back through SpeedDialScreen's static field, not through
        // the result intent.
        assertEquals("5550101", SpeedDialScreen.selectedContact!!.phoneNumbers[0].value)
        assertEquals(Activity.RESULT_OK, shadowOf(a).resultCode)
        assertTrue(a.isFinishing)
    }

    @Test
    fun actionPickReturnsThePhoneDataRow() {
        val (a, list) = open(Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI))
        tapRow(list, "Bob Jones")
        // The result is read only once the screen is finishing, after the tap has been handled.
        idleUntil { a.isFinishing }
        // The _id of Bob's phone row in view_data. The picker's result must be Data.CONTENT_URI
        // with that id appended.
        val phoneRow = query("SELECT _id FROM view_data WHERE data1 = '5550102'").single()
        assertEquals(Activity.RESULT_OK, shadowOf(a).resultCode)
        assertEquals(ContactsContract.Data.CONTENT_URI.buildUpon().appendPath(phoneRow).build(), shadowOf(a).resultIntent.data)
    }

    @Test
    fun addToContactFromDialPadOpensTheEditorForThatContact() {
        val (a, list) = open(Intent("add_to_a_contact_from_my_app").putExtra("phone_number_dialpad_value", "5550199"))
        tapRow(list, "Bob Jones")
        val next = shadowOf(a).nextStartedActivityForResult.intent
        assertEquals(CreateNewContactScreen::class.java.name, next.component!!.className)
        assertEquals("add_to_a_contact", next.action)
        assertEquals("5550199", next.getStringExtra(ContactsContract.Intents.Insert.PHONE))
        // Bob's contact id is reached by joining his phone row to its raw contact. It is compared
        // with the Int extra passed to the editor.
        val bobId = query("SELECT contact_id FROM raw_contacts r JOIN data d ON d.raw_contact_id = r._id WHERE d.data1 = '5550102'").single()
        assertEquals(bobId.toInt(), next.getIntExtra("contact_id_value", -1))
    }

    @Test
    fun insertOrEditFromAnotherAppOffersANewContactWithTheNumber() {
        val (a, list) = open(Intent(Intent.ACTION_INSERT_OR_EDIT).putExtra(ContactsContract.Intents.Insert.PHONE, "5550177"))
        // The create-contact entry is a view inside the list, so it is found through the
        // RecyclerView.
        list.findViewById<android.view.View>(ViewIds.ly_create_contact)!!.performClick()
        val next = shadowOf(a).nextStartedActivityForResult.intent
        assertEquals(CreateNewContactScreen::class.java.name, next.component!!.className)
        assertEquals("create_new_contact_with_number", next.action)
        assertEquals("5550177", next.getStringExtra("phone_number_value"))
        // A request coming from another app is flagged with isThirdPartyIntent.
        assertTrue(next.getBooleanExtra("isThirdPartyIntent", false))
    }
}
