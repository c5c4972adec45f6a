/*
 * Acts as the dial pad's text watcher: after each edit it passes the typed text to the screen's
 * view model, runs its dial pad filter, and, only when the view model's isScreenFrom is 1, shows
 * the clear control for non-empty text and hides it otherwise.
 */
package com.DravaVio.activity

import android.text.Editable
import android.text.TextWatcher
import com.DravaVio.extensions.hide
import com.DravaVio.extensions.show

class DialPadTextWatcher(private val screen: DialPadScreen) : TextWatcher {
    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun afterTextChanged(editable: Editable?) {
        screen.viewModel.filterText = editable.toString()
        screen.viewModel.filterDialPad()

        // For any other isScreenFrom value the clear control is left as it is.
        if (screen.viewModel.isScreenFrom == 1) {
            if (editable != null && editable.isNotEmpty()) {
                screen.binding.lyClear.show()
            } else {
                screen.binding.lyClear.hide()
            }
        }
    }
}
