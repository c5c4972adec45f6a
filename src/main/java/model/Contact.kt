/*
 * Wraps a NameInfo and a mutable phone list, exposes NameInfo fields as read-only aliases, and
 * matches typed text against any stored number. equals and hashCode both read the ids, the whole
 * NameInfo and copies of the phone entries. The name setter writes through to NameInfo, so
 * renaming a contact changes its hash.
 */
package model

import android.telephony.PhoneNumberUtils
import com.DravaVio.extensions.normalizeNumber

data class Contact(
    val nameInfo: NameInfo,
    var phoneNumbers: MutableList<PhoneNumber>
) {
    val givenName: String get() = nameInfo.accountName

    val familyName: String get() = nameInfo.accountType

    val nickname: String get() = nameInfo.company

    val nameType: Int get() = nameInfo.contactId

    val nameStyle: String get() = nameInfo.displayName

    val sortKey: String get() = nameInfo.firstName

    val nameId: Int get() = nameInfo.id

    val phoneticGiven: String get() = nameInfo.jobTitle

    val phoneticFamily: String get() = nameInfo.middleName

    val companyName: String get() = nameInfo.photoUri

    val titleName: String get() = nameInfo.prefix

    /**
     * Takes the first number flagged primary, falls back to the last number in the list, and is
     * null when the list is empty.
     */
    val primaryNumber: String? get() {
        val primaryPhone = phoneNumbers.find { it.isPrimary }
        return primaryPhone?.normalizedNumber ?: phoneNumbers.lastOrNull()?.normalizedNumber
    }

    val address: String get() = nameInfo.ringtone

    val nameFlags: Int get() = nameInfo.starred

    val photoName: String get() = nameInfo.suffix

    val accountName: String get() = nameInfo.surname

    fun matchesText(text: String): Boolean {
        if (text.isEmpty()) return false

        val normalizedText = text.normalizeNumber()

        // Without any digits left after normalizing, only an exact match counts
        return if (normalizedText.isEmpty()) {
            phoneNumbers.map { it.normalizedNumber }.any { number ->
                number == text
            }
        } else {
            // With digits present, a number matches if PhoneNumberUtils.compare accepts both
            // normalized forms, or if its raw or normalized string equals the text or the
            // normalized text.
            phoneNumbers.map { it.normalizedNumber }.any { number ->
                PhoneNumberUtils.compare(number.normalizeNumber(), normalizedText)
                        || number == text
                        || number.normalizeNumber() == normalizedText
                        || number == normalizedText
            }
        }
    }

    /**
     * Setting this mutates the NameInfo, so a contact already stored in a hashed collection can no
     * longer be found there under its old hash.
     */
    var name: String
        get() = nameInfo.displayName
        set(value) {
            nameInfo.displayName = value
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as Contact
        // Phone lists are compared entry by entry, in order, through copies of each entry.
        return this.nameInfo.id == other.nameInfo.id && this.nameInfo.contactId == other.nameInfo.contactId &&
                this.nameInfo == other.nameInfo && this.phoneNumbers.map { it.copy() } == other.phoneNumbers.map { it.copy() }
    }

    override fun hashCode(): Int {
        var result = nameInfo.id
        result = 31 * result + nameInfo.hashCode()
        result = 31 * result + phoneNumbers.map { it.copy() }.hashCode()
        return result
    }

    companion object {
        private var startWithSurname = false
        /**
         * Writes a single flag that is shared by every Contact in the process.
         */
        fun setStartWithSurname(value: Boolean) {
            startWithSurname = value
        }
    }
}
