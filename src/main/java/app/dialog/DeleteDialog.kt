/*
 * Shows a confirm-to-delete dialog. The constructor finds each required text view, wraps them in a
 * binding and has the UI thread run show. show builds the Dialog and sets the title, the message
 * and both button labels. It wires delete to dismiss and then run the callback; cancel, an outside
 * touch and Back only close the dialog.
 */
package app.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import app.binding.DeleteTextDialogBinding
import app.common.CommonUtils
import app.resources.LayoutRes
import app.resources.StringRes
import app.resources.StyleRes
import app.resources.ViewIds

class DeleteDialog(
    private val activity: Activity,
    text: String,
    title: String,
    deleteText: String,
    cancelText: String,
    private val callback: () -> Unit
) {
    private val binding: DeleteTextDialogBinding
    /**
     * Null until show runs, so dismiss does nothing before then.
     */
    private var dialog: Dialog? = null

    init {
        // Inflate the dialog layout with all views
        val inflater: LayoutInflater = activity.layoutInflater
        val layout: View = inflater.inflate(LayoutRes.dialog_delete, null, false)

        // Each view is required; a missing one fails with its resource name
        val tvCancel = CommonUtils.findViewByIdRecursive(ViewIds.tv_cancel, layout) as AppCompatTextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + layout.resources.getResourceName(ViewIds.tv_cancel)
            )
        val tvDelete = CommonUtils.findViewByIdRecursive(ViewIds.tv_delete, layout) as AppCompatTextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + layout.resources.getResourceName(ViewIds.tv_delete)
            )
        val tvText = CommonUtils.findViewByIdRecursive(ViewIds.tv_text, layout) as AppCompatTextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + layout.resources.getResourceName(ViewIds.tv_text)
            )
        val tvTitle = CommonUtils.findViewByIdRecursive(ViewIds.tv_title, layout) as AppCompatTextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + layout.resources.getResourceName(ViewIds.tv_title)
            )

        binding = DeleteTextDialogBinding(
            layout as LinearLayoutCompat,
            tvCancel,
            tvDelete,
            tvText,
            tvTitle
        )

        // Show the dialog on the UI thread
        activity.runOnUiThread {
            // Arguments go in show's order, with the title before the text, and the fallback
            // message resource is fixed here.
            show(
                title,
                text,
                deleteText,
                cancelText,
                StringRes.proceed_with_deletion
            )
        }
    }

    /**
     * The only path that runs the callback. Dismissing first closes the dialog even if the
     * callback throws.
     */
    fun confirmDelete() {
        dismiss()
        callback.invoke()
    }

    private fun show(
        title: String,
        text: String,
        deleteString: String,
        cancelString: String,
        defaultText: Int
    ) {
        // Each call creates a fresh Dialog, and only the newest is kept for dismiss.
        dialog = Dialog(activity, StyleRes.CustomDialogTheme)
        val dlg = dialog!!
        dlg.setContentView(binding.root)
        dlg.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dlg.setCanceledOnTouchOutside(true)
        dlg.show()
        binding.tvTitle.text = title
        // An empty text falls back to the proceed_with_deletion string: "" shows that resource,
        // while " " is not empty and is kept as it is.
        binding.tvText.text = text.ifEmpty { activity.resources.getString(defaultText) }
        binding.tvDelete.text = deleteString
        binding.tvCancel.text = cancelString
        binding.tvCancel.setOnClickListener { dismiss() }
        binding.tvDelete.setOnClickListener { confirmDelete() }
        // Back is handled on key release: it closes the dialog, returns true to consume the event
        // and skips the callback.
        dlg.setOnKeyListener { _, keyCode, event -> if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) { dismiss(); true } else false }
    }

    fun dismiss() {
        dialog?.dismiss()
    }
}
