/*
 * A dial pad row; the one-argument constructor blanks the other fields and sets contactId to -1.
 */
package model

data class DialPadModel(
    var name: String,
    var photoUri: String,
    var number: String,
    var type: Int,
    val startTS: Int?,
    val filterStr: String,
    var contactId: Int
) {
    constructor(
        name: String
    ) : this(name, "", "", 0,0,"",-1)
}
