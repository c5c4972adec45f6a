/*
 * Reads the Android system call log through the ContentResolver and turns its rows into app
 * models: a 200-row page of recent calls with contact names and optional grouping, a deduplicated
 * list of recent numbers for the dial pad, and the full history of calls for a set of numbers.
 * Contact names and company names are matched by normalized phone number, and each row's
 * PHONE_ACCOUNT_ID is mapped to a SIM subscription id from getSimAccounts. Paging state lives in
 * the companion object and is shared by every instance: loadCallLogPage sets both flags on each
 * query, and resetFetchMorePage restores the more-pages flag before paging starts over from page
 * 1.
 */
package com.DravaVio.helper

import android.content.Context
import android.provider.CallLog
import com.DravaVio.R
import com.DravaVio.extensions.formatDateLabel
import com.DravaVio.extensions.getAppPreferences
import com.DravaVio.extensions.getIntColumn
import com.DravaVio.extensions.getSimAccounts
import com.DravaVio.extensions.getStringOrEmpty
import com.DravaVio.extensions.getStringOrNull
import com.DravaVio.extensions.normalizeNumber
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import model.CallHistory
import model.Contact
import model.DialPadModel
import model.RecentCall
import java.time.LocalDate

class CallLogLoader(var context: Context) {

    internal val contentUri = CallLog.Calls.CONTENT_URI

    companion object {
        var isShowLoadMore200 = false
        var isFetchMorePage = true // cleared once a page after the first comes back empty

        /**
         * Needed before reloading from page 1, because loadCallLogPage only ever clears
         * isFetchMorePage and never sets it back.
         */
        fun resetFetchMorePage() {
            isFetchMorePage = true
        }
    }

    fun runInBackground(
        list: ArrayList<Contact>,
        callback: (ArrayList<RecentCall>) -> Unit
    ) {
        // The callback is invoked on this IO thread, not the main thread, so a caller that touches
        // views must switch threads itself.
        CoroutineScope(Dispatchers.IO).launch {
            callback(loadCallLogPage(list, page = 1))
        }
    }

