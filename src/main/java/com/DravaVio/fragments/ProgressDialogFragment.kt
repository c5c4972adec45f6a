/*
 * Shows a progress spinner as a dialog the user cannot dismiss. onCreateDialog drops the title,
 * makes the window background transparent, turns off cancelling and installs BackKeyListener as
 * its key listener. onCreateView inflates the layout and binds its one ProgressBar.
 */
package com.DravaVio.fragments

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.fragment.app.DialogFragment
import app.binding.FpdProgressBinding
import app.resources.LayoutRes
import app.resources.ViewIds
import app.common.CommonUtils

class ProgressDialogFragment : DialogFragment() {

    companion object {}

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The title feature has to be removed before the dialog's content is set, which the dialog
        // does only after this method returns.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        // ColorDrawable(0) is fully transparent, so only the layout's own content is drawn. The !!
        // throws if the dialog has no window.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(0))
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setOnKeyListener(BackKeyListener())
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(LayoutRes.fragment_progress_dialog, container, false)
        // If the ProgressBar is missing, the NullPointerException names its resource id so the
        // broken layout is easy to find.
        val progressFpd = CommonUtils.findViewByIdRecursive(ViewIds.progress_fpd, rootView) as ProgressBar?
            ?: throw NullPointerException(
                "Missing required view with ID: " + rootView.resources.getResourceName(ViewIds.progress_fpd)
            )
        return FpdProgressBinding(
            rootView as FrameLayout,
            progressFpd
        ).root
    }
}
