/*
 * A dialog list item; the secondary constructor takes title first, and isSelected stays outside
 * equality.
 */
package model

data class DialogDataModel(
    val id: Int,
    val title: String,
    val message: String = "",
    val tag: String,
    var isCheck: Boolean,
) {
    private var isSelected = false

    constructor(
        title: String,
        id: Int,
        tag: String,
        isCheck: Boolean
    ) : this(id, title, "", tag, isCheck)
}
