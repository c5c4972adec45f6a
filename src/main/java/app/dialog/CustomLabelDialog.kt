/*
 * Shows a dialog with a text field for a custom label and passes the trimmed text to callback when
 * OK is pressed. The dialog opens during construction. Empty input shows a toast and keeps the
 * dialog open.
 */
package app.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.KeyEvent
import com.DravaVio.extensions.getTrimmedText
import com.DravaVio.extensions.showToastFromResource
import app.binding.CustomLabelDialogBinding
import app.resources.StringRes
import app.resources.StyleRes

class CustomLabelDialog(private val activity: Activity, private val callback: (String) -> Unit) {
  /**
   * Inflated once at construction and shared by init and submit, so submit reads the same field
   * that the user types into.
   */
  private val binding = CustomLabelDialogBinding.inflate(activity.layoutInflater)
  private var dialog: Dialog? = null

  init {
    dialog = Dialog(activity, StyleRes.CustomDialogTheme)
    dialog!!.setContentView(binding.root)
    dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    dialog!!.setCanceledOnTouchOutside(true)
    dialog!!.show()

    with(binding) {
      tvCancel.setOnClickListener { dismiss() }
      tvOk.setOnClickListener { submit() }

      // Releasing Back closes the dialog; returning false leaves the key event unconsumed, so the
      // dialog's default Back handling still runs.
      dialog?.setOnKeyListener { _, keyCode, event ->
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
          dismiss()
        }
        false
      }
    }
  }

  private fun submit() {
    val value = binding.edtCustomLabel.getTrimmedText()
    // getTrimmedText trims the input, so text of only spaces counts as empty and gets the toast
    // instead of reaching callback.
    if (value.isEmpty()) {
      activity.showToastFromResource(StringRes.empty_name, 0)
    } else {
      callback(value)
      dismiss()
    }
  }

  fun dismiss() {
    dialog?.dismiss()
  }
}
