/*
 * Highlights the dial-pad item's name with the owner adapter's current search text and select
 * color, then sets the result on the text view. highlightText runs on the caller's context; only
 * setText is moved to the main thread.
 */
package com.DravaVio.adapter

import com.google.android.material.textview.MaterialTextView
import com.DravaVio.extensions.highlightText
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import model.DialPadModel

internal class HighlightDialPadItemCoroutine(
    private var dialPadItem: DialPadModel,
    private var owner: DialPadAdapter,
    private var textView: MaterialTextView
) {

    suspend fun run() {
        val name = dialPadItem.name
        val textToHighlight = owner.textToHighlight
        val selectColor = owner.selectColor

        val highlightedText = highlightText(selectColor, name, textToHighlight)

        withContext(Dispatchers.Main) {
            textView.setText(highlightedText)
        }
    }
}
