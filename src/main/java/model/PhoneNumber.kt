/*
 * Holds one phone number of a contact with its type, label and normalized form, plus mutable
 * primary, blocked and selected flags. equals and hashCode are written by hand so that newDataId
 * and id, which the data class would otherwise include, are treated as the existing comment
 * describes.
 */
package model

data class PhoneNumber(val id: Int = 0,
                       var dataId: Int,
                       val contactId: Int,
                       val value: String,
                       val type: Int,
                       val label: String,
                       val normalizedNumber: String,
                       var isPrimary: Boolean = false,
                       val newDataId: Int = 0,
                       var isBlocked: Boolean = false) {
    /**
     * Declared in the body, so neither the hand-written equals nor the data class copy looks at
     * it, and copy resets it to false.
     */
    var isSelected = false

    // newDataId is left out of both equals and hashCode; id only takes part in equals
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same runtime class, so any object of another type, or null, is never
        // equal.
        if (javaClass != other?.javaClass) return false

        other as PhoneNumber

        if (dataId != other.dataId) return false
        if (contactId != other.contactId) return false
        if (value != other.value) return false
        if (type != other.type) return false
        if (label != other.label) return false
        if (normalizedNumber != other.normalizedNumber) return false
        if (isPrimary != other.isPrimary) return false
        if (isBlocked != other.isBlocked) return false
        return id == other.id
    }

    override fun hashCode(): Int {
        // Every field hashed here is also compared in equals, so equal numbers get equal hashes;
        // for example dataId 1 and contactId 2 give 31 * 1 + 2 = 33 before value is mixed in.
        // dataId, isPrimary and isBlocked are var, so changing any of them changes the hash.
        var result = dataId
        result = 31 * result + contactId
        result = 31 * result + value.hashCode()
        result = 31 * result + type
        result = 31 * result + label.hashCode()
        result = 31 * result + normalizedNumber.hashCode()
        result = 31 * result + isPrimary.hashCode()
        result = 31 * result + isBlocked.hashCode()
        return result
    }
}
