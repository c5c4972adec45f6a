/*
 * Shows a dialog of titled rows with icons and passes the tapped row's RadioItem value to
 * callback. The constructor builds one row per item, shows the dialog at once and sets wasInit.
 * Each row's click calls selectItem with its index. selectItem forwards that item's value, typed
 * Any, and closes the dialog. Cancel only dismisses it.
 */
package app.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import com.DravaVio.activity.CreateNewContactScreen
import app.binding.ChooseItemDialogBinding
import app.binding.ContactNumberItemBinding
import model.RadioItem
import app.resources.LayoutRes
import app.resources.StyleRes

class NumberChooserDialog(
  activity: CreateNewContactScreen,
  private val items: ArrayList<RadioItem>,
  private val title: String,
  private val callback: (Any) -> Unit
) {

  /**
   * Holds the CreateNewContactScreen passed in, typed as a plain Activity and set in init.
   */
  private var activity: Activity
  private var dialog: Dialog? = null
  /**
   * Set only after the dialog is shown; selectItem ignores calls until then.
   */
  private var wasInit = false

  init {
    this.activity = activity
    val binding = ChooseItemDialogBinding.inflate(activity.layoutInflater)
    binding.tvTitle.text = title
    binding.tvCancel.setOnClickListener { dismiss() }

    binding.lyNumbersHolder.removeAllViews()
    val size = items.size

    for (i in 0 until size) {
      val contactNumberItemBinding: ContactNumberItemBinding = ContactNumberItemBinding.bind(
        activity.layoutInflater.inflate(LayoutRes.view_image_choose_ly, binding.lyNumbersHolder, false))

      binding.lyNumbersHolder.addView(contactNumberItemBinding.root)
      // Row ids equal list indexes, so the first item's row gets id 0.
      contactNumberItemBinding.lyNumberHolder.id = i
      contactNumberItemBinding.tvContactNumber.text = items[i].title
      contactNumberItemBinding.imageAction.setImageResource(items[i].drawableId)
      // The captured i makes the second row call selectItem(1).
      contactNumberItemBinding.root.setOnClickListener { selectItem(i) }
    }
    dialog = Dialog(activity, StyleRes.CustomDialogTheme)
    dialog!!.setContentView(binding.root)
    dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    dialog!!.setCanceledOnTouchOutside(true)
    dialog?.show()
    wasInit = true
  }

  fun selectItem(position: Int){
    if (wasInit){
      // Callback runs before dismiss, so the caller receives the value while the dialog is still
      // open.
      callback(items[position].value)
      dialog?.dismiss()
    }
  }

  fun dismiss() {
    dialog?.dismiss()
  }
}
