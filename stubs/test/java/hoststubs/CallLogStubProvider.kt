// Stand-in for the host's call log provider (authority call_log), which Robolectric lacks. Tests register it.
package hoststubs

import android.content.ContentValues
import android.net.Uri
import android.provider.CallLog

class CallLogStubProvider : SqliteStubProvider() {
    /**
     * Only these columns exist, unlike in Android's call log, so an insert or query that names any
     * other column fails here.
     */
    override val schema = listOf(
        "CREATE TABLE calls (_id INTEGER PRIMARY KEY AUTOINCREMENT, number TEXT, date INTEGER, duration INTEGER, " +
            "type INTEGER, subscription_id TEXT, name TEXT, new INTEGER DEFAULT 1, is_read INTEGER DEFAULT 0)"
    )

    override fun source(uri: Uri) = "calls" to uri.lastPathSegment?.toLongOrNull()?.let { "_id = $it" }

    override fun changed(uri: Uri) = listOf(CallLog.Calls.CONTENT_URI)

    override fun insert(uri: Uri, values: ContentValues?) = insertRow("calls", values ?: ContentValues(), CallLog.Calls.CONTENT_URI)

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?) =
        db.delete("calls", where(uri, selection), selectionArgs).also { if (it > 0) notify(uri) }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?) =
        db.update("calls", values, where(uri, selection), selectionArgs).also { if (it > 0) notify(uri) }
}
