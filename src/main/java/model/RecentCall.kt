/*
 * Holds one call log entry with caller details, timing, SIM and the IDs of related calls. viewType
 * sits outside the constructor, so equals, hashCode and copy ignore it. Copies start with viewType
 * 2 unless set again.
 */
package model

data class RecentCall(val id: Int,
                      val phoneNumber: String,
                      val name: String,
                      val photoUri: String,
                      val startTS: Int,
                      val duration: Int,
                      val type: Int,
                      val neighbourIDs: MutableList<Int>,
                      val simID: Int,
                      val specificNumber: String = "",
                      val specificType: String = "",
                      val isUnknownNumber: Boolean,
                      var groupKey: String) {

    var viewType = 2

    /**
     * Keeps only startTS and groupKey and leaves all other fields zero or empty.
     */
    constructor(startTS: Int, groupKey: String)
            : this(0, "", "", "", startTS, 0, 0,
            ArrayList(), 0, "", "", false, groupKey) {
        viewType = 0
    }

    /**
     * Keeps only the given view type, and groupKey is empty.
     */
    constructor(viewType: Int)
            : this(0, "", "", "", 0, 0, 0,
            ArrayList(), 0, "", "", false, "") {
        this.viewType = viewType
    }

    fun resetViewType() {
        viewType = 0
    }
}
