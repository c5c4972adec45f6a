/*
 * Lets the user crop an image given by the "sourceUri" intent extra and saves the result. A
 * fixed-ratio crop goes to a caller-supplied destination, and any other crop goes to the call
 * background file. onCreate reads the extras, loads the image into cropImageView through
 * CropImageLoader, and sets the crop mode and output size. Tapping the save menu item shows a
 * progress dialog and runs CropImageTask. The cropped bitmap passes from mCropCallback into
 * cropImageView.save, and mSaveCallback dismisses the dialog and finishes with RESULT_OK carrying
 * the output Uri.
 */
package com.DravaVio.activity

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Point
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.WindowManager
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.DialogFragment
import app.binding.CropActivityBinding
import app.resources.R
import callback.CropCallback
import callback.LoadCallback
import callback.SaveCallback
import com.DravaVio.cropView.CropImageLoader
import com.DravaVio.cropView.CropImageTask
import com.DravaVio.cropView.CropMode
import com.DravaVio.extensions.isDarkTheme
import com.DravaVio.fragments.ProgressDialogFragment
import com.DravaVio.helper.AnalyticsLogger
import com.DravaVio.helper.AppConstants
import com.DravaVio.helper.getCallBgImagePath
import java.io.File

/**
 * Crops the image passed as the "sourceUri" extra and returns the saved image's Uri under
 * AppConstants.EXTRA_DESTINATION_URI with RESULT_OK.
 */
class CustomCropScreen : BaseScreen() {

    /**
     * Inflated in onCreate, and read later by the menu action and the crop and save callbacks,
     * which all run after onCreate.
     */
    internal lateinit var binding: CropActivityBinding

    /**
     * Output format used for the save request and exposed through the compressFormat accessor.
     */
    private val mCompressFormat = Bitmap.CompressFormat.JPEG
    /**
     * Tag under which the save action shows the progress dialog and under which
     * dismissProgressDialog later finds it, so both sides must use this same string.
     */
    private val PROGRESS_DIALOG = "ProgressDialog"
    private var destinationUri: Uri? = null
    /**
     * Set once from the "isFixAspectRatio" extra, and it selects the crop mode, the output sizing
     * and the save target.
     */
    private var isFixRatio = false
    private var sourceUri: Uri? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With a dark theme the system-bar icons are forced light over the screen background;
        // otherwise SystemBarStyle.auto picks icon contrast from the system's night mode.
        if (isDarkTheme(this)) {
            enableEdgeToEdge(
                SystemBarStyle.dark(
                    getColor(R.color.color_screen_bg))
            )
        } else {
            enableEdgeToEdge(
                SystemBarStyle.auto(
                    getColor(R.color.color_screen_bg),
                    getColor(R.color.color_screen_bg),
                )
            )
        }
        binding = CropActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Pads the root by the system-bar insets so edge-to-edge content is not drawn under the
        // status or navigation bar; the insets are returned unconsumed for child views.
        ViewCompat.setOnApplyWindowInsetsListener(binding.mainCc) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        AnalyticsLogger.logEvent(this, "CustomCrop_onCreate")

        setSupportActionBar(binding.toolbarCc)
        // The action bar exists only after setSupportActionBar above, so these non-null assertions
        // depend on that order.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeAsUpIndicator(R.drawable.ic_back)
        supportActionBar?.title = getString(R.string.str_crop_image)
        // "destinationUri" is read only in fixed-ratio mode; free crops always save to the call
        // background file instead.
        isFixRatio = intent.getBooleanExtra("isFixAspectRatio", false)
        if (isFixRatio) {
            // Where AppConstants reports Android 13 or later, the typed getParcelableExtra
            // overload is used, because the untyped one is deprecated there.
            destinationUri = if (AppConstants.isAndroid13OrLater()) {
                intent.getParcelableExtra("destinationUri", Uri::class.java)
            } else {
                intent.getParcelableExtra("destinationUri")
            }
        }

        sourceUri = if (AppConstants.isAndroid13OrLater()) {
            intent.getParcelableExtra("sourceUri", Uri::class.java)
        } else {
            intent.getParcelableExtra("sourceUri")
        }

        // Without a source there is nothing to crop, so the screen shows a toast and closes before
        // any view setup; the rest of onCreate, including the back callback, is skipped.
        if (sourceUri == null) {
            Toast.makeText(this,
                getString(R.string.str_toast_invalid_image_uris), Toast.LENGTH_SHORT).show()
            finish()
            return
        }

        // The loader is prepared before its load callback is attached, and the callback's handlers
        // are empty, so load success or failure is not acted on here.
        CropImageLoader(binding.cropImageView, sourceUri!!).apply {
            prepare()
            setLoadCallback(mLoadCallback)
        }
        binding.cropImageView.setAnimationDuration(200)
        binding.cropImageView.setAnimationEnabled(true)
        binding.cropImageView.setInterpolator(AccelerateDecelerateInterpolator())
        // Quality 90 applies to the JPEG compression used when the crop is saved.
        binding.cropImageView.setCompressQuality(90)

