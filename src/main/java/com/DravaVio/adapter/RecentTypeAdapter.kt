/*
 * Adapter for a list of filter items. It inflates each row by hand into a TypeItemBinding and
 * hands binding to RecentTypeViewHolder, which receives this adapter as its owner.
 */
package com.DravaVio.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.TypeItemBinding
import app.common.CommonUtils
import app.resources.LayoutRes
import app.resources.ViewIds
import com.DravaVio.activity.BaseScreen
import com.google.android.material.textview.MaterialTextView
import model.FilterItem

internal class RecentTypeAdapter(
    val activity: BaseScreen,
    private val recentTypeList: ArrayList<FilterItem>,
    val itemClick: (Any?) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts at 0, the first item; it is public so code outside this class can read and move the
     * selection.
     */
    var selectedPos = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater: LayoutInflater = activity.getLayoutInflater()
        // Inflated with a null parent, so the row is not attached here and RecyclerView adds it
        // later.
        val view: View = layoutInflater.inflate(LayoutRes.item_recent_type_view, null, false)
        val tvType = ViewIds.tv_type
        val typeText = CommonUtils.findViewByIdRecursive(tvType, view) as MaterialTextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(tvType))
        val binding: TypeItemBinding = TypeItemBinding(view as LinearLayout, typeText)
        return RecentTypeViewHolder(this, binding)
    }

    override fun getItemCount(): Int {
        return recentTypeList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder.setIsRecyclable(true)
        val q: FilterItem = recentTypeList.get(position)
        // The cast holds because onCreateViewHolder only ever returns RecentTypeViewHolder.
        val typeViewHolder: RecentTypeViewHolder = holder as RecentTypeViewHolder
        typeViewHolder.bindType(q)
    }
}
