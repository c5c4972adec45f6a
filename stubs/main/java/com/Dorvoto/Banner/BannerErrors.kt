// Stand-in for the Dorvoto ad SDK's Banner error type (com.Dorvoto, not published in any registry).
package com.Dorvoto.Banner

enum class BannerErrors { NOT_ELIGIBLE }
