/*
 * Writes the contact held by a CreateNewContactScreen to the Android contacts provider, either
 * editing an existing contact or creating a new one. Both paths build a list of
 * ContentProviderOperation entries and commit them with one applyBatch call. A local success flag
 * is cleared by a caught exception or, for a new contact, by missing photo bytes. On success the
 * screen's temporary photo file is deleted, and then the outcome is passed on the main dispatcher
 * to UpdateContactResultContinuation or CreateContactResultContinuation.
 */
package com.DravaVio.activity

import android.content.ContentProviderOperation
import android.content.ContentUris
import android.content.ContentValues
import android.net.Uri
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Organization
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.CommonDataKinds.Photo
import android.provider.ContactsContract.CommonDataKinds.StructuredName
import android.provider.ContactsContract.Contacts
import android.provider.ContactsContract.Data
import android.provider.ContactsContract.RawContacts
import com.DravaVio.extensions.addDeletePhotoOperations
import com.DravaVio.extensions.addPhotoOperations
import com.DravaVio.extensions.getPhotoBytes
import com.DravaVio.extensions.setCustomRingtone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Intended to run off the main thread, since it queries and writes the content resolver before
 * switching to Dispatchers.Main for the result.
 */
internal suspend fun saveContact(screen: CreateNewContactScreen) {
    // Throws if the screen holds no contact being edited; this happens before any operation is
    // built and is not caught here.
    val contact = CreateNewContactScreen.getContactEdit(screen)!!
    val nameInfo = contact.nameInfo

    val operations = ArrayList<ContentProviderOperation>()
    var success = false

    // A non-zero nameId selects the edit path and is used as the raw contact id; zero means the
    // contact is created from scratch.
    if (contact.nameId != 0) {
        val oldPath = CreateNewContactScreen.getOldPhotoUri(screen)
        val newPath = nameInfo.photoUri
        // 1: photo added, 2: photo removed, 3: photo replaced, 4: photo unchanged
        val state = when {
            oldPath.isEmpty() && newPath.isNotEmpty() -> 1
            oldPath.isNotEmpty() && newPath.isEmpty() -> 2
            // Both paths empty also lands here: an empty old path with an empty new path fails the
            // first two checks, so nothing is done to the photo.
            oldPath == newPath -> 4
            else -> 3
        }

        try {
            // nameType is used as the CONTACT_ID value in the selections below, while nameId is
            // used as RAW_CONTACT_ID.
            val rawId = arrayOf(contact.nameType.toString())

            ContentProviderOperation.newUpdate(RawContacts.CONTENT_URI)
                .withSelection("${Data.CONTACT_ID} = ?", rawId)
                .withValue("account_type", nameInfo.accountType)
                .withValue("account_name", nameInfo.accountName)
                .build()
                .apply(operations::add)

            // Set as soon as the first operation is queued; only the catch below turns it back to
            // false.
            success = true

            var where = "${Data.CONTACT_ID} = ? AND ${Data.MIMETYPE} = ?"
            val name = arrayOf(contact.nameType.toString(), StructuredName.CONTENT_ITEM_TYPE)
            // Checks whether a structured name row already exists, so the name is updated in place
            // rather than inserted a second time.
            var cursor = screen.contentResolver.query(Data.CONTENT_URI, null, where, name, null)
            if (cursor?.moveToFirst() == true) {
                ContentProviderOperation.newUpdate(Data.CONTENT_URI)
                    .withSelection(where, name)
                    .withValue(StructuredName.PREFIX, nameInfo.prefix)
                    .withValue(StructuredName.GIVEN_NAME, nameInfo.firstName)
                    .withValue(StructuredName.MIDDLE_NAME, nameInfo.middleName)
                    .withValue(StructuredName.FAMILY_NAME, nameInfo.surname)
                    .withValue(StructuredName.SUFFIX, nameInfo.suffix)
                    .withValue(StructuredName.DISPLAY_NAME, nameInfo.displayName)
                    .build()
                    .apply(operations::add)
            } else {
                // With no existing name row, a new one is attached to the raw contact given by
                // nameId.
                ContentProviderOperation.newInsert(Data.CONTENT_URI)
                    .withValue(RawContacts.Data.RAW_CONTACT_ID, contact.nameId)
                    .withValue(Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE)
                    .withValue(StructuredName.PREFIX, nameInfo.prefix)
                    .withValue(StructuredName.GIVEN_NAME, nameInfo.firstName)
                    .withValue(StructuredName.MIDDLE_NAME, nameInfo.middleName)
                    .withValue(StructuredName.FAMILY_NAME, nameInfo.surname)
                    .withValue(StructuredName.SUFFIX, nameInfo.suffix)
                    .withValue(StructuredName.DISPLAY_NAME, nameInfo.displayName)
                    .build()
                    .apply(operations::add)
            }
            // Closed only after the branch has been chosen, as the cursor is read only by
            // moveToFirst.
            cursor?.close()

            //UPDATE PHONE NUMBERS
            where = "${RawContacts.Data.RAW_CONTACT_ID} = ? AND ${Data.MIMETYPE} = ?"
            var id = arrayOf(contact.nameId.toString(), Phone.CONTENT_ITEM_TYPE)
            // All existing phone rows are deleted first and then re-inserted from the edited list,
            // so the list fully replaces them; an empty list leaves the contact with no numbers.
            ContentProviderOperation.newDelete(Data.CONTENT_URI)
                .withSelection(where, id)
                .build()
                .apply(operations::add)

            contact.phoneNumbers.forEach {
                ContentProviderOperation.newInsert(Data.CONTENT_URI)
                    .withValue(RawContacts.Data.RAW_CONTACT_ID, contact.nameId)
                    .withValue(Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE)
                    .withValue(Phone.NUMBER, it.value)
                    .withValue(Phone.NORMALIZED_NUMBER, it.normalizedNumber)
                    .withValue(Phone.TYPE, it.type)
                    .withValue(Phone.LABEL, it.label)
                    .withValue(Data.IS_PRIMARY, it.isPrimary)
                    .build()
                    .apply(operations::add)
            }

            where = "${RawContacts.Data.RAW_CONTACT_ID} = ? AND ${Data.MIMETYPE} = ?"
            id = arrayOf(contact.nameId.toString(), Organization.CONTENT_ITEM_TYPE)
            // Organization rows are likewise wiped before the optional re-insert.
            ContentProviderOperation.newDelete(Data.CONTENT_URI)
                .withSelection(where, id)
                .build()
                .apply(operations::add)

            val company = nameInfo.company
            val jobPosition = nameInfo.jobTitle
            // If both company and job title are empty, the delete above simply removes any
            // organization data.
            if (company.isNotEmpty() || jobPosition.isNotEmpty()) {
                ContentProviderOperation.newInsert(Data.CONTENT_URI)
                    .withValue(RawContacts.Data.RAW_CONTACT_ID, contact.nameId)
                    .withValue(Data.MIMETYPE, Organization.CONTENT_ITEM_TYPE)
                    .withValue(Organization.COMPANY, company)
                    .withValue(Organization.TYPE, Organization.TYPE_WORK)
                    .withValue(Organization.TITLE, jobPosition)
                    .withValue(Organization.TYPE, Organization.TYPE_WORK)
                    .build()
                    .apply(operations::add)
            }

            // The ringtone goes through a direct update on the contact URI rather than the batch,
            // so it is written even if applyBatch later fails.
            val updateUri = Uri.withAppendedPath(
                Contacts.CONTENT_URI, contact.nameType.toString()
            )
            ContentValues(2).apply {
                put(Contacts.CUSTOM_RINGTONE, nameInfo.ringtone)
            }.also {
                screen.contentResolver.update(updateUri, it, null, null)
            }

            // Photo operations are appended last: states 1 and 3 add or replace the photo, 2
            // deletes it, and 4 adds nothing.
            when (state) {
                1, 3 -> {
                    addPhotoOperations(screen, contact, operations)
                }

                2 -> {
                    addDeletePhotoOperations(screen, contact, operations)
                }
            }

            // The batch commits all queued name, phone, organization and photo operations; any
            // exception from it or from the steps above lands in the catch.
            screen.contentResolver.applyBatch(ContactsContract.AUTHORITY, operations)

        } catch (_: Exception) {
            success = false
        }

        // The temporary photo file is removed only after a successful save, so it stays in place
        // if the save failed.
        if (success) {
            val uri = Uri.parse(CreateNewContactScreen.getCurrentContactPhotoPath(screen))
            CreateNewContactScreen.deleteTempFile(screen, uri)
        }
        // The result callback is run on the main dispatcher because it works with the screen.
        withContext(Dispatchers.Main) {
            UpdateContactResultContinuation(success, screen)
        }
    } else {
        // Add New Contact
        success = true

        // This raw contact insert must stay at index 0, since every following operation reads its
        // new id through a back reference to that index.
        ContentProviderOperation.newInsert(RawContacts.CONTENT_URI).apply {
            withValue("account_type", nameInfo.accountType)
            withValue("account_name", nameInfo.accountName)
        }.build().apply(operations::add)

        ContentProviderOperation.newInsert(Data.CONTENT_URI).apply {
            // Index 0 is the raw contact insert, so this row attaches to the contact being created
            // in the same batch.
            withValueBackReference(RawContacts.Data.RAW_CONTACT_ID, 0)
            withValue(Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE)
            withValue(StructuredName.DISPLAY_NAME, nameInfo.displayName)
            withValue(StructuredName.GIVEN_NAME, nameInfo.firstName)
            withValue(StructuredName.MIDDLE_NAME, nameInfo.middleName)
            withValue(StructuredName.FAMILY_NAME, nameInfo.surname)
            withValue(StructuredName.PREFIX, nameInfo.prefix)
            withValue(StructuredName.SUFFIX, nameInfo.suffix)
        }.build().apply(operations::add)

        contact.phoneNumbers.forEach {
            ContentProviderOperation.newInsert(Data.CONTENT_URI).apply {
                withValueBackReference(RawContacts.Data.RAW_CONTACT_ID, 0)
                withValue(Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE)
                withValue(Phone.NUMBER, it.value)
                withValue(Phone.TYPE, it.type)
                withValue(Phone.LABEL, it.label)
                withValue(Phone.NORMALIZED_NUMBER, it.normalizedNumber)
                withValue(Data.IS_PRIMARY, it.isPrimary)
            }.build().apply(operations::add)
        }

        val photoUri = nameInfo.photoUri
        // A photo is added only when a non-empty path is given and its bytes can be read.
        if (!photoUri.isNullOrEmpty()) {
            val photoBytes = getPhotoBytes(screen, photoUri)
            if (photoBytes != null) {
                ContentProviderOperation.newInsert(Data.CONTENT_URI).apply {
                    withValueBackReference(RawContacts.Data.RAW_CONTACT_ID, 0)
                    withValue(Data.MIMETYPE, Photo.CONTENT_ITEM_TYPE)
                    withValue(Photo.PHOTO, photoBytes)
                }.build().apply(operations::add)
            } else {
                // Unreadable photo bytes abort the whole creation: the batch below is skipped, so
                // nothing is inserted.
                success = false
            }
        }

        val company = nameInfo.company
        val jobPosition = nameInfo.jobTitle
        // An organization row is added only if a company or a job title was entered.
        if (company.isNotEmpty() || jobPosition.isNotEmpty()) {
            ContentProviderOperation.newInsert(Data.CONTENT_URI).apply {
                withValueBackReference(RawContacts.Data.RAW_CONTACT_ID, 0)
                withValue(Data.MIMETYPE, Organization.CONTENT_ITEM_TYPE)
                withValue(Organization.COMPANY, company)
                withValue(Organization.TITLE, jobPosition)
            }.build().apply(operations::add)
        }

        if (success) {
            try {
                // Runs only when nothing above has failed; on an exception nothing is treated as
                // created.
                val response = screen.contentResolver.applyBatch(ContactsContract.AUTHORITY, operations)

                // The first result belongs to the raw contact insert, so its URI ends with the new
                // raw contact id, which is then used to set the custom ringtone.
                response[0].also {
                    val rawId = ContentUris.parseId(it.uri!!)
                    setCustomRingtone(screen, nameInfo.ringtone, rawId)
                }
            } catch (_: Exception) {
                success = false
            }
        }

        // As on the edit path, the temporary photo file is deleted only after a successful save.
        if (success) {
            val uri = Uri.parse(CreateNewContactScreen.getCurrentContactPhotoPath(screen))
            CreateNewContactScreen.deleteTempFile(screen, uri)
        }
        // The creation outcome, including the photo and batch failures above, is reported on the
        // main dispatcher.
        withContext(Dispatchers.Main) {
            CreateContactResultContinuation(success, screen)
        }
    }
}
