// Stand-in for the host's contacts provider (authority com.android.contacts), which Robolectric lacks: raw contacts,
// their data rows, the aggregate contacts and the joined /data view the app reads, plain-SQL selections passed
// through, and a change notification on Contacts.CONTENT_URI after each write. Tests register it.
package hoststubs

import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.ContactsContract
import java.io.File
import java.io.FileNotFoundException

class ContactsStubProvider : SqliteStubProvider() {
    private val photoMime = ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE
    private val photoUri = "CASE WHEN EXISTS (SELECT 1 FROM data p JOIN raw_contacts pr ON pr._id = p.raw_contact_id " +
        "WHERE pr.contact_id = c._id AND p.mimetype = '$photoMime') " +
        "THEN 'content://com.android.contacts/contacts/' || c._id || '/photo' END"

    override val schema = listOf(
        "CREATE TABLE contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT, starred INTEGER NOT NULL DEFAULT 0, " +
            "custom_ringtone TEXT, lookup TEXT)",
        "CREATE TABLE raw_contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT, contact_id INTEGER, account_name TEXT, " +
            "account_type TEXT, deleted INTEGER NOT NULL DEFAULT 0)",
        "CREATE TABLE data (_id INTEGER PRIMARY KEY AUTOINCREMENT, raw_contact_id INTEGER NOT NULL, mimetype TEXT, " +
            (1..14).joinToString("") { "data$it TEXT, " } + "data15 BLOB, is_primary INTEGER NOT NULL DEFAULT 0, " +
            "is_super_primary INTEGER NOT NULL DEFAULT 0)",
        "CREATE VIEW view_data AS SELECT d.*, r.contact_id AS contact_id, r.account_name AS account_name, " +
            "r.account_type AS account_type, c.starred AS starred, c.custom_ringtone AS custom_ringtone, c.lookup AS lookup, " +
            "$photoUri AS photo_uri, $photoUri AS photo_thumb_uri " +
            "FROM data d JOIN raw_contacts r ON r._id = d.raw_contact_id JOIN contacts c ON c._id = r.contact_id",
        "CREATE VIEW view_contacts AS SELECT c._id AS _id, c.starred AS starred, c.custom_ringtone AS custom_ringtone, " +
            "c.lookup AS lookup, (SELECT data1 FROM view_data v WHERE v.contact_id = c._id AND " +
            "v.mimetype = '${ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE}') AS display_name, " +
            "$photoUri AS photo_uri, $photoUri AS photo_thumb_uri FROM contacts c"
    )

    override fun source(uri: Uri): Pair<String, String?> {
        val path = uri.pathSegments
        val id = path.getOrNull(1)?.toLongOrNull()
        return when (path.firstOrNull()) {
            "data" -> "view_data" to when {
                path.getOrNull(1) == "phones" -> "mimetype = '${ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE}'"
                id != null -> "_id = $id"
                else -> null
            }
            "raw_contacts" -> "raw_contacts" to id?.let { "_id = $it" }
            "contacts" -> "view_contacts" to id?.let { "_id = $it" }
            else -> throw IllegalArgumentException("Unknown URI $uri")
        }
    }

    override fun changed(uri: Uri) = listOf(ContactsContract.Contacts.CONTENT_URI)

    override fun getType(uri: Uri): String? = if (uri.lastPathSegment == "photo") "image/jpeg" else null

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor =
        when (uri.pathSegments.firstOrNull()) {
            "groups", "settings" -> MatrixCursor(projection ?: arrayOf("_id"))
            else -> super.query(uri, projection, selection, selectionArgs, sortOrder)
        }

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        val row = ContentValues(values ?: ContentValues())
        return when (uri.pathSegments.firstOrNull()) {
            "raw_contacts" -> {
                val contactId = db.insertOrThrow("contacts", "custom_ringtone", ContentValues())
                db.execSQL("UPDATE contacts SET lookup = ? WHERE _id = ?", arrayOf<Any>("lookup$contactId", contactId))
                row.put("contact_id", contactId)
                insertRow("raw_contacts", row, ContactsContract.RawContacts.CONTENT_URI)
            }
            "data" -> insertRow("data", row, ContactsContract.Data.CONTENT_URI)
            else -> throw IllegalArgumentException("Unknown URI $uri")
        }
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?): Int {
        val (table, implied) = source(uri)
        val where = listOfNotNull(implied, selection?.let { "($it)" }).joinToString(" AND ").ifEmpty { "1" }
        val count = when (table) {
            "view_data" -> db.update("data", values, "_id IN (SELECT _id FROM view_data WHERE $where)", selectionArgs)
            "view_contacts" -> db.update("contacts", values, where, selectionArgs)
            else -> db.update(table, values, where, selectionArgs)
        }
        if (count > 0) notify(uri)
        return count
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
        val (table, implied) = source(uri)
        val where = listOfNotNull(implied, selection?.let { "($it)" }).joinToString(" AND ").ifEmpty { "1" }
        val count = when (table) {
            "view_data" -> db.delete("data", "_id IN (SELECT _id FROM view_data WHERE $where)", selectionArgs)
            "view_contacts" -> {
                db.execSQL("UPDATE raw_contacts SET deleted = 1 WHERE contact_id IN (SELECT _id FROM view_contacts WHERE $where)",
                    selectionArgs ?: emptyArray())
                db.delete("contacts", where, selectionArgs)
            }
            else -> {
                db.execSQL("UPDATE raw_contacts SET deleted = 1 WHERE $where", selectionArgs ?: emptyArray())
                db.delete("raw_contacts", where, selectionArgs)
            }
        }
        // A raw contact takes its data rows with it, and a contact with no raw contact left goes too.
        db.execSQL("DELETE FROM raw_contacts WHERE deleted = 1 OR contact_id NOT IN (SELECT _id FROM contacts)")
        db.execSQL("DELETE FROM data WHERE raw_contact_id NOT IN (SELECT _id FROM raw_contacts)")
        db.execSQL("DELETE FROM contacts WHERE _id NOT IN (SELECT contact_id FROM raw_contacts)")
        if (count > 0) notify(uri)
        return count
    }

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor {
        val contactId = uri.pathSegments.getOrNull(1) ?: throw FileNotFoundException(uri.toString())
        val bytes = db.rawQuery("SELECT data15 FROM view_data WHERE contact_id = ? AND mimetype = ?", arrayOf(contactId, photoMime))
            .use { if (it.moveToFirst()) it.getBlob(0) else null } ?: throw FileNotFoundException(uri.toString())
        val file = File.createTempFile("photo", ".jpg", context!!.cacheDir).apply { writeBytes(bytes) }
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
    }
}
