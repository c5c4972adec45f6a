/*
 * Lets the user choose which SIM account to use and passes the chosen PhoneAccountHandle to the
 * callback. The constructor inflates the layout, checks three required views and builds
 * ItemsDialogBinding. It then adds one row per SIM from getSimAccounts, showing the SIM's label
 * and an unchecked radio button, and finally creates and shows the dialog. Tapping a row sends
 * that SIM's handle and closes the dialog. Cancel and outside touches close it without calling the
 * callback.
 */
package app.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.telecom.PhoneAccountHandle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import app.binding.ItemsDialogBinding
import app.binding.NumberItemBinding
import app.common.CommonUtils
import app.resources.LayoutRes
import app.resources.StyleRes
import app.resources.ViewIds
import com.DravaVio.extensions.getSimAccounts
import com.google.android.material.textview.MaterialTextView
import model.SimInfo

class SimChooseDialog(
    private val activity: Activity,
    private val phoneNumber: String,
    private val callback: (PhoneAccountHandle) -> Unit
) {
    private var dialog: Dialog? = null
    private lateinit var view: ItemsDialogBinding
    private var wasInit: Boolean = false

    init {
        val onDismiss: () -> Unit = { }
        val view = activity.layoutInflater.inflate(LayoutRes.dialog_sim_choose, null, false)

   // A missing required view throws a NullPointerException naming its resource, so a layout
   // mismatch fails during construction.
   val viewMap = mutableMapOf<Int, View?>()
            viewMap[ViewIds.ly_items_holder] = CommonUtils.findViewByIdRecursive(ViewIds.ly_items_holder,view)
            viewMap[ViewIds.tv_cancel] = CommonUtils.findViewByIdRecursive(ViewIds.tv_cancel,view)
            viewMap[ViewIds.tv_title] = CommonUtils.findViewByIdRecursive(ViewIds.tv_title,view)
            for (key in viewMap.keys) {
                if (viewMap[key] == null) throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(key)))
            }
         this.view = ItemsDialogBinding(
                view.rootView as LinearLayoutCompat,
                viewMap[ViewIds.ly_items_holder] as LinearLayoutCompat,
                viewMap[ViewIds.tv_cancel] as AppCompatTextView,
                viewMap[ViewIds.tv_title] as MaterialTextView
            )

        // An empty account list adds no rows, which leaves Cancel or an outside touch as the only
        // way out.
        val int = getSimAccounts(activity)

        int.forEachIndexed { i, r ->
            val inflatedViewBinding = NumberItemBinding.bind(
                activity.layoutInflater.inflate(LayoutRes.view_radio_item_setting_dialog, this.view.lyItemsHolder, false)
            )
            this.view.lyItemsHolder.addView(inflatedViewBinding.root)

            // Row ids follow list position, so the first SIM's row gets id 0.
            inflatedViewBinding.lyNumberHolder.id = i
            inflatedViewBinding.tvContactNumber.text = r.label
            // No SIM is preselected; every radio button starts unchecked.
            inflatedViewBinding.radioButton.isChecked = false
            // Each row's listener captures its own SimInfo, so a tap does not depend on the row's
            // view id.
            inflatedViewBinding.root.setOnClickListener { onSimSelected(r) }
        }

        this@SimChooseDialog.view.tvCancel.setOnClickListener {
            onCancelClicked()
        }

        dialog?.apply { setOnDismissListener { onDismiss.invoke() } }

        // The dialog is created after the rows are added, so its content is complete before
        // show().
        dialog = Dialog(activity, StyleRes.CustomDialogTheme).apply {
            setContentView(this@SimChooseDialog.view.root)
            window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setCanceledOnTouchOutside(true)
        }
        dialog?.show()
        wasInit = true
    }

    /**
     * Being internal, this can be called from elsewhere in the module to pick a SIM directly; the
     * callback runs before the dialog is dismissed.
     */
    internal fun onSimSelected(r: SimInfo) {
        callback.invoke(r.handle)
        dialog?.dismiss()
    }

    private fun onCancelClicked() {
        dialog?.dismiss()
    }
}
