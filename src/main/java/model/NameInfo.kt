/*
 * Holds one contact's name parts, company, job title, photo, ringtone and account details.
 * itemViewType is declared in the body rather than the constructor, so the generated equals,
 * hashCode and copy ignore it, and copy resets it to 1.
 */
package model

data class NameInfo(val id: Int,
                    val contactId: Int,
                    val prefix: String,
                    val firstName: String,
                    val middleName: String,
                    val surname: String,
                    val suffix: String,
                    var company: String,
                    var jobTitle: String,
                    var photoUri: String,
                    val thumbnailUri: String = "",
                    var ringtone: String,
                    val accountName: String = "",
                    val accountType: String = "",
                    val starred: Int = 0,
                    var displayName: String = "") {

    var itemViewType = 1

    /**
     * Sets firstName and displayName to the given name and every other field to zero or empty,
     * then replaces the default view type.
     */
    constructor(name: String, itemViewType: Int) : this(0, 0, "", name, "", "", "", "", "", "", "", "", "", "", 0, name) {
        this.itemViewType = itemViewType
    }

    fun setSpecialItemViewType() {
        itemViewType = 6
    }
}
