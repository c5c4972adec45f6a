/*
 * Implements many interfaces on one class whose integer variant changes how bytes are copied and
 * how uncaught throwables are handled, while most callbacks do nothing. Bitmaps are always newly
 * allocated and recycled directly. File descriptors are opened read-only by l and closed by d. The
 * list mapper only accepts empty input. Besides the variant, the class holds no state, so its
 * methods can be called in any order.
 */
package app.bitmap

import actions.Action
import android.graphics.Bitmap
import android.os.ParcelFileDescriptor
import android.util.Log
import androidx.core.view.k0_2
import androidx.emoji2.text.p_2
import androidx.work.m0_2
import com.Dorvoto.DorvotoInitErrors
import com.Dorvoto.DorvotoInitListner
import com.bumptech.glide.load.data.m_2
import com.bumptech.glide.load.engine.bitmap_recycle.l_2
import com.bumptech.glide.load.engine.v0_2
import com.bumptech.glide.load.j_2
import com.bumptech.glide.load.k_2
import com.bumptech.glide.load.model.b1_2
import com.bumptech.glide.load.model.c0_2
import com.bumptech.glide.load.model.n_2
import com.bumptech.glide.load.model.r0_2
import com.bumptech.glide.load.model.s0_2
import com.google.android.gms.internal.ads_identifier.zzh
import events.EventCallback
import functions.Mapper
import tasks.TaskCallback
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.security.MessageDigest
import java.util.Arrays

// The variant selects which behaviour the shared methods use.
open class BitmapPoolAdapter(@JvmField val variant: Int) : k0_2, androidx.customview.widget.c_2,
    androidx.customview.widget.d_2, androidx.datastore.preferences.protobuf.h_2, p_2, EventCallback,
    androidx.profileinstaller.g_2, Mapper, zzh, TaskCallback, DorvotoInitListner, k_2, m_2, Action,
    com.bumptech.glide.load.engine.bitmap_recycle.d_2, l_2, com.bumptech.glide.load.engine.cache.b_2,
    com.bumptech.glide.load.engine.executor.f, s0_2, c0_2 {

    private fun ignoreThrowable(e: Throwable) {}

    private fun skip() {}

    private fun idle() {}

    /**
     * Reports ParcelFileDescriptor as the data class, matching what l opens and d closes.
     */
    override fun a(): Class<*> {
        return ParcelFileDescriptor::class.java
    }

    /**
     * A null input returns null. A non-empty list throws the exception built by m0_2.h from its
     * iterator, so the only other result is a new empty list.
     */
    override fun apply(o: Any?): Any? {
        val list = o as List<*>? ?: return null
        val result = ArrayList<Any?>(list.size)
        val iterator = list.iterator()
        // No element is expected; any element is rejected.
        if (iterator.hasNext()) {
            throw m0_2.h(iterator)
        }
        return result
    }

    /**
     * Recycles at once, so the bitmap must not be drawn or read after this call.
     */
    override fun b(bitmap: Bitmap) {
        bitmap.recycle()
    }

    /**
     * Allocates a new bitmap on each call with nothing reused, the same as h.
     */
    override fun c(width: Int, height: Int, config: Bitmap.Config): Bitmap {
        return Bitmap.createBitmap(width, height, config)
    }

    /**
     * The argument must be a ParcelFileDescriptor, such as one returned by l; any other type or
     * null fails the cast.
     */
    @Throws(IOException::class)
    override fun d(descriptor: Any?) {
        (descriptor as ParcelFileDescriptor).close()
    }

    /**
     * Returns a new array of length bytes starting at offset, so bytes of size 10 with offset 2
     * and length 3 gives elements 2 to 4. With variant 4, copyOfRange pads with zeros when offset
     * + length runs past the end, where arraycopy would throw.
     */
    override fun e(bytes: ByteArray, offset: Int, length: Int): ByteArray {
        return when (variant) {
            4 -> Arrays.copyOfRange(bytes, offset, length + offset)
            else -> {
                val copy = ByteArray(length)
                System.arraycopy(bytes, offset, copy, 0, length)
                copy
            }
        }
    }

    override fun f(key: j_2, value: com.bumptech.glide.load.engine.j_2) {}

    override fun g(bytes: ByteArray, value: Any?, digest: MessageDigest) {}

    override fun h(width: Int, height: Int, config: Bitmap.Config): Bitmap {
        return Bitmap.createBitmap(width, height, config)
    }

    /**
     * Returns a new v0_2 each time.
     */
    override fun i(): Any {
        return v0_2()
    }

    override fun j() {}

    override fun k(code: Int, data: Any?) {}

    /**
     * Opens read-only, and a missing file surfaces as FileNotFoundException. The caller owns the
     * descriptor and can release it through d.
     */
    @Throws(FileNotFoundException::class)
    override fun l(file: File): Any {
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
    }

    /**
     * Finds no file for any key, so every lookup through this method misses.
     */
    override fun m(key: j_2): File? {
        return null
    }

    // Uncaught throwables are ignored, logged or rethrown depending on the variant.
    override fun n(e: Throwable) {
        // Variant 25 drops the throwable. Variant 26 logs it only when the GlideExecutor tag is
        // loggable at error level. Every other variant wraps it in a RuntimeException and throws.
        when (variant) {
            25 -> {}
            26 -> if (Log.isLoggable("GlideExecutor", Log.ERROR)) {
                Log.e("GlideExecutor", "Request threw uncaught throwable", e)
            }
            else -> throw RuntimeException("Request threw uncaught throwable", e)
        }
    }

    override fun o(code: Int) {}

    override fun onError(e: Exception) {}

    override fun onInitComplete() {}

    override fun onInitFailed(errorType: DorvotoInitErrors) {}

    override fun onScrollLimit(inputDeviceId: Int, source: Int, axis: Int, isStart: Boolean) {}

    override fun onScrollProgress(inputDeviceId: Int, source: Int, axis: Int, delta: Int) {}

    override fun onSubSdkInitUpdate(message: String) {}

    /**
     * Ignores the factory and returns a new n_2.
     */
    override fun p(factory: b1_2): r0_2 {
        return n_2()
    }

    override fun q() {}
}
