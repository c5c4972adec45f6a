/*
 * Tests CustomCropScreen started directly with the extras its callers pass: "sourceUri", plus an
 * optional "destinationUri" and "isFixAspectRatio". cropAndSave waits until the source is shown in
 * cropImageView, then taps save and waits for the screen to finish. The tests then decode the
 * written file to check its size. They also cover a missing source, which closes the screen at
 * once, and an unreadable source, which fails the save and keeps the screen open.
 */
package com.DravaVio.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Looper
import android.view.WindowManager
import app.resources.StringRes
import app.resources.ViewIds
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CustomCropScreenTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Polls up to 1500 times with 10 ms sleeps, idling the main looper before each check, and
     * fails the test if the condition never holds.
     */
    private fun waitFor(cond: () -> Boolean) {
        var n = 0
        while (n++ < 1500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (cond()) return
            Thread.sleep(10)
        }
        fail("condition not met")
    }

    /**
     * Writes a w by h PNG to src.png in cacheDir, replacing any earlier file, and returns the
     * file.
     */
    private fun image(w: Int, h: Int) = File(app.cacheDir, "src.png").apply {
        outputStream().use { Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** Starts the screen with the editor's (or call style screen's) extras, taps save and waits for the result. */
    private fun cropAndSave(intent: Intent): CustomCropScreen {
        val crop = Robolectric.buildActivity(CustomCropScreen::class.java, intent.setClass(app, CustomCropScreen::class.java)).setup().get()
        // A non-null drawable means the source has been decoded into the view, so the save acts on
        // a loaded image.
        waitFor { crop.binding.cropImageView.drawable != null }
        shadowOf(crop).clickMenuItem(ViewIds.menu_save)
        waitFor { crop.isFinishing }
        return crop
    }

    /**
     * Decodes the whole file and returns its width and height.
     */
    private fun size(f: File) = f.readBytes().let { BitmapFactory.decodeByteArray(it, 0, it.size) }.let { it.width to it.height }

    @Test
    fun fixedRatioCropWritesTheSquareToTheDestinationAndReturnsIt() {
        val dest = File(app.cacheDir, "out.jpg")
        val crop = cropAndSave(Intent().putExtra("sourceUri", Uri.fromFile(image(300, 200)))
            .putExtra("destinationUri", Uri.fromFile(dest)).putExtra("isFixAspectRatio", true))
        assertEquals(Activity.RESULT_OK, shadowOf(crop).resultCode)
        assertEquals(Uri.fromFile(dest), shadowOf(crop).resultIntent.getParcelableExtra<Uri>("destinationUri"))
        // The fixed ratio crops the 300 by 200 source to a 200 by 200 square, the largest square
        // it holds, written at the destination.
        assertEquals(200 to 200, size(dest))
    }

    @Test
    fun freeCropGoesToTheCallBackgroundAtWindowSizeAndBadSourcesAreRefused() {
        // With no destination and no fixed ratio, the crop goes to bg/call_bg_image.jpg under
        // filesDir, scaled to the window bounds.
        val crop = cropAndSave(Intent().putExtra("sourceUri", Uri.fromFile(image(600, 900))))
        val bounds = crop.getSystemService(WindowManager::class.java)!!.currentWindowMetrics.bounds
        assertEquals(bounds.width() to bounds.height(), size(File(app.filesDir, "bg/call_bg_image.jpg")))
        assertEquals(Activity.RESULT_OK, shadowOf(crop).resultCode)

        // With no sourceUri, the screen finishes during setup and shows the invalid-URI toast.
        val none = Robolectric.buildActivity(CustomCropScreen::class.java, Intent(app, CustomCropScreen::class.java)).setup().get()
        assertTrue(none.isFinishing)
        assertEquals(none.getString(StringRes.str_toast_invalid_image_uris), ShadowToast.getTextOfLatestToast())

        // A source that is no image: the save fails, the progress dialog goes and the screen stays open.
        val junk = File(app.cacheDir, "junk.png").apply { writeText("no image") }
        val bad = Robolectric.buildActivity(CustomCropScreen::class.java,
            Intent(app, CustomCropScreen::class.java).putExtra("sourceUri", Uri.fromFile(junk))).setup().get()
        shadowOf(bad).clickMenuItem(ViewIds.menu_save)
        // The ProgressDialog fragment disappearing marks the end of the failed save.
        waitFor { bad.supportFragmentManager.findFragmentByTag("ProgressDialog") == null }
        assertFalse(bad.isFinishing)
    }
}
