/*
 * Shows intro pages, each holding the image of the matching IntroDataModel, in holders built
 * around an ImageItemBinding assembled from views looked up by id.
 */
package com.DravaVio.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.DravaVio.activity.IntroScreen
import app.common.CommonUtils
import app.binding.ImageItemBinding
import model.IntroDataModel
import app.resources.LayoutRes
import app.resources.ViewIds

class IntroAdapter(activity: IntroScreen, private val introList: ArrayList<IntroDataModel>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var activity: Activity = activity

    override fun getItemCount(): Int = introList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as BindingViewHolder).binding.imageView.setImageResource(introList[position].imageResId)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(LayoutRes.page_intro_screen, parent, false)

        // A missing image view fails at creation with a NullPointerException that names the
        // resource id, rather than failing later during binding.
        val imageView = CommonUtils.findViewByIdRecursive(ViewIds.imageView, itemView) as AppCompatImageView?
            ?: throw NullPointerException("Missing required view with ID: ${itemView.resources.getResourceName(ViewIds.imageView)}")

        // The inflated root must be a ConstraintLayout; any other root type makes this cast throw
        // ClassCastException.
        val initBinding = ImageItemBinding(itemView as ConstraintLayout, imageView)

        return BindingViewHolder(initBinding)
    }
}
