/*
 * Row holder that looks up its ImageView by id; the !! throws at construction if the layout lacks
 * that view.
 */
package com.DravaVio.adapter

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.resources.ViewIds

class ImageViewHolder2(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val imageView: ImageView = itemView.findViewById<ImageView>(ViewIds.imageView)!!
}
