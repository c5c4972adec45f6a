package diff

import diffing.KeyedDiffCallback
import model.Contact

/**
 * Diff of two contact lists (contact rows, letter headers, banner and option rows), keyed by view type
 * and ids; a change of the highlighted search text redraws the rows so visible names are highlighted again.
 */
class ContactDiffCallback(oldList: List<Contact>, newList: List<Contact>, oldHighlight: String, newHighlight: String) :
    KeyedDiffCallback<Contact>(oldList, newList, oldHighlight == newHighlight,
        { Triple(it.nameInfo.itemViewType, it.nameInfo.id, it.nameInfo.contactId) })
