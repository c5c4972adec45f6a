package diffing

import model.SpeedDialItem

/** Diff of two speed-dial slot lists, keyed by the slot's id. */
class SpeedDialDiffCallback(oldList: List<SpeedDialItem>, newList: List<SpeedDialItem>) :
    KeyedDiffCallback<SpeedDialItem>(oldList, newList, key = { it.id })
