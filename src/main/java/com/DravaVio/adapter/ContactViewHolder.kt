/*
 * Holds one contact row and handles its taps, long presses and selection. bindClickListeners wires
 * the row's frame, and the companion functions react to those events. In selection mode, a tap or
 * long press plays a two-stage flip of the avatar: oa1 shrinks scaleX from 1 to 0, and oa2 grows
 * it back from 0 to 1. The listeners attached to each stage carry out the rest. Outside selection
 * mode, a tap reports the contact to the adapter's click listener, guarded by the isItemClickable
 * flag.
 */
package com.DravaVio.adapter

import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.DravaVio.extensions.setSafeClickListener
import app.binding.ContactDisplayItemBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import model.Contact

class ContactViewHolder(val adapter: ContactAdapter, val binding: ContactDisplayItemBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Runs the caller's callback p with the item view and the current absolute adapter position
     * before any listener is set. It then sets the frame's tap handler, and adds the long-press
     * handler only when adapter.isLongClick is true.
     */
    fun bindClickListeners(contact: Contact, p: (View, Int) -> Unit): View {
        val itemView = itemView
        val integer = absoluteAdapterPosition
        p(itemView, integer)
        val itemContactFrame: ConstraintLayout = binding.itemContactFrame
        itemContactFrame.setSafeClickListener(ResultCallback(adapter, this, contact, itemView))

        if (adapter.isLongClick) {
            binding.itemContactFrame.setOnLongClickListener(ContactLongClickListener(adapter, this))
        }
        return itemView
    }

    companion object {

        @JvmStatic
        fun onContactClick(adapter: ContactAdapter, holder: ContactViewHolder, contact: Contact, view: View, it: View) {
            if (adapter.isSelectionMode) {
                // In selection mode a tap toggles the item with a flip animation of the avatar
                val containsKey = adapter.selectedKeys.containsKey(adapter.getContactId(holder.absoluteAdapterPosition))
                if (containsKey) {
                    // Each stage lasts 100 ms, so one flip takes about 200 ms: a decelerating
                    // collapse to zero width, then an accelerate-decelerate expansion back to full
                    // width. The first stage's listener receives oa2 along with the holder.
                    val oa1 = ObjectAnimator.ofFloat(
                        holder.binding.itemContactImage,
                        "scaleX",
                        1f, 0f
                    )
                    val oa2 =
                        ObjectAnimator.ofFloat(
                            holder.binding.itemContactImage,
                            "scaleX",
                            0f, 1f
                        )
                    oa1.interpolator = DecelerateInterpolator()
                    oa2.interpolator = AccelerateDecelerateInterpolator()
                    oa1.duration = 100
                    oa2.duration = 100
                    oa1.addListener(
                        ContactImageLoadListener(
                            view,
                            contact,
                            holder,
                            oa2
                        )
                    )
                    // containsKey is always true in this branch and is passed on to the second
                    // stage's listener.
                    oa2.addListener(
                        ContactUnselectListener(
                            holder,
                            oa2,
                            adapter,
                            containsKey
                        )
                    )
                    oa1.start()

                } else {
                    // Same two-stage flip for a row that is not yet selected; here containsKey is
                    // false when handed to ContactUnselectAnimListener.
                    val oa1 = ObjectAnimator.ofFloat(
                        holder.binding.itemContactImage,
                        "scaleX",
                        1f, 0f
                    )
                    val oa2 =
                        ObjectAnimator.ofFloat(
                            holder.binding.itemContactImage,
                            "scaleX",
                            0f, 1f
                        )
                    oa1.interpolator = DecelerateInterpolator()
                    oa2.interpolator = AccelerateDecelerateInterpolator()
                    oa1.duration = 100
                    oa2.duration = 100
                    oa1.addListener(
                        ContactSelectAnimListener(
                            adapter,
                            holder,
                            oa1,
                            oa2
                        )
                    )
                    oa2.addListener(
                        ContactUnselectAnimListener(
                            holder,
                            oa2,
                            adapter,
                            containsKey
                        )
                    )
                    oa1.start()
                }
            } else {
                // The flag is cleared before the click is delivered, so later taps are ignored
                // until the launched main-thread coroutine calls enableItemClickAfterDelay. If
                // adapterClickListener is null, the click is dropped, but that coroutine is still
                // launched.
                if (adapter.isItemClickable) {
                    adapter.isItemClickable = false
                    adapter.adapterClickListener?.onItemClick(contact)
                    CoroutineScope(Dispatchers.Main).launch {
                        adapter.enableItemClickAfterDelay()
                    }
                }
            }
        }

        @JvmStatic
        fun startScaleAnimation(adapter: ContactAdapter, holder: ContactViewHolder) {
            if (!adapter.isSelectionMode) {
                adapter.activity.startActionMode(adapter.actModeCallback)
            }
            // Collapse the avatar horizontally, then expand it again
            val oa1 = ObjectAnimator.ofFloat(
                holder.binding.itemContactImage,
                "scaleX",
                1f, 0f
            )
            val oa2 =
                ObjectAnimator.ofFloat(
                    holder.binding.itemContactImage,
                    "scaleX",
                    0f, 1f
                )
            oa1.interpolator = DecelerateInterpolator()
            oa2.interpolator = AccelerateDecelerateInterpolator()
            oa1.duration = 100
            oa2.duration = 100
            oa1.addListener(ContactSelectGlideListener(adapter, holder, oa1, oa2))
            oa2.addListener(ContactHideAnimListener(holder, oa2, adapter))
            oa1.start()
        }
    }

}
