/*
 * Resolves the picked contact to a uri through the screen's view model, using the screen's special
 * MIME type. The uri is returned with read permission granted. With no view model or no uri, the
 * screen stays open.
 */
package com.DravaVio.activity

import android.app.Activity.RESULT_OK
import android.content.Intent
import model.Contact

internal suspend fun pickContact(activity: SelectContactScreen, contact: Contact) {
    val viewModel = activity.selectContactViewModel ?: return
    val mimeType = activity.specialMimeType
    val uri = viewModel.resolveContactUri(contact, mimeType)
    if (uri != null) {
        activity.setResult(RESULT_OK, Intent().apply {
            data = uri
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        })
        activity.finish()
    }
}
