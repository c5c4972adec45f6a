package model

/**
 * One recents filter chip: type is the chip's position in the row, recentType the CallLog.Calls
 * call type it filters on (0 = all), name its label.
 */
data class FilterItem(val type: Int, val name: String, val recentType: Int) {
    fun getLabel(): String = name
}
