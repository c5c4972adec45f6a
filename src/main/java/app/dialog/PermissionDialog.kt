/*
 * Shows a modal two-button confirmation dialog with a title, message and button labels supplied by
 * the caller. The constructor inflates the layout and looks up four required views by id. It wraps
 * them in ConfirmDialogBinding, then configures and shows the dialog. Because outside touches and
 * Back cannot cancel it, it closes only through its two buttons, each dismissing it and then
 * running its callback. isShowing lets callers check whether it is still open.
 */
package app.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import app.binding.ConfirmDialogBinding
import app.common.CommonUtils
import app.resources.LayoutRes
import app.resources.StyleRes
import app.resources.ViewIds
import com.DravaVio.activity.BaseScreen

class PermissionDialog(
    activity: BaseScreen,
    private val posCallback: () -> Unit,
    private val nagCallback: () -> Unit,
    private val titleText: String,
    private val messageText: String,
    private val positiveButtonText: String,
    private val negativeButtonText: String,
    private val tag: String
) {
    private lateinit var binding: ConfirmDialogBinding
    private var dialog: Dialog? = null

    init {
        val view = activity.layoutInflater.inflate(LayoutRes.view_permission_dialog, null, false)
   // Every required view is collected first; any missing one throws a NullPointerException naming
   // its resource, so a layout mismatch fails at construction rather than at first use.
   val viewMap = mutableMapOf<Int, View?>()
            viewMap[ViewIds.tv_cancel] = CommonUtils.findViewByIdRecursive(ViewIds.tv_cancel,view)
            viewMap[ViewIds.tv_delete] = CommonUtils.findViewByIdRecursive(ViewIds.tv_delete,view)
            viewMap[ViewIds.tv_text] = CommonUtils.findViewByIdRecursive(ViewIds.tv_text,view)
            viewMap[ViewIds.tv_title] = CommonUtils.findViewByIdRecursive(ViewIds.tv_title,view)
            for (key in viewMap.keys) {
                if (viewMap[key] == null) throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(key)))
            }
         // The view was inflated without a parent, so rootView is the inflated view itself; a view
         // of another type fails the cast here.
         binding = ConfirmDialogBinding(
                view.rootView as LinearLayoutCompat,
                viewMap[ViewIds.tv_cancel] as AppCompatTextView,
                viewMap[ViewIds.tv_delete] as AppCompatTextView,
                viewMap[ViewIds.tv_text] as AppCompatTextView,
                viewMap[ViewIds.tv_title] as AppCompatTextView
            )

        dialog = Dialog(activity, StyleRes.CustomDialogTheme).apply {
            setContentView(binding.root)
            window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // With both flags off, Back and outside touches cannot close the dialog.
            setCanceledOnTouchOutside(false)
            setCancelable(false)
        }

        binding.tvTitle.text = titleText
        binding.tvText.text = messageText
        binding.tvCancel.setText(negativeButtonText)
        binding.tvDelete.setText(positiveButtonText)

        binding.tvCancel.setOnClickListener {
            onNegativeClicked()
        }

        binding.tvDelete.setOnClickListener {
            onPositiveClicked()
        }

        dialog?.show()

    }

    /**
     * This is public, so callers can trigger the negative path directly; it dismisses before
     * invoking the callback.
     */
    fun onNegativeClicked() {
        dialog?.dismiss()
        nagCallback.invoke()
    }

    fun onPositiveClicked() {
        dialog?.dismiss()
        posCallback.invoke()
    }

    /**
     * This is true only while the dialog exists and is shown.
     */
    val isShowing: Boolean
        get() = dialog?.isShowing == true
}
