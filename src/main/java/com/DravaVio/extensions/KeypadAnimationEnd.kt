package com.DravaVio.extensions

import android.view.View

/**
 * End action of the in-call keypad's slide: mode 1 ends the slide down and hides the keypad, so
 * the next showHoldKeypad slides it in again; mode 0 ends the slide in and leaves it shown.
 */
class KeypadAnimationEnd(private val view: View, private val mode: Int) : Runnable {
    override fun run() {
        if (mode == 1) view.hide() else view.show()
    }
}
