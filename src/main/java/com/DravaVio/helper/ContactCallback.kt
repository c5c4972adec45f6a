/*
 * Hands a non-null contact straight to a callback that accepts a nullable contact.
 */
package com.DravaVio.helper

import model.Contact

internal fun contactCallback(callback: (Contact?) -> Unit, contact: Contact) = callback(contact)
