/*
 * Footer row of the recent calls list. Its text view asks the adapter for more items; each bind
 * sets the click listener again, replacing the old one.
 */
package com.DravaVio.adapter

import androidx.recyclerview.widget.RecyclerView
import com.DravaVio.extensions.setSafeClickListener
import app.binding.LoadMoreBinding

class LoadMoreViewHolder(
    private val adapter: RecentCallsAdapter,
    private val binding: LoadMoreBinding,
) : RecyclerView.ViewHolder(binding.root) {
    fun bindLoadMore() {
        binding.tvLoadMore.setSafeClickListener {
            adapter.loadMore()
        }
    }
}
