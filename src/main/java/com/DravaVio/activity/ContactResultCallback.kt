/*
 * Routes an activity result to CreateNewContactScreen by the action id fixed at construction. Ids
 * 0 to 2 pass the whole result to the photo, ringtone and camera handlers, which judge the result
 * code themselves. Any other id treats the result as a picked image and crops it into a new file
 * from createImageFile.
 */
package com.DravaVio.activity

import android.app.Activity
import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

class ContactResultCallback(
    private val createContactScreen: CreateNewContactScreen, private val actionId: Int
) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        when (actionId) {
            0 -> {
                createContactScreen.onPhotoPicked(result)
            }

            1 -> {
                createContactScreen.onRingtonePicked(result)
            }

            2 -> {
                createContactScreen.onCameraResult(result)
            }

            else -> {
                // Only RESULT_OK with an intent goes on. An intent with no URI still creates the
                // destination file before the null check skips the crop.
                if (result.resultCode == Activity.RESULT_OK && result.data != null) {
                    val sourceUri = result.data?.data
                    val destinationUri = Uri.fromFile(createContactScreen.createImageFile())
                    sourceUri?.let { createContactScreen.startCrop(it, destinationUri) }
                }
            }


        }
    }

}
