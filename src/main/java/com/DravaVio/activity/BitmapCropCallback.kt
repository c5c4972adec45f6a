/*
 * Saves a cropped bitmap through a SaveRequest, using the screen's compress format and save
 * callback; fixed-ratio crops go to the screen's destination URI. Crop errors are ignored.
 */
package com.DravaVio.activity

import android.graphics.Bitmap
import android.net.Uri
import callback.CropCallback
import com.DravaVio.cropView.SaveRequest
import com.DravaVio.helper.getCallBgImagePath
import java.io.File

class BitmapCropCallback(private val screen: CustomCropScreen) : CropCallback {
    override fun onSuccess(bitmap: Bitmap) {
        if (screen.isFixRatio()) {
            val request = SaveRequest(
                screen.binding.cropImageView,
                bitmap
            )
            request.compressFormat(screen.compressFormat)
            request.execute(screen.getDestinationUri(), screen.getSaveCallback())
        } else {
            // Other crops are written to the call background image path instead of the screen's
            // destination URI.
            val uri = Uri.fromFile(File(screen.getCallBgImagePath()))
            uri?.let {
                val request = SaveRequest(
                    screen.binding.cropImageView,
                    bitmap
                )
                request.compressFormat(screen.compressFormat)
                request.execute(it, screen.getSaveCallback())
            }
        }
    }

    override fun onError(e: Exception) {}
}