        if (isFixRatio) {
            binding.cropImageView.setCropMode(CropMode.CIRCLE_SQUARE)
            binding.cropImageView.setMaxSize(
                android.R.attr.maxWidth,
                android.R.attr.maxHeight
            )
        } else {

            val windowManager: WindowManager = getSystemService(WindowManager::class.java)!!

            // A free crop is sized to the device screen. Devices with a hinge sensor or the
            // embedded feature get a fixed 1080 by 1920. API 30 and above read the current window
            // bounds, and older versions read the display's real size, which includes system
            // decorations.
            val (deviceWidth, deviceHeight) =
                if (packageManager.hasSystemFeature(PackageManager.FEATURE_SENSOR_HINGE_ANGLE) ||
                    packageManager.hasSystemFeature(PackageManager.FEATURE_EMBEDDED)
                ) {
                    Pair(1080, 1920)
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        val windowMetrics = windowManager.currentWindowMetrics
                        Pair(
                            windowMetrics.bounds.width(),
                            windowMetrics.bounds.height()
                        )
                    } else {
                        @Suppress("DEPRECATION")
                        val display = windowManager.defaultDisplay
                        val displayMetrics = Point()
                        display.getRealSize(displayMetrics)
                        Pair(displayMetrics.x, displayMetrics.y)
                    }
                }

            val targetWidth = deviceWidth
            val targetHeight = deviceHeight

            // Target and output size both take the screen dimensions, for example 1080 by 2400 on
            // a phone whose window reports that size.
            binding.cropImageView.setTargetSize(targetWidth, targetHeight)
            binding.cropImageView.setOutputWidth(targetWidth)
            binding.cropImageView.setOutputHeight(targetHeight)
        }
        // Back only finishes without setting a result, so the caller receives RESULT_CANCELED.
        onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            finish()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_custom_crop, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Routes the up arrow through the dispatcher so it acts like back and closes the
            // screen.
            android.R.id.home -> {
                //when home button in action bar gets tapped in
                onBackPressedDispatcher.onBackPressed()
                true
            }

            R.id.menu_save -> {

                // The dialog is shown before cropping starts, and it is dismissed by either the
                // crop error callback or a save callback.
                val fragment = ProgressDialogFragment().apply { arguments = Bundle() }
                fragment.show(supportFragmentManager, PROGRESS_DIALOG)

                // Cropping uses the source Uri read in onCreate, and its result continues in
                // mCropCallback.
                CropImageTask(binding.cropImageView, sourceUri).crop(mCropCallback)
                super.onOptionsItemSelected(item)
            }

            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    private val mLoadCallback = object : LoadCallback {
        override fun onSuccess() {
        }

        override fun onError(e: Exception?) {
        }
    }

    /**
     * CropImageView events with callback
     */
    private val mCropCallback = object : CropCallback {
        override fun onSuccess(cropped: Bitmap?) {
            // Fixed-ratio crops go to the caller's destinationUri, which is null if that extra was
            // absent. Free crops (the call screen background) go to the call background file.
            val saveUri =
                if (isFixRatio) destinationUri
                else Uri.fromFile(File(getCallBgImagePath()))
            // The outcome of this save arrives in mSaveCallback, which either finishes the screen
            // or reports the error.
            binding.cropImageView.save(cropped)
                .compressFormat(mCompressFormat)
                .execute(saveUri, mSaveCallback)
        }

        // A crop failure only dismisses the dialog, so the user stays on the screen and can tap
        // save again.
        override fun onError(e: Exception?) {
            dismissProgressDialog()
        }
    }

    /**
     * Finds the dialog by tag instead of keeping a reference to it. The isAdded check skips a
     * dialog that is no longer attached, and dismissAllowingStateLoss avoids an exception once the
     * activity state has been saved.
     */
    fun dismissProgressDialog() {
        val fragment = supportFragmentManager.findFragmentByTag(PROGRESS_DIALOG)
        (fragment as? DialogFragment)?.takeIf { it.isAdded }?.dismissAllowingStateLoss()
    }

    private val mSaveCallback = object : SaveCallback {
        // Passes back whatever Uri the save reports; for a free crop that is the call background
        // file.
        override fun onSuccess(outputUri: Uri?) {
            dismissProgressDialog()
            val resultIntent = Intent().apply {
                putExtra(AppConstants.EXTRA_DESTINATION_URI, outputUri)
            }
            setResult(Activity.RESULT_OK, resultIntent)
            finish()
        }

        // On failure the screen stays open, and the exception's message is shown in preference to
        // the generic invalid-image text.
        override fun onError(e: Exception?) {
            dismissProgressDialog()
            Toast.makeText(
                this@CustomCropScreen,
                e?.localizedMessage ?: getString(R.string.str_toast_invalid_image_uris),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Base screen hooks that this screen leaves empty.
     */
    override fun onDefaultDialerMissing() {}

    override fun onPermissionsDenied() {}

    override fun onPermissionsGranted() {}

    override fun onPermissionsMissing() {}

    // The forms in which BitmapCropCallback reads the screen's crop settings.
    internal fun isFixRatio() = isFixRatio
    internal val compressFormat get() = mCompressFormat
    internal fun getDestinationUri() = destinationUri
    internal fun getSaveCallback(): SaveCallback = mSaveCallback

    companion object {
        const val FIRST_TAB_INDEX = 0
    }


}
