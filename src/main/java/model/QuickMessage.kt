/*
 * Holds a quick reply text; copyWithMessage always marks the copy edited.
 */
package model

data class QuickMessage(val id: Int, val message: String, val isCustom: Boolean, val isEdited: Boolean) {
    fun copyWithMessage(message: String): QuickMessage = QuickMessage(id, message, isCustom, true)
}
