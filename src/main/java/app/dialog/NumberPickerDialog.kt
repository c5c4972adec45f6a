/*
 * Lets the user pick a contact's default number from radio rows, one per phone number plus a final
 * None row. The constructor has the UI thread run show, which copies and sorts the numbers into
 * one shared set and builds a row for each, in set order. Row clicks change isPrimary on that set
 * and recheck every row. This relies on row i matching element i and on the None row sitting at
 * the index equal to the set's size. The tvDelete button hands that same set to the callback
 * through finishWithSelection.
 */
package app.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import app.binding.RadioDefaultCallItemBinding
import app.binding.SetDefaultCallDialogBinding
import app.resources.LayoutRes
import app.resources.StringRes
import app.resources.StyleRes
import com.DravaVio.activity.ContactCallback
import com.DravaVio.activity.ContactDetailScreen
import com.DravaVio.extensions.getPhoneTypeLabel
import com.DravaVio.extensions.hide
import com.DravaVio.extensions.show
import model.Contact
import model.PhoneNumber

class NumberPickerDialog(
    private val activity: ContactDetailScreen,
    contact: Contact?,
    private val callback: ContactCallback
) {
    /**
     * Inflated once at construction; show clears and refills its number holder.
     */
    private val binding = SetDefaultCallDialogBinding.inflate(activity.layoutInflater)
    private var dialog: Dialog? = null

    init {
        activity.runOnUiThread {
            show(contact)
        }
    }

    private fun show(contact: Contact?) {
        dialog = Dialog(activity, StyleRes.CustomDialogTheme)
        val dlg = dialog!!
        dlg.setContentView(binding.root)
        dlg.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dlg.setCanceledOnTouchOutside(true)
        dlg.show()

        // Works on copies, so isPrimary edits stay out of the contact's own numbers. contact and
        // phoneNumbers must be non-null, or the cast fails. Equal copies collapse into one entry.
        // Set order is sorted order (by dataId, as the detail screen lists them).
        val selected =
            contact?.phoneNumbers?.map { it.copy() }?.sortedWith(compareBy { it.dataId })?.toMutableSet() as LinkedHashSet<PhoneNumber>

        // Clear the default number and select the "None" option
        fun resetSelection(current: LinkedHashSet<PhoneNumber>, noneBinding: RadioDefaultCallItemBinding) {
            // Example: with two numbers, rows 0 and 1 are unchecked and relabelled without the
            // default suffix, and the None row is checked.
            current.forEach { it.isPrimary = false }
            noneBinding.radioButton.isChecked = true
            // Also update all radio buttons in list
            for (i in 0 until current.size) {
                val child = binding.lyNumbersHolder.getChildAt(i)
                val itemBinding = RadioDefaultCallItemBinding.bind(child)
                val phone = current.elementAt(i)
                itemBinding.radioButton.isChecked = false
                itemBinding.contactNumberType.text =
                    getPhoneTypeLabel(activity, phone.type, phone.label)
            }
        }

        // Select a number and update all radio buttons
        fun selectNumber(
            current: LinkedHashSet<PhoneNumber>,
            number: PhoneNumber,
            numberBinding: RadioDefaultCallItemBinding
        ) {
            // Clearing every flag first keeps at most one number primary.
            current.forEach { it.isPrimary = false }
            number.isPrimary = true
            numberBinding.radioButton.isChecked = true
            // Also update all radio buttons in list
            current.forEachIndexed { i, phone ->
                val child = binding.lyNumbersHolder.getChildAt(i)
                // Binding child i assumes the holder still lists the set in its own order, with
                // the numbers first and None last.
                val itemBinding = RadioDefaultCallItemBinding.bind(child)
                itemBinding.radioButton.isChecked = phone.isPrimary
                itemBinding.contactNumberType.text = if (phone.isPrimary) {
                    getPhoneTypeLabel(activity, phone.type, phone.label) +
                            activity.getString(StringRes.str_default)
                } else {
                    getPhoneTypeLabel(activity, phone.type, phone.label)
                }
            }
            // None option should not be selected
            val noneBinding = RadioDefaultCallItemBinding.bind(
                binding.lyNumbersHolder.getChildAt(
                    current.size
                )
            )
            // The None row follows the numbers, so it is the child at index current.size.
            noneBinding.radioButton.isChecked = false
        }

        // Clear existing views
        binding.lyNumbersHolder.removeAllViews()

        // Add phone numbers
        if (selected.isNotEmpty()) {
            // Each row's click closure shares the one selected set, so a selection from any row
            // changes the set that tvDelete sends.
            selected.forEach { number ->
                val numberBinding = RadioDefaultCallItemBinding.bind(
                    activity.layoutInflater.inflate(
                        LayoutRes.item_radio_default_call,
                        binding.lyNumbersHolder,
                        false
                    )
                )
                binding.lyNumbersHolder.addView(numberBinding.root)
                numberBinding.contactNumber.text = number.value
                // The initial checks come from the copied isPrimary flags, and a primary number
                // also gets the default suffix on its label.
                numberBinding.radioButton.isChecked = number.isPrimary
                if (number.isPrimary) {
                    numberBinding.contactNumberType.text =
                        getPhoneTypeLabel(activity, number.type, number.label) +
                                activity.getString(StringRes.str_default)
                } else {
                    numberBinding.contactNumberType.text =
                        getPhoneTypeLabel(activity, number.type, number.label)
                }
                numberBinding.root.setOnClickListener {
                    selectNumber(selected, number, numberBinding)
                }
            }
        }

        // Add "None" option
        val noneBinding =
            RadioDefaultCallItemBinding.bind(
                activity.layoutInflater.inflate(
                    LayoutRes.item_radio_default_call,
                    binding.lyNumbersHolder,
                    false
                )
            )
        binding.lyNumbersHolder.addView(noneBinding.root)
        noneBinding.contactNumber.text = activity.getString(StringRes.str_swipe_none)
        noneBinding.contactNumberType.hide()
        // None starts checked only when no number is primary. With number A primary and B not, A's
        // row is checked and None is not.
        noneBinding.radioButton.isChecked = !selected.any { it.isPrimary }
        noneBinding.root.setOnClickListener {
            resetSelection(selected, noneBinding)
        }

        // Show/hide main container based on content
        if (selected.isNotEmpty()) {
            // The None row sits inside the holder, so with no numbers it is hidden along with the
            // holder.
            binding.lyNumbersHolder.show()
        } else {
            binding.lyNumbersHolder.hide()
        }

        // Button listeners
        binding.tvCancel.setOnClickListener(ClickListenerWrapper(2, this))
        // Kind 0 routes the click to finishWithSelection with the live selected set.
        binding.tvDelete.setOnClickListener(ActionClickListener(this, 0, selected))
    }

    fun dismiss() {
        dialog?.dismiss()
    }

    companion object {
        @JvmStatic
        fun finishWithSelection(numberPickerDialog: NumberPickerDialog, selected: LinkedHashSet<PhoneNumber>?) {
            numberPickerDialog.dialog?.dismiss()
            numberPickerDialog.callback.invoke(selected)
        }
    }
}
