/*
 * Passes the number set to setPrimaryNumbers on a new ContactLookupHelper with an empty trailing
 * lambda, and returns nothing.
 */
package com.DravaVio.viewModel

import com.DravaVio.helper.ContactLookupHelper
import model.PhoneNumber

class SetPrimaryNumbersAction(
    private val viewModel: ContactInfoViewModel,
    private val numberList: LinkedHashSet<PhoneNumber>
) {
    operator fun invoke(){
        ContactLookupHelper(viewModel.myApplication).setPrimaryNumbers(numberList) {
        }
    }
}
