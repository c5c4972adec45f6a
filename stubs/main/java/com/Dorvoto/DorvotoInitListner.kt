// Stand-in for the Dorvoto ad SDK's init listener (com.Dorvoto, not published in any registry).
package com.Dorvoto

fun interface DorvotoInitListner {
    fun onInitComplete()

    fun onInitFailed(errorType: DorvotoInitErrors) {}

    fun onSubSdkInitUpdate(message: String) {}
}
