/*
 * Records the selected button page and, on the first change to a new page while isCallHelperButton
 * is set, clears that flag for good and hides the helper images.
 */
package com.DravaVio.activity

import androidx.viewpager2.widget.ViewPager2
import com.DravaVio.extensions.getAppPreferences
import com.DravaVio.extensions.hide

class CustomizeStyleSecondPageListener(
    private val screen: CustomizeCallStyleScreen
) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        // With the flag already cleared, or the same page reselected, only the position is stored.
        if (!screen.getAppPreferences().isCallHelperButton || (position == screen.currentPosButton)) {
            screen.currentPosButton = position

            return
        }
        screen.getAppPreferences().isCallHelperButton = false
        screen.cancelButtonAnimations()
        screen.binding.imgSwipeThumbTop.hide();
        screen.binding.imgButtonTop.hide();
        screen.binding.imgSwipeThumbBottom.hide();
        screen.binding.imgButtonBottom.hide();
        // The position is stored last, after the images are hidden, and no swipe hint is shown
        // here.
        screen.currentPosButton = position;
    }
}
