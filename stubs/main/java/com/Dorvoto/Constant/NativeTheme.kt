// Stand-in for the Dorvoto ad SDK's native-ad theme (com.Dorvoto, not published in any registry):
// colour, dimension and font resource ids for the ad's views.
package com.Dorvoto.Constant

class NativeTheme(
    val backGroundColor: Int,
    val primaryText: Int,
    val secondaryText: Int,
    val ctaBackGroundColor: Int,
    val iconForGroundColor: Int,
    val iconBackGroundColor: Int,
    val starRating: Int,
    val shimmerColor: Int,
    val ratingTextColor: Int,
    val headlineTextSize: Int,
    val bodyTextSize: Int,
    val ctaTextSizeMax: Int,
    val ctaTextSizeMin: Int,
    val ctaCornerRadius: Int,
    val ctaBorderWidth: Int,
    val ratingTextSize: Int,
    val headlineFontStyle: Int,
    val bodyFontStyle: Int,
    val ctaFontStyle: Int,
    val adTagFontStyle: Int
)
