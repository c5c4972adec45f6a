/*
 * Writes debug text to the Android error log under the adtracker tag.
 */
package ad.tracking

import android.util.Log

object DebugLog {
    fun logError(text: String) {
        try {
            Log.e("adtracker", "$text")
        } catch (e: Exception) {
            Log.e("adtracker", "$text-----log error-----" + e)
        }
    }
}
