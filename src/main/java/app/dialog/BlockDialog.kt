/*
 * Shows a confirm-to-block dialog. The constructor inflates the layout, checks that each needed
 * text view exists, wraps them in a binding and asks the activity's UI thread to run show. show
 * builds a Dialog around that binding, fills in the texts and wires the buttons. The block button
 * dismisses the dialog and then runs the callback, while cancel, an outside touch and Back only
 * close it.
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
import app.binding.BlockDialogBinding
import app.common.CommonUtils
import app.resources.LayoutRes
import app.resources.StyleRes
import app.resources.ViewIds

/**
 * The callback runs only through confirmBlock; every other way of closing leaves it unrun.
 */
class BlockDialog(
    private val activity: Activity,
    message: String,
    contactName: String,
    title: String,
    blockText: String,
    private val callback: () -> Unit
) {
    private val binding: BlockDialogBinding
    /**
     * Stays null until show runs, so calling dismiss before then does nothing.
     */
    private var dialog: Dialog? = null

    init {
        // Inflate the dialog layout with all views
        val inflater: LayoutInflater = activity.layoutInflater
        val layout: View = inflater.inflate(LayoutRes.dialog_block, null, false)

        // Each view is required; a missing one fails with its resource name
        val tvBlock = CommonUtils.findViewByIdRecursive(ViewIds.tv_block, layout) as AppCompatTextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + layout.resources.getResourceName(ViewIds.tv_block)
            )
        val tvCancel = CommonUtils.findViewByIdRecursive(ViewIds.tv_cancel, layout) as AppCompatTextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + layout.resources.getResourceName(ViewIds.tv_cancel)
            )
        val tvContactDetails =
            CommonUtils.findViewByIdRecursive(ViewIds.tv_contact_details, layout) as AppCompatTextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + layout.resources.getResourceName(ViewIds.tv_contact_details)
                )
        val tvMessage = CommonUtils.findViewByIdRecursive(ViewIds.tv_message, layout) as AppCompatTextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + layout.resources.getResourceName(ViewIds.tv_message)
            )
        val tvTitle = CommonUtils.findViewByIdRecursive(ViewIds.tv_title, layout) as AppCompatTextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + layout.resources.getResourceName(ViewIds.tv_title)
            )

        binding = BlockDialogBinding(
            layout as LinearLayoutCompat,
            tvBlock,
            tvCancel,
            tvContactDetails,
            tvMessage,
            tvTitle
        )

        // Show the dialog on the UI thread
        activity.runOnUiThread {
            // runOnUiThread runs show at once when the constructor is already on the UI thread and
            // posts it otherwise, so the dialog may not exist yet when the constructor returns.
            show(message, title, blockText, contactName)
        }
    }

    /**
     * Dismisses before invoking the callback, so the dialog is closed whatever the callback then
     * does, even if it throws.
     */
    fun confirmBlock() {
        dismiss()
        callback.invoke()
    }

    /**
     * Each call makes a new Dialog and replaces the reference in dialog, so dismiss reaches only
     * the latest one.
     */
    fun show(message: String, title: String, blockText: String, contactName: String) {
        dialog = Dialog(activity, StyleRes.CustomDialogTheme)
        val dlg = dialog!!
        dlg.setContentView(binding.root)
        // Replaces the default window background with a transparent one, so only the inflated
        // layout is visible.
        dlg.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dlg.setCanceledOnTouchOutside(true)
        dlg.show()
        binding.tvMessage.text = message
        binding.tvTitle.text = title
        binding.tvBlock.text = blockText
        binding.tvContactDetails.text = contactName
        binding.tvCancel.setOnClickListener { dismiss() }
        binding.tvBlock.setOnClickListener { confirmBlock() }
        // Back is consumed on key release and closes the dialog without the callback.
        dlg.setOnKeyListener { _, keyCode, event -> if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) { dismiss(); true } else false }
    }

    fun dismiss() {
        dialog?.dismiss()
    }
}
