package diffing

import model.DialPadModel

/** Diff of two dial pad suggestion lists, keyed by type, number and contact, with the highlighted text. */
class DialPadDiffCallback(oldList: List<DialPadModel>, newList: List<DialPadModel>, oldText: String, newText: String) :
    KeyedDiffCallback<DialPadModel>(oldList, newList, oldText == newText, { Triple(it.type, it.number, it.contactId) })
