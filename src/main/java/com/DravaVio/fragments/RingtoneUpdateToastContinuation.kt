/*
 * Reports the result of a ringtone update. Exactly one changed row posts the contact-details
 * refresh event and shows a success toast, while any other count shows an error toast. Both toasts
 * are skipped when the fragment has no context.
 */
package com.DravaVio.fragments

import app.resources.StringRes
import com.DravaVio.helper.EventPoster
import com.DravaVio.extensions.showToastOnMain

internal suspend fun ContactDetailsFragment.onRingtoneResult(
    rowsAffected: Int
) {
    if (rowsAffected == 1) {
        EventPoster.postEvent(EventPoster.EVENT_CONTACT_DETAILS_REFRESH)
        this@onRingtoneResult.context?.let {
            showToastOnMain(it, 0, this@onRingtoneResult.getString(StringRes.ringtone_updated_successfully))
        }
    } else {
        this@onRingtoneResult.context?.let { showToastOnMain(it, 0, this@onRingtoneResult.getString(StringRes.error_updating_ringtone)) }
    }
}
