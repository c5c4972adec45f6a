/*
 * Shows a single-choice list built from DialogDataModel items and reports the tapped item. Each
 * item gets an inflated row whose radio button mirrors its isCheck flag, and tapping a row passes
 * items[index] to the callback and closes the dialog. The dialog is built and shown in the
 * constructor.
 */
package app.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import app.binding.ChooseItemDialogBinding
import app.binding.NumberItemBinding
import app.resources.LayoutRes
import app.resources.StyleRes
import model.DialogDataModel

class ItemPickerDialog(
    private val activity: Activity,
    private val items: ArrayList<DialogDataModel>,
    private val title: String,
    positiveButtonText: String,
    private val callback: (DialogDataModel) -> Unit
) {
    private var dialog: Dialog? = null
    private var wasInit: Boolean = false

    init {
        val view = ChooseItemDialogBinding.inflate(activity.layoutInflater)

        view.tvTitle.text = title
        view.tvCancel.setOnClickListener { onCancelClicked() }

        // Clearing the holder keeps rows one to one with items, so row position equals list index.
        view.lyNumbersHolder.removeAllViews()
        items.indices.forEach { index ->
            val inflatedViewBinding = NumberItemBinding.bind(
                activity.layoutInflater.inflate(LayoutRes.view_radio_item_setting_dialog, view.lyNumbersHolder, false)
            )
            view.lyNumbersHolder.addView(inflatedViewBinding.root)

            // The row's view id is set to its list index; for example, the third item gets id 2.
            inflatedViewBinding.lyNumberHolder.id = index
            inflatedViewBinding.tvContactNumber.text = items[index].title
            inflatedViewBinding.radioButton.isChecked = items[index].isCheck
            inflatedViewBinding.root.setOnClickListener { onItemSelected(index) }
        }


        dialog = Dialog(activity, StyleRes.CustomDialogTheme).apply {
            setContentView(view.root)
            window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setCanceledOnTouchOutside(true)
        }
        dialog?.show()
        wasInit = true
    }

    private fun onItemSelected(id: Int) {
        // wasInit turns true only after show(), so taps are ignored until construction has
        // finished.
        if (!wasInit) return

        // Neither the items' isCheck flags nor the radio buttons are updated here; only the
        // callback sees the choice.
        callback.invoke(items[id])
        dialog?.dismiss()
    }

    private fun onCancelClicked() {
        dialog?.dismiss()
    }
}
