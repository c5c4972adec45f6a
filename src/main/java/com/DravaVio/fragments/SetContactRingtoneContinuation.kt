/*
 * Writes a ringtone URI into the contacts provider row for the fragment's contact. It then hands
 * the number of changed rows to onRingtoneResult on the main thread, which picks the refresh and
 * toast.
 */
package com.DravaVio.fragments

import android.content.ContentValues
import android.net.Uri
import android.provider.ContactsContract
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ContactDetailsFragment.setContactRingtone(ringtoneUri: String) {

    // A null context leaves rowsAffected null, which is later reported as 0.
    val rowsAffected =  context?.let { ctx ->
        val contactId = contact?.nameType
        // Without a contact nothing is updated
        if (contactId == null) {
            0
        } else {
            // The row is addressed by appending contactId to Contacts.CONTENT_URI. The update has
            // no selection, so only that one row can match.
            val contactUri = Uri.withAppendedPath(
                ContactsContract.Contacts.CONTENT_URI,
                contactId.toString()
            )

            val values = ContentValues()
            values.put("custom_ringtone", ringtoneUri)

            // Returns number of rows affected (1 = success)
            ctx.contentResolver.update(
                contactUri,
                values,
                null,
                null
            )
        }
    }

    // The switch to the main thread comes after the provider update, so the result handler runs on
    // Main.
    withContext(Dispatchers.Main, { onRingtoneResult(rowsAffected ?: 0) })

}
