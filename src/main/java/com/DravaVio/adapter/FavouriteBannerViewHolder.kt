/*
 * Holds a banner row in the favourites list. When asked, it fills the row's banner container with
 * a native ad through NativeAdsHelper, passing the shimmer container and a fixed ad-type key.
 */
package com.DravaVio.adapter

import androidx.recyclerview.widget.RecyclerView
import com.DravaVio.extensions.NativeAdsHelper
import app.binding.ItemBannerBinding

class FavouriteBannerViewHolder(
    private val adapter: FavouritesAdapter,
    private val binding: ItemBannerBinding,
) : RecyclerView.ViewHolder(binding.root) {
    fun showFavouriteBanner() {
        NativeAdsHelper.showNativeAd(
            activity = adapter.activity,
            bannerContainer = binding.bannerContainer,
            shimmerViewContainer = binding.shimmerViewContainer,
            adType = "mainHome_favourite_banner_show"
        )
    }
}
