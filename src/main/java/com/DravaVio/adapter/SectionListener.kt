/*
 * Function objects that connect ContactAdapter rows to the adapter: one dials a contact's primary
 * number, one forwards a contact click, and one sets the selection mode flag.
 */
package com.DravaVio.adapter

import com.DravaVio.extensions.isPhoneNumber
import model.Contact
import model.PhoneNumber

internal class SectionListener(private val owner: ContactAdapter) : (Any?) -> Unit {
    override fun invoke(contact: Any?) {
        // The argument must be a LinkedHashSet of PhoneNumber. The first primary entry wins: its
        // value is used if it passes isPhoneNumber, otherwise its normalizedNumber, and an empty
        // string is used when neither exists.
        val phones = (contact as LinkedHashSet<PhoneNumber>).firstOrNull { it.isPrimary }
        val number = when {
            phones != null -> when {
                phones.value.isPhoneNumber() -> phones.value
                else -> phones.normalizedNumber
            } ?: ""

            else -> ""
        }
        owner.callNumber(number)
    }
}

internal class ItemListener(private val owner: ContactAdapter) : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? {
        return owner.notifyContactClick(item as Contact)
    }
}

internal class SelectionToggleListener(private val owner: ContactAdapter) : (Boolean) -> Any? {
    override fun invoke(enabled: Boolean): Any? {
        owner.isSelectionMode = enabled
        return Unit
    }
}
