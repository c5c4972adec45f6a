package com.DravaVio.adapter

import androidx.recyclerview.widget.RecyclerView

import app.binding.ContactsBannerBinding
import com.DravaVio.extensions.NativeAdsHelper

class BannerViewHolder2(private val adapter: ContactAdapter, private val binding: ContactsBannerBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Displays the native ad into bannerContainer, with shimmerViewContainer passed alongside,
     * using the adapter's activity.
     */
    fun showBanner() {
        NativeAdsHelper.showNativeAd(
            adapter.activity,
            binding.bannerContainer,
            binding.shimmerViewContainer,
            "mainHome_contacts_banner_show",
        )
    }
}
