package com.DravaVio.cropView

import android.content.ContentResolver
import android.graphics.Bitmap
import android.net.Uri
import callback.SaveCallback
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

/**
 * Writes a cropped bitmap to a Uri (file:// or content://) off the main thread, in the chosen
 * format at the crop view's compress quality.
 */
class SaveRequest(private val cropImageView: CropImageView, private val image: Bitmap?) {

    private var compressFormat = Bitmap.CompressFormat.PNG

    fun compressFormat(format: Bitmap.CompressFormat): SaveRequest {
        compressFormat = format
        return this
    }

    fun execute(saveUri: Uri?, callback: SaveCallback) {
        val context = cropImageView.context
        val quality = cropImageView.compressQuality
        Thread {
            try {
                val bitmap = image ?: throw IllegalArgumentException("No image to save")
                val uri = saveUri ?: throw IllegalArgumentException("No destination Uri")
                // The crop screen's targets are files (cache or app files); other Uris go through
                // the content resolver.
                val output = if (uri.scheme == ContentResolver.SCHEME_FILE) FileOutputStream(uri.path!!)
                else context.contentResolver.openOutputStream(uri, "wt") ?: throw FileNotFoundException(uri.toString())
                output.use {
                    if (!bitmap.compress(compressFormat, quality, it)) throw IOException("Cannot write image: $uri")
                }
                mainHandler.post { callback.onSuccess(uri) }
            } catch (e: Exception) {
                mainHandler.post { callback.onError(e) }
            }
        }.start()
    }
}
