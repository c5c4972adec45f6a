/*
 * Lists language names with a 1-based index and shows a check mark on the row whose position
 * equals selectedLang. Holders are built by looking up each row's views by id and assembling a
 * LanguageItemBinding. Every bound row gets an ActionClickListener that carries this adapter and
 * the holder. onItemClick turns a click into a callback with the row's current adapter position.
 * Nothing in this class reassigns selectedLang, so a click does not move the mark here.
 */
package com.DravaVio.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.DravaVio.activity.AppLanguageScreen
import com.DravaVio.activity.BaseScreen
import com.DravaVio.extensions.hide
import com.DravaVio.extensions.show
import com.google.android.material.textview.MaterialTextView
import app.common.CommonUtils
import app.binding.LanguageItemBinding
import app.dialog.ActionClickListener
import app.resources.LayoutRes
import app.resources.ViewIds

class LanguageAdapter(
    activity: AppLanguageScreen,
    private var languageList: ArrayList<String>,
    private var selectedLang: Int,
    private val callback: (Int) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val activity: BaseScreen = activity
    private val layoutInflater: LayoutInflater = this.activity.layoutInflater

    override fun getItemCount(): Int = languageList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is LanguageViewHolder) {
            holder.binding.tvName.setText(languageList[position])
            // The index label is 1-based, so position 0 shows "1.".
            holder.binding.tvIndex.setText(position.plus(1).toString() + ".")

            if (position == selectedLang) {
                holder.binding.imgSelectBtn.show()
            } else {
                holder.binding.imgSelectBtn.hide()
            }

            // A new listener is set on every bind and replaces the one left from the holder's
            // previous row.
            holder.binding.root.setOnClickListener(
                ActionClickListener(
                    this,
                    5,
                    holder,
                )
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView =
            this.layoutInflater.inflate(LayoutRes.item_lang_view, parent, false)

        val imgSelectBtn =
            CommonUtils.findViewByIdRecursive(ViewIds.img_select_btn, itemView) as AppCompatImageButton?
                ?: throw NullPointerException("Missing required view with ID: ${itemView.resources.getResourceName(ViewIds.img_select_btn)}")

        val rootView = itemView as ConstraintLayout

        val tvIndex =
            CommonUtils.findViewByIdRecursive(ViewIds.tv_index, itemView) as MaterialTextView?
                ?: throw NullPointerException("Missing required view with ID: ${itemView.resources.getResourceName(ViewIds.tv_index)}")

        val tvName =
            CommonUtils.findViewByIdRecursive(ViewIds.tv_name, itemView) as MaterialTextView?
                ?: throw NullPointerException("Missing required view with ID: ${itemView.resources.getResourceName(ViewIds.tv_name)}")

        // The root ConstraintLayout is passed twice, so two binding slots hold the same view.
        val initBinding = LanguageItemBinding(rootView, imgSelectBtn, rootView, tvIndex, tvName)

        return LanguageViewHolder(initBinding)
    }

    companion object {
        @JvmStatic
        fun onItemClick(adapter: LanguageAdapter, viewHolder: RecyclerView.ViewHolder) {
            // absoluteAdapterPosition is read at click time, so the callback gets the row's
            // current position; for a holder no longer in the adapter it is
            // RecyclerView.NO_POSITION (-1).
            adapter.callback.invoke((viewHolder as LanguageViewHolder).absoluteAdapterPosition)

        }
    }

}
