/*
 * Runs when a row-removal animation on CreateNewContactScreen finishes. It detaches the row from
 * the phone number list, then asks the screen to keep one call entry selected.
 */
package com.DravaVio.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout

class RemoveChildAnimatorListener(
    private val llPhoneNumber: LinearLayoutCompat,
    private val childToRemove: ConstraintLayout,
    private val screen: CreateNewContactScreen
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        llPhoneNumber.removeView(childToRemove)
        screen.ensureOneCallSelected()
    }
}
