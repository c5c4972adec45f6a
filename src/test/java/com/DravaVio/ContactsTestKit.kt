package com.DravaVio

import android.Manifest
import android.app.role.RoleManager
import android.content.ContentValues
import android.os.Looper
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.CommonDataKinds.StructuredName
import android.provider.ContactsContract.Data
import android.provider.ContactsContract.RawContacts
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resources.ViewIds
import com.DravaVio.extensions.getAppPreferences
import com.DravaVio.extensions.getCallDao
import hoststubs.BlockedNumberStubProvider
import hoststubs.CallLogStubProvider
import hoststubs.ContactsStubProvider
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowRoleManager

/** Test input for the contact screens: the host providers, the dialer role, permissions and contact rows. */
object ContactsTestKit {
    val app get() = RuntimeEnvironment.getApplication()
    lateinit var contacts: ContactsStubProvider

    fun host() {
        // a new device: no Room copy left by an earlier test
        com.DravaVio.db.PhoneDatabase.setInstance(null)
        contacts = Robolectric.setupContentProvider(ContactsStubProvider::class.java, "com.android.contacts")
        Robolectric.setupContentProvider(CallLogStubProvider::class.java, "call_log")
        Robolectric.setupContentProvider(BlockedNumberStubProvider::class.java, "com.android.blockednumber")
        app.getAppPreferences().markIntroScreenShown()
        val s = Shadow.extract<ShadowRoleManager>(app.getSystemService(RoleManager::class.java))
        s.addAvailableRole(RoleManager.ROLE_DIALER); s.addHeldRole(RoleManager.ROLE_DIALER)
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS,
            Manifest.permission.READ_CALL_LOG, Manifest.permission.WRITE_CALL_LOG, Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.CALL_PHONE, Manifest.permission.GET_ACCOUNTS)
    }

    /** One SIM account, so calls go out through TelecomManager without asking; returns the shadow that records them. */
    fun sim(): org.robolectric.shadows.ShadowTelecomManager {
        val tm = app.getSystemService(android.telecom.TelecomManager::class.java)!!
        val h = android.telecom.PhoneAccountHandle(android.content.ComponentName(app, "sim"), "sim1")
        tm.registerPhoneAccount(org.robolectric.shadows.PhoneAccountBuilder(h, "SIM1").setIsEnabled(true)
            .setAddress(android.net.Uri.parse("tel:100")).build())
        return shadowOf(tm)
    }

    /** Copies the device contacts into the app's Room store as the contacts tab's sync does. */
    fun syncRoom() = kotlinx.coroutines.runBlocking(kotlinx.coroutines.Dispatchers.IO) {
        app.getCallDao().updateNameInfos(com.DravaVio.helper.ContactLookupHelper(app).getAllContacts())
    }

    fun roomStarred(): Map<String, Int> = kotlinx.coroutines.runBlocking(kotlinx.coroutines.Dispatchers.IO) {
        app.getCallDao().getAll().associate { it.nameStyle to it.nameInfo.starred }
    }

    /** The view with [id] outside the rows of [rowsId] (screens reuse row ids inside their lists). */
    fun outside(root: android.view.View, id: Int, rowsId: Int): android.view.View {
        fun find(v: android.view.View): android.view.View? = when {
            v.id == id -> v
            v.id == rowsId || v !is android.view.ViewGroup -> null
            else -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
        }
        return find(root)!!
    }

    fun idleUntil(cond: () -> Boolean): Boolean {
        for (i in 0 until 250) { shadowOf(Looper.getMainLooper()).idle(); if (cond()) return true; Thread.sleep(20) }
        return false
    }

    /** A raw contact with a name row and one phone row per number; returns the raw contact id (= contact id here). */
    fun addContact(given: String, family: String, vararg numbers: String, starred: Boolean = false, normalized: Boolean = true): Long {
        val r = app.contentResolver
        val raw = r.insert(RawContacts.CONTENT_URI, ContentValues())!!.lastPathSegment!!.toLong()
        r.insert(Data.CONTENT_URI, ContentValues().apply {
            put(Data.RAW_CONTACT_ID, raw); put(Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE)
            put(StructuredName.DISPLAY_NAME, "$given $family".trim()); put(StructuredName.GIVEN_NAME, given); put(StructuredName.FAMILY_NAME, family)
        })
        for (n in numbers) r.insert(Data.CONTENT_URI, ContentValues().apply {
            put(Data.RAW_CONTACT_ID, raw); put(Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE)
            put(Phone.NUMBER, n); put(Phone.TYPE, Phone.TYPE_MOBILE); if (normalized) put(Phone.NORMALIZED_NUMBER, n)
        })
        if (starred) contacts.db.execSQL("UPDATE contacts SET starred = 1 WHERE _id = (SELECT contact_id FROM raw_contacts WHERE _id = $raw)")
        return raw
    }

    fun query(sql: String, vararg args: String): List<String> =
        contacts.db.rawQuery(sql, args).use { c -> generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList() }

    /** The names the contact rows of a list show, in order. */
    fun shownNames(list: RecyclerView): List<String> {
        list.measure(0, 0); list.layout(0, 0, 1080, 20000)
        return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(ViewIds.item_contact_name)?.text?.toString() }
    }

    /** Taps the contact row showing [name]. */
    fun tapRow(list: RecyclerView, name: String, long: Boolean = false) {
        list.measure(0, 0); list.layout(0, 0, 1080, 20000)
        val row = (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(ViewIds.item_contact_name)?.text?.toString() == name }
        val frame = row.findViewById<android.view.View>(ViewIds.item_contact_frame)!!
        if (long) frame.performLongClick() else frame.performClick()
    }
}
