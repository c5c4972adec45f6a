package com.DravaVio.extensions

import android.content.Context
import android.content.ContextWrapper
import android.provider.BlockedNumberContract.BlockedNumbers
import com.DravaVio.db.ContactDao
import com.DravaVio.db.Database
import com.DravaVio.helper.ContactLookupHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import model.Contact
import model.NameInfo
import model.PhoneNumber
import kotlin.jvm.internal.Ref

// The blocked-number and contact lookups behind DialerUtilsKt's helpers (getBlockedNumbersMap,
// isNumberBlocked, areNumbersBlocked, checkNumbersUnblocked, getContactNumberMap, fetchContactInfo).

/**
 * The system's blocked numbers, keyed by the normalized number; the value is the number as it was
 * blocked.
 */
internal suspend fun loadBlockedNumbers(context: Context): HashMap<String, String> {
    val map = HashMap<String, String>()
    loadContactNumbers(context, map)
    return map
}

internal fun loadContactNumbers(context: Context, map: HashMap<String, String>) {
    val projection = arrayOf(BlockedNumbers.COLUMN_ORIGINAL_NUMBER, BlockedNumbers.COLUMN_E164_NUMBER)
    context.contentResolver.query(BlockedNumbers.CONTENT_URI, projection, null, null, null)?.use { cursor ->
        while (cursor.moveToNext()) {
            val original = cursor.getStringOrEmpty(BlockedNumbers.COLUMN_ORIGINAL_NUMBER)
            map[original.normalizePhoneNumber()] = original
        }
    }
}

/** Whether number is blocked; the map is loaded when the caller has none. */
internal suspend fun finishCallReceiver(blockedNumbers: HashMap<String, String>?, context: Context, number: String): Boolean {
    val map = blockedNumbers ?: loadBlockedNumbers(context)
    return map.containsKey(number.normalizePhoneNumber())
}

fun ContextWrapper.isBlockedNumber(number: String, blockedNumbers: HashMap<String, String>?): Boolean =
    isNumberBlocked(number, blockedNumbers)

/** Blocks every number; true when each insert succeeded. */
fun Context.blockNumbers(numbers: Collection<String>): Boolean =
    numbers.map { insertBlockedNumber(it) == true }.all { it }

/** Unblocks every number (rows matching it as written or normalized); true when no delete failed. */
fun Context.unblockNumbers(numbers: Collection<String>): Boolean {
    val selection = "${BlockedNumbers.COLUMN_ORIGINAL_NUMBER} = ? OR ${BlockedNumbers.COLUMN_E164_NUMBER} = ?"
    for (number in numbers) {
        try {
            contentResolver.delete(BlockedNumbers.CONTENT_URI, selection, arrayOf(number, number.normalizePhoneNumber()))
        } catch (e: Exception) {
            showErrorToast(e)
            return false
        }
    }
    return true
}

fun Context.blockContact(contact: Contact, callback: (Boolean) -> Unit) {
    callback(blockNumbers(contact.phoneNumbers.map { it.value }))
}

internal suspend fun areNumbersBlockedAsync(context: Context, numbers: LinkedHashSet<PhoneNumber>, result: Ref.BooleanRef): Boolean {
    result.element = withContext(Dispatchers.IO) { context.blockNumbers(numbers.map { it.value }) }
    return result.element
}

internal suspend fun checkUnblockedAsync(context: Context, numbers: LinkedHashSet<PhoneNumber>, result: Ref.BooleanRef): Boolean {
    result.element = withContext(Dispatchers.IO) { context.unblockNumbers(numbers.map { it.value }) }
    return result.element
}

/** The name row of the contact that has the number, or null. */
internal fun loadContactInfo(identifier: String, context: Context): NameInfo? =
    ContactLookupHelper(context).getContactByNumber(identifier)?.nameInfo

/** The Room DAO of the app's contact copy (PhoneDatabase.getContactDao). */
fun Context.getCallDao(): ContactDao = callDao

/** The Room DAO of the quick messages (PhoneDatabase.getMessageDao). */
fun Context.getNumberDao(): Database = blockedDao
