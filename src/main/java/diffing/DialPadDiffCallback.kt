package diffing

import androidx.recyclerview.widget.DiffUtil
import model.DialPadModel

/**
 * Diff of two dial pad suggestion lists. A row stays the same item while its type, number and
 * contact match; its contents change when the row differs or the highlighted text changed.
 */
class DialPadDiffCallback(
    private val oldList: List<DialPadModel>,
    private val newList: List<DialPadModel>,
    private val oldText: String,
    private val newText: String
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]
        return oldItem.type == newItem.type &&
                oldItem.number == newItem.number &&
                oldItem.contactId == newItem.contactId
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldText == newText && oldList[oldItemPosition] == newList[newItemPosition]
    }
}
