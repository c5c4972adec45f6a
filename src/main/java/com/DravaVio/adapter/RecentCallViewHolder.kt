/*
 * Binds one recent-call row and handles taps, long presses and the overflow icon. bindRecentCall
 * reads the holder's current position, reports it through the bind callback and installs listeners
 * that capture that position and the row's selection state. A tap outside selection mode opens the
 * contact detail screen; inside it, or on a long press, the avatar plays two 100 ms scaleX
 * animators whose listeners get the adapter, holder and position. The overflow menu shows only
 * actions that fit whether the number is known and whether it is blocked.
 */
package com.DravaVio.adapter

import android.animation.ObjectAnimator
import android.content.Intent
import android.view.Gravity
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.PopupMenu
import androidx.appcompat.view.ContextThemeWrapper
import androidx.recyclerview.widget.RecyclerView
import app.binding.RecentCallItemBinding2
import app.resources.MenuRes
import app.resources.StyleRes
import app.resources.ViewIds
import com.DravaVio.activity.ContactDetailScreen
import com.DravaVio.extensions.getBlockedNumbersMap
import com.DravaVio.extensions.isNumberBlocked
import com.DravaVio.extensions.setSafeClickListener
import model.RecentCall

class RecentCallViewHolder(
    private val adapter: RecentCallsAdapter,
    val binding: RecentCallItemBinding2
) : RecyclerView.ViewHolder(binding.root) {

    fun bindRecentCall(
        rentCal: RecentCall,
        onBindCallback: ItemClickCallback,
    ) {
        val view = itemView
        val adapter = adapter
        // -1 is RecyclerView.NO_POSITION: the holder has no adapter position right now, so nothing
        // is reported or wired.
        val position = bindingAdapterPosition
        if (position == -1) return
        onBindCallback.invoke(view, position)

        // Selection is read once here and captured by the click listener, so the row must be
        // rebound after its selection changes for a tap to see the new state.
        val isSelected = adapter.selectedCalls.containsKey(adapter.getCallIdAt(position))
        binding.overflowMenuIcon.setSafeClickListener {
            showOverflowMenu(this, rentCal, it)
        }

        binding.itemRecentHolder.setSafeClickListener {
            handleRecentClick(adapter, isSelected, this, rentCal, position, it)
        }
        binding.itemRecentHolder.setOnLongClickListener {
            if (!adapter.isInSelectionMode) {
                startSelection(adapter, this, position)
            }
            // Returning true consumes the long press, so the row's click listener does not also
            // fire.
            true
        }
    }

    companion object {

        /**
         * Outside selection mode a tap opens ContactDetailScreen with ScreenType "RecentScreen"
         * and the row's phone number, and nothing else happens. In selection mode both branches
         * build identical animators and differ only in the listener classes, chosen by the
         * isSelected value captured at bind time.
         */
        fun handleRecentClick(
            adapter: RecentCallsAdapter,
            isSelected: Boolean,
            holder: RecentCallViewHolder,
            rentCal: RecentCall,
            position: Int,
            view: View,
        ) {
            if (!adapter.isInSelectionMode) {
                adapter.activity.startActivity(
                    Intent(adapter.activity, ContactDetailScreen::class.java).apply {
                        putExtra("ScreenType", "RecentScreen")
                        putExtra("phoneNumber", rentCal.phoneNumber)
                    }
                )
                return
            }
            if (isSelected) {
                // Only scaleDown is started below; scaleUp runs only if a listener starts it, and
                // the scale-down listener is given a reference to scaleUp.
                val scaleDown =
                    ObjectAnimator.ofFloat(holder.binding.itemRecentImage, "scaleX", 1f, 0f)
                val scaleUp =
                    ObjectAnimator.ofFloat(holder.binding.itemRecentImage, "scaleX", 0f, 1f)

                scaleDown.interpolator = DecelerateInterpolator()
                scaleUp.interpolator = AccelerateDecelerateInterpolator()

                scaleDown.duration = 100
                scaleUp.duration = 100

                scaleDown.addListener(
                    RecentImageAnimatorListener(
                        adapter,
                        rentCal,
                        holder,
                        scaleDown,
                        scaleUp
                    )
                )
                scaleUp.addListener(
                    RecentUnselectAnimatorListener(
                        holder,
                        scaleUp,
                        adapter,
                        isSelected,
                        position
                    )
                )
                scaleDown.start()
            } else {
                val scaleDown =
                    ObjectAnimator.ofFloat(holder.binding.itemRecentImage, "scaleX", 1f, 0f)
                val scaleUp =
                    ObjectAnimator.ofFloat(holder.binding.itemRecentImage, "scaleX", 0f, 1f)

                scaleDown.interpolator = DecelerateInterpolator()
                scaleUp.interpolator = AccelerateDecelerateInterpolator()

                scaleDown.duration = 100
                scaleUp.duration = 100

                scaleDown.addListener(
                    RecentSelectAnimListener(
                        adapter,
                        holder,
                        scaleDown,
                        scaleUp
                    )
                )
                scaleUp.addListener(
                    RecentDeselectAnimListener(
                        holder,
                        scaleUp,
                        adapter,
                        isSelected,
                        position
                    )
                )
                scaleDown.start()
            }
        }

        /** Handles logic when long press triggers selection mode */
        @JvmStatic
        fun startSelection(adapter: RecentCallsAdapter, holder: RecentCallViewHolder, position: Int) {
            // Starts the action mode first, then posts notifyDataSetChanged to the row's view so
            // all rows rebind after the current event is handled rather than during it.
            if(!adapter.isInSelectionMode){
                adapter. activity.startActionMode(RecentCallsAdapter.getActModeCallback(adapter))
                holder.binding.root.post {
                    adapter.notifyDataSetChanged()
                }
            }
            // The animation runs whether or not selection mode was already active; as in
            // handleRecentClick, only scaleDown is started here.
            val scaleDown = ObjectAnimator.ofFloat(holder.binding.itemRecentImage, "scaleX", 1f, 0f)
            val scaleUp = ObjectAnimator.ofFloat(holder.binding.itemRecentImage, "scaleX", 0f, 1f)

            scaleDown.interpolator = DecelerateInterpolator()
            scaleUp.interpolator = AccelerateDecelerateInterpolator()

            scaleDown.duration = 100
            scaleUp.duration = 100

            scaleDown.addListener(RecentSelectFinishListener(adapter, holder, scaleDown, scaleUp))
            scaleUp.addListener(
                RecentPostAnimListener(
                    holder,
                    scaleUp,
                    adapter,
                    position
                )
            )
            scaleDown.start()

        }

        /** Shows overflow menu with contextual actions */
        fun showOverflowMenu(holder: RecentCallViewHolder, rentCal: RecentCall, view: View) {
            // The popup anchors to the overflow icon, not to the view argument, and aligns to its
            // end edge.
            val anchorView = holder.binding.overflowMenuIcon
            val wrapper = ContextThemeWrapper(holder.adapter.activity, StyleRes.PopUpTheme)
            // Fetched once and passed to both isNumberBlocked checks below.
            val blockedNumbers = holder.adapter.activity.getBlockedNumbersMap()

            val popup = PopupMenu(wrapper, anchorView, Gravity.END).apply {
                inflate(MenuRes.options_menu_recent_item)

                // For an unknown number every item set here is hidden, and details is hidden for
                // all rows; a known number shows exactly one of block or unblock.
                menu.findItem(ViewIds.menu_recent_send_message).isVisible = !rentCal.isUnknownNumber
                menu.findItem(ViewIds.menu_recent_details).isVisible = false
                menu.findItem(ViewIds.menu_recent_block_number).isVisible = !rentCal.isUnknownNumber && !holder.adapter.activity.isNumberBlocked(
                    rentCal.phoneNumber, blockedNumbers
                )
                menu.findItem(ViewIds.menu_recent_un_block_number).isVisible = !rentCal.isUnknownNumber && holder.adapter.activity.isNumberBlocked(
                    rentCal.phoneNumber, blockedNumbers
                )
                // Shown only when the stored name equals the number: name and phoneNumber both
                // "12345" shows it, while a saved name that differs hides it.
                menu.findItem(ViewIds.menu_recent_add_to_contact).isVisible = !rentCal.isUnknownNumber && rentCal.phoneNumber == rentCal.name
                menu.findItem(ViewIds.menu_recent_copy_number).isVisible = !rentCal.isUnknownNumber

            }
            // Item clicks go to RecentMenuItemClickListener with the adapter and this row's call.
            popup.setOnMenuItemClickListener(RecentMenuItemClickListener(holder.adapter,rentCal))
            popup.show()
        }
    }

}
