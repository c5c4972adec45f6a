package com.DravaVio.activity

// The home-area screens construct these helpers under the names below; the classes are the
// decompiled ones of this package.

/** MainHomeScreen's back handler: finishes the screen. */
typealias MainHomeBackCallback = MainHomeBackHandler

/** Listener MainHomeScreen sets on the tab fragments (fragments cast it to MainHomeVisibilityListener). */
typealias MainHomeFragmentListener = MainHomeVisibilityListener

/** AppLanguageScreen's back handler: interstitial, then back. */
typealias AppLanguageBackCallback = AppLanguageBackHandler
