/*
 * Small helpers for the in-call screen: a fixed path for the call background image inside the
 * app's files directory, the label and icon resources for a telecom audio route, and a circular
 * thumbnail bitmap built from a contact photo URI.
 */
package com.DravaVio.helper

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.net.Uri
import android.telecom.CallAudioState
import android.util.Size
import com.DravaVio.R
import com.DravaVio.extensions.loadBitmapFromUri
import java.io.File

/**
 * Creates the bg folder if needed but not the image file, so a caller must check that the returned
 * path exists before reading it.
 */
fun Activity.getCallBgImagePath(): String {
    val bgFolder = File(filesDir, "bg")
    if (!bgFolder.exists()) {
        bgFolder.mkdirs()
    }
    val imageFile = File(bgFolder, "call_bg_image.jpg")
    return imageFile.path
}

/**
 * The first value is a string resource and the second a drawable; wired-or-earpiece shares the
 * phone entry, and any other route falls back to unknown with the phone icon.
 */
fun getAudioRouteIcon(route: Int): Pair<Int, Int> = when (route) {
    CallAudioState.ROUTE_BLUETOOTH -> Pair(R.string.bluetooth, R.drawable.ic_bluetooth)
    CallAudioState.ROUTE_EARPIECE -> Pair(R.string.phone, R.drawable.ic_phone)
    CallAudioState.ROUTE_WIRED_OR_EARPIECE -> Pair(R.string.phone, R.drawable.ic_phone)
    CallAudioState.ROUTE_SPEAKER -> Pair(R.string.speaker, R.drawable.ic_speaker)
    CallAudioState.ROUTE_WIRED_HEADSET -> Pair(R.string.headset, R.drawable.ic_headset)
    else -> Pair(R.string.unknown, R.drawable.ic_phone)
}

@SuppressLint("NewApi")
fun loadCircularBitmap(context: Context, profileImageUri: String?): Bitmap? {
    if (profileImageUri.isNullOrEmpty()) return null

    var bitmap: Bitmap? = null
    try {
        val uri = Uri.parse(profileImageUri)
        // When AppConstants.isAndroid10OrLater() holds, a thumbnail sized to the notification
        // thumb dimension is requested; otherwise the image is decoded through loadBitmapFromUri.
        bitmap = if (AppConstants.isAndroid10OrLater()) {
            val resolver = context.contentResolver
            val roundedSize = context.resources.getDimension(R.dimen.notification_thumb_size).toInt()
            resolver.loadThumbnail(uri, Size(roundedSize, roundedSize), null)
        } else {
            context.loadBitmapFromUri(profileImageUri)
        }
        // Any failure, including a null bitmap reaching !!, is caught and yields null.
        bitmap = bitmap!!.toCircleBitmap()
    } catch (e: Exception) {
        bitmap = null
    }
    return bitmap
}

fun Bitmap.toCircleBitmap(): Bitmap {
    // The output is a square with the source's width as its side. A circle of radius width/2 is
    // drawn, and SRC_IN keeps source pixels only inside it; a 100×150 bitmap gives a 100×100
    // circle of its top 100 rows, and the rest falls outside the canvas.
    val output = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(output)
    val paint = Paint()
    val rect = Rect(0, 0, width, height)

    val roundPx = width / 2f

    paint.isAntiAlias = true
    canvas.drawARGB(0, 0, 0, 0)
    canvas.drawCircle(roundPx, roundPx, roundPx, paint)

    paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
    canvas.drawBitmap(this, rect, rect, paint)
    return output
}

const val customBgId = 1246
