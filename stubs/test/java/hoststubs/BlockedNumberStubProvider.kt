// Stand-in for the host's blocked-number provider (authority com.android.blockednumber), which Robolectric lacks,
// with the call() methods that BlockedNumberContract's static helpers use. Tests register it.
package hoststubs

import android.content.ContentValues
import android.net.Uri
import android.os.Bundle
import android.provider.BlockedNumberContract
import android.provider.BlockedNumberContract.BlockedNumbers
import android.telephony.PhoneNumberUtils

class BlockedNumberStubProvider : SqliteStubProvider() {
    override val schema = listOf(
        "CREATE TABLE blocked (_id INTEGER PRIMARY KEY AUTOINCREMENT, original_number TEXT NOT NULL UNIQUE, e164_number TEXT)"
    )

    override fun source(uri: Uri) = "blocked" to uri.lastPathSegment?.toLongOrNull()?.let { "_id = $it" }

    override fun changed(uri: Uri) = listOf(BlockedNumbers.CONTENT_URI)

    /**
     * Stores the values as given. Android's provider fills e164_number from the original number,
     * but here e164_number stays null unless the caller supplies it.
     */
    override fun insert(uri: Uri, values: ContentValues?) = insertRow("blocked", values ?: ContentValues(), BlockedNumbers.CONTENT_URI)

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?) =
        db.delete("blocked", where(uri, selection), selectionArgs).also { if (it > 0) notify(uri) }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?) =
        db.update("blocked", values, where(uri, selection), selectionArgs).also { if (it > 0) notify(uri) }

    override fun call(method: String, arg: String?, extras: Bundle?): Bundle {
        val normalized = PhoneNumberUtils.normalizeNumber(arg ?: "")
        val match = "original_number = ? OR e164_number = ? OR original_number = ?"
        val args = arrayOf(arg ?: "", normalized, normalized)
        return Bundle().apply {
            when (method) {
                BlockedNumberContract.METHOD_IS_BLOCKED ->
                    putBoolean(BlockedNumberContract.RES_NUMBER_IS_BLOCKED, db.rawQuery("SELECT _id FROM blocked WHERE $match", args).use { it.count > 0 })
                BlockedNumberContract.METHOD_UNBLOCK ->
                    putInt(BlockedNumberContract.RES_NUM_ROWS_DELETED, db.delete("blocked", match, args).also { if (it > 0) notify(BlockedNumbers.CONTENT_URI) })
                // Always true here, with no check of the caller. Android answers per user and
                // limits callers to the system, the default dialer or the default SMS app.
                BlockedNumberContract.METHOD_CAN_CURRENT_USER_BLOCK_NUMBERS -> putBoolean(BlockedNumberContract.RES_CAN_BLOCK_NUMBERS, true)
            }
        }
    }
}
