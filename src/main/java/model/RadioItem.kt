/*
 * One choice in a list; value defaults to id, drawableId to 0.
 */
package model

data class RadioItem(val id: Int, val title: String, val value: Any = id, val drawableId: Int = 0)
