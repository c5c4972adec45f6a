package diffing

import androidx.recyclerview.widget.DiffUtil
import model.SpeedDialItem

/**
 * Diff of two speed-dial slot lists: a slot is the same item while its id matches, and its
 * contents change when the name or number does.
 */
class SpeedDialDiffCallback(
    private val oldList: List<SpeedDialItem>,
    private val newList: List<SpeedDialItem>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition].id == newList[newItemPosition].id
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition] == newList[newItemPosition]
    }
}
