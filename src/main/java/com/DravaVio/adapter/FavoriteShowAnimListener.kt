/*
 * Listener for the first flip stage of a favourite row. When that stage ends, the activity's
 * loadContactImage reloads imgContact from companyName and nameStyle. Then oa1 is cancelled and
 * oa2 started, so the second stage plays over the reloaded image.
 */
package com.DravaVio.adapter

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import com.DravaVio.extensions.loadContactImage
import app.binding.FavoriteItemBinding
import model.Contact

class FavoriteShowAnimListener(private val adapter: FavouritesAdapter, private val favContact: Contact, private val binding: FavoriteItemBinding, private val oa1: ObjectAnimator,
                        private val oa2: ObjectAnimator) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        adapter.activity.loadContactImage(
            favContact.companyName,
            binding.imgContact,
            favContact.nameStyle, 300
        )
        oa1.cancel()
        oa2.start()
    }
}
