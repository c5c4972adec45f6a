package com.DravaVio.activity

/**
 * Opens contact editing with the contact's nameType, does nothing without a view model, and throws
 * if getContact() returns null.
 */
class ContactDetailLoadLambda(
    private val screen: ContactDetailScreen,
)  {

    fun invoke() {
        screen.getContactDetailsViewModel()?.openEditContact(screen.getContact()!!.nameType);
    }

}
