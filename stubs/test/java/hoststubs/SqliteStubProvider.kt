// Stand-in for the host: a small SQLite-backed ContentProvider base for the system providers that Robolectric lacks.
// Registered only by tests (Robolectric.setupContentProvider), never by the app.
package hoststubs

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri

abstract class SqliteStubProvider : ContentProvider() {
    lateinit var db: SQLiteDatabase

    /** Statements that create the provider's tables and views. */
    abstract val schema: List<String>

    /** The table or view a URI reads from, with the selection the URI itself implies. */
    abstract fun source(uri: Uri): Pair<String, String?>

    /** URIs to notify after a write to [uri]. */
    open fun changed(uri: Uri): List<Uri> = listOf(uri)

    override fun onCreate(): Boolean {
        db = SQLiteDatabase.create(null)
        schema.forEach { db.execSQL(it) }
        return true
    }

    override fun getType(uri: Uri): String? = null

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor {
        val (table, implied) = source(uri)
        val where = listOfNotNull(implied, selection?.let { "($it)" }).joinToString(" AND ")
        val sql = StringBuilder("SELECT ${projection?.joinToString() ?: "*"} FROM $table")
        if (where.isNotEmpty()) sql.append(" WHERE ").append(where)
        if (sortOrder != null) sql.append(" ORDER BY ").append(sortOrder)
        uri.getQueryParameter("limit")?.let { sql.append(" LIMIT ").append(it.toInt()) }
        uri.getQueryParameter("offset")?.let { sql.append(" OFFSET ").append(it.toInt()) }
        return db.rawQuery(sql.toString(), selectionArgs).also { it.setNotificationUri(context!!.contentResolver, uri) }
    }

    /** Inserts into [table] and returns the new row's URI under [base]. */
    fun insertRow(table: String, values: ContentValues, base: Uri): Uri {
        val id = db.insertOrThrow(table, null, values)
        notify(base)
        return ContentUris.withAppendedId(base, id)
    }

    /** The where clause of [uri] and [selection] together, for a write on a plain table. */
    fun where(uri: Uri, selection: String?): String? {
        val id = uri.lastPathSegment?.toLongOrNull()
        return listOfNotNull(id?.let { "_id = $it" }, selection?.let { "($it)" }).joinToString(" AND ").ifEmpty { null }
    }

    fun notify(uri: Uri) = changed(uri).forEach { context!!.contentResolver.notifyChange(it, null) }
}
