package com.DravaVio.extensions

import android.content.Context
import android.provider.BlockedNumberContract.BlockedNumbers
import com.DravaVio.helper.ContactLookupHelper
import model.BlockNumberModel

/**
 * Reads the system's blocked numbers, one BlockNumberModel per row. contactName is the name of the
 * contact that has the number, or null when none does.
 */
class BlockedNumbersFetcher(private val context: Context) {
    fun execute(): ArrayList<BlockNumberModel> {
        val blockedNumbers = ArrayList<BlockNumberModel>()
        val projection = arrayOf(BlockedNumbers.COLUMN_ID, BlockedNumbers.COLUMN_ORIGINAL_NUMBER, BlockedNumbers.COLUMN_E164_NUMBER)
        val contactLookup = ContactLookupHelper(context)
        context.queryCursor(BlockedNumbers.CONTENT_URI, projection) { cursor ->
            val id = cursor.getStringOrEmpty(BlockedNumbers.COLUMN_ID)
            val originalNumber = cursor.getStringOrEmpty(BlockedNumbers.COLUMN_ORIGINAL_NUMBER)
            // Rows blocked without an E.164 form (not a plain number) compare by the number as written.
            val e164Number = cursor.getStringOrNull(BlockedNumbers.COLUMN_E164_NUMBER) ?: originalNumber
            val contactName = contactLookup.getContactByNumber(originalNumber)?.name
            blockedNumbers.add(BlockNumberModel(id, originalNumber, e164Number, e164Number.toComparableNumber(), contactName))
        }
        return blockedNumbers
    }
}
