package com.DravaVio.extensions

import java.util.Locale

/**
 * A duration in seconds as "mm:ss", or "h:mm:ss" from one hour on: 65 gives "01:05", 3725 gives
 * "1:02:05".
 */
fun Int.formatDuration(): String {
    val hours = this / 3600
    val minutes = this % 3600 / 60
    val seconds = this % 60
    return if (hours > 0) {
        String.format(Locale.getDefault(), "%d:%02d:%02d", hours, minutes, seconds)
    } else {
        String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds)
    }
}
