/*
 * Shows a dialog listing a contact's phone numbers and reports the number the user taps to the
 * caller. The constructor builds one row per PhoneNumber and shows the dialog right away. Each
 * row's click handler calls selectItem with the row's index. selectItem turns that index into a
 * number string, hands it to callback and closes the dialog. The Cancel text only dismisses it.
 */
package app.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import com.DravaVio.extensions.getPhoneTypeLabel
import com.DravaVio.extensions.isValidPhoneNumber
import app.binding.ChooseItemDialogBinding
import app.binding.ContactNumberRadioBinding
import model.PhoneNumber
import app.resources.LayoutRes
import app.resources.StyleRes

class ContactNumberDialog(
  private val activity: Activity, private val items: List<PhoneNumber>, private val title: String,
  private val callback: (String) -> Unit) {
  private var dialog: Dialog? = null
  /**
   * Stays false until init has built and shown the dialog; selectItem does nothing while it is
   * false.
   */
  private var wasInit = false

  init {
    val binding = ChooseItemDialogBinding.inflate(activity.layoutInflater)
    binding.tvTitle.text = title
    binding.tvCancel.setOnClickListener { dismiss() }

    binding.lyNumbersHolder.removeAllViews()
    val size = items.size

    for (i in 0 until size) {
      val itemBinding: ContactNumberRadioBinding = ContactNumberRadioBinding.bind(
        activity.layoutInflater.inflate(LayoutRes.view_item_choose_ly, binding.lyNumbersHolder, false))
      binding.lyNumbersHolder.addView(itemBinding.root)
      // The row holder takes its list index as view id, so the third number's row gets id 2.
      itemBinding.lyNumberHolder.id = i
      itemBinding.tvContactNumber.text = items[i].value
      itemBinding.radioButton.isChecked = false
      itemBinding.contactNumberType.text = getPhoneTypeLabel(activity,items[i].type,items[i].label)

      // The lambda captures i, so tapping the second row passes 1 to selectItem, which reads
      // items[1].
      itemBinding.root.setOnClickListener { selectItem(i) }
    }

    dialog = Dialog(activity, StyleRes.CustomDialogTheme)
    dialog!!.setContentView(binding.root)
    dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    dialog!!.setCanceledOnTouchOutside(true)
    // The dialog is shown during construction, so callers only need to create the object.
    dialog?.show()
    wasInit = true
  }

  fun selectItem(position: Int){
    if (wasInit){
      val item = items[position]
      // If value fails isValidPhoneNumber, normalizedNumber is sent instead; callback runs before
      // the dialog is dismissed.
      val selectedNumber =
        if (item.value.isValidPhoneNumber()) {
          item.value
        } else {
          item.normalizedNumber
        }
      callback(selectedNumber)
      dialog?.dismiss()
    }
  }

  fun dismiss() {
    dialog?.dismiss()
  }
}
