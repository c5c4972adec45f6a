/*
 * When a contact row's deselect animation ends, it clears the image's view animation and cancels
 * the given animator. It then asks the adapter to set the row to the opposite of isSelected.
 */
package com.DravaVio.adapter

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator

class ContactUnselectAnimListener(
    private val viewHolder: ContactViewHolder,
    private val animator: ObjectAnimator,
    private val adapter: ContactAdapter,
    private val isSelected: Boolean,
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        viewHolder.binding.itemContactImage.clearAnimation()
        animator.cancel()
        // The position is read at the end, so it follows row moves; a removed holder reports
        // NO_POSITION (-1).
        adapter.setItemSelected(viewHolder.absoluteAdapterPosition, !isSelected, true)
    }
}
