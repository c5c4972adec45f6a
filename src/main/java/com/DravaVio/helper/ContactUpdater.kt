/*
 * Unstars each given contact by passing false to the helper.
 */
package com.DravaVio.helper

import model.Contact

internal fun contactUpdater(helper: ContactLookupHelper, contacts: ArrayList<Contact>) = helper.setStarred(contacts, false)
