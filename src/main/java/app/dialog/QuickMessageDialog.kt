/*
 * Presents a bottom sheet listing quick messages to pick from, plus an entry for writing a new
 * one. The constructor inflates the layout and checks three required views. It binds them into
 * ChatBinding, attaches a QuickMessageAdapter over the caller's list and shows the sheet. Picking
 * a message passes it to onMessageSend, and tapping the write entry runs onAddMessageClicked.
 * Either action then closes the sheet.
 */
package app.dialog

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.ChatBinding
import app.common.CommonUtils
import app.resources.LayoutRes
import app.resources.StyleRes
import app.resources.ViewIds
import com.DravaVio.adapter.QuickMessageAdapter
import com.google.android.material.bottomsheet.BottomSheetDialog
import model.QuickMessage

class QuickMessageDialog(
    private val activity: Activity,
    private val messages: ArrayList<QuickMessage>,
    private val onMessageSend: (QuickMessage) -> Unit,
    private val onAddMessageClicked: () -> Unit
) {
    private lateinit var view: ChatBinding
    private var wasInit: Boolean = false

    private var dialog: BottomSheetDialog? = null

    init {
        val view = activity.layoutInflater.inflate(LayoutRes.bottom_dialog_layout, null, false)
   // A missing required view throws a NullPointerException naming its resource id, so a layout
   // mismatch fails at construction.
   val viewMap = mutableMapOf<Int, View?>()
            viewMap[ViewIds.ll_write_msg] = CommonUtils.findViewByIdRecursive(ViewIds.ll_write_msg,view)
            viewMap[ViewIds.recyclerView] = CommonUtils.findViewByIdRecursive(ViewIds.recyclerView,view)
            viewMap[ViewIds.tv_write_your_msg] = CommonUtils.findViewByIdRecursive(ViewIds.tv_write_your_msg,view)
            for (key in viewMap.keys) {
                if (viewMap[key] == null) throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(key)))
            }
         this.view = ChatBinding(
                view.rootView as LinearLayout,
                viewMap[ViewIds.ll_write_msg] as LinearLayout,
                viewMap[ViewIds.recyclerView] as RecyclerView,
                viewMap[ViewIds.tv_write_your_msg] as AppCompatTextView
            )

        // The adapter routes a selected message to onMessageSelected; the trailing lambda passed
        // to it is empty.
        if (this@QuickMessageDialog.view.recyclerView.adapter == null) {
            val adapter = QuickMessageAdapter(
                messages,
                true,
                { selected -> onMessageSelected(selected) }
            ) { }
            this@QuickMessageDialog.view.recyclerView.adapter = adapter
        } else {
            val adapter = this@QuickMessageDialog.view.recyclerView.adapter as QuickMessageAdapter
        }

        this@QuickMessageDialog.view.tvWriteYourMsg.setOnClickListener {
            onAddMessageClick()
        }

        // window?. skips the background change if no window exists, and touching outside closes
        // the sheet without calling either callback.
        dialog = BottomSheetDialog(activity, StyleRes.TransparentBottomSheetDialogTheme).apply {
            setContentView(this@QuickMessageDialog.view.root)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setCanceledOnTouchOutside(true)
        }

        dialog?.show()
        wasInit = true
    }

    /**
     * The message is handed on before the sheet is dismissed.
     */
    private fun onMessageSelected(key: QuickMessage) {

        onMessageSend.invoke(key)
        dialog?.dismiss()
    }

    /**
     * The caller's add-message action runs first, and then the sheet is dismissed.
     */
    private fun onAddMessageClick() {
        onAddMessageClicked.invoke()
        dialog?.dismiss()
    }


}
