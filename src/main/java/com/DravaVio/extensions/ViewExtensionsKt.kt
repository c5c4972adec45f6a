/*
 * View and EditText helpers for the dialer screens. They cover typing dial-pad characters as key
 * events, trimming input, toggling visibility, haptic feedback, and attaching layout and click
 * listeners backed by ScreenActionFunction and ActionClickListener.
 */
package com.DravaVio.extensions

import android.view.HapticFeedbackConstants
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import app.dialog.ActionClickListener
import com.DravaVio.helper.AppConstants

private const val SAFE_CLICK_TAG_KEY = -100001

fun EditText.sendDialKey(key: Char) {
    // Any character other than the digits, * and + maps to the pound key, so '#' and any
    // unexpected character both send KEYCODE_POUND.
    val keyCode = when (key) {
        '0' -> KeyEvent.KEYCODE_0
        '1' -> KeyEvent.KEYCODE_1
        '2' -> KeyEvent.KEYCODE_2
        '3' -> KeyEvent.KEYCODE_3
        '4' -> KeyEvent.KEYCODE_4
        '5' -> KeyEvent.KEYCODE_5
        '6' -> KeyEvent.KEYCODE_6
        '7' -> KeyEvent.KEYCODE_7
        '8' -> KeyEvent.KEYCODE_8
        '9' -> KeyEvent.KEYCODE_9
        '*' -> KeyEvent.KEYCODE_STAR
        '+' -> KeyEvent.KEYCODE_PLUS
        else -> KeyEvent.KEYCODE_POUND
    }
    // Only an ACTION_DOWN event is dispatched, with zero timestamps and zero repeat count, and no
    // matching ACTION_UP follows.
    val event = KeyEvent(0, 0, KeyEvent.ACTION_DOWN, keyCode, 0)
    dispatchKeyEvent(event)
}

fun EditText.getTrimmedText(): String = this.text.toString().trim()

fun View.whenLaidOut(callback: () -> Unit) {
    viewTreeObserver?.addOnGlobalLayoutListener(ScreenActionFunction(this,callback))
}

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    // GONE also removes the view from layout, so neighbouring views take its space, unlike
    // INVISIBLE.
    visibility = View.GONE
}



fun View.performHapticIfAttached() {
    // Views not attached to a window get no feedback and no call.
    if (!isAttachedToWindow) return

    // FLAG_IGNORE_GLOBAL_SETTING is deprecated from Android 13, so on those versions only the
    // view's own haptic setting is bypassed.
    if (AppConstants.isAndroid13OrLater()) {
        performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING)
    } else {
        performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
    }
}

fun View.setSafeClickListener(action: (View) -> Unit) {
    val actionListener =
        ActionClickListener(
            this, 6,
            action
        )
    this.setOnClickListener(actionListener)
}
