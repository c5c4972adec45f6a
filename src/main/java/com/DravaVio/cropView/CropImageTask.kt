package com.DravaVio.cropView

import android.graphics.Bitmap
import android.net.Uri
import callback.CropCallback

/** Longest side the source is decoded at for the crop itself. */
private const val CROP_MAX_SIDE = 3072

/**
 * Cuts the crop view's frame out of the source image off the main thread and scales it to the
 * view's output size. The frame is read when crop() is called.
 */
class CropImageTask(private val cropImageView: CropImageView, private val sourceUri: Uri?) {

    fun crop(callback: CropCallback) {
        val context = cropImageView.context
        val frame = cropImageView.frameFraction()
        Thread {
            try {
                val uri = sourceUri ?: throw IllegalArgumentException("No source image")
                val source = decodeSampledBitmap(context, uri, CROP_MAX_SIDE)
                val rect = cropImageView.sourceRect(frame, source.width, source.height)
                val cropped = Bitmap.createBitmap(source, rect.left, rect.top, rect.width(), rect.height())
                val output = cropImageView.scaleToOutput(cropped)
                mainHandler.post { callback.onSuccess(output) }
            } catch (e: Exception) {
                mainHandler.post { callback.onError(e) }
            }
        }.start()
    }
}
