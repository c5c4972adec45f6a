/*
 * Holds a text view and a ready spannable; run sets that spannable as the view's text.
 */
package com.DravaVio.adapter

import android.text.SpannableString
import com.google.android.material.textview.MaterialTextView

internal class ApplySpannedTextCoroutine(
    private var textView: MaterialTextView,
    private var highlightedText: SpannableString
) {

    fun run() {
        textView.setText(highlightedText)
    }
}
