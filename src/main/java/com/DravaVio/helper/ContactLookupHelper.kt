/*
 * Reads contacts from the Android contacts provider and writes star and primary-number flags back
 * to it. A contact is built in three passes over the Data table: name rows, then organization
 * rows, then phone rows. All three share one map keyed by raw contact id; queryNameRows creates
 * that map and the other two take it as input, so it must run first. getContactById,
 * getContactByNumber and getAllContacts run those passes, then set the display name and drop phone
 * numbers that share a normalized form. Incoming calls are matched to contacts by number off the
 * main thread, and getContactSources lists the accounts that contacts can belong to.
 */
package com.DravaVio.helper

import android.accounts.Account
import android.accounts.AccountManager
import android.content.ContentProviderOperation
import android.content.ContentProviderResult
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.database.Cursor
import android.media.RingtoneManager
import android.net.Uri
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds
import android.provider.ContactsContract.Groups
import android.provider.ContactsContract.RawContacts
import android.provider.ContactsContract.Settings
import android.telecom.Call
import androidx.core.content.ContextCompat
import app.resources.StringRes
import ad.tracking.BaseScreenLongClickListener
import com.DravaVio.extensions.getAppPreferences
import com.DravaVio.extensions.getCallPhoneNumber
import com.DravaVio.extensions.getIntColumn
import com.DravaVio.extensions.getStringOrEmpty
import com.DravaVio.extensions.getStringOrNull
import com.DravaVio.extensions.getTelecomManager
import com.DravaVio.extensions.hasConferenceProperty
import com.DravaVio.extensions.hasContactsPermissions
import com.DravaVio.extensions.hasPermission
import com.DravaVio.extensions.isDefaultDialer
import com.DravaVio.extensions.normalizePhoneNumber
import com.DravaVio.extensions.getDigitsOnly
import com.DravaVio.extensions.queryCursor
import com.DravaVio.extensions.queryCursorWithoutSelection
import com.DravaVio.extensions.showErrorToast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref
import model.CallInfo
import model.Contact
import model.ContactSource
import model.PhoneNumber
import java.util.Locale

/**
 * Holds no state besides the context. Every query and update goes through context.contentResolver
 * or the context extensions, so each call reads the provider afresh.
 */
class ContactLookupHelper(val context: Context) {

    /**
     * Number of star updates collected before setStarred sends them to the provider in one
     * applyBatch call.
     */
    private val BATCH_SIZE = 50

    /**
     * Returns null without querying unless the app is the default dialer and has contacts
     * permissions. It tries an exact match first and falls back to a full scan of phone rows.
     */
    internal fun lookupContactId(number: String): Int? {
        if (!context.isDefaultDialer() || !context.hasContactsPermissions()) {
            return null
        }

        val uri = CommonDataKinds.Phone.CONTENT_URI
        val projection = arrayOf(CommonDataKinds.Phone.CONTACT_ID)

        // DATA4 is the Phone normalized-number column, so the number must equal either the stored
        // text or its normalized form exactly.
        val selection = "${CommonDataKinds.Phone.NUMBER} = ? OR ${ContactsContract.Data.DATA4} = ? "
        val selectionArgs = arrayOf(number, number)
        try {
            // Rows are ordered by ascending raw contact id, so when several rows match, the
            // contact of the lowest raw id is returned.
            val cursor = context.contentResolver.query(uri, projection, selection, selectionArgs, "${CommonDataKinds.Phone.RAW_CONTACT_ID} ASC")
            cursor?.use {
                if (cursor.moveToFirst()) {
                    return cursor.getIntColumn(CommonDataKinds.Phone.CONTACT_ID)
                }
            }
            // Nothing matched directly, compare against every stored number
            return findContactIdInData(number)
        } catch (e: Exception) {
            // Any provider exception, including one thrown inside findContactIdInData, is printed
            // and the method returns null.
            e.printStackTrace()
        }
        return null
    }

