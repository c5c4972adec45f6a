/*
 * Reacts to bottom-bar visibility callbacks by swapping the home screen's bottom navigation and
 * action button, with a 200 ms slide.
 */
package com.DravaVio.activity

import listeners.BottomBarVisibilityCallback
import com.DravaVio.extensions.hide
import com.DravaVio.extensions.show

class MainHomeVisibilityListener(
    private val homeActivity: MainHomeScreen
) : BottomBarVisibilityCallback {

    override fun onFabVisibilityChanged(isVisible: Boolean) {
        // True slides the nav down by its own height, showing it at the start and hiding it at the
        // end; the FAB hides at once.
        if (isVisible) {
            homeActivity.binding.bottomNavigation.animate()
                .translationY(homeActivity.binding.bottomNavigation.height.toFloat())
                .setDuration(200)
                .withStartAction(BottomNavVisibilityRunnable(homeActivity, 0))
                .withEndAction(BottomNavVisibilityRunnable(homeActivity, 1))
                .start()

            homeActivity.binding.fabAction.hide()
        } else {
            // False shows the FAB and slides the nav back to 0, visible from the start.
            homeActivity.binding.fabAction.show()

            homeActivity.binding.bottomNavigation.animate()
                .translationY(0f)
                .setDuration(200)
                .withStartAction(BottomNavVisibilityRunnable(homeActivity, 2))
                .start()
        }
    }
}
