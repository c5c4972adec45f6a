package diffing

import androidx.recyclerview.widget.DiffUtil
import model.QuickMessage

/**
 * Diff of two quick-message lists: a row is the same item while its id matches, and its contents
 * change when any field of the message differs.
 */
class IndexedDiffCallback(
    private val oldList: List<QuickMessage>,
    private val newList: List<QuickMessage>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition].id == newList[newItemPosition].id

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition] == newList[newItemPosition]
}
