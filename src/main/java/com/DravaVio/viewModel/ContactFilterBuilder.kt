/*
 * Rebuilds the dial pad list so that it holds the entries whose number matches no saved contact,
 * followed by one entry for every contact, sorted by name. Each contact entry carries a combined
 * search key that joins its numbers and several forms of its name.
 */
package com.DravaVio.viewModel

import android.telephony.PhoneNumberUtils

import com.DravaVio.extensions.normalizePhoneNumber
import com.DravaVio.extensions.normalizeString
import com.DravaVio.extensions.toFilterString
import model.DialPadModel
import java.text.Collator
import java.util.ArrayList
import java.util.HashSet
import java.util.Locale

internal suspend fun DialPadViewModel._contactFilterBuilder() {
    // Keeps the first entry for each normalized number. The `!!` means `_dialPadList` must already
    // hold a list, or this throws.
    val isContact = contactsHelper.let { helper ->
        _dialPadList.value!!.distinctBy { it.number.normalizePhoneNumber() }
    }

    val allContacts = contactsHelper.getAllContacts()
    val phoneNumberSet = mutableSetOf<String>()
    allContacts.forEach { contact ->
        contact.phoneNumbers.forEach {
            phoneNumberSet.add(it.value.normalizePhoneNumber())
        }
    }

    // Drops any entry whose normalized number belongs to a contact, because every contact is added
    // again below with full details.
    val dial = isContact.filter { it.number.normalizePhoneNumber() !in phoneNumberSet }

    val final = ArrayList<DialPadModel>()
    final.addAll(dial)

    val tempList = HashSet<Pair<String, DialPadModel>>()

    allContacts.forEach { hText ->
        val aNumber = hText.name
        val bNumber = hText.phoneNumbers.joinToString(", ") { it.value }

        val cText = PhoneNumberUtils.convertKeypadLettersToDigits(
            aNumber.filter { it.isLetterOrDigit() }.normalizeString()
        )

        // Numbers are joined with the same separator used in the key, so each number stays a
        // separate piece.
        val dAllNumber = hText.phoneNumbers.joinToString("◌́") { it.value.normalizePhoneNumber() }
        val dGoogleNumber = hText.phoneNumbers.joinToString("◌́") { it.value.filter { c -> c.isDigit() } }
        val emptyLetter = aNumber.replace(Regex("\\s+"), "")
        val xNumber = aNumber.toFilterString()
        val yNumber = aNumber.normalizeString()
        // Search key made of the numbers, keypad digits and forms of the name
        val combinedName =
            "$dAllNumber◌́$dGoogleNumber◌́$cText◌́$aNumber◌́$yNumber◌́$emptyLetter◌́$xNumber"

        val eText = DialPadModel(
            aNumber,
            hText.nameInfo.photoUri,
            bNumber,
            1,
            0,
            combinedName,
            hText.nameType
        )

        tempList.add(Pair(combinedName, eText))
    }

    val collator = Collator.getInstance(Locale.getDefault())

    // The HashSet has no order, so entries are sorted here by name with the device locale's
    // collator.
    val sortedList = tempList.map { it.second } // Get only contact objects
        .sortedWith { first, second -> collator.compare(first.name, second.name) }

    // The final order is non-contact numbers first, then the sorted contacts.
    final.addAll(sortedList)
    _dialPadList.value = final
}
