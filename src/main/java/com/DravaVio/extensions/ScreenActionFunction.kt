package com.DravaVio.extensions

import android.view.View
import android.view.ViewTreeObserver

/**
 * The listener behind View.whenLaidOut: runs callback at the view's next layout pass, once, and
 * then stops listening.
 */
class ScreenActionFunction(private val view: View, private val callback: () -> Unit) :
    ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        callback()
    }
}
