/*
 * Provides shared empty arrays and binary searches over the first size elements of an ascending
 * array, which return the match index or the complement of the insertion point.
 */
@file:JvmName("ArrayUtils")

package app.util

@JvmField
public val EMPTY_INTS: IntArray = intArrayOf()
@JvmField
public val EMPTY_LONGS: LongArray = longArrayOf()

@JvmField
public val EMPTY_OBJECTS: Array<Any?> = emptyArray()

    public fun binarySearchInts(size: Int, value: Int, array: IntArray): Int {
        var i = 0
        var j = size - 1
        while (i <= j) {
            // Using ushr keeps the midpoint right even when i + j overflows Int.
            val middle = (i + j) ushr 1
            val middleVal = array[middle]
            when {
                middleVal < value -> i = middle + 1
                // Reached only when middleVal equals value.
                middleVal <= value -> return middle     
                else -> j = middle - 1
            }
        }
        // For [1,3,5] with size 3 and value 4, i ends at 2 and this returns -3; inv() recovers 2.
        return i.inv()
    }

    public fun binarySearchLongs(array: LongArray, size: Int, value: Long): Int {
        var i = 0
        var j = size - 1
        while (i <= j) {
            val middle = (i + j) ushr 1
            val middleVal = array[middle]
            when {
                middleVal < value -> i = middle + 1
                middleVal <= value -> return middle     
                else -> j = middle - 1
            }
        }
        return i.inv()
    }
