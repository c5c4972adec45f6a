/*
 * Shows a list of CallButtonStyle images as pages. Every page inflates the same layout into an
 * ImageViewHolder2, and binding sets that holder's image to the imageResId at the position, one
 * page per list entry.
 */
package com.DravaVio.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import model.CallButtonStyle
import app.resources.LayoutRes

class ImagePagerAdapter(private val images: List<CallButtonStyle>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(LayoutRes.page_custom_call_screen_bottom, parent, false)
        return ImageViewHolder2(view)
    }

    /**
     * The cast holds because onCreateViewHolder only creates ImageViewHolder2 instances.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ImageViewHolder2).imageView.setImageResource(images[position].imageResId)
    }

    override fun getItemCount(): Int = images.size

}
