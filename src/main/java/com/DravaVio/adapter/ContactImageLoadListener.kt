/*
 * When the animation it listens to ends, it loads the contact's picture into the row image through
 * loadContactImage, using the contact's companyName and nameStyle. It then starts the second
 * animator, chaining the two halves of an image change.
 */
package com.DravaVio.adapter

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.view.View
import com.DravaVio.extensions.loadContactImage
import model.Contact

class ContactImageLoadListener(
    private val view: View,
    private val contact: Contact,
    private val viewHolder: ContactViewHolder,
    private val animator: ObjectAnimator,
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        view.context.loadContactImage(contact.companyName, viewHolder.binding.itemContactImage, contact.nameStyle, 150)
        animator.start()
    }
}
