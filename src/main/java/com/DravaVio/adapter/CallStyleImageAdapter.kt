/*
 * Shows call-screen background choices where each entry is an Int drawable resource id, except one
 * value that loads a picture from a file path instead. setImages swaps the list and rebinds every
 * row, while updateImages swaps it but signals a change at position 0 only.
 */
package com.DravaVio.adapter

import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.resources.LayoutRes
import com.DravaVio.activity.CustomizeCallStyleScreen
import com.DravaVio.helper.getCallBgImagePath
import java.io.File

class CallStyleImageAdapter ( private val activity: CustomizeCallStyleScreen): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var images: List<Int> = listOf()
    @Suppress("NotifyDataSetChanged")
    fun setImages(imageBg: List<Int>) {
        images = imageBg
        notifyDataSetChanged()
    }
    fun updateImages(imageBg: List<Int>) {
        images = imageBg
        // Other positions keep what they were last bound with until RecyclerView rebinds them.
        notifyItemChanged(0, Unit) // Update only the first item
    }
    override fun getItemCount(): Int = images.size
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindImage(holder as ImageViewHolder, position)
    }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        holder as ImageViewHolder
        // Both branches do a full bind, so the payload sent by updateImages has no separate
        // effect.
        if (payloads.isEmpty()) {
            bindImage(holder, position)
        } else {
            bindImage(holder, position)
        }
    }
    fun bindImage(holder: ImageViewHolder, position: Int) {
        val imageResId = images[position]
        holder.imageView.setImageDrawable(null)
        // The value 1246 loads the file at getCallBgImagePath; every other value is used as a
        // resource id.
        if (imageResId == 1246) {
            val file = File(activity.getCallBgImagePath())
            holder.imageView.setImageURI(Uri.fromFile(file))
        } else {
            holder.imageView.setImageResource(imageResId)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            LayoutRes.page_custom_call_screen, parent, false
        )
        return ImageViewHolder(view)
    }
}
