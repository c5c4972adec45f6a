// Stand-in for an ad unit of the Dorvoto ad SDK's configuration (com.Dorvoto, not published in any
// registry): only the network it belongs to is read.
package com.Dorvoto

class AdUnit(val adNetwork: String? = null)
