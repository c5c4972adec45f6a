// Stand-in for the Dorvoto ad SDK's Native configuration section (com.Dorvoto, not published in any
// registry): only its ad units are read.
package com.Dorvoto.Native

import com.Dorvoto.AdUnit

class Native(val adunits: List<AdUnit>? = null)
