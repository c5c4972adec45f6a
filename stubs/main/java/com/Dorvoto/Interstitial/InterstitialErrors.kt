// Stand-in for the Dorvoto ad SDK's Interstitial error type (com.Dorvoto, not published in any registry).
package com.Dorvoto.Interstitial

enum class InterstitialErrors { NOT_ELIGIBLE }
