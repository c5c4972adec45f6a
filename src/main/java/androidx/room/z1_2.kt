package androidx.room

import android.telecom.Call
import com.DravaVio.extensions.normalizePhoneNumber
import model.Contact
import model.NameInfo
import model.PhoneNumber
import model.QuickMessage
import androidx.room.util.a_2

// Several small lambda bodies in one class; caseIndex picks which one runs.
class z1_2(@JvmField val caseIndex: Int) : (Any?) -> Any? {
    /**
     * Each index expects the argument type its branch casts to, and a wrong type throws
     * ClassCastException; indexes outside 0..17 take the last branch, which returns null instead.
     */
    override fun invoke(p1: Any?): Any? = when (caseIndex) {
        0 -> (p1 as m0.d_2).c0()
        1 -> {
            val stmt = p1 as m0.d_2
            val ids = v4.o_2()
            while (stmt.c0()) {
                // Ids are read as Long and narrowed with toInt(), so 4294967297 becomes 1.
                ids.add(stmt.getLong(0).toInt())
            }
            ids.c()
        }
        2 -> { p1 as n0.c_2; null }
        3 -> (p1 as n0.m_2).y()
        4 -> (p1 as n0.m_2).j0()
        5 -> { (p1 as n0.m_2).v(); Unit }
        6 -> { p1 as QuickMessage; Unit }
        7 -> {
            @Suppress("UNCHECKED_CAST")
            (p1 as Pair<Call, *>).first.disconnect()
            Unit
        }
        8 -> {
            val stmt = (p1 as m0.b_2).l0("DELETE FROM quick_messages")
            // Closing in finally releases the statement even when the delete throws.
            try { stmt.c0(); } finally { stmt.close() }
            Unit
        }
        9 -> {
            val stmt = (p1 as m0.b_2).l0("SELECT * FROM quick_messages")
            try {
                val idColumn = a_2.h(stmt, "id")
                val messageColumn = a_2.h(stmt, "message")
                val isCustomColumn = a_2.h(stmt, "isCustom")
                val isEditedColumn = a_2.h(stmt, "isEdited")
                val dst = ArrayList<QuickMessage>()
                while (stmt.c0()) {
                    // Flags are stored as integers, and any nonzero value reads as true.
                    dst.add(QuickMessage(stmt.getLong(idColumn).toInt(), stmt.O(messageColumn), stmt.getLong(isCustomColumn).toInt() != 0, stmt.getLong(isEditedColumn).toInt() != 0))
                }
                dst
            } finally {
                stmt.close()
            }
        }
        10 -> {
            val stmt = (p1 as m0.b_2).l0("SELECT * FROM quick_messages")
            try {
                val idColumn = a_2.h(stmt, "id")
                val messageColumn = a_2.h(stmt, "message")
                val isCustomColumn = a_2.h(stmt, "isCustom")
                val isEditedColumn = a_2.h(stmt, "isEdited")
                val dst = ArrayList<QuickMessage>()
                while (stmt.c0()) {
                    dst.add(QuickMessage(stmt.getLong(idColumn).toInt(), stmt.O(messageColumn), stmt.getLong(isCustomColumn).toInt() != 0, stmt.getLong(isEditedColumn).toInt() != 0))
                }
                dst
            } finally {
                stmt.close()
            }
        }
        11 -> (p1 as PhoneNumber).value
        12 -> (p1 as PhoneNumber).value
        // This returns the normalized form, unlike the raw value in cases 11 and 12.
        13 -> normalizePhoneNumber((p1 as PhoneNumber).value)
        14 -> ((p1 as Pair<*, *>).first as Contact).nameType
        15 -> {
            val contact = (p1 as Pair<*, *>).second as Contact
            val nameInfo = NameInfo.copy(contact.nameInfo)
            nameInfo.setSpecialItemViewType()
            // contact.copy builds a new Contact, and the contact from the pair keeps its own
            // nameInfo reference.
            contact.copy(nameInfo = nameInfo)
        }
        16 -> p1 == null
        17 -> p1 as? kotlinx.coroutines.w_2
        else -> p1 as? kotlinx.coroutines.d1_2
    }
}
