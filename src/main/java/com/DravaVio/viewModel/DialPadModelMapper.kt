package com.DravaVio.viewModel

import android.telephony.PhoneNumberUtils
import model.Contact
import model.DialPadModel

/**
 * One contact row (type 1) of the dial pad list per phone number. filterStr is what typed text is
 * matched against: the name, its keypad-digit form (so digits typed on the dial pad find a name),
 * the normalized number and the number's digits, joined by a mark no input contains.
 */
fun ArrayList<Contact>.toDialPadModel(): List<DialPadModel> {
    val list = ArrayList<DialPadModel>()
    for (contact in this) {
        val name = contact.nameStyle ?: ""
        val keypadName = PhoneNumberUtils.convertKeypadLettersToDigits(name.filter { it.isLetterOrDigit() })
        for (phone in contact.phoneNumbers) {
            val filterStr = listOf(name, keypadName, phone.normalizedNumber, phone.value.filter { it.isDigit() })
                .joinToString("◌́")
            list.add(
                DialPadModel(
                    name = name,
                    photoUri = contact.companyName ?: "",
                    number = phone.value,
                    type = 1,
                    startTS = null,
                    filterStr = filterStr,
                    contactId = contact.nameId
                )
            )
        }
    }
    return list
}
