// Stand-in for the Dorvoto ad SDK's ad formats (com.Dorvoto, not published in any registry).
package com.Dorvoto.Constant

enum class AdFormat { Interstitial, Native, Banner }
