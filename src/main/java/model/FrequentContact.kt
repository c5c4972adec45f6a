/*
 * Pairs a phone number with the number of calls made to it.
 */
package model

data class FrequentContact(
    val number: String,
    val callCount: Int
)
