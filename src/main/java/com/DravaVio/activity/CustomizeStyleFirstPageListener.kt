/*
 * Records the selected background page and, on the first change to a new page while isCallHelperBG
 * is set, clears that flag for good and stops the helper visuals.
 */
package com.DravaVio.activity

import androidx.viewpager2.widget.ViewPager2
import com.DravaVio.extensions.getAppPreferences
import com.DravaVio.extensions.hide

class CustomizeStyleFirstPageListener(
    private val screen: CustomizeCallStyleScreen
) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        // With the flag already cleared, or the same page reselected, only the position is stored.
        if (!screen.getAppPreferences().isCallHelperBG || position == screen.currentPosBg) {
            screen.currentPosBg = position

            return
        }
        screen.getAppPreferences().isCallHelperBG = false;
        screen.cancelBgAnimations()
        screen.binding.imgSwipeThumbTop.hide()
        screen.binding.imgButtonTop.hide()
        screen.binding.imgSwipeThumbBottom.hide()
        screen.binding.imgButtonBottom.hide()
        // Unlike the button pager listener, this path also shows the bottom swipe hint after
        // hiding the four thumb and button images.
        screen.showBottomSwipeHint();

        screen.currentPosBg = position;
    }
}
