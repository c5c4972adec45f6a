// Stand-in for the Dorvoto ad SDK's Banner configuration section (com.Dorvoto, not published in any
// registry): only its ad units are read.
package com.Dorvoto.Banner

import com.Dorvoto.AdUnit

class Banner(val adunits: List<AdUnit>? = null)
