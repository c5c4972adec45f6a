package listener

import model.SpeedDialItem

/**
 * Clicks on the speed-dial list, handled by SpeedDialScreen: the X of a slot clears it, a tap on
 * a slot opens the contact picker to assign it.
 */
interface SpeedDialListener {
    fun deleteSpeedDial(item: SpeedDialItem)

    fun actionButtonClicked(item: SpeedDialItem)
}
