/*
 * Immutable record of one number in three string forms plus an optional contact name.
 */
package model

data class BlockNumberModel(
    val id: String,
    val originalNumber: String,
    private val e164Number: String,
    private val compareNumber: String,
    val contactName: String?
)
