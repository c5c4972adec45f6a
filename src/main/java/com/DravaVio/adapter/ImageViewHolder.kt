/*
 * Caches a row's ImageView; the !! assertion throws at creation if the layout lacks it.
 */
package com.DravaVio.adapter

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.resources.ViewIds

class ImageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val imageView: ImageView = view.findViewById<ImageView>(ViewIds.imageView)!!

}
