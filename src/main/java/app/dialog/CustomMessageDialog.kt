/*
 * Shows a dialog where the user types a free-form message, optionally pre-filled with a previous
 * one, and hands the trimmed text to a callback. Everything is built and shown in the constructor,
 * so creating an instance displays the dialog at once. OK validates the text, calls the callback
 * and closes the dialog. Cancel, Back and an outside touch close it without calling the callback.
 */
package app.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.KeyEvent
import app.binding.CustomLabelDialogBinding
import app.resources.StringRes
import app.resources.StyleRes
import com.DravaVio.extensions.getTrimmedText
import com.DravaVio.extensions.showToastOnMain

class CustomMessageDialog(
    private val activity: Activity,
    private val olgMsg : String?,
    private val callback: (String) -> Unit
) {
    private lateinit var binding: CustomLabelDialogBinding
    private var dialog: Dialog? = null

    init {
        binding = CustomLabelDialogBinding.inflate(activity.layoutInflater)

        binding.apply {
            tvTitle.text = activity.getString(StringRes.str_write_your_own)
            customLabelHint.hint = activity.getString(StringRes.str_enter_message_here)
            // A null previous message leaves the field as the layout defines it.
            if (olgMsg != null){
                edtCustomLabel.setText(olgMsg)
            }
        }

        dialog = Dialog(activity, StyleRes.CustomDialogTheme).apply {
            setContentView(binding.root)
            window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setCanceledOnTouchOutside(true)
        }

        dialog?.show()
        binding.tvCancel.setOnClickListener { dismiss() }
        binding.tvOk.setOnClickListener { onSubmit() }
        // Only the down event of Back is consumed and dismisses the dialog; other keys and Back's
        // up event return false, so default handling still runs.
        dialog?.setOnKeyListener { _, keyCode, event ->
            when (event.action) {

                KeyEvent.ACTION_DOWN -> when (keyCode) {
                    KeyEvent.KEYCODE_BACK -> {
                        dismiss()
                        return@setOnKeyListener true
                    }
                }

            }
            return@setOnKeyListener false
        }
    }

    fun dismiss() {
        dialog?.dismiss()
    }

    private fun onSubmit() {
        val text = binding.edtCustomLabel.getTrimmedText()

        // Text that is empty after trimming, such as "   ", shows a toast and keeps the dialog
        // open.
        if (text.isEmpty()) {
            showToastOnMain(activity, 0, activity.getString(StringRes.str_please_enter_a_message))
            return
        }
        // The callback runs before the dialog is dismissed.
        callback.invoke(text)
        dismiss()
    }
}
