package diffing

import androidx.recyclerview.widget.DiffUtil

/**
 * Diff of two lists: a row stays the same item while its key matches, and its contents change when
 * the row differs or, for lists that highlight a search text, when that text changed.
 */
open class KeyedDiffCallback<T>(
    private val oldList: List<T>,
    private val newList: List<T>,
    private val sameHighlight: Boolean = true,
    private val key: (T) -> Any?
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        key(oldList[oldItemPosition]) == key(newList[newItemPosition])

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        sameHighlight && oldList[oldItemPosition] == newList[newItemPosition]
}
