package com.DravaVio.fragments

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.DravaVio.R
import com.DravaVio.extensions.getAppPreferences

internal class RecentSwipeCallback( private val fragment: RecentCallsFragment) : ItemTouchHelper.Callback() {



    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder,
    ): Boolean {
        return false
    }



    /**
     * RecyclerView reports -1 for an unbound holder, which gets flags 0 and cannot be swiped.
     */
    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        val itemPosition = viewHolder.absoluteAdapterPosition
        val context = fragment.requireContext()

        return when {
            // Swiping is off when swiping is disabled, the position is invalid, the row's view
            // type is not 2, or the adapter is in selection mode.
            !getAppPreferences(context).isSwipeEnabled ||
                    itemPosition == -1 ||
                    itemPosition > fragment.recentCallAdapter.itemCount ||
                    fragment.recentCallAdapter.getItemViewType(itemPosition) != 2 ||
                    fragment.recentCallAdapter.isLocked() ->makeMovementFlags(0, 0)


            else -> {
                val dragFlags = when {
                    // 12 is 4 and 8 combined, so both directions are enabled when the left and
                    // right swipe actions are both set. Each value alone enables one direction.
                    getAppPreferences(context).swipeTypeLeft != 0 && getAppPreferences(context).swipeTypeRight != 0 -> 12
                    getAppPreferences(context).swipeTypeLeft != 0 -> 4
                    getAppPreferences(context).swipeTypeRight != 0 -> 8
                    else -> 0
                }

                makeMovementFlags(0, dragFlags)
            }
        }

    }



    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {

        val position = viewHolder.absoluteAdapterPosition
        // Validate the item position and adapter type
        if (position == -1 || position > fragment.recentCallAdapter.itemCount){
            return
        }
        // Handle swipe actions based on the item type and swipe direction
        when (fragment.recentCallAdapter.getItemViewType(position)) {
            2 ->
                when (direction) {
                    4 -> {
                        // Direction 4 goes to onSwipeLeft and direction 8 to onSwipeRight. Other
                        // view types are refreshed so the row returns to place.
                        fragment.recentCallAdapter.onSwipeLeft(position)
                    }

                    8 -> {
                        fragment.recentCallAdapter.onSwipeRight(position)
                    }
                }
            else -> fragment.recentCallAdapter.notifyItemChanged(position)
        }
    }

    override fun onChildDraw(
        canvas: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {

        val itemPosition = viewHolder.absoluteAdapterPosition
        var icon: Drawable
        var background: ColorDrawable

        val iconTextColor = Color.WHITE

        // Rows that cannot be swiped are drawn with dX 0 and as inactive, so they stay still and
        // show no background.
        if (itemPosition == -1 || itemPosition > fragment.recentCallAdapter.itemCount || fragment.recentCallAdapter.getItemViewType(itemPosition) != 2) {
            super.onChildDraw(canvas, recyclerView, viewHolder, 0f, dY, actionState, false)
            return
        }
        // A positive dX draws the right-swipe action's icon on green. Zero or negative dX uses the
        // left-swipe icon on blue.
        if (dX > 0) {
            icon = fragment.resources.getDrawable(
                fragment.getIconForType(fragment.getRightSwipe()),
                null
            )!!
            icon.setTint(iconTextColor)
            background = ColorDrawable(fragment.resources.getColor(R.color.color_swipe_green, null))
        } else {
            icon = fragment.resources.getDrawable(
                fragment.getIconForType(fragment.getLeftSwipe()),
                null
            )!!
            icon.setTint(iconTextColor)
            background = ColorDrawable(fragment.resources.getColor(R.color.color_swipe_blue, null))
        }

        background.setBounds(
            viewHolder.itemView.left,
            viewHolder.itemView.top,
            viewHolder.itemView.right,
            viewHolder.itemView.bottom
        )
        // The background goes down before the icon. super.onChildDraw comes last so the moving row is
        // painted on top of both.
        background.draw(canvas)

        icon.let {
            // The same gap centers the icon vertically and insets it from the edge. For example, a
            // 72px row with a 24px icon gives a margin of 24.
            val margin = (viewHolder.itemView.height - it.intrinsicHeight) / 2
            var top = viewHolder.itemView.top + margin
            val bottom = top + it.intrinsicHeight

            if (dX > 0) { // Right swipe
                val left = viewHolder.itemView.left + margin
                val right = viewHolder.itemView.left + margin + it.intrinsicWidth
                it.setBounds(left, top, right, bottom)
            } else if (dX < 0) { // Left swipe
                val right = viewHolder.itemView.right - margin
                val left = right - it.intrinsicWidth
                it.setBounds(left, top, right, bottom)
            }
            it.draw(canvas)
        }

        super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
    }

}
