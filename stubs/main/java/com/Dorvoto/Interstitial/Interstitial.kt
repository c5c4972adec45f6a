// Stand-in for the Dorvoto ad SDK's Interstitial configuration section (com.Dorvoto, not published in any
// registry): only its ad units are read.
package com.Dorvoto.Interstitial

import com.Dorvoto.AdUnit

class Interstitial(val adunits: List<AdUnit>? = null)
