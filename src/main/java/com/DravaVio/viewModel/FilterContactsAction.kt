/*
 * Builds the edit screen's contact source list from the helper's sources and publishes it through
 * ApplyFilterAction on the main dispatcher. Each source is matched by its type, or by its public
 * name when the type is empty.
 */
package com.DravaVio.viewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import model.ContactSource

class FilterContactsAction(
    private val viewModel: ContactEditViewModel
) {
   suspend operator fun invoke(){
       val contactLookupHelper = viewModel.contactHelper
       val allContactSources = contactLookupHelper.getContactSources()
       val contactFilter = ArrayList<ContactSource>()
       // Example: a source with an empty type and the public name "Work Phone" is kept for the
       // keyword "phone". With no keywords, none are kept.
       allContactSources.forEach { source ->
           val accountName = source.type.ifEmpty { source.publicName }
           // Only sources matching one of the allowed keywords are kept
           val shouldInclude = viewModel.allowedKeywords.any { keyword ->
                       accountName.contains(keyword, ignoreCase = true)
                   }
           if (shouldInclude) {
               contactFilter.add(source)
           }
       }
       withContext(Dispatchers.Main) {
           ApplyFilterAction(viewModel, contactFilter).invoke()
       }
    }
}
