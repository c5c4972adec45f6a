/*
 * Reports the result of updating a contact. Success shows a toast, finishes the screen and then
 * calls trackIfNotThirdParty; failure only shows an error toast and keeps the screen open.
 */
package com.DravaVio.activity

import android.app.Activity
import app.resources.StringRes
import com.DravaVio.extensions.showToastOnMain

internal fun UpdateContactResultContinuation(screen: CreateNewContactScreen, isUpdated: Boolean) {
        if (isUpdated) {
            val message = screen.getString(StringRes.contact_updated_successfully)
            screen.showToastOnMain(0, message)
            // RESULT_OK is set only for the add_to_a_contact action; for any other action the
            // screen finishes without setting a result here.
            if (screen.intent.action == "add_to_a_contact") {
                screen.setResult(Activity.RESULT_OK)
            }
            screen.finish()
            screen.trackIfNotThirdParty()
        } else {
            val message = screen.getString(StringRes.error_updating_contact)
            screen.showToastOnMain(0, message)
        }
    }

/** The argument order SaveContactCoroutine calls it with. */
internal fun UpdateContactResultContinuation(isUpdated: Boolean, screen: CreateNewContactScreen) =
    UpdateContactResultContinuation(screen, isUpdated)
