/*
 * Fills the banner row of CallHistoryAdapter by passing the adapter's activity, the row's banner
 * container and shimmer view, and a fixed string label to NativeAdsHelper.showNativeAd.
 */
package com.DravaVio.adapter

import androidx.recyclerview.widget.RecyclerView
import com.DravaVio.extensions.NativeAdsHelper
import app.binding.ItemBannerBinding

class BannerViewHolder(private val adapter: CallHistoryAdapter, private val binding: ItemBannerBinding) : RecyclerView.ViewHolder(binding.root) {

    fun showBanner() {
        NativeAdsHelper.showNativeAd(
            adapter.getActivity(),
            binding.bannerContainer,
            binding.shimmerViewContainer,
            "conDetail_history_banner_show",
        )
    }
}
