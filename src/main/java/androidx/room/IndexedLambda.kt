/*
 * Bundles small callbacks for database work, call handling and contact display into one function
 * type, with the branch fixed by the index given at construction. Statement branches step SQLite
 * results row by row, while connection branches prepare their own statement and close it in a
 * finally block even when reading throws. Other branches pull values out of phone numbers and
 * contact pairs. No state is held beyond the index.
 */
package androidx.room

import android.telecom.Call
import com.DravaVio.extensions.normalizePhoneNumber
import model.Contact
import model.PhoneNumber
import model.QuickMessage
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

// Several small lambda bodies in one class; caseIndex picks which one runs.
class IndexedLambda(@JvmField val caseIndex: Int) : (Any?) -> Any? {
    /**
     * Each index expects the argument type its branch casts to, and a wrong type throws
     * ClassCastException; indexes without a branch of their own take the last one, which returns null.
     */
    override fun invoke(p1: Any?): Any? = when (caseIndex) {
        // Steps once and returns whether a row was produced.
        0 -> (p1 as SQLiteStatement).step()
        1 -> {
            val stmt = p1 as SQLiteStatement
            val ids = ArrayList<Int>()
            while (stmt.step()) {
                // Column 0 is read as a long and narrowed to Int, so values outside Int range wrap
                // rather than fail.
                ids.add(stmt.getLong(0).toInt())
            }
            ids
        }
        6 -> { p1 as QuickMessage; Unit }
        7 -> {
            @Suppress("UNCHECKED_CAST")
            (p1 as Pair<Call, *>).first.disconnect()
            Unit
        }
        8 -> {
            val stmt = (p1 as SQLiteConnection).prepare("DELETE FROM quick_messages")
            try { stmt.step(); } finally { stmt.close() }
            Unit
        }
        9 -> {
            val stmt = (p1 as SQLiteConnection).prepare("SELECT * FROM quick_messages")
            try {
                // Positions are looked up by name, so the loop does not rely on the column order
                // of SELECT *, and a missing column throws before any row is read.
                val idColumn = getColumnIndexOrThrow(stmt, "id")
                val messageColumn = getColumnIndexOrThrow(stmt, "message")
                val isCustomColumn = getColumnIndexOrThrow(stmt, "isCustom")
                val isEditedColumn = getColumnIndexOrThrow(stmt, "isEdited")
                val dst = ArrayList<QuickMessage>()
                while (stmt.step()) {
                    // Flags are stored as integers, and any nonzero value counts as true, so 2
                    // becomes true.
                    dst.add(QuickMessage(stmt.getLong(idColumn).toInt(), stmt.getText(messageColumn), stmt.getLong(isCustomColumn).toInt() != 0, stmt.getLong(isEditedColumn).toInt() != 0))
                }
                dst
            } finally {
                stmt.close()
            }
        }
        10 -> {
            val stmt = (p1 as SQLiteConnection).prepare("SELECT * FROM quick_messages")
            try {
                val idColumn = getColumnIndexOrThrow(stmt, "id")
                val messageColumn = getColumnIndexOrThrow(stmt, "message")
                val isCustomColumn = getColumnIndexOrThrow(stmt, "isCustom")
                val isEditedColumn = getColumnIndexOrThrow(stmt, "isEdited")
                val dst = ArrayList<QuickMessage>()
                while (stmt.step()) {
                    dst.add(QuickMessage(stmt.getLong(idColumn).toInt(), stmt.getText(messageColumn), stmt.getLong(isCustomColumn).toInt() != 0, stmt.getLong(isEditedColumn).toInt() != 0))
                }
                dst
            } finally {
                stmt.close()
            }
        }
        11 -> (p1 as PhoneNumber).value
        12 -> (p1 as PhoneNumber).value
        // Returns the normalized number, not the raw value that branches 11 and 12 return.
        13 -> normalizePhoneNumber((p1 as PhoneNumber).value)
        14 -> ((p1 as Pair<*, *>).first as Contact).nameType
        15 -> {
            val contact = (p1 as Pair<*, *>).second as Contact
            // The special view type is set on a copy of nameInfo, and that copy goes into a copied
            // contact, so the contact passed in keeps its own nameInfo object.
            val nameInfo = contact.nameInfo.copy()
            nameInfo.setSpecialItemViewType()
            contact.copy(nameInfo = nameInfo)
        }
        // Returns true only when the argument is null.
        16 -> p1 == null
        else -> null
    }
}
