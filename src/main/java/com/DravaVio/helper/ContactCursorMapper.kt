package com.DravaVio.helper

import android.database.Cursor
import com.DravaVio.extensions.getIntColumn
import com.DravaVio.extensions.getStringOrEmpty
import com.DravaVio.extensions.getStringOrNull
import com.DravaVio.extensions.normalizePhoneNumber
import model.Contact
import model.NameInfo
import model.PhoneNumber

/**
 * Helper class that maps rows returned from the contacts cursor into
 * appropriate in-memory models (`NameInfo`, `PhoneNumber`, or combined `Contact` objects).
 *
 * This class is invoked as a callback for each row in the cursor
 * and populates the provided [contactsById] map depending on the selected [mode].
 *
 * Supported modes:
 * - 0 → **Contact info mode:** sets company and job title (`data1`, `data4`) on the contact, creating it if missing
 * - 1 → **Phone number mode:** adds a `PhoneNumber` row to the relevant contact
 * - 2 (default *else* branch) → **Base name info mode:** creates a base `NameInfo` object
 *
 * @property contactsById Map of contact ID → `Contact` object, updated as cursor rows are processed.
 * @property defaultRingtone The fallback ringtone for contacts without a custom ringtone set.
 * @property mode Determines which kind of cursor rows are being processed (see modes above).
 */

class ContactCursorMapper(
    private val contactsById: LinkedHashMap<Int, Contact>,
    private val defaultRingtone: String,
    private val mode : Int
) : (Cursor) -> Unit {
    // If Contact Info set mode  to = 0, if Phone Number set mode  to = 1 , if Base NameInfo then leave blank
    constructor(defaultRingtone: String, contactsById: LinkedHashMap<Int, Contact>) : this(contactsById, defaultRingtone, 2)
    /**
     * Called once per cursor row; every mode writes into the same shared map.
     */
    override fun invoke(cursor: Cursor) {

    when (mode) {
        0 -> {
            // The map is keyed by raw contact id, not by contact_id, so one contact can appear
            // under several raw entries.
            val rawId = cursor.getIntColumn("raw_contact_id")
            val contactId = cursor.getIntColumn("contact_id")
            // In organization rows, data1 holds the company and data4 holds the job title.
            val jobTitle = cursor.getStringOrEmpty("data4")
            val companyName = cursor.getStringOrEmpty("data1")

            // Update the existing contact or create a minimal one
            val contact = contactsById[rawId]
            // An existing entry keeps its name fields; only company and job title change.
            if (contact != null) {
                contact.nameInfo.company = companyName
                contact.nameInfo.jobTitle = jobTitle
            } else {
                // In case base info is missing
                val info = NameInfo(
                    id = rawId,
                    contactId = contactId,
                    firstName = "",
                    middleName = "",
                    surname = "",
                    prefix = "",
                    suffix = "",
                    company = companyName,
                    jobTitle = jobTitle,
                    photoUri = cursor.getStringOrEmpty("photo_uri"),
                    thumbnailUri = cursor.getStringOrEmpty("photo_thumb_uri"),
                    starred = cursor.getIntColumn("starred"),
                    accountName = cursor.getStringOrNull("account_name") ?: "Phone",
                    accountType = cursor.getStringOrNull("account_type") ?: "Phone",
                    ringtone = cursor.getStringOrNull("custom_ringtone") ?: defaultRingtone
                )
                // This is a placeholder with empty names. Base mode later replaces the whole
                // entry, losing the company and numbers, so base rows must be mapped before modes
                // 0 and 1.
                contactsById[rawId] = Contact(info, mutableListOf())
            }
        }

        1 -> {
            val rawId = cursor.getIntColumn("raw_contact_id")
            val contactId = cursor.getIntColumn("contact_id")
            val id = cursor.getIntColumn("_id")
            // In phone rows, data1 is the number, data2 the type, data3 the label and data4 the
            // normalised number.
            val number = cursor.getStringOrEmpty("data4")
            val type = cursor.getIntColumn("data2")
            val label = cursor.getStringOrNull("data3") ?: ""
            val value = cursor.getStringOrEmpty("data1")
            // When data4 is empty, data1 is normalised here instead.
            val normalized = number.ifEmpty { value.normalizePhoneNumber() }
            // Any value other than 1 counts as not primary.
            val isPrimary = cursor.getIntColumn("is_primary") == 1

            val contact = contactsById[rawId]
            if (contact != null) {
                contact.phoneNumbers += PhoneNumber(
                        dataId = rawId,
                        contactId = contactId,
                        value = value,
                        type = type,
                        label = label,
                        normalizedNumber = normalized,
                        isPrimary = isPrimary,
                        newDataId = id
                    )
            } else {
                // Placeholder so a number whose base row was not mapped yet still gets a contact.
                val info = NameInfo(
                    id = rawId,
                    contactId = contactId,
                    firstName = "",
                    middleName = "",
                    surname = "",
                    prefix = "",
                    suffix = "",
                    company = "",
                    jobTitle = "",
                    photoUri = cursor.getStringOrEmpty("photo_uri"),
                    thumbnailUri = cursor.getStringOrEmpty("photo_thumb_uri"),
                    starred = cursor.getIntColumn("starred"),
                    accountName = cursor.getStringOrNull("account_name") ?: "Phone",
                    accountType = cursor.getStringOrNull("account_type") ?: "Phone",
                    ringtone = cursor.getStringOrNull("custom_ringtone") ?: defaultRingtone
                )

                contactsById[rawId] = Contact(
                    nameInfo = info,
                    phoneNumbers = mutableListOf(
                        PhoneNumber(
                            dataId = rawId,
                            contactId = contactId,
                            value = value,
                            type = type,
                            label = label,
                            normalizedNumber = normalized,
                            isPrimary = isPrimary,
                            newDataId = id
                        )
                    )
                )
            }
        }

        else -> {
            // Base contact info
            val info = NameInfo(
                id = cursor.getIntColumn("raw_contact_id"),
                contactId = cursor.getIntColumn("contact_id"),
                // StructuredName: GIVEN_NAME = data2, FAMILY_NAME = data3, PREFIX = data4,
                // MIDDLE_NAME = data5, SUFFIX = data6.
                firstName = cursor.getStringOrEmpty("data2"),
                middleName = cursor.getStringOrEmpty("data5"),
                surname = cursor.getStringOrEmpty("data3"),
                prefix = cursor.getStringOrEmpty("data4"),
                suffix = cursor.getStringOrEmpty("data6"),
                company = "", // set later in contact info mode
                jobTitle = "",    // set later in contact info mode
                photoUri = cursor.getStringOrEmpty("photo_uri"),
                thumbnailUri = cursor.getStringOrEmpty("photo_thumb_uri"),
                ringtone = cursor.getStringOrNull("custom_ringtone") ?: defaultRingtone,
                accountName = cursor.getStringOrNull("account_name") ?: "Phone",
                accountType = cursor.getStringOrNull("account_type") ?: "Phone",
                starred = cursor.getIntColumn("starred")
            )
            // This replaces any existing entry under the same id, including numbers and company
            // added earlier.
            contactsById[info.id] = Contact(info, mutableListOf())
        }
    }
    }
}
