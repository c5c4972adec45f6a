/*
 * Comparators order dial pad entries and section map entries so that the "&" and "#" groups come
 * after every other group. Within a group they sort by the given Collator, with plain string order
 * as a tie-break. A small function object forwards a contact row click to its ContactAdapter.
 */
package com.DravaVio.adapter

import android.view.View
import com.DravaVio.extensions.sortKey
import java.text.Collator
import model.Contact
import model.DialPadModel

internal class ContactComparator(private val collator: Collator) : Comparator<DialPadModel> {
    override fun compare(contact1: DialPadModel, contact2: DialPadModel): Int {
        val firstSortKey = contact1.name.sortKey()
        val secondSortKey = contact2.name.sortKey()
        // Groups come from the name's sortKey, not from the name itself, so only names whose key
        // is exactly "&" or "#" go to the end.
        val isFirstSpecial = firstSortKey == "&" || firstSortKey == "#"
        val isSecondSpecial = secondSortKey == "&" || secondSortKey == "#"
        return if (isFirstSpecial && !isSecondSpecial) {
            1
        } else if (!isFirstSpecial && isSecondSpecial) {
            -1
        } else {
            var result = collator.compare(contact1.name, contact2.name)
            if (result == 0) {
                // Breaks collator ties by char code: if the collator treats "Anna" and "anna" as
                // equal, compareTo puts "Anna" first because 'A' is 65 and 'a' is 97.
                result = contact1.name.compareTo(contact2.name)
            }
            result
        }
    }
}

// Orders section entries by key, placing "&" and "#" sections last.
internal class SectionEntryComparator(private val collator: Collator) : Comparator<Map.Entry<String, *>> {
    override fun compare(entry1: Map.Entry<String, *>, entry2: Map.Entry<String, *>): Int {
        val firstKey = entry1.key
        val isFirstSpecial = firstKey == "&" || firstKey == "#"
        val secondKey = entry2.key
        val isSecondSpecial = secondKey == "&" || secondKey == "#"
        return if (isFirstSpecial && !isSecondSpecial) {
            1
        } else if (!isFirstSpecial && isSecondSpecial) {
            -1
        } else {
            var result = collator.compare(firstKey, secondKey)
            if (result == 0) {
                result = firstKey.compareTo(secondKey)
            }
            result
        }
    }
}

internal class ContactViewClickListener(
    private val owner: ContactAdapter,
    private val contact: Contact
) : (View, Int) -> Any? {
    /**
     * View and position are ignored, because the contact was fixed when this listener was created.
     */
    override fun invoke(view: View, position: Int): Any? {
        return owner.notifyContactClick(contact)
    }
}
