/*
 * Builds a dial pad item's name with the adapter's current search text highlighted, then shows it
 * in the given text view.
 */
package com.DravaVio.adapter

import com.DravaVio.extensions.highlightText
import model.DialPadModel
import com.google.android.material.textview.MaterialTextView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun DialPadItemHighlighter(
    dialPadItem: DialPadModel,
    owner: DialPadAdapter,
    holder: MaterialTextView
) {
    // The span is built on the caller's dispatcher, so only the view assignment below switches
    // threads.
    val highlightedText = owner.activity.highlightText(
        root = dialPadItem.name,
        highlightText = owner.textToHighlight
    )
    // the highlighted text is applied on the main thread
    withContext(Dispatchers.Main) {
        holder.text = highlightedText
    }
}
