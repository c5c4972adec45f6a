package app.dialog

import android.view.View

/**
 * Cancel button of a dialog: kind 2 closes a NumberPickerDialog, kind 3 a ConferenceListDialog.
 */
class ClickListenerWrapper(private val kind: Int, private val target: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            2 -> (target as NumberPickerDialog).dismiss()
            else -> (target as ConferenceListDialog).dismiss()
        }
    }
}
