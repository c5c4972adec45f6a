package model

/**
 * One speed-dial slot (id 1..9), stored as JSON under the speed_dial preference. A blank
 * normalizedNumber means the slot is free.
 */
data class SpeedDialItem(val id: Int, var name: String, var normalizedNumber: String) {
    /** The slot's key digit; the same as id. */
    val index: Int
        get() = id

    val number: String
        get() = normalizedNumber

    fun hasContact(): Boolean = normalizedNumber.isNotEmpty()

    /** The dial pad's names: key = id, isEnabled = hasContact(). */
    val key: Int
        get() = id

    val isEnabled: Boolean
        get() = hasContact()
}
