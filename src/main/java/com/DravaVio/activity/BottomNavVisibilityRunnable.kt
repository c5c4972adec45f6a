/*
 * Runnable that shows or hides the home screen's bottom navigation bar by a mode fixed at
 * construction.
 */
package com.DravaVio.activity

import com.DravaVio.extensions.hide
import com.DravaVio.extensions.show

class BottomNavVisibilityRunnable(
    private val homeActivity: MainHomeScreen,
    private val mode: Int // 0 = show before hide, 1 = hide after show, 2 = force show
) : Runnable {

    override fun run() {
        // Only mode 1 hides; 0, 2 and any other value show.
        when (mode) {
            0 -> homeActivity.binding.bottomNavigation.show()
            1 -> homeActivity.binding.bottomNavigation.hide()
            else -> homeActivity.binding.bottomNavigation.show()
        }
    }
}
