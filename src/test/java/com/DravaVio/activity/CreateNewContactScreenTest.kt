/*
 * Tests CreateNewContactScreen against ContactsStubProvider, which is registered on the contacts
 * authority, with contacts permissions granted before each test. Each test opens the editor
 * through one of its entry intents: ACTION_INSERT, create_new_contact, edit_contact,
 * add_to_a_contact, or ACTION_EDIT with a contact URI. It then fills views, taps save and waits
 * for the screen to finish. Finally it reads the stub's raw_contacts and data rows back to check
 * exactly what was written. The photo tests follow a gallery or camera result through
 * CustomCropScreen and back to the editor. waitFor idles the main looper between checks so queued
 * callbacks and toasts are processed.
 */
package com.DravaVio.activity

import android.Manifest
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Looper
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.CommonDataKinds.StructuredName
import android.provider.ContactsContract.Data
import android.provider.ContactsContract.Intents.Insert
import android.provider.ContactsContract.RawContacts
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.resources.StringRes
import app.resources.ViewIds
import hoststubs.ContactsStubProvider
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CreateNewContactScreenTest {
    /**
     * These are getters, so each use reads the application Robolectric builds for the current
     * test, never one held over from an earlier test.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val cr get() = app.contentResolver

    @Before
    fun setUp() {
        // Registering the stub on the "com.android.contacts" authority routes both the screen's
        // ContactsContract queries and this test's cr calls to the same in-memory store.
        Robolectric.setupContentProvider(ContactsStubProvider::class.java, "com.android.contacts")
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS)
    }

    private fun waitFor(cond: () -> Boolean) {
        // This polls up to 1500 times, idling the main looper and then sleeping 10 ms, so a wait
        // lasts about 15 s plus idle time before it fails.
        var n = 0
        while (n++ < 1500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (cond()) return
            Thread.sleep(10)
        }
        // The failure message carries the latest toast because the screen reports outcomes such as
        // empty fields or a missing contact by toast.
        fail("condition not met; last toast: " + ShadowToast.getTextOfLatestToast())
    }

    /**
     * setClass points each action-only intent at the editor. waitFor { true } idles the looper
     * once so the setup callbacks have run before the test continues.
     */
    private fun open(intent: Intent) =
        Robolectric.buildActivity(CreateNewContactScreen::class.java, intent.setClass(app, CreateNewContactScreen::class.java))
            .setup().get().also { waitFor { true } }

    /**
     * Each child of ll_phone_number is one phone row. Index i is the i-th row in display order.
     */
    private fun CreateNewContactScreen.row(i: Int) = findViewById<ViewGroup>(ViewIds.ll_phone_number)!!.getChildAt(i)
    private fun View.text(id: Int) = findViewById<TextView>(id)!!
    private fun android.app.Activity.text(id: Int) = findViewById<TextView>(id)!!

    /** Picks a phone type from the row's popup by its title. */
    private fun pickType(a: CreateNewContactScreen, row: Int, title: String) {
        // Tapping the row's type field opens a popup window. Its entries are matched by their
        // title text, and first() throws if no entry has that title.
        a.row(row).findViewById<View>(ViewIds.ll_phone_type)!!.performClick()
        val popup = shadowOf(app).latestPopupWindow.contentView.findViewById<ViewGroup>(ViewIds.popup_layout)!!
        (0 until popup.childCount).map { popup.getChildAt(it) }
            .first { it.text(ViewIds.tv_main_title).text == title }.performClick()
    }

    /** The provider's data rows of one mimetype: raw_contact_id, data1, data2, data3, data15. */
    private fun rows(mime: String) =
        cr.query(Data.CONTENT_URI, arrayOf("raw_contact_id", "data1", "data2", "data3", "data15"), "mimetype = ?", arrayOf(mime), "_id")!!
            .use { c -> (0 until c.count).map { c.moveToPosition(it); listOf(c.getLong(0), c.getString(1), c.getString(2), c.getString(3), c.getBlob(4)) } }

    @Test
    fun insertIntentSavesNameNumbersCustomLabelCompanyAndCroppedPhoto() {
        // Insert.PHONE pre-fills the first row with the number.
        val a = open(Intent(Intent.ACTION_INSERT).putExtra(Insert.PHONE, "555-0101"))
        assertEquals("555-0101", a.row(0).text(ViewIds.item_edit_text).text.toString())
        a.text(ViewIds.et_first_name).text = "Ada"
        a.text(ViewIds.et_surname).text = "Lovelace"
        a.text(ViewIds.et_company_name).text = "Engines"
        a.row(1).text(ViewIds.item_edit_text).text = "555-0202"
        // Typing into the last row makes the editor append another empty row. Filling row 1
        // therefore takes the count from 2 to 3.
        waitFor { a.findViewById<ViewGroup>(ViewIds.ll_phone_number)!!.childCount == 3 }
        // Choosing the custom type opens a dialog for the label. tv_ok stores "Boat" as the label
        // of row 1.
        pickType(a, 1, a.getString(StringRes.str_custom))
        ShadowDialog.getLatestDialog().apply {
            findViewById<TextView>(ViewIds.edt_custom_label)!!.text = "Boat"
            findViewById<View>(ViewIds.tv_ok)!!.performClick()
        }

        // Photo: gallery pick -> crop screen -> cropped file back to the editor.
        val src = File(app.cacheDir, "pick.png").apply {
            // The source is 1000 by 800, wider than tall, so the fixed-ratio crop below has to cut
            // it to a square.
            outputStream().use { Bitmap.createBitmap(1000, 800, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        a.findViewById<View>(ViewIds.iv_contact_image)!!.performClick()
        // In the photo options dialog, child 1 is the gallery pick, while child 0 starts the
        // camera, as the camera test shows.
        ShadowDialog.getLatestDialog().findViewById<ViewGroup>(ViewIds.ly_numbers_holder)!!.getChildAt(1).performClick()
        val pick = shadowOf(a).nextStartedActivityForResult
        assertEquals(Intent.ACTION_CHOOSER, pick.intent.action)
        // The picked image comes back as the result's data URI, and that result makes the editor
        // start the crop screen.
        shadowOf(a).receiveResult(pick.intent, android.app.Activity.RESULT_OK, Intent().setData(Uri.fromFile(src)))
        val cropReq = shadowOf(a).nextStartedActivityForResult
        assertEquals(CustomCropScreen::class.java.name, cropReq.intent.component!!.className)
        // The editor asks the crop screen for a fixed aspect ratio.
        assertTrue(cropReq.intent.getBooleanExtra("isFixAspectRatio", false))
        val crop = Robolectric.buildActivity(CustomCropScreen::class.java, cropReq.intent).setup().get()
        waitFor { crop.binding.cropImageView.drawable != null }
        shadowOf(crop).clickMenuItem(ViewIds.menu_save)
        waitFor { crop.isFinishing }
        // The crop screen's own result code and intent are fed back to the editor as the answer to
        // its crop request.
        shadowOf(a).receiveResult(cropReq.intent, shadowOf(crop).resultCode, shadowOf(crop).resultIntent)

        a.findViewById<View>(ViewIds.tv_btn_save)!!.performClick()
        waitFor { a.isFinishing }
        assertEquals(a.getString(StringRes.contact_created_successfully), ShadowToast.getTextOfLatestToast())

        val raw = cr.query(RawContacts.CONTENT_URI, arrayOf("_id"), null, null, null)!!.use { it.count }
        assertEquals(1, raw)
        val name = rows(StructuredName.CONTENT_ITEM_TYPE).single()
        assertEquals(listOf("Ada", "Lovelace"), name.subList(2, 4))
        // data2 holds the type number as text and data3 holds the label. The first row kept the
        // default mobile type with an empty label, while row 1 is custom with "Boat".
        assertEquals(listOf(listOf("555-0101", "${Phone.TYPE_MOBILE}", ""), listOf("555-0202", "${Phone.TYPE_CUSTOM}", "Boat")), phones())
        assertEquals("Engines", rows("vnd.android.cursor.item/organization").single()[1])
        val photo = rows("vnd.android.cursor.item/photo").single()[4] as ByteArray
        val bmp = BitmapFactory.decodeByteArray(photo, 0, photo.size)
        // The cropped photo is stored as data15 and decodes to a 500 by 500 square.
        assertEquals(500 to 500, bmp.width to bmp.height)
    }

    /** Test input: a contact as the host holds it; returns its aggregate contact id. */
    private fun givenContact(first: String, number: String, type: Int, label: String): Int {
        // An empty raw contact is created first, and its id ties the data rows below to it.
        val rawUri = cr.insert(RawContacts.CONTENT_URI, ContentValues())!!
        val rawId = ContentUris.parseId(rawUri)
        cr.insert(Data.CONTENT_URI, ContentValues().apply {
            // data2 of a structured name is the given name, so the editor shows first as the first
            // name.
            put("raw_contact_id", rawId); put("mimetype", StructuredName.CONTENT_ITEM_TYPE); put("data1", first); put("data2", first)
        })
        cr.insert(Data.CONTENT_URI, ContentValues().apply {
            put("raw_contact_id", rawId); put("mimetype", Phone.CONTENT_ITEM_TYPE)
            // data4 is the normalized number, set here equal to the number itself.
            put("data1", number); put("data2", type); put("data3", label); put("data4", number)
        })
        // Reading back contact_id gives the aggregate id that the editor's "contact_id_value"
        // extra expects.
        return cr.query(rawUri, arrayOf("contact_id"), null, null, null)!!.use { it.moveToFirst(); it.getInt(0) }
    }

    /**
     * The three fields kept for each phone row are number, type and label.
     */
    private fun phones() = rows(Phone.CONTENT_ITEM_TYPE).map { it.subList(1, 4) }

    @Test
    fun editContactChangesNumberAndLabel() {
        val id = givenContact("Ada", "5550101", Phone.TYPE_CUSTOM, "Boat")
        val a = open(Intent("edit_contact").putExtra("contact_id_value", id))
        // row(0) may still be null before the contact loads, hence the safe calls inside the
        // polled condition.
        waitFor { a.row(0)?.text(ViewIds.item_edit_text)?.text.toString() == "5550101" }
        // A custom type shows its label text in the type field.
        assertEquals("Boat", a.row(0).text(ViewIds.contact_number_type).text.toString())
        assertEquals("Ada", a.text(ViewIds.et_first_name).text.toString())
        a.row(0).text(ViewIds.item_edit_text).text = "5550999"
        pickType(a, 0, a.getString(StringRes.str_work))
        a.findViewById<View>(ViewIds.tv_btn_save)!!.performClick()
        waitFor { a.isFinishing }
        assertEquals(a.getString(StringRes.contact_updated_successfully), ShadowToast.getTextOfLatestToast())
        // The edit replaced the number in place and switched the type to work. The custom label is
        // cleared to "", and no second phone row was added.
        assertEquals(listOf(listOf("5550999", "${Phone.TYPE_WORK}", "")), phones())
        // The name row was left as it was.
        assertEquals("Ada", rows(StructuredName.CONTENT_ITEM_TYPE).single()[2])
    }

    @Test
    fun addToExistingContactShowsANumberItHasOnceAndReturnsOk() {
        val id = givenContact("Ada", "5550101", Phone.TYPE_HOME, "")
        // The incoming Insert.PHONE equals a number the contact already has.
        val a = open(Intent("add_to_a_contact").putExtra("contact_id_value", id).putExtra(Insert.PHONE, "5550101"))
        waitFor { a.row(0)?.text(ViewIds.item_edit_text)?.text.toString() == "5550101" }
        // Two rows are shown: the existing number once, plus the trailing empty row. The duplicate
        // number is not added a second time.
        assertEquals(2, a.findViewById<ViewGroup>(ViewIds.ll_phone_number)!!.childCount)
        a.row(1).text(ViewIds.item_edit_text).text = "5550202"
        a.findViewById<View>(ViewIds.tv_btn_save)!!.performClick()
        waitFor { a.isFinishing }
        // Adding to an existing contact reports RESULT_OK to the caller.
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(a).resultCode)
        // The new number is written with the default mobile type next to the untouched home
        // number.
        assertEquals(listOf(listOf("5550101", "${Phone.TYPE_HOME}", ""), listOf("5550202", "${Phone.TYPE_MOBILE}", "")), phones())
    }

    @Test
    fun emptyFormIsRefusedAndWritesNothing() {
        val a = open(Intent("create_new_contact"))
        assertEquals(a.getString(StringRes.add_new_contact), a.supportActionBar!!.title)
        // A new form starts with one empty phone row.
        assertEquals(1, a.findViewById<ViewGroup>(ViewIds.ll_phone_number)!!.childCount)
        a.findViewById<View>(ViewIds.tv_btn_save)!!.performClick()
        waitFor { true }
        // Saving with nothing filled in shows the fields_empty toast, keeps the screen open and
        // writes no raw contact.
        assertEquals(a.getString(StringRes.fields_empty), ShadowToast.getTextOfLatestToast())
        assertFalse(a.isFinishing)
        assertEquals(0, cr.query(RawContacts.CONTENT_URI, arrayOf("_id"), null, null, null)!!.use { it.count })
    }

    @Test
    fun aQuickSecondTapOnSaveWritesTheContactOnce() {
        val a = open(Intent("create_new_contact"))
        a.findViewById<TextView>(ViewIds.et_first_name)!!.text = "Zed"
        val save = a.findViewById<View>(ViewIds.tv_btn_save)!!
        repeat(2) {
            // Each pass sends a full down and up touch sequence and then idles the looper, so the
            // second tap lands after the first one's click has been handled.
            for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
                save.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1f, 1f, 0))
            shadowOf(Looper.getMainLooper()).idle()
        }
        waitFor { a.isFinishing }
        // About half a second of extra idling gives any second save time to reach the provider
        // before the rows are counted.
        repeat(50) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        assertEquals(1, cr.query(RawContacts.CONTENT_URI, arrayOf("_id"), null, null, null)!!.use { it.count })
    }

    @Test
    fun editIntentLoadsTheContactOfItsUriOrClosesWhenItIsGone() {
        val id = givenContact("Ada", "5550101", Phone.TYPE_HOME, "")
        // The contact is addressed by its URI under the contacts content URI, not by an extra.
        val uri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, id.toLong())
        val a = open(Intent(Intent.ACTION_EDIT, uri))
        waitFor { a.text(ViewIds.et_first_name).text.toString() == "Ada" }
        assertEquals(a.getString(StringRes.edit_contact), a.supportActionBar!!.title)

        // Id 999 matches no contact in the stub, so the screen shows str_contact_not_found and
        // closes.
        val gone = open(Intent(Intent.ACTION_EDIT, ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, 999)))
        waitFor { gone.isFinishing }
        assertEquals(gone.getString(StringRes.str_contact_not_found), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun removingTheStoredPhotoInEditDeletesItsRow() {
        val id = givenContact("Ada", "5550101", Phone.TYPE_HOME, "")
        // The raw contact id is read from the phone row's raw_contact_id so the photo row below
        // attaches to the same raw contact.
        val rawId = rows(Phone.CONTENT_ITEM_TYPE).single()[0] as Long
        cr.insert(Data.CONTENT_URI, ContentValues().apply {
            put("raw_contact_id", rawId); put("mimetype", "vnd.android.cursor.item/photo"); put("data15", byteArrayOf(1, 2, 3))
        })
        val a = open(Intent("edit_contact").putExtra("contact_id_value", id))
        waitFor { a.text(ViewIds.et_first_name).text.toString() == "Ada" }
        a.findViewById<View>(ViewIds.iv_contact_image)!!.performClick()
        val options = ShadowDialog.getLatestDialog().findViewById<ViewGroup>(ViewIds.ly_numbers_holder)!!
        // With a stored photo, the options dialog shows three entries, and child 2 removes the
        // photo.
        assertEquals(3, options.childCount)
        options.getChildAt(2).performClick()
        a.findViewById<View>(ViewIds.tv_btn_save)!!.performClick()
        waitFor { a.isFinishing }
        assertEquals(0, rows("vnd.android.cursor.item/photo").size)
        // Removing the photo deletes only the photo row and leaves the phone row in place.
        assertEquals(1, phones().size)
    }

    @Test
    fun cameraPhotoIsWrittenThroughTheFileProviderAndCroppedInPlace() {
        val a = open(Intent("create_new_contact"))
        a.findViewById<View>(ViewIds.iv_contact_image)!!.performClick()
        val options = ShadowDialog.getLatestDialog().findViewById<ViewGroup>(ViewIds.ly_numbers_holder)!!
        // A new contact has no photo, so only two options are offered, and child 0 starts the
        // camera.
        assertEquals(2, options.childCount)
        options.getChildAt(0).performClick()
        val shot = shadowOf(a).nextStartedActivityForResult
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.action)
        val out = shot.intent.getParcelableExtra<Uri>(android.provider.MediaStore.EXTRA_OUTPUT)!!
        // The output URI belongs to the app's own provider authority, and the camera is expected
        // to write to it.
        assertEquals("com.DravaVio.provider", out.authority)
        // The file name is the URI's last path segment inside cacheDir, which is where the test
        // puts the one-byte shot.
        File(app.cacheDir, out.lastPathSegment!!).writeBytes(byteArrayOf(1)) // the camera app writes the shot
        shadowOf(a).receiveResult(shot.intent, android.app.Activity.RESULT_OK, null)
        val crop = shadowOf(a).nextStartedActivityForResult.intent
        val src = crop.getParcelableExtra<Uri>("sourceUri")!!
        // Source and destination are the same URI, so the crop overwrites the camera file in
        // place.
        assertEquals(src, crop.getParcelableExtra<Uri>("destinationUri"))
        // The source path is the one-byte file written above.
        assertEquals(1L, File(src.path!!).length())
    }
}
