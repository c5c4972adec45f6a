package listener

import model.SpeedDialItem

/**
 * The same two speed-dial clicks as SpeedDialListener under the names activity/SpeedDialListener
 * implements: a slot was chosen to assign, or the key of a slot to clear.
 */
interface SpeedDialActionListener {
    fun onSlotSelected(item: SpeedDialItem)

    fun onSpeedDialKey(slot: Int)
}
