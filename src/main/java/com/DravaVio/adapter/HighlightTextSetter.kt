/*
 * Puts an already highlighted Spannable into a text view on the caller's context.
 */
package com.DravaVio.adapter

import android.text.Spannable
import com.google.android.material.textview.MaterialTextView

internal suspend fun highlightTextSetter(
    holder: MaterialTextView,
    highlightedText: Spannable
) {
    holder.text = highlightedText
}
