/*
 * Represents one banner row in the contacts list: showBanner hands the adapter's activity, the
 * row's banner container and its shimmer view to NativeAdsHelper under a fixed placement key.
 */
package com.DravaVio.adapter

import androidx.recyclerview.widget.RecyclerView

import app.binding.ItemBannerBinding
import com.DravaVio.extensions.NativeAdsHelper

class BannerViewHolder2(private val adapter: ContactAdapter, private val binding: ItemBannerBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun showBanner() {
        NativeAdsHelper.showNativeAd(
            adapter.activity,
            binding.bannerContainer,
            binding.shimmerViewContainer,
            "mainHome_contacts_banner_show",
        )
    }
}
