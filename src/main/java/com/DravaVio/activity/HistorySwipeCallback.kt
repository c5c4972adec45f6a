package com.DravaVio.activity

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.DravaVio.extensions.getAppPreferences
import com.DravaVio.activity.AppResources

/**
 * Swipe handling for the call history list: only rows of view type 2 move, and the directions come
 * from the left and right swipe preferences.
 */
class HistorySwipeCallback(
    private val screen: AllCallHistoryScreen
) : ItemTouchHelper.Callback() {

    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {

        // Get current item position
        val position = viewHolder.absoluteAdapterPosition

        // If swipe is disabled from settings, block all swiping
        if (!screen.getAppPreferences().isSwipeEnabled) {
            // The first argument is the drag flags; ACTION_STATE_IDLE is 0, so dragging is never
            // enabled and this returns no movement at all.
            return makeMovementFlags(ItemTouchHelper.ACTION_STATE_IDLE, 0)
        }

        // Only items of view type 2 can be swiped
        if (screen.callAdapter.getItemViewType(position) != 2) {
            return makeMovementFlags(ItemTouchHelper.ACTION_STATE_IDLE, 0)
        }

        // If the adapter is locked, block swiping
        if (screen.callAdapter.isLocked()) {
            return makeMovementFlags(ItemTouchHelper.ACTION_STATE_IDLE, 0)
        }

        // Determine allowed swipe directions based on available app actions
        val swipeFlags = when {

            // Both left and right swipe actions available
            screen.getAppPreferences().leftSwipeAction != 0 &&
                    screen.getAppPreferences().rightSwipeAction != 0 ->
                ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT

            // Only left swipe is available
            screen.getAppPreferences().leftSwipeAction != 0 ->
                ItemTouchHelper.LEFT

            // Only right swipe is available
            screen.getAppPreferences().rightSwipeAction != 0 ->
                ItemTouchHelper.RIGHT

            // No swipe action configured
            else -> 0
        }

        // Apply configured swipe directions for this item
        return makeMovementFlags(ItemTouchHelper.ACTION_STATE_IDLE, swipeFlags)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        // Items are never moved, only swiped
        return false
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {

        // Get current swiped item position
        val position = viewHolder.absoluteAdapterPosition

        // If this item can't be swiped, restore its view and stop
        if (screen.callAdapter.getItemViewType(position) != 2) {
            // Rebinding the row brings back a view that was swiped away but has no action.
            screen.callAdapter.notifyItemChanged(position)
            return
        }

        // Any direction other than LEFT or RIGHT falls through with no action and no rebind.
        when (direction) {
            ItemTouchHelper.LEFT -> screen.callAdapter.onSwipeLeft(position)
            ItemTouchHelper.RIGHT -> screen.callAdapter.onSwipeRight(position)
        }
    }

    /**
     * Background and icon are drawn before super.onChildDraw offsets the row by dX, so they show
     * only in the space the row uncovers.
     */
    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {

        // Get current item position
        val position = viewHolder.absoluteAdapterPosition

        // If this view type has no swipe actions, draw it without offset
        // and without custom icon or background
        if (screen.callAdapter.getItemViewType(position) != 2) {
            // A zero offset and an inactive state keep non-swipeable rows in place.
            super.onChildDraw(c, recyclerView, viewHolder, 0f, dY, actionState, false)
            return
        }

        val icon: Drawable
        val background: ColorDrawable

        // If swiping right, show right swipe action icon and background
        if (dX > 0f) {

            // Build icon for right swipe action
            icon = screen.resources.getDrawable(
                screen.getSwipeIcon(screen.rightSwipe),
                null
            )!!.apply {
                // White keeps the icon visible on the coloured background.
                setTint(Color.WHITE)
            }

            // Set green background while swiping right
            background = ColorDrawable(
                screen.resources.getColor(AppResources.ColorRes.color_swipe_green, null)
            )
        }

        // Otherwise show left swipe action icon and background
        else {

            // Build icon for left swipe action
            icon = screen.resources.getDrawable(
                screen.getSwipeIcon(screen.leftSwipe),
                null
            )!!.apply {
                setTint(Color.WHITE)
            }

            // Set blue background while swiping left
            background = ColorDrawable(
                screen.resources.getColor(AppResources.ColorRes.color_swipe_blue, null)
            )
        }

        // Apply background to the full swipe area
        background.setBounds(
            viewHolder.itemView.left,
            viewHolder.itemView.top,
            viewHolder.itemView.right,
            viewHolder.itemView.bottom
        )

        // Draw colored background first
        background.draw(c)

        // Calculate icon position and padding
        val itemHeight = viewHolder.itemView.height
        // The same margin is used from the side edge, so the icon sits as far from the edge as
        // from the top. With a 100 px row and a 24 px icon, the margin is 38, and the icon spans
        // top + 38 to top + 62.
        val iconMarginVertical = (itemHeight - icon.intrinsicHeight) / 2
        val iconTop = viewHolder.itemView.top + iconMarginVertical
        val iconBottom = iconTop + icon.intrinsicHeight

        // Place icon on correct side depending on swipe direction
        if (dX > 0f) {
            val iconLeft = viewHolder.itemView.left + iconMarginVertical
            val iconRight = iconLeft + icon.intrinsicWidth
            icon.setBounds(iconLeft, iconTop, iconRight, iconBottom)
        } else if (dX < 0f) {
            val iconRight = viewHolder.itemView.right - iconMarginVertical
            val iconLeft = iconRight - icon.intrinsicWidth
            icon.setBounds(iconLeft, iconTop, iconRight, iconBottom)
        }

        // Draw icon on top of background
        icon.draw(c)

        // Let parent class finish the rest of default swipe rendering
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
    }
}
