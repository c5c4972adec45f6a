/*
 * Slides the dialer out of DialPadScreen when the user starts dragging a RecyclerView list.
 */
package com.DravaVio.activity

import androidx.recyclerview.widget.RecyclerView

class DialPadScrollListener(private val screen: DialPadScreen) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        // Only the dragging state triggers this; settling and idle changes, and onScrolled, do
        // nothing extra.
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            screen.slideOutDialer()
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
    }
}
