package com.DravaVio.adapter

import com.DravaVio.extensions.highlightText
import com.DravaVio.model.DialPadItem
import com.google.android.material.textview.MaterialTextView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun highlightDialPadItem(
    dialPadItem: DialPadItem,
    owner: DialPadAdapter,
    holder: MaterialTextView
) {
    // The highlight is computed on the caller's dispatcher; only the view assignment below needs
    // the main thread.
    val highlightedText = owner.activity.highlightText(
        root = dialPadItem.getName(),
        highlightText = owner.getTextToHighlight()
    )
    // the highlighted text is applied on the main thread
    withContext(Dispatchers.Main) {
        holder.text = highlightedText
    }
}
