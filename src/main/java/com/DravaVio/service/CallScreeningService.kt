package com.DravaVio.service

import android.telecom.Call
import com.DravaVio.extensions.getAppPreferences
import com.DravaVio.extensions.isAppReady
import com.DravaVio.extensions.isNumberBlocked
import com.DravaVio.extensions.normalizePhoneNumber
import com.DravaVio.helper.ContactLookupHelper
import com.DravaVio.helper.phoneNumberMatchChecker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * A service that screens incoming calls
 * It checks if a call should be allowed or disallowed based on blocked numbers or contact rules.
 */
class CallScreeningService : android.telecom.CallScreeningService() {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    override fun onScreenCall(callDetails: Call.Details) {
        val number = callDetails.handle?.schemeSpecificPart // Extract phone number from call details



        // Blocked numbers are checked first and rejected whatever the screening setting is.
        if (number != null && isAppReady(this) && isNumberBlocked(
                this, number.normalizePhoneNumber(), null
            )
        ) {
            respondBlocking(callDetails, true) // Reject call if number is blocked
            return
        }

        // Check auto call reject setting
        if (number != null && isAppReady(this) && getAppPreferences(this).isCallScreeningEnabled()) {

            val contactsHelper = ContactLookupHelper(this)

            // The answer is sent later from the callback, once the lookup on IO finishes.
            // onScreenCall returns before then.
            CoroutineScope(Dispatchers.Main).launch {
                withContext(Dispatchers.IO) {

                    // The checker reports whether the number belongs to a contact; only a number
                    // that is not in the contacts (an unknown one) is rejected.
                    phoneNumberMatchChecker(
                        helper = contactsHelper,
                        callback = { isContact: Boolean ->
                            respondBlocking(callDetails, !isContact)
                        },
                        number = number
                    )
                }
            }
        }

        else {
            // This else belongs only to the screening check. A null number or an app that is not
            // ready also lands here, and the call is allowed.
            respondBlocking(callDetails, false) // Allow call if screening is not enabled
        }
    }

    /**
     * Responds to a call with either blocking or allowing the call.
     * @param details Call details.
     * @param block True to reject the call, false to allow it.
     */
    fun respondBlocking(details: Call.Details, block: Boolean) {
        // One flag drives all four settings. The call-log, notification and reject settings only
        // take effect when the call is disallowed.
        respondToCall(
            details,
            android.telecom.CallScreeningService.CallResponse.Builder()
                .setDisallowCall(block)
                .setRejectCall(block)
                .setSkipCallLog(block)
                .setSkipNotification(block)
                .build()
        )
    }
}