    /**
     * Walks every phone row in raw-id order and returns the CONTACT_ID of the first row whose
     * number passes any of three comparisons. Returns null when there are no phone rows or none
     * match.
     */
    private fun findContactIdInData(number: String): Int? {
        val uri = ContactsContract.Data.CONTENT_URI
        val projection = arrayOf(ContactsContract.Data.CONTACT_ID, ContactsContract.Data.DATA4, ContactsContract.Data.DATA1)
        val selection = "${ContactsContract.Data.MIMETYPE} = ?"
        val selectionArgs = arrayOf(CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
        // A null cursor means no result, not an error.
        val cursor = context.contentResolver.query(uri, projection, selection, selectionArgs, "${ContactsContract.Data.RAW_CONTACT_ID} ASC") ?: return null

        cursor.use {
            if (cursor.moveToFirst()) {
                do {
                    val data4 = cursor.getStringOrEmpty(ContactsContract.Data.DATA4)
                    val data1 = cursor.getStringOrEmpty(ContactsContract.Data.DATA1)
                    // The normalized column is preferred; only when it is empty is the digits-only
                    // form of the raw number used.
                    val contactNumber = data4.ifEmpty { data1.getDigitsOnly() }
                    // The comparisons run from strictest to loosest: the raw input, then the
                    // digits of the stored value, then both sides normalized.
                    if (number == contactNumber || number == contactNumber.getDigitsOnly() || number.normalizePhoneNumber() == contactNumber.normalizePhoneNumber()) {
                        return cursor.getIntColumn(ContactsContract.Data.CONTACT_ID)
                    }
                } while (cursor.moveToNext())
            }
        }

        return null
    }

    /**
     * -1 means all contacts. The map is keyed by raw contact id, not contact id. Each entry's
     * nameInfo.id holds the raw id and its nameInfo.contactId holds CONTACT_ID.
     */
    internal fun queryNameRows(specificContactId: Int = -1): LinkedHashMap<Int, Contact> {
        val contacts = LinkedHashMap<Int, Contact>()
        val uri = ContactsContract.Data.CONTENT_URI

        val projection = arrayOf(ContactsContract.Data.CONTACT_ID, ContactsContract.Data.RAW_CONTACT_ID, CommonDataKinds.StructuredName.PREFIX,
                CommonDataKinds.StructuredName.GIVEN_NAME, CommonDataKinds.StructuredName.MIDDLE_NAME,
                CommonDataKinds.StructuredName.FAMILY_NAME,
                CommonDataKinds.StructuredName.SUFFIX,
                ContactsContract.Data.PHOTO_URI, ContactsContract.Data.PHOTO_THUMBNAIL_URI, ContactsContract.Data.STARRED, ContactsContract.Data.CUSTOM_RINGTONE, RawContacts.ACCOUNT_NAME,
                RawContacts.ACCOUNT_TYPE)

        // With the default -1 only the MIME type filters rows. With an id such as 42 the arguments
        // become the StructuredName type and "42", limiting rows to that aggregate contact.
        val selection = if (specificContactId != -1) "(${ContactsContract.Data.MIMETYPE} = ?) AND ${ContactsContract.Data.CONTACT_ID} = ?" else "${ContactsContract.Data.MIMETYPE} = ?"
        val selectionArgs = if (specificContactId != -1) {
            arrayOf(CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE, specificContactId.toString())
        } else {
            arrayOf(CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
        }
        // A missing custom ringtone is stored as the default ringtone URI, or as "" when there is
        // no default.
        val defaultRingtoneUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)?.toString() ?: ""
        // Each name row becomes one entry keyed by its raw contact id (mode 2 of the mapper).
        context.queryCursor(uri, projection, selection, selectionArgs, showErrors = true, ContactCursorMapper(defaultRingtoneUri, contacts))

        return contacts
    }

    /**
     * Expects the map produced by queryNameRows. It uses the same -1 or specific-id filter,
     * restricted to organization rows.
     */
    internal fun addOrganizationRows(contacts: LinkedHashMap<Int, Contact>, specificContactId: Int = -1) {
        val uri = ContactsContract.Data.CONTENT_URI

        val projection = arrayOf(ContactsContract.Data.CONTACT_ID, ContactsContract.Data.RAW_CONTACT_ID, CommonDataKinds.Organization.PHOTO_URI,
                CommonDataKinds.Organization.PHOTO_THUMBNAIL_URI, CommonDataKinds.Organization.STARRED, CommonDataKinds.Organization.CUSTOM_RINGTONE,
                CommonDataKinds.Organization.COMPANY, CommonDataKinds.Organization.TITLE, CommonDataKinds.Organization.CUSTOM_RINGTONE,
                RawContacts.ACCOUNT_NAME, RawContacts.ACCOUNT_TYPE)

        val selection = if (specificContactId != -1) "(${ContactsContract.Data.MIMETYPE} = ?) AND ${ContactsContract.Data.CONTACT_ID} = ?" else "${ContactsContract.Data.MIMETYPE} = ?"
        val selectionArgs = if (specificContactId != -1) {
            arrayOf(CommonDataKinds.Organization.CONTENT_ITEM_TYPE, specificContactId.toString())
        } else {
            arrayOf(CommonDataKinds.Organization.CONTENT_ITEM_TYPE)
        }

        // Same ringtone fallback as the name pass, so all three passes pass the same default to
        // the mapper.
        val defaultRingtoneUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)?.toString() ?: ""

        // Company and job title go onto the entry of the same raw contact (mode 0 of the mapper).
        context.queryCursor(uri, projection, selection, selectionArgs, showErrors = true, ContactCursorMapper(contacts, defaultRingtoneUri, 0))
    }

