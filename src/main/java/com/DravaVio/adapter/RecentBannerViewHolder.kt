/*
 * Holds a banner row in the recent calls list. On request, it hands the activity, the banner and
 * shimmer containers and a fixed ad-type key to NativeAdsHelper to show a native ad.
 */
package com.DravaVio.adapter

import androidx.recyclerview.widget.RecyclerView
import com.DravaVio.extensions.NativeAdsHelper
import app.binding.ItemBannerBinding

class RecentBannerViewHolder(
    private val adapter: RecentCallsAdapter,
    private val binding: ItemBannerBinding,
) : RecyclerView.ViewHolder(binding.root) {
    fun showRecentBanner() {
        NativeAdsHelper.showNativeAd(
            activity = adapter.activity,
            bannerContainer = binding.bannerContainer,
            shimmerViewContainer = binding.shimmerViewContainer,
            adType = "mainHome_recent_banner_show"
        )
    }
}
