/*
 * Passes the number set to the helper's setPrimaryNumbers with an empty trailing lambda.
 */
package com.DravaVio.viewModel

import model.PhoneNumber

fun removeNumbersCoroutine(
    viewModel: ContactDetailViewModel,
    numberList: LinkedHashSet<PhoneNumber>
) {
    viewModel.contactsHelper.setPrimaryNumbers(numberList) {}
}
