/*
 * End listener for the avatar's second flip stage. When the flip finishes, it clears leftover view
 * animation, cancels oa2 and marks the row at the holder's current adapter position selected.
 */
package com.DravaVio.adapter

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator

class ContactHideAnimListener(private val holder: ContactViewHolder, private val oa2: ObjectAnimator, private val adapter: ContactAdapter) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        holder.binding.itemContactImage.clearAnimation()
        oa2.cancel()
        adapter.setItemSelected(holder.absoluteAdapterPosition, true, true)
    }
}
