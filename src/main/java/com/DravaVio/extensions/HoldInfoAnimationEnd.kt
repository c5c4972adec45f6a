package com.DravaVio.extensions

import android.view.View

/**
 * End action of the hold banner's slide: mode 0 ends the slide out and hides the banner, so the
 * next update slides it in again; mode 1 ends the slide in and leaves it shown.
 */
class HoldInfoAnimationEnd(private val view: View, private val mode: Int) : Runnable {
    override fun run() {
        if (mode == 0) view.hide() else view.show()
    }
}
