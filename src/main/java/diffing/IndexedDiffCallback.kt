package diffing

import model.QuickMessage

/** Diff of two quick-message lists, keyed by the message's id. */
class IndexedDiffCallback(oldList: List<QuickMessage>, newList: List<QuickMessage>) :
    KeyedDiffCallback<QuickMessage>(oldList, newList, key = { it.id })
