/*
 * Routes a click to one of several screen objects, chosen by an integer kind. The target and
 * payload given at construction are cast to the types that kind expects and passed to the matching
 * call. Kind 6 instead throttles repeated clicks on one view, keeping a timestamp in that view's
 * tags.
 */
package app.dialog

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.DravaVio.adapter.BlockedNumberAdapter
import com.DravaVio.adapter.ContactAdapter
import com.DravaVio.adapter.LanguageAdapter
import com.DravaVio.fragments.ContactDetailsFragment
import model.BlockNumberModel
import model.Contact
import model.PhoneNumber
import model.SimInfo

class ActionClickListener(val target: Any?, val kind: Int, val payload: Any?) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> NumberPickerDialog.finishWithSelection(target as NumberPickerDialog, payload as LinkedHashSet<PhoneNumber>?)
            1 -> (target as SimChooseDialog).onSimSelected(payload as SimInfo)
            3 -> with(BlockedNumberAdapter) { (target as BlockedNumberAdapter).showUnblockDialog(payload as BlockNumberModel) }
            4 -> (target as ContactAdapter).notifyContactClick(payload as Contact)
            5 -> LanguageAdapter.onItemClick(target as LanguageAdapter, payload as RecyclerView.ViewHolder)
            6 -> {
                // Ignore repeated clicks within one second
                val clickedView = target as View
                val onClick = payload as (View) -> Unit
                val now = System.currentTimeMillis()
                // Key -100001 holds the last accepted click time. Until a time is stored, the
                // fallback 0 lets the first click through.
                val last = (clickedView.getTag(-100001) as? Long) ?: 0L
                // Ignored clicks leave the tag untouched, so the window runs from the last
                // accepted click: after a click accepted at 5000, clicks at 5800 and 5950 are
                // dropped and one at 6100 passes.
                if (now - last > 1000L) {
                    clickedView.setTag(-100001, now)
                    onClick.invoke(view)
                }
            }
            7 -> {
                val fragment = target as ContactDetailsFragment
                fragment.toggleFavorite(payload as Contact)
            }
        }
    }
}
