package com.DravaVio.activity

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.DravaVio.helper.CallLogLoader

/**
 * Loads the next call-log page when the list scrolls near its end, unless a load is running or
 * CallLogLoader reports no more pages.
 */
class CallHistoryScrollListener(
    private val screen: AllCallHistoryScreen
) : RecyclerView.OnScrollListener() {

    /**
     * The layout manager must be a LinearLayoutManager; a null one returns early. Upward scrolls
     * also trigger a load within 20 rows of the end.
     */
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        // Get layout manager
        val manager = recyclerView.layoutManager as LinearLayoutManager? ?: return

        // If screen is currently loading data, stop here
        if (screen.isLoading()) {
            return
        }

        // If app cannot fetch more pages, stop here
        if (!CallLogLoader.isFetchMorePage) {
            return
        }

        // Get total loaded items and last visible position
        val totalItems = manager.itemCount
        val lastVisibleItem = manager.findLastVisibleItemPosition()

        // Define threshold before reaching the end of the list
        val loadMorePosition = lastVisibleItem + 20

        // If threshold is reached, start loading next page
        if (loadMorePosition >= totalItems) {
            screen.startLoading()

            // Move to next page
            screen.recentViewModel!!.setPageNumber(screen.recentViewModel!!.getPageNumber() + 1)

            // Start loading the next page
            screen.recentViewModel?._pageLoader(screen.recentViewModel!!.getPageNumber())
        }
    }
}
