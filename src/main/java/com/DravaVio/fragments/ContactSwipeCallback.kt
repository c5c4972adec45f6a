package com.DravaVio.fragments

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.DravaVio.R
import com.DravaVio.extensions.getAppPreferences

internal class ContactSwipeCallback(private val fragment: ContactsFragment) : ItemTouchHelper.Callback() {

    /**
     * RecyclerView reports -1 for a holder with no adapter position, so such holders get flags 0
     * and cannot be swiped.
     */
    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        val itemPosition = viewHolder.absoluteAdapterPosition
        val receiving = fragment.requireContext()
        //check if the swipe is enabled
        return when {
            // Swiping is off when swiping is disabled, the position is invalid, the row's view type
            // is not 1, or the list is in selection mode.
            !getAppPreferences(receiving).isSwipeEnabled ||
                    itemPosition == -1 ||
                    itemPosition > fragment.getContactsAdapter().itemCount ||
                    fragment.getContactsAdapter().getItemViewType(itemPosition) != 1 ||
                    fragment.getContactsAdapter().isSelectionMode -> {
                makeMovementFlags(0, 0)
            }
            else -> {
                val dragFlags = when {
                    // 12 is 4 and 8 combined, so both directions are enabled when both swipe types
                    // are nonzero. Each value alone enables one direction.
                    getAppPreferences(receiving).swipeTypeLeft != 0 && getAppPreferences(receiving).swipeTypeRight != 0 -> 12
                    getAppPreferences(receiving).swipeTypeLeft != 0 -> 4
                    getAppPreferences(receiving).swipeTypeRight != 0 -> 8
                    else -> 0
                }
                makeMovementFlags(0, dragFlags)
            }
        }
    }

    /**
     * Rows are never moved, so this override does nothing.
     */
    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder,
    ): Boolean {
        return false
    }

    /**
     * The position is checked again here because the row may have been unbound between starting
     * and finishing the swipe.
     */
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {

        val itemPosition = viewHolder.absoluteAdapterPosition
        // Validate the item position and adapter type
        if (itemPosition == -1 || itemPosition > fragment.getContactsAdapter().itemCount){
            return
        }
        // Handle swipe actions based on the item type and swipe direction
        when (fragment.getContactsAdapter().getItemViewType(itemPosition)) {
            1 ->
                when (direction) {
                    4 -> {
                        // Direction 4 (left) runs the primary action and direction 8 (right) the
                        // secondary one. Any other view type is refreshed so the row snaps back.
                        fragment.getContactsAdapter().performPrimaryAction(itemPosition)
                    }

                    8 -> {
                        fragment.getContactsAdapter().performSecondaryAction(itemPosition)
                    }
                }
            else -> fragment.getContactsAdapter().notifyItemChanged(itemPosition)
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
        val icon: Drawable
        val background: ColorDrawable

        val iconTextColor = Color.WHITE

        // Rows that cannot be swiped are drawn with dX 0 and as inactive, so they never slide or
        // show the swipe background.
        if (itemPosition == -1 || itemPosition > fragment.getContactsAdapter().itemCount || fragment.getContactsAdapter().getItemViewType(itemPosition) != 1) {
            super.onChildDraw(canvas, recyclerView, viewHolder, 0f, dY, actionState, false)
            return
        }
        //  icon, backgroundd set based on swipe direction
        if (dX > 0) {
            // A positive dX draws the right-swipe action's icon on green. Zero or negative dX uses
            // the left-swipe icon on blue.
            icon = fragment.resources.getDrawable(
                ContactsFragment.getSwipeIcon(fragment, ContactsFragment.getRightSwipe(fragment)),
                null
            )!!
            icon.setTint(iconTextColor)
            background = ColorDrawable(fragment.resources.getColor(R.color.color_swipe_green, null))
        } else {
            icon = fragment.resources.getDrawable(
                ContactsFragment.getSwipeIcon(fragment, ContactsFragment.getLeftSwipe(fragment)),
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
        // The background fills the whole row and is drawn before the icon. super.onChildDraw runs last so
        // the row is drawn over both as it slides.
        background.draw(canvas)

        // Set icon bounds based on swipe direction
        icon.let {
            // The icon is centered vertically, and the same gap is used as its inset from the
            // edge. For example, a 72px row with a 24px icon gives a margin of 24, so the icon
            // spans 24 to 48.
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
