// Stand-in for the Dorvoto ad SDK's AppOpen configuration section (com.Dorvoto, not published in any
// registry): only its ad units are read.
package com.Dorvoto.AppOpen

import com.Dorvoto.AdUnit

class AppOpen(val adunits: List<AdUnit>? = null)
