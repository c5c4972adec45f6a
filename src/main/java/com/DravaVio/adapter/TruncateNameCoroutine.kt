/*
 * Sets a name plus suffix on a text view and trims the name so the text fits the view's width. The
 * width and paint are read on the calling context, measuring runs on Dispatchers.Default, and
 * setText runs on the main thread.
 */
package com.DravaVio.adapter

import android.graphics.Paint
import com.google.android.material.textview.MaterialTextView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class TruncateNameCoroutine(
    private var adapter: RecentCallsAdapter,
    private var name: String,
    private var suffix: String,
    private var textView: MaterialTextView
) {

    suspend fun run() {
        val textViewWidth = textView.getWidth()
        val paint = textView.getPaint()

        val displayName = withContext(Dispatchers.Default) {
            truncateText(name, suffix, paint, textViewWidth)
        }

        withContext(Dispatchers.Main) {
            textView.setText(displayName)
        }
    }

    // Drops trailing characters from the name until "name... suffix" fits the view width.
    private fun truncateText(name: String, suffix: String, paint: Paint, textViewWidth: Int): String {
        val fullText = "$name $suffix"
        val measuredWidth = paint.measureText(fullText)

        // The loop also stops once the name is empty, so the result can still be wider than the
        // view. At width 0, as before layout, any non-empty text is too wide and the name trims to
        // empty, giving "... suffix".
        return if (measuredWidth > textViewWidth) {
            var truncatedName = name
            while (paint.measureText("$truncatedName... $suffix") > textViewWidth && truncatedName.isNotEmpty()) {
                val newLength = (truncatedName.length - 1).coerceAtLeast(0)
                truncatedName = truncatedName.take(newLength)
            }
            "$truncatedName... $suffix"
        } else {
            fullText
        }
    }
}
