package diff

import androidx.recyclerview.widget.DiffUtil
import model.Contact

/**
 * Diff of two contact lists (contact rows, letter headers, banner and option rows). A row stays the
 * same item while its view type and ids match; its contents change when the contact differs or
 * when the highlighted search text changed, so visible names are highlighted again.
 */
class ContactDiffCallback(
    private val oldList: List<Contact>,
    private val newList: List<Contact>,
    private val oldHighlight: String,
    private val newHighlight: String
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldInfo = oldList[oldItemPosition].nameInfo
        val newInfo = newList[newItemPosition].nameInfo
        return oldInfo.itemViewType == newInfo.itemViewType &&
                oldInfo.id == newInfo.id &&
                oldInfo.contactId == newInfo.contactId
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldHighlight == newHighlight && oldList[oldItemPosition] == newList[newItemPosition]
    }
}
