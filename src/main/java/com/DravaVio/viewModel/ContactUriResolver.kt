/*
 * Resolves the URI to open for a contact. With a special MIME type it gives a Data row URI built
 * from queryDataId, otherwise the contact's lookup URI.
 */
package com.DravaVio.viewModel

import android.net.Uri
import android.provider.ContactsContract
import model.Contact

class ContactUriResolver(private val specialMimeType: String?, private val owner: ContactsViewModel, private val contact: Contact) {
    fun run(): Uri {
        val contactLookupUri =  specialMimeType?.let {
            val dataId = owner.queryDataId(contact.nameId.toString(), specialMimeType)
            Uri.withAppendedPath(ContactsContract.Data.CONTENT_URI, dataId)
        } ?: run {
            owner.getContactLookupUri(contact)
        }
        return contactLookupUri;
    }

}
