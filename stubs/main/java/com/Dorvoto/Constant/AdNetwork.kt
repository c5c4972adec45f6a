// Stand-in for the Dorvoto ad SDK's ad networks (com.Dorvoto, not published in any registry): the
// value is the network's name as the configuration writes it. No network is listed: the stand-in
// initialises none.
package com.Dorvoto.Constant

enum class AdNetwork(val value: String)
