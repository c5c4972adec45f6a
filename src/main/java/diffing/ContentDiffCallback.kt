package diffing

import androidx.recyclerview.widget.DiffUtil
import model.BlockNumberModel

/**
 * Diff of two blocked-number lists: a row is the same item while its id matches, and its contents
 * change when any field of the entry differs.
 */
class ContentDiffCallback(
    private val oldList: List<BlockNumberModel>,
    private val newList: List<BlockNumberModel>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition].id == newList[newItemPosition].id

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition] == newList[newItemPosition]
}
