/*
 * Passes speed-dial list actions to the screen: selecting a slot records it on the screen before
 * launching contact selection, and the key action removes that slot's speed dial through the view
 * model.
 */
package com.DravaVio.activity

import android.content.Intent
import listener.SpeedDialActionListener
import model.SpeedDialItem

class SpeedDialListener(private val screen: SpeedDialScreen) : SpeedDialActionListener {

    override fun onSlotSelected(item: SpeedDialItem) {
        screen.setSelectedSlot(item)
        screen.contactLauncher.launch(Intent(screen, SelectContactScreen::class.java))
    }

    override fun onSpeedDialKey(slot: Int) {
        screen.speedDialViewModel.removeSpeedDial(slot)
    }
}
