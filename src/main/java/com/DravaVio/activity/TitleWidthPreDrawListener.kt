/*
 * Measures a Settings title once before drawing. It then picks a weighted layout that may wrap or
 * a single-line ellipsized layout, depending on whether the text fits beside the PRO label and
 * margins.
 */
package com.DravaVio.activity

import android.text.TextUtils
import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.TextView
import app.resources.DimenRes

/**
 * OnPreDrawListener for a title in the Settings screen.
 * Dynamically adjusts the title's width weight based on PRO badge and padding.
 */
class TitleWidthPreDrawListener(
    private val parentLayout: View,
    private val titleTextView: TextView,
    private val proTextView: TextView,
    private val screen: SettingsScreen,
    private val extraMargin: Int,
) : ViewTreeObserver.OnPreDrawListener {

    override fun onPreDraw(): Boolean {
        // Remove listener to prevent multiple callbacks
        parentLayout.viewTreeObserver.removeOnPreDrawListener(this)

        val parentWidth = parentLayout.width
        val titlePaint = titleTextView.paint
        val titleTextWidth = titlePaint.measureText(titleTextView.text.toString()).toInt()
        // Uses the label's laid-out width. A width of zero, as before layout, falls back to the
        // pro_35dp dimension.
        val proLabelWidth =
            proTextView.takeIf { it.width != 0 }?.width ?: screen.resources.getDimensionPixelSize(
                DimenRes.pro_35dp
            )
        val propertyAfterTitle = screen.resources.getDimensionPixelSize(
            DimenRes.margin_16dp
        )
        // Calculate max width available for the title
        val titleMaxWidth = parentWidth - proLabelWidth - propertyAfterTitle - extraMargin

        val layoutParams = titleTextView.layoutParams as LinearLayout.LayoutParams
        // Example: a 400 px parent, a 100 px label, a 48 px margin and a 32 px extraMargin leave
        // 220 px. A 250 px title gets weight 1 and may wrap. A 180 px title keeps its natural
        // width on one line, with an ellipsis if it still overflows.
        if (titleTextWidth >= titleMaxWidth) {
            layoutParams.weight = 1f
            titleTextView.isSingleLine = false
        } else {
            layoutParams.weight = 0f
            titleTextView.isSingleLine = true
            titleTextView.ellipsize = TextUtils.TruncateAt.END
        }
        // Assigning layoutParams again requests a new layout so the weight change takes effect.
        titleTextView.layoutParams = layoutParams
        // Returning true lets this draw pass go ahead.
        return true
    }
}
