package app.dialog

import android.view.View

/**
 * Click on a row's end button in ConferenceListDialog: selects the row at index. kind 1 is the
 * only kind built.
 */
class RouteClickListener(
    private val dialog: ConferenceListDialog,
    private val index: Int,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        dialog.selectItem(index)
    }
}