    /**
     * Expects the map from queryNameRows. The projection adds the row _ID and IS_PRIMARY, which
     * the later primary-number handling and primaryFirst sorting depend on.
     */
    internal fun addPhoneRows(contacts: LinkedHashMap<Int, Contact>, specificContactId: Int = -1) {
        val uri = ContactsContract.Data.CONTENT_URI

        val projection = arrayOf(ContactsContract.Data.CONTACT_ID, ContactsContract.Data._ID, ContactsContract.Data.RAW_CONTACT_ID, ContactsContract.Data.DATA4,
                ContactsContract.Data.DATA2, ContactsContract.Data.DATA1, ContactsContract.Data.PHOTO_URI, ContactsContract.Data.PHOTO_THUMBNAIL_URI,
                ContactsContract.Data.STARRED, ContactsContract.Data.DATA3, CommonDataKinds.Phone.DATA2,
                ContactsContract.Data.CUSTOM_RINGTONE, RawContacts.ACCOUNT_NAME, RawContacts.ACCOUNT_TYPE, CommonDataKinds.Phone.IS_PRIMARY)

        val selection = if (specificContactId != -1) "(${ContactsContract.Data.MIMETYPE} = ?) AND ${ContactsContract.Data.CONTACT_ID} = ?" else "${ContactsContract.Data.MIMETYPE} = ?"
        val selectionArgs = if (specificContactId != -1) {
            arrayOf(CommonDataKinds.Phone.CONTENT_ITEM_TYPE, specificContactId.toString())
        } else {
            arrayOf(CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
        }

        val defaultRingtoneUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)?.toString() ?: ""
        // One PhoneNumber per phone row on the entry of the same raw contact (mode 1 of the mapper).
        context.queryCursor(uri, projection, selection, selectionArgs, showErrors = true, ContactCursorMapper(contacts, defaultRingtoneUri, 1))
    }

    /**
     * Each contact's aggregate contact id (nameInfo.contactId) is used as the path segment under
     * Contacts.CONTENT_URI.
     */
    fun setStarred(contacts: ArrayList<Contact>, starred: Boolean) {
        // Builds one update per contact and sends them in groups. For example, 120 contacts are
        // applied as batches of 50, 50 and then 20.
        try {
            val ops = ArrayList<ContentProviderOperation>()
            val ids = contacts.map { it.nameInfo.contactId.toString() }
            for (id in ids) {
                val uri = ContactsContract.Contacts.CONTENT_URI
                val contactUri = Uri.withAppendedPath(uri, id)
                val op = ContentProviderOperation.newUpdate(contactUri).withValue(ContactsContract.Contacts.STARRED, if (starred) 1 else 0).build()

                ops.add(op)
                // Flushes each time the list reaches a multiple of BATCH_SIZE. Clearing afterwards
                // keeps operations from being sent twice.
                if (ops.size % BATCH_SIZE == 0) {
                    context.contentResolver.applyBatch(ContactsContract.AUTHORITY, ops)
                    ops.clear()
                }
            }

            // Sends whatever is left after the loop. An exception shows a toast, while batches
            // already applied stay applied.
            context.contentResolver.applyBatch(ContactsContract.AUTHORITY, ops)
        } catch (e: Exception) {
            context.showErrorToast(e)
        }
    }

