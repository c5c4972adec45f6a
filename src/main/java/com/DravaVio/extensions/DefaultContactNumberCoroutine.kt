/*
 * Hands a set of phone numbers to a new ContactLookupHelper's setPrimaryNumbers with an empty
 * completion callback, so the caller is not told when it finishes.
 */
package com.DravaVio.extensions

import android.app.Activity
import com.DravaVio.helper.ContactLookupHelper
import model.PhoneNumber

internal fun defaultContactNumber(
    context: Activity,
    numberList: LinkedHashSet<PhoneNumber>,
) {
    ContactLookupHelper(context = context)
        .setPrimaryNumbers(
            phoneNumbers =
            numberList,
            {}
        )
}