    /**
     * Deletes the call-log rows with these ids off the main thread; the callback then runs on the
     * main thread.
     */
    fun deleteCalls(ids: ArrayList<Int>, callback: () -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            deleteContactsByIds(this@CallLogLoader, ids, callback)
        }
    }

    internal fun loadCallLogPage(list: ArrayList<Contact>, page: Int): ArrayList<RecentCall> {
        val normalizedContactMap = HashMap<String, String>()
        val contactTypeMap = HashMap<String, String>()

        // Lookup maps are keyed by normalized number. Because of putIfAbsent, when two contacts
        // share a number the one earlier in the list keeps it, and only non-empty company names
        // enter contactTypeMap.
        for (contact in list) {
            val name = contact.nameStyle ?: ""
            val contactType = contact.companyName
            for (number in contact.phoneNumbers) {
                val normalized = normalizeNumber(number.normalizedNumber)
                normalizedContactMap.putIfAbsent(normalized, name)
                if (!contactType.isNullOrEmpty()) {
                    contactTypeMap.putIfAbsent(normalized, contactType)
                }
            }
        }

        val appPrefs = getAppPreferences(context)
        val shouldGroup = appPrefs.groupCalls
        val resList = ArrayList<RecentCall>()

        val uri = CallLog.Calls.CONTENT_URI
        // number + name + SIM + call type of the previous row, used for grouping
        var previousCallKey = ""
        val today = LocalDate.now()

        val projection = arrayOf(
            CallLog.Calls._ID,
            CallLog.Calls.NUMBER,
            CallLog.Calls.DATE,
            CallLog.Calls.DURATION,
            CallLog.Calls.TYPE,
            CallLog.Calls.PHONE_ACCOUNT_ID
        )

        val simAccounts = context.getSimAccounts()
        // Maps each SIM's phone-account id to its subscription id; a row whose account matches no
        // SIM later gets -1.
        val subscriptionMap = mutableMapOf<String, Int>()
        for (sim in simAccounts) {
            subscriptionMap[sim.account.id] = sim.subscriptionId
        }

        // Page n requests 200 rows starting at offset (n-1)*200, newest first; for example, page 3
        // asks for offset 400.
        val paginationParams = 200
        val uriWithLimit = uri.buildUpon()
            .appendQueryParameter("limit", paginationParams.toString())
            .appendQueryParameter("offset", ((page - 1) * paginationParams).toString())
            .build()

        // A failing query is logged and leaves a null cursor, so the method returns an empty list
        // instead of throwing.
        val cursor = try {
            context.contentResolver.query(uriWithLimit, projection, null, null, "${CallLog.Calls.DATE} DESC")
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

        if (cursor != null) {
            try {
                cursor.use {
                    // Only an empty page after the first stops further paging; an empty page 1
                    // leaves the flag unchanged.
                    if (cursor.count == 0 && page != 1) {
                        isFetchMorePage = false
                    }

                    // Load-more shows when a full page came back, on any later page, or when the
                    // count is negative; page 1 with 150 rows gives false, and page 1 with 200
                    // rows gives true.
                    isShowLoadMore200 = cursor.count >= paginationParams || page != 1 || cursor.count < 0

                    if (cursor.moveToFirst()) {
                        do {
                            val id = cursor.getIntColumn(CallLog.Calls._ID)
                            val number = cursor.getStringOrNull(CallLog.Calls.NUMBER)
                            val isUnknown = number == null || number == "-1"
                            // The name falls back from the contact name matched on the normalized
                            // number, to the raw number, to the localized unknown string, so a
                            // null or "-1" number is shown as unknown.
                            var name = normalizedContactMap[number?.let { normalizeNumber(it) }]
                            if (name.isNullOrEmpty() || name == "-1") name = number ?: ""
                            if (name.isEmpty() || name == "-1") name = context.getString(R.string.unknown)

                            val type = contactTypeMap[number?.let { normalizeNumber(it) }] ?: ""

                            val timestamp = cursor.getLong(cursor.getColumnIndexOrThrow(CallLog.Calls.DATE))
                            // DATE is in milliseconds, and integer division gives epoch seconds;
                            // 1,700,000,000,123 ms becomes 1,700,000,000.
                            val date = (timestamp / 1000).toInt()
                            val duration = cursor.getIntColumn(CallLog.Calls.DURATION)
                            val callType = cursor.getIntColumn(CallLog.Calls.TYPE)
                            val subscriptionId = cursor.getStringOrEmpty(CallLog.Calls.PHONE_ACCOUNT_ID)
                            val subscriptionID = subscriptionMap[subscriptionId] ?: -1
                            // Starts empty; when grouping is on, the ids of the following matching
                            // rows are added here.
                            val neighbourIDs = mutableListOf<Int>()

                            val dateLabel = context.formatDateLabel(today, date)
                            val call = RecentCall(
                                id, number ?: "", name, type, date,
                                duration, callType, neighbourIDs, subscriptionID, isUnknownNumber = isUnknown, groupKey = dateLabel
                            )

                            // Rows arrive newest first and each key is compared with the row just
                            // read, so a run of identical consecutive calls collapses into its
                            // newest entry, which collects the others' ids. For example, keys A,
                            // A, A, B, A give the entries A (two neighbours), B, A.
                            val callKey = "$number$name$subscriptionID$callType"
                            if (shouldGroup && callKey == previousCallKey) {
                                resList.lastOrNull()?.neighbourIDs?.add(id)
                            } else {
                                resList.add(call)
                            }

                            previousCallKey = callKey

                        } while (cursor.moveToNext())
                    }
                }
            } catch (e: Exception) {
                // A read error is logged, and the rows gathered before it are still returned.
                e.printStackTrace()
            }
        }

        return resList
    }

    /** One page of the call log, as loadCallLogPage. */
    internal fun getRecentCalls(list: ArrayList<Contact>, page: Int) = loadCallLogPage(list, page)

    /** The dial pad's recent numbers, as loadRecentNumbers. */
    fun loadCallHistoryBlocking() = loadRecentNumbers()

    /**
     * Scans the rows requested with a limit of 200, newest first, and keeps the first (most
     * recent) occurrence of each distinct raw number string. The same number stored in two formats
     * therefore appears twice, and null, empty or "-1" numbers are skipped.
     */
    fun loadRecentNumbers(): ArrayList<DialPadModel> {
        val numbersList = ArrayList<DialPadModel>()
        val seenNumbers = LinkedHashSet<String>()
        val uri = CallLog.Calls.CONTENT_URI
        val projection = arrayOf(
            CallLog.Calls.NUMBER,
            CallLog.Calls.DATE,
        )

        val latestPagination = 200
        val uriWithLimit = uri.buildUpon()
            .appendQueryParameter("limit", latestPagination.toString())
            .build()

        // Both a thrown query and a null cursor end in the empty list.
        val cursor = try {
            context.contentResolver.query(
                uriWithLimit,
                projection,
                null,
                null,
                "${CallLog.Calls.DATE} DESC"
            )
        } catch (e: Exception) {
            e.printStackTrace()
            return numbersList
        } ?: return numbersList

        try {
            cursor.use {
                if (cursor.moveToFirst()) {
                    do {
                        val number = cursor.getStringOrNull(CallLog.Calls.NUMBER)
                        if (!number.isNullOrEmpty() && number != "-1" && !seenNumbers.contains(number)) {
                            seenNumbers.add(number)

                            val timestamp = cursor.getLong(cursor.getColumnIndexOrThrow(CallLog.Calls.DATE))
                            val date = (timestamp / 1000).toInt()

                            val model = DialPadModel(
                                name = number,
                                photoUri = "",
                                number = number,
                                type = 2,
                                startTS = date,
                                filterStr = number,
                                contactId = -1
                            )
                            numbersList.add(model)
                        }

                    } while (cursor.moveToNext())

                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return numbersList
    }

    /**
     * Reads every row of the call log with no limit, then keeps the calls whose normalized number
     * is in the normalized set of numbers, preserving newest-first order. An empty numbers list or
     * a failed query gives an empty result.
     */
    fun loadCallsForNumbers(numbers: ArrayList<String>): ArrayList<CallHistory> {
        val callHistoryList = ArrayList<CallHistory>()
        val finalCallHistoryList = ArrayList<CallHistory>()

        val uri = CallLog.Calls.CONTENT_URI
        val today = LocalDate.now()

        val projection = arrayOf(
            CallLog.Calls._ID,
            CallLog.Calls.DATE,
            CallLog.Calls.NUMBER,
            CallLog.Calls.DURATION,
            CallLog.Calls.TYPE,
            CallLog.Calls.PHONE_ACCOUNT_ID,
        )

        // Load SIM subscription info
        val simAccounts = context.getSimAccounts()
        val subscriptionMap = mutableMapOf<String, Int>()
        for (sim in simAccounts) {
            subscriptionMap[sim.account.id] = sim.subscriptionId
        }

        // Query the whole call log; matching against the numbers happens below
        val cursor = try {
            context.contentResolver.query(
                uri,
                projection,
                null,
                null,
                "${CallLog.Calls.DATE} DESC"
            )
        } catch (e: Exception) {
            null
        } ?: return ArrayList()

        // This loop has no try around it, so an error while reading rows propagates to the caller.
        cursor.use {
            if (it.moveToFirst()) {
                do {
                    val id = cursor.getIntColumn(CallLog.Calls._ID)
                    val duration = cursor.getIntColumn(CallLog.Calls.DURATION)
                    val callType = cursor.getIntColumn(CallLog.Calls.TYPE)
                    val subscriptionId = cursor.getStringOrEmpty(CallLog.Calls.PHONE_ACCOUNT_ID)
                    val subscriptionID = subscriptionMap[subscriptionId] ?: -1

                    val timestamp = cursor.getLong(cursor.getColumnIndexOrThrow(CallLog.Calls.DATE))
                    val date = (timestamp / 1000).toInt()

                    val number = cursor.getStringOrEmpty(CallLog.Calls.NUMBER)
                    val dateLabel = context.formatDateLabel(today, date)

                    val callEntry =
                        CallHistory(id, number, date, duration, callType, subscriptionID, dateLabel)
                    callHistoryList.add(callEntry)
                } while (cursor.moveToNext())
            }
        }

        // Normalize `numbers` for matching
        val normalizedNumbers = numbers.map { normalizeNumber(it) }.toSet()

        // Map each call to its normalized number and filter by the provided numbers list
        val filteredCallHistory =
            callHistoryList.map { call -> Pair(call, normalizeNumber(call.phoneNumber)) }
                .filter { (_, normalizedNumber) -> normalizedNumbers.contains(normalizedNumber) }
                .map { (call, _) -> call }

        finalCallHistoryList.addAll(filteredCallHistory)

        return finalCallHistoryList
    }

}