    /**
     * Reports CallInfo through callback for one call. It first works out the SIM slot, then
     * handles conference calls, known numbers and unknown callers, in that order.
     */
    fun getIncomeCallContact(call: Call, callback: (CallInfo?) -> Unit) {
        var simID: Int? = null
        try {
            if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                val tm = context.getTelecomManager()
                val accounts = tm.callCapablePhoneAccounts
                // The SIM number is only set when there is more than one call-capable account. It
                // is the 1-based position of the call's handle; for example, a call on the second
                // of two accounts gives simID 2.
                if (accounts.size > 1) {
                    for ((index, phoneAccountHandle) in accounts.withIndex()) {
                        if (phoneAccountHandle == call.details?.accountHandle) {
                            simID = index + 1
                            break
                        }
                    }
                }
            }
        } catch (ignored: java.lang.Exception) {
        }
        // Conference calls are reported before any number lookup, with empty number fields and the
        // simID found above.
        if (call.hasConferenceProperty()) {
            callback.invoke(CallInfo(context.getString(StringRes.call_conference), "", "", simID))
            return
        }

        val phoneNumber = call.getCallPhoneNumber()
        if (!phoneNumber.isNullOrEmpty()) {
            val number = call.getCallPhoneNumber()
            if (number != null) {
                val lookupHelper = ContactLookupHelper(context)
                // The result of getContactByNumber is handed to onContactLoaded on a
                // Dispatchers.Default thread. The conference and unknown-caller paths instead
                // invoke callback directly on the calling thread.
                val onContactLoaded = BaseScreenLongClickListener(callback, number, simID, 1)
                CoroutineScope(Dispatchers.Default).launch {
                    onContactLoaded.invoke(lookupHelper.getContactByNumber(number))
                }
            }
        } else {
            // A null or empty number is reported as an unknown caller.
            callback.invoke(CallInfo(context.getString(StringRes.unknown_caller), "", "", simID))
        }
    }

    /**
     * Looks up every call with getIncomeCallContact and gathers the results into one list.
     */
    fun getIncomeCallsContact(calls: List<Call>, callback: (ArrayList<Pair<Call, CallInfo?>>) -> Unit) {
        val callInfos: ArrayList<Pair<Call, CallInfo?>> = ArrayList()
        val total = calls.size
        val processedCount = Ref.IntRef()
        // With no calls, the callback is invoked at once with the empty list, because no collector
        // would ever run.
        if (total == 0) {
            callback.invoke(callInfos)
            return
        }
        for (call in calls) {
            // Each call gets its own collector, and all collectors share callInfos, the
            // processedCount counter and total.
            this.getIncomeCallContact(call,
                CallInfoCollector(callInfos, call, processedCount, total, callback)
            )
        }
    }

    /**
     * Runs the three passes restricted to one aggregate contact id. When that contact has several
     * raw contacts, only the first entry in name-row order is returned.
     */
    fun getContactById(id: Int): Contact ? {
        val contacts = queryNameRows(id)
        addOrganizationRows(contacts, id)
        addPhoneRows(contacts, id)
        val contact : Contact? = contacts.values.firstOrNull()
        var startWithSurname = context.getAppPreferences().startWithSurname
        // The name uses the current surname-first preference. Numbers are sorted so primaries come
        // first and then deduplicated; a null list becomes an empty ArrayList.
        contact?.apply {
            name = formatDisplayName(startWithSurname)
            // After sorting, distinctBy keeps the first number of each normalized form, so the
            // sort order (primary numbers first) decides which duplicate survives.
            phoneNumbers = phoneNumbers?.sortedWith(primaryFirst)?.distinctBy { it.normalizedNumber }?.toMutableList() as ArrayList<PhoneNumber>? ?: ArrayList()
        }
        return contact
    }

    /**
     * Returns null when lookupContactId finds nothing. Otherwise it builds the contact as
     * getContactById does, but formats only the name and leaves phone numbers undeduplicated.
     */
    fun getContactByNumber(number: String) : Contact ? {
        lookupContactId(number)?.let {
            val contacts = queryNameRows(it)
            addOrganizationRows(contacts, it)
            addPhoneRows(contacts, it)
            val contact = contacts.values.firstOrNull()
            contact?.name = contact?.formatDisplayName(context.getAppPreferences().startWithSurname).orEmpty()
            return contact
        }
        return null
    }

    /**
     * Returns an empty set without read-contacts permission. Otherwise the set holds, in insertion
     * order, syncable device accounts, then account pairs found only in the provider, then a
     * phone-storage entry if one applies.
     */
    fun getContactSources(): LinkedHashSet<ContactSource> {
        val accounts = LinkedHashSet<ContactSource>()
        if (context.hasPermission(AppConstants.PERMISSION_CODE_READ_CONTACTS)) {
            // Runs at most once, guarded by a preference flag. It inserts a raw contact with null
            // account name and type, then deletes it using the URI returned for the insert.
            if (!context.getAppPreferences().isLocalAccountInitialized()) {
                // Insert an account-less raw contact and delete it right away
                try {
                    val operations = arrayListOf(
                        ContentProviderOperation.newInsert(RawContacts.CONTENT_URI)
                            .withValue(RawContacts.ACCOUNT_NAME, null)
                            .withValue(RawContacts.ACCOUNT_TYPE, null)
                            .build()
                    )

                    val results: Array<ContentProviderResult> = context.contentResolver.applyBatch(ContactsContract.AUTHORITY, operations)
                    if (!results.isNullOrEmpty()) {
                        results.first().uri?.apply {
                            context.contentResolver.delete(this, null, null)
                        }
                    }
                } catch (e: Exception) {

                }
                // The flag is set even when the insert or delete above threw.
                context.getAppPreferences().markLocalAccountInitialized()
            }

            val accountManager = AccountManager.get(context)
            val allAccounts = accountManager.accounts
            // Device accounts are only listed with the sync-settings permission, and only those
            // whose contacts sync state is exactly 1 (syncable).
            if (context.hasPermission(AppConstants.READ_SYNC_SETTINGS_PERMISSION)) {
                allAccounts.forEach {
                    if (ContentResolver.getIsSyncable(it, ContactsContract.AUTHORITY) == 1) {
                        var accountInfo = it.name
                        // Two account types get a localized display string instead of the account
                        // name.
                        if (it.type == "org.telegram.messenger") {
                            accountInfo = context.getString(StringRes.telegram)
                        } else if (it.type == "com.viber.voip") {
                            accountInfo = context.getString(StringRes.viber)
                        }
                        accounts.add(ContactSource(it.name, it.type, accountInfo));
                    }
                }
            }

            val localAccountNames = HashSet<ContactSource>()
            // Account name and type pairs are gathered from the groups, settings and raw contacts
            // tables; the HashSet merges equal entries.
            val uris = arrayOf(Groups.CONTENT_URI, Settings.CONTENT_URI, RawContacts.CONTENT_URI)
            val projection = arrayOf(RawContacts.ACCOUNT_NAME, RawContacts.ACCOUNT_TYPE)

            for (uri in uris) {
                context.queryCursorWithoutSelection(uri, projection) { cursor ->
                    collectAccount(localAccountNames, cursor)
                }
            }

            val localAccountsOnly = ArrayList<ContactSource>()
            var addPhoneContacts = false
            localAccountNames.forEach {
                // Phone storage is offered when some collected source has both name and type empty
                // and no collected source is named "phone" in any letter case.
                if (it.name.isEmpty() && it.type.isEmpty() && !localAccountNames.any { it.name.lowercase(Locale.getDefault()) == "phone" }) {
                    addPhoneContacts = true
                }
                // A named, typed source counts as local only when AccountManager reports no
                // account with that exact name and type.
                if (it.name.isNotEmpty() && it.type.isNotEmpty() && !allAccounts.contains(Account(it.name, it.type))) {
                    localAccountsOnly.add(it)
                }
            }
            accounts.addAll(localAccountsOnly)
            if (addPhoneContacts) {
                val accountInfo = context.getString(StringRes.phone_storage)
                accounts.add(ContactSource("", "", accountInfo))
            }
        }
        return accounts
    }

    /**
     * Loads every contact, merges raw contacts of the same aggregate, formats names and numbers,
     * removes contacts from blocked accounts, and sorts the result by name.
     */
    fun getAllContacts(): ArrayList<Contact> {
        // Sets the surname-first flag on Contact globally before any Contact is built in this
        // call.
        Contact.setStartWithSurname(context.getAppPreferences().startWithSurname)

        val allContacts = ArrayList<Contact>()
        val contacts = queryNameRows()
        addOrganizationRows(contacts)
        addPhoneRows(contacts)
        allContacts.addAll(contacts.values)
        // Merging before formatting means names and numbers are computed once per aggregate
        // contact, not once per raw contact.
        var contactsList = mergeDuplicates(allContacts)
        var startWithSurname = context.getAppPreferences().startWithSurname
        contactsList.forEach { contact ->
            contact.name = contact.formatDisplayName(startWithSurname)
            // Same dedupe rule as in getContactById.
            contact.phoneNumbers = contact.phoneNumbers.sortedWith(primaryFirst).distinctBy { it.normalizedNumber }.toMutableList() as ArrayList<PhoneNumber>
        }
        val blockedContactKeys = context.getAppPreferences().blockedContactKeys
        // Keys have the form "name:type" of the contact's account, e.g. "Work:local".
        contactsList = contactsList.filterTo(ArrayList()) { contact ->
            val key = contact.nameInfo.accountName + ":" + contact.nameInfo.accountType
            key !in blockedContactKeys
        }
        // Sorting ignores case, so "anna" and "Anna" sort together.
        contactsList.sortWith(compareBy(String.CASE_INSENSITIVE_ORDER) { it.name })
        // mutableMapOf keeps insertion order, so the sorted order survives this pass.
        return mergeDuplicates(contactsList)
    }

    /**
     * Stars the contacts in the provider and in the app database, then runs the callback on the
     * main thread.
     */
    fun launchJob(contacts: ArrayList<Contact>?, callback: () -> Unit) {
        // Each call starts a coroutine in a fresh CoroutineScope on Dispatchers.Default, and a
        // null list is passed on as an empty one.
        CoroutineScope(Dispatchers.Default).launch {
            syncAndNotify(this@ContactLookupHelper, contacts ?: ArrayList(), callback)
        }
    }

    /**
     * Stars the contacts on Dispatchers.Default, then invokes callback on the main thread only
     * after the updates have returned.
     */
    suspend fun runJob(contacts: ArrayList<Contact>, callback: () -> Unit) {
        withContext(Dispatchers.Default) {
            setStarred(contacts, true)
        }
        withContext(Dispatchers.Main) {
            callback()
        }
    }

    /**
     * Counterpart of launchJob that unstars the given contacts in the provider and in the app
     * database.
     */
    fun launchSave(contacts: ArrayList<Contact>?, callback: () -> Unit) {
        // Launched like launchJob: a fresh scope on Dispatchers.Default, with null turned into an
        // empty list.
        CoroutineScope(Dispatchers.Default).launch {
            lookupContacts(this@ContactLookupHelper, contacts ?: ArrayList(), callback)
        }
    }

    /**
     * Updates each number's row, found by its newDataId and the Phone MIME type, setting
     * IS_PRIMARY and IS_SUPER_PRIMARY to the same 0 or 1. The callback runs once, on the calling
     * thread, after all updates.
     */
    fun setPrimaryNumbers(phoneNumbers: LinkedHashSet<PhoneNumber>, callback: () -> Unit) {
        for (newNumber in phoneNumbers) {
            val whereArgs = arrayOf(newNumber.newDataId.toString(), "vnd.android.cursor.item/phone_v2")
            val isPrimary = if (newNumber.isPrimary) 1 else 0
            context.contentResolver.update(
                ContactsContract.Data.CONTENT_URI,
                ContentValues().apply {
                    put(ContactsContract.Data.IS_SUPER_PRIMARY, isPrimary)
                    put(ContactsContract.Data.IS_PRIMARY, isPrimary)
                },
                "${ContactsContract.Data._ID} = ? AND ${ContactsContract.Data.MIMETYPE} = ?", whereArgs
            )
        }

        callback.invoke()
    }

    /**
     * A null account name or type is recorded as "Phone". Only one account type is given a
     * localized display string; every other source shows its account name.
     */
    private fun collectAccount(localAccountNames: HashSet<ContactSource>, cursor: Cursor) {
        val accountName = cursor.getStringOrNull(RawContacts.ACCOUNT_NAME) ?: "Phone"
        val accountType = cursor.getStringOrNull(RawContacts.ACCOUNT_TYPE) ?: "Phone"
        // Only the Telegram type gets a display name here. Viber does not, unlike in getContactSources.
        val accountInfo: String = if (accountType == "org.telegram.messenger") {
            context.getString(StringRes.telegram)
        } else {
            accountName
        }

        ContactSource(accountName, accountType, accountInfo).apply { localAccountNames.add(this) }
    }

    companion object {
        /**
         * Primary numbers sort first, so they survive the dedupe on normalizedNumber.
         */
        private val primaryFirst: Comparator<PhoneNumber> = compareByDescending { it.isPrimary }

        /**
         * With startWithSurname, prefix "Dr", first "Ann", surname "Lee" and suffix "Jr" give "Dr
         * Lee, Ann, Jr". Without it the same parts give "Dr Ann Lee, Jr", and a suffix alone
         * becomes the whole name.
         */
        internal fun Contact.formatDisplayName(startWithSurname: Boolean): String { with(nameInfo) {
            var name = if (startWithSurname) {
                listOf("$prefix $surname".trim(), "$firstName $middleName".trim(), suffix).filter { it.isNotEmpty() }
                    .joinToString(", ")
            } else {
                val fullName = listOf(prefix.trim(), firstName.trim(), middleName.trim(), surname.trim()).filter { it.isNotEmpty() }
                    .joinToString(" ")
                if (fullName.isNotEmpty() && suffix.isNotEmpty()) {
                    "$fullName, $suffix"
                } else if (fullName.isEmpty()) {
                    suffix
                } else {
                    fullName
                }
            }
            if (name.isNotEmpty()) {
                return name
            }

            // If no proper name is available, use the organization, then the first phone number
            val organization = listOf(company, jobTitle).filter { it.isNotEmpty() }
                .joinToString(", ")
                .trimEnd(',')
            if (organization.isNotEmpty()) {
                return organization
            }
            // The last fallback is the first phone number's normalized form, or an empty string
            // when the contact has no numbers.
            return phoneNumbers.firstOrNull()?.normalizedNumber ?: ""
        } }

        /**
         * Filters contacts to remove duplicates based on `nameInfo.contactId` (raw contacts of one aggregate contact), prioritizing entries with non-empty `phoneNumbers`.
         * A later duplicate with a non-empty `phoneNumbers` list replaces a kept entry whose list is empty.
         */
        private fun mergeDuplicates(allContacts: ArrayList<Contact>): ArrayList<Contact> {
            // Keeps the first entry per contactId unless it has no numbers and a later one does.
            // For raw entries A (no numbers), B (numbers) and C (numbers) of one contact, B is
            // kept.
            val uniqueContacts = mutableMapOf<Int, Contact>()
            allContacts.forEach { contact ->
                val existingContact = uniqueContacts[contact.nameInfo.contactId]
                if (existingContact == null) {
                    uniqueContacts[contact.nameInfo.contactId] = contact
                } else if (existingContact.phoneNumbers.isEmpty() && contact.phoneNumbers.isNotEmpty()) {
                    uniqueContacts[contact.nameInfo.contactId] = contact
                }
            }
            return ArrayList(uniqueContacts.values)
        }
    }
}
