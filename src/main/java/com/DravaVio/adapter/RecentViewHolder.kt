/*
 * Binds one call history row: a default image, the name with the adapter's query highlighted, the
 * start time shown as "date, time", and a tap that opens call options through the adapter.
 */
package com.DravaVio.adapter

import androidx.recyclerview.widget.RecyclerView
import app.binding.RecentItemBinding
import app.resources.DrawableRes
import com.DravaVio.extensions.formatTimestamp
import com.DravaVio.extensions.highlightMatch
import com.DravaVio.extensions.highlightNonMatch
import com.DravaVio.extensions.setSafeClickListener
import model.DialPadModel

internal class RecentViewHolder(
    private val adapter: DialPadAdapter,
    private val binding: RecentItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(recent: DialPadModel) {
        with(binding) {
            // The default image is set on every bind so that a recycled row does not keep another
            // entry's picture.
            itemRecentImage.setImageResource(DrawableRes.img_contact_default)
            itemRecentsName.text = recent.name.let { name ->
                when {
                    adapter.textToHighlight.isEmpty() -> {
                        itemRecentsName.setTextColor(adapter.mainTextColor)
                        name
                    }

                    else -> {
                        // A case-insensitive substring hit uses highlightMatch; otherwise
                        // highlightNonMatch receives the same color, name and query.
                        if (name.contains(adapter.textToHighlight, ignoreCase = true)) {
                            highlightMatch(adapter.selectColor, name, adapter.textToHighlight)
                        } else {
                            highlightNonMatch(adapter.selectColor, name, adapter.textToHighlight)
                        }
                    }
                }
            }

            // startTS must be set for recent items; the !! throws NullPointerException when it is
            // null.
            val (date, time) = recent.startTS!!.formatTimestamp()
            itemRecentsNumber.text = "$date, $time"
            itemRecentHolder.setSafeClickListener {
                adapter.onCallOptionsClick(recent)
            }
        }
    }
}
