/*
 * Shows a single-choice list of DialogDataModel entries and returns the chosen one through
 * callback. The constructor shows the dialog and adds one radio row per item, checked from its
 * isCheck flag. Tapping a row makes it the only checked item. The confirm button passes the first
 * checked item to callback, or null when none is checked, and cancel closes without a callback.
 */
package app.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import app.binding.NumberItemBinding
import app.binding.SetDefaultCallDialogBinding
import app.resources.R
import model.DialogDataModel

class NumberSelectDialog(
    private var activity: Activity,
    private val items: ArrayList<DialogDataModel>,
    private val title: String,
    private val callback: (DialogDataModel?) -> Unit
) {

    private var dialog: Dialog? = null
    private var binding = SetDefaultCallDialogBinding.inflate(activity.layoutInflater)

    init {
        binding.apply {
            tvTitle.text = title
            dialog = Dialog(activity, R.style.CustomDialogTheme)
            dialog!!.setContentView(binding.root)
            dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog!!.setCanceledOnTouchOutside(true)
            dialog?.show()

            binding.lyNumbersHolder.removeAllViews()

            // radiobuttons
            if (items.isNotEmpty()) {
                items.forEach { i: DialogDataModel ->
                    val n1 = NumberItemBinding.bind(
                        activity.layoutInflater.inflate(
                            R.layout.view_radio_item_setting_dialog,
                            binding.lyNumbersHolder,
                            false
                        )
                    )
                    binding.lyNumbersHolder.addView(n1.root)

                    n1.apply {
                        tvContactNumber.text = i.title
                        radioButton.isChecked = i.isCheck
                        this.root.setOnClickListener {
                            // The items' own isCheck flags hold the selection, so the objects in
                            // the caller's list change as the user taps.
                            selectItem(items, i, n1, this@NumberSelectDialog)
                        }
                    }
                }
            }

            binding.tvCancel.setOnClickListener {
                dismiss()
            }

            // handle delete button click
            binding.tvDelete.setOnClickListener {
                // tvDelete acts as the confirm button here.
                confirmSelection(this@NumberSelectDialog)
            }
        }
    }

    private fun confirmSelection(numberSelectDialog: NumberSelectDialog) {
        // The dialog closes before callback runs; if two items were checked on entry and none
        // tapped, only the first in list order is returned.
        val selectedItem = numberSelectDialog.items.firstOrNull { it.isCheck }
        numberSelectDialog.dialog?.dismiss()
        numberSelectDialog.callback(selectedItem)
    }

    private fun selectItem(
        items: List<DialogDataModel>,
        i: DialogDataModel,
        n1: NumberItemBinding,
        numberSelectDialog: NumberSelectDialog
    ) {
        // Clearing every flag first leaves exactly one item checked.
        items.forEach { it.isCheck = false }
        i.isCheck = true
        // The loop below re-syncs each radio by child index, which matches list order because the
        // rows were added in that order.
        n1.radioButton.isChecked = true
        // Refresh all items
        items.forEachIndexed { index, item ->
            NumberItemBinding.bind(numberSelectDialog.binding.lyNumbersHolder.getChildAt(index)).radioButton.isChecked = item.isCheck
        }
    }

    private fun dismiss() {
        dialog?.dismiss()
    }

}
