/*
 * A call log row; the secondary constructor builds rows that carry only a timestamp, a group key
 * and a view type, with other fields zeroed.
 */
package model

data class CallHistory(
    val id: Int,
    val phoneNumber: String,
    val startTS: Int,
    val duration: Int,
    val type: Int,
    val simID: Int,
    var groupKey: String?
) {
    var viewType = 2
    constructor(d: Int, groupkey: String?, viewType: Int) : this(
        0, "", d, 0, 0, 0, groupkey
    ) {
        this.viewType = viewType
    }

}
