/*
 * Builds the favourites screen list from a contact snapshot and publishes it to the owning view
 * model's LiveData. run first collects the favourite contacts under a localized header. It then
 * maps recent call-log numbers back to contacts through a normalized-number index and picks up to
 * five frequent rows, shown under their own header. An ad placeholder row goes in front of any
 * non-empty result, and the list is posted on the main dispatcher. run queries content providers,
 * so callers launch it off the main thread, as the favourites view model does on IO.
 */
package com.DravaVio.viewModel

import android.provider.CallLog
import com.DravaVio.adapter.SectionEntryComparator
import com.DravaVio.extensions.applyAppLocale
import com.DravaVio.extensions.isAppReady
import com.DravaVio.extensions.isBlankNumber
import com.DravaVio.extensions.normalizeNumberKey
import com.DravaVio.extensions.sortKeyOf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import model.Contact
import model.FrequentContact
import model.NameInfo
import app.resources.StringRes
import java.text.Collator
import java.util.Locale

class ContactListBuilder(
    private val owner: FavoriteContactsViewModel,
    private val contactList: ArrayList<Contact>
) {

    suspend fun run() {
        val finalList = ArrayList<Contact>()

        // 1) Favourites
        val collator = Collator.getInstance(Locale.getDefault())
        // Favourites are contacts with nameFlags == 1. They are grouped by the sort key of
        // nameStyle, and an empty key falls under "Title". Groups are ordered by
        // SectionEntryComparator, and each group is sorted by display name.
        val favorites = contactList
            .filter { it.nameFlags == 1 }
            .groupByTo(HashMap<String, MutableList<Contact>>()) { it.nameStyle.sortKeyOf().ifEmpty { "Title" } }
            .entries
            .sortedWith(SectionEntryComparator(collator))
            .flatMap { (_, value) ->
                value.sortBy { it.nameInfo.displayName }
                value
            }

        if (favorites.isNotEmpty()) {
            val favTitle = owner.myAppContext.applyAppLocale()
                .getString(StringRes.str_tab_favourites)
            // A header is a contact with no phone numbers whose name info holds the localized
            // title and 0. It is added only when at least one favourite exists.
            finalList.add(Contact(NameInfo(favTitle, 0), arrayListOf()))
            finalList.addAll(favorites)
        }

        // 2) Frequently contacted
        val normalizedHash = contactList
            .asSequence()
            .flatMap { contact -> contact.phoneNumbers.asSequence().map { it to contact } }
            .filter { !it.first.value.isBlankNumber() }
            .fold(HashMap<String, Contact>()) { map, (phone, contact) ->
                val key = phone.normalizedNumber.normalizeNumberKey()
                if (!map.containsKey(key)) map[key] = contact
                map
            }

        // Call counts per number from the most recent call log entries
        val context = owner.myAppContext
        // When isAppReady is false, the call log is not read and the frequent section stays empty.
        val callCounts: Iterable<FrequentContact> = if (!context.isAppReady()) {
            emptyList()
        } else {
            val numberCounts = LinkedHashMap<String, Int>()
            val projection = arrayOf("number")
            val uri = CallLog.Calls.CONTENT_URI.buildUpon()
                .appendQueryParameter("limit", 200.toString())
                .appendQueryParameter("offset", 0.toString())
                .build()
            try {
                // This requests at most 200 rows, newest first. Any exception is printed, and the
                // counts gathered before it are still used.
                context.contentResolver.query(uri, projection, null, null, "date DESC")?.use { cursor ->
                    val numberIndex = cursor.getColumnIndexOrThrow("number")
                    while (cursor.moveToNext()) {
                        val number = if (cursor.isNull(numberIndex)) null else cursor.getString(numberIndex)
                        if (number == null) continue
                        // Only digits and plus signs are kept, so "(020) 7-11" is counted under
                        // "020711". Numbers that end up blank are skipped.
                        val digits = Regex("[^\\d+]").replace(number, "")
                        if (!digits.isBlank()) {
                            numberCounts[digits] = numberCounts.getOrDefault(digits, 0) + 1
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            numberCounts.entries
                .sortedByDescending { it.value }
                .map { (number, count) -> FrequentContact(number, count) }
        }

        // Each counted number is looked up with the same key function as the index. Because counts
        // are already descending, distinctBy keeps a contact's highest-count entry. For example,
        // numbers with 7 and 3 calls that belong to one contact give a single row ranked by 7.
        val contact = callCounts.asSequence()
            .map { (number, count) -> normalizedHash[number.normalizeNumberKey()] to count }
            .filter { it.first != null }
            .distinctBy { it.first }
            .sortedByDescending { it.second }
            .take(5)
            // Each frequent contact is a copy whose row type is 6 (frequent row), so the favourite
            // entry of the same contact keeps its own type.
            .map { it.first!!.let { c -> c.copy(nameInfo = c.nameInfo.copy().apply { setSpecialItemViewType() }) } }
            .toCollection(ArrayList())

        if (contact.isNotEmpty()) {
            val favTitle = owner.myAppContext.applyAppLocale()
                .getString(StringRes.str_frequently_contacted)
            finalList.add(Contact(NameInfo(favTitle, 0), arrayListOf()))
        }
        finalList.addAll(contact)


        // Ad placeholder on top of a non-empty list
        if (finalList.isNotEmpty())
            finalList.add(0, Contact(NameInfo("Ads", 5), arrayListOf()))

        // LiveData values must be set on the main thread, and run executes on IO.
        withContext(Dispatchers.Main) {
            owner._favContacts.value = finalList
        }
    }

}
