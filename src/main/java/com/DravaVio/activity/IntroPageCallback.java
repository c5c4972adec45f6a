/*
 * Extends OnPageChangeCallback and passes every onPageSelected position, unchanged, to showPage
 * on the held IntroScreen.
 */
package com.DravaVio.activity;

import androidx.viewpager2.widget.ViewPager2;

public final class IntroPageCallback extends ViewPager2.OnPageChangeCallback {
    final IntroScreen screen;

    public IntroPageCallback(IntroScreen introScreen) {
        this.screen = introScreen;
    }

    @Override // androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
    public final void onPageSelected(int position) {
        this.screen.showPage(position);
    }
}
