/*
 * Publishes a list copy of the device contacts to deviceContactsMutable.
 */
package com.DravaVio.viewModel

import model.Contact

internal fun DeviceContactsViewModel.syncDeviceContactsCoroutine(deviceContacts: ArrayList<Contact>) {
    deviceContactsMutable.value = deviceContacts.toList()
}
