package diffing

import model.BlockNumberModel

/** Diff of two blocked-number lists, keyed by the entry's id. */
class ContentDiffCallback(oldList: List<BlockNumberModel>, newList: List<BlockNumberModel>) :
    KeyedDiffCallback<BlockNumberModel>(oldList, newList, key = { it.id })
