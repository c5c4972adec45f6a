/*
 * Lists the calls of a conference in a dialog, one row per call with a name, a contact image and
 * an end-call icon. The constructor fills the rows from items and shows the dialog at once.
 * setItems swaps the list and rebuilds every row, and selectItem hands the pair at an index to the
 * callback. Rows and the cancel button get click listeners that hold this dialog, and each
 * end-call icon is enabled only when its call reports the capability tested in populateItems.
 */
package app.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.telecom.Call
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.room.IndexedLambda
import app.binding.CallContactItemBinding
import app.binding.ChooseItemDialogBinding
import app.common.CommonUtils
import app.resources.LayoutRes
import app.resources.StyleRes
import app.resources.ViewIds
import com.DravaVio.extensions.loadContactImage
import com.google.android.material.textview.MaterialTextView
import model.CallInfo

class ConferenceListDialog(
    private val activity: Activity,
    private var items: List<Pair<Call, CallInfo>>,
    private val title: String,
    private val callback: IndexedLambda
) {
    private val view = ChooseItemDialogBinding.inflate(activity.layoutInflater)
    private var dialog: Dialog? = null
    /**
     * Set only after the dialog is shown, so selectItem ignores any call that arrives while the
     * constructor is still running.
     */
    private var wasInit = false

    init {
        view.tvTitle.text = title
        view.tvCancel.setOnClickListener(ClickListenerWrapper(3, this))
        populateItems()
        dialog = Dialog(activity, StyleRes.CustomDialogTheme)
        val dlg = dialog!!
        dlg.setContentView(view.root)
        dlg.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dlg.setCanceledOnTouchOutside(true)
        dlg.show()
        wasInit = true
    }

    fun dismiss() {
        dialog?.dismiss()
    }

    val isShowing: Boolean
        get() = dialog?.isShowing ?: false

    /**
     * i indexes the current items list; an index past its end throws IndexOutOfBoundsException.
     */
    fun selectItem(i: Int) {
        if (wasInit) {
            callback.invoke(items[i])
        }
    }

    fun populateItems() {
        // Removing all rows first keeps the row count equal to items.size on each rebuild.
        view.lyNumbersHolder.removeAllViews()
        for (i in items.indices) {
            val itemView: View = activity.layoutInflater.inflate(
                LayoutRes.item_conference_list,
                view.lyNumbersHolder,
                false
            )
            // Each view is required; a missing one fails with its resource name
            val imgCallEnd = CommonUtils.findViewByIdRecursive(ViewIds.img_call_end, itemView) as AppCompatImageView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + itemView.resources.getResourceName(ViewIds.img_call_end)
                )
            val layout = itemView as ConstraintLayout
            val itemContactImage =
                CommonUtils.findViewByIdRecursive(ViewIds.item_contact_image, itemView) as AppCompatImageView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + itemView.resources.getResourceName(ViewIds.item_contact_image)
                    )
            val itemContactName =
                CommonUtils.findViewByIdRecursive(ViewIds.item_contact_name, itemView) as MaterialTextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + itemView.resources.getResourceName(ViewIds.item_contact_name)
                    )
            // The root layout is passed both as the root and as itemContactFrame, so the id set
            // below lands on the whole row.
            val listItemBinding = CallContactItemBinding(layout, imgCallEnd, layout, itemContactImage, itemContactName)
            view.lyNumbersHolder.addView(listItemBinding.root)
            // Row ids follow list position: with three calls, the rows get ids 0, 1 and 2.
            listItemBinding.itemContactFrame.id = i
            listItemBinding.itemContactName.text = items[i].second.name
            val thumb = items[i].second.thumb
            activity.loadContactImage(
                path = thumb,
                imageView = listItemBinding.itemContactImage,
                placeholderName = items[i].second.name,
                placeholderSize = 150
            )
            // Each row's listener keeps its index i; setItems rebuilds every row, so the indices
            // stay matched to the new list.
            listItemBinding.imgCallEnd.setOnClickListener(RouteClickListener(this, i, 1))
            val call = items[i].first
            // Capability 0x2000 allows this call to be disconnected from the conference on its own
            if ((call.details.callCapabilities and 0x2000) != 0) {
                listItemBinding.imgCallEnd.isEnabled = true
                listItemBinding.imgCallEnd.alpha = 1.0f
            } else {
                // Without the capability, the icon stays visible at half opacity but ignores
                // clicks.
                listItemBinding.imgCallEnd.isEnabled = false
                listItemBinding.imgCallEnd.alpha = 0.5f
            }
        }
    }

    fun setItems(pairList: List<Pair<Call, CallInfo>>) {
        items = pairList
        populateItems()
    }
}
