/*
 * A contact account source; the private count still takes part in equality.
 */
package model

data class ContactSource(
    var name: String,
    var type: String,
    var publicName: String,
    private var count: Int = 0,
)
