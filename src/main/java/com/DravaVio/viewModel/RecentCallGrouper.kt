package com.DravaVio.viewModel

import com.DravaVio.helper.CallLogLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import model.RecentCall

/** Groups filtered recent calls on the default dispatcher then updates on main. */
class RecentCallGrouper(
    private val recentCalls: List<RecentCall>,
    private val recentType: Int,
    private val viewModel: RecentCallViewModel,
) {
    suspend fun execute() {
        // groupBy keeps first-seen key order, so sections follow the order of recentCalls.
        val grouped = recentCalls.groupBy { it.groupKey }
        val sortedCalls = arrayListOf<RecentCall>()
        for ((key, group) in grouped) {
            // Each group gets a separator row whose id is the key's hash, so equal keys give equal
            // ids.
            val recentItem = RecentCall(key.hashCode(), groupKey = key).apply {
                resetViewType()
            }
            sortedCalls.add(recentItem)
            sortedCalls.addAll(group)
        }

        // 0 is the "all" filter; only then a load-more row may be appended
        if (recentType == 0) {
            if (CallLogLoader.isShowLoadMore200) {
                sortedCalls.add(RecentCall(viewType = 4))
            }
        }

        if (sortedCalls.isNotEmpty()) {
            // The header row (view type 5) goes first, and only when there is some row, so an
            // empty result stays empty.
            sortedCalls.add(0, RecentCall(viewType = 5))
        }
        withContext(Dispatchers.Main) {
            viewModel.ListUpdate(sortedCalls)
        }
    }
}
