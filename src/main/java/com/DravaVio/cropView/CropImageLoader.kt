package com.DravaVio.cropView

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.Uri
import android.os.Handler
import android.os.Looper
import callback.LoadCallback
import java.io.FileNotFoundException
import java.io.IOException

/** Longest side of the image shown for cropping. */
private const val PREVIEW_MAX_SIDE = 2048

internal val mainHandler = Handler(Looper.getMainLooper())

/**
 * Loads the source image into the crop view off the main thread. The callback may be set after
 * prepare(): it is read only when the load has finished, on the main thread.
 */
class CropImageLoader(private val cropImageView: CropImageView, private val sourceUri: Uri) {

    private var loadCallback: LoadCallback? = null

    fun setLoadCallback(callback: LoadCallback) {
        loadCallback = callback
    }

    fun prepare() {
        val context = cropImageView.context
        Thread {
            try {
                val bitmap = decodeSampledBitmap(context, sourceUri, PREVIEW_MAX_SIDE)
                mainHandler.post {
                    cropImageView.setImageBitmap(bitmap)
                    loadCallback?.onSuccess()
                }
            } catch (e: Exception) {
                mainHandler.post { loadCallback?.onError(e) }
            }
        }.start()
    }
}

/**
 * Decodes the image at uri, halving it until its longest side is at most maxSide, and turns it
 * upright by its EXIF orientation (camera photos).
 */
internal fun decodeSampledBitmap(context: Context, uri: Uri, maxSide: Int): Bitmap {
    val resolver = context.contentResolver
    val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
    (resolver.openInputStream(uri) ?: throw FileNotFoundException(uri.toString())).use {
        BitmapFactory.decodeStream(it, null, bounds)
    }
    var sampleSize = 1
    while (maxOf(bounds.outWidth, bounds.outHeight) / sampleSize > maxSide) sampleSize *= 2
    val options = BitmapFactory.Options().apply { inSampleSize = sampleSize }
    val bitmap = (resolver.openInputStream(uri) ?: throw FileNotFoundException(uri.toString())).use {
        BitmapFactory.decodeStream(it, null, options)
    } ?: throw IOException("Cannot decode image: $uri")

    val degrees = try {
        (resolver.openInputStream(uri) ?: throw FileNotFoundException(uri.toString())).use {
            when (ExifInterface(it).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                ExifInterface.ORIENTATION_ROTATE_90 -> 90
                ExifInterface.ORIENTATION_ROTATE_180 -> 180
                ExifInterface.ORIENTATION_ROTATE_270 -> 270
                else -> 0
            }
        }
    } catch (_: Exception) {
        0
    }
    if (degrees == 0) return bitmap
    val matrix = Matrix().apply { postRotate(degrees.toFloat()) }
    return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
}
