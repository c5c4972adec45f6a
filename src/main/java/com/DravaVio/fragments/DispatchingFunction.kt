/*
 * Routes one untyped argument to the ContactDetailsFragment handler picked by kind, so a single
 * function type can serve many callbacks. Each branch casts p1 to the type its handler expects,
 * and a wrong argument throws ClassCastException. Kind 1 picks the primary number and calls
 * owner.callNumber. For example, a primary entry whose value fails isValidPhoneNumber is dialed by
 * its normalizedNumber. Any kind outside 0 to 15 falls to onRingtoneClicked.
 */
package com.DravaVio.fragments

import android.view.View
import com.DravaVio.extensions.isValidPhoneNumber
import model.PhoneNumber

class DispatchingFunction(

    val owner: ContactDetailsFragment, val kind: Int

) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> ContactDetailsFragment.setRingtoneTitle(owner, p1 as String)
        1 -> {
            // The unchecked cast only checks for LinkedHashSet, so a set of other element types
            // fails later, when isPrimary is read.
            val primary = (p1 as LinkedHashSet<PhoneNumber>)
                .firstOrNull { it.isPrimary } // Null if there is no primary number
                ?.let { phone ->
                    // Prefer value if it's a valid phone number, fallback to normalizedNumber
                    if (isValidPhoneNumber(phone.value)) phone.value else phone.normalizedNumber
                }

            // Empty string if no primary number was found
            owner.callNumber(primary ?: "")
        }

        2 -> ContactDetailsFragment.onContactsUpdated(owner, p1 as LinkedHashSet<*>)
        3 -> ContactDetailsFragment.onBlockClicked(owner, p1 as View)
        4 -> ContactDetailsFragment.onUnblockClicked(owner, p1 as View)
        5 -> ContactDetailsFragment.onWhatsappNumberPicked(owner, p1)
        6 -> ContactDetailsFragment.onNumberPicked(owner, p1)
        7 -> ContactDetailsFragment.onDeleteClicked(owner, p1 as View)
        8 -> ContactDetailsFragment.onCallWithSimClicked(owner, p1 as View)
        9 -> ContactDetailsFragment.onCallClicked(owner, p1 as View)
        10 -> ContactDetailsFragment.setContactName(owner, p1 as String)
        11 -> ContactDetailsFragment.updateCompanyName(owner, p1 as String)
        12 -> ContactDetailsFragment.renderContactNumbers(owner, p1 as LinkedHashSet<*>)
        13 -> ContactDetailsFragment.onCallNumberClicked(owner, p1 as View)
        14 -> ContactDetailsFragment.onSmsClicked(owner, p1 as View)
        15 -> ContactDetailsFragment.onWhatsappClicked(owner, p1 as View)
        else -> ContactDetailsFragment.onRingtoneClicked(owner, p1 as View)
    }
}
