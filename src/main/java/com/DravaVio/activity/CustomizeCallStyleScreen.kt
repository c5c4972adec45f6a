/*
 * Runs the screen where the user picks an in-call background image and a call-button style by
 * swiping two pagers, and plays swipe-hint animations over them. onCreate fills both pagers,
 * restores the saved picks from preferences, sizes the background preview to the screen's
 * proportions and, once layout is done, starts the top or bottom hint. Each hint slides in, then
 * fades out through the listener classes, which call back into startTopFadeAnimation,
 * startBottomFadeAnimation or showBottomSwipeHint. The top hint's set is kept in animatorSetBg and
 * the bottom one's in animatorSetButton, so the cancel methods can stop whichever is running.
 * Picking an image goes through the system picker, then the crop screen, and a successful crop
 * puts the 1246 entry at the front of imageBg.
 */
package com.DravaVio.activity

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.Point
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.WindowManager
import android.view.WindowMetrics
import android.view.animation.AccelerateInterpolator
import androidx.activity.OnBackPressedCallback
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.viewpager2.widget.ViewPager2
import com.DravaVio.adapter.CallStyleImageAdapter
import com.DravaVio.adapter.ImagePagerAdapter
import com.DravaVio.extensions.getAppPreferences
import com.DravaVio.extensions.hide
import com.DravaVio.extensions.isDarkTheme
import com.DravaVio.extensions.openProInMarket
import com.DravaVio.extensions.show
import com.DravaVio.extensions.showToastOnMain
import com.DravaVio.extensions.whenLaidOut
import com.DravaVio.helper.AnalyticsLogger
import com.DravaVio.helper.getCallBgImagePath
import app.binding.WallpaperPreviewBinding
import com.DravaVio.activity.AppResources
import model.CallButtonStyle
import kotlinx.coroutines.Job
import java.io.File

class CustomizeCallStyleScreen : BaseScreen() {
    companion object {
        /**
         * Fallback page for both pagers when no saved selection matches.
         */
        private const val DEFAULT_POS = 0
    }

    lateinit var binding: WallpaperPreviewBinding
    /**
     * Mutable because the 1246 entry can be inserted at index 0, which shifts every built-in
     * background up by one position.
     */
    private val imageBg = mutableListOf(
        AppResources.DrawableRes.call_bg_1,
        AppResources.DrawableRes.call_bg_2,
        AppResources.DrawableRes.call_bg_3,
        AppResources.DrawableRes.call_bg_4,
        AppResources.DrawableRes.call_bg_5,
        AppResources.DrawableRes.call_bg_6,
        AppResources.DrawableRes.call_bg_7,
        AppResources.DrawableRes.call_bg_8,
        AppResources.DrawableRes.call_bg_9,
        AppResources.DrawableRes.call_bg_10
    )
    /**
     * Only two entries, so valid button positions are 0 and 1; currentPosButton indexes this list
     * in saveSelection.
     */
    private val callBtnStyleList =
        listOf(CallButtonStyle(0, AppResources.DrawableRes.call_btn_1), CallButtonStyle(1, AppResources.DrawableRes.call_btn_2))

    var currentPosBg = DEFAULT_POS
    var currentPosButton = DEFAULT_POS

    /**
     * Each holds only the most recently built set for its hint, either the slide-in or the fade,
     * replaced on every new run.
     */
    var animatorSetBg: AnimatorSet? = null
    var animatorSetButton: AnimatorSet? = null

    /**
     * Cancelled together with the matching animator set in cancelBgAnimations and
     * cancelButtonAnimations.
     */
    var job: Job? = null
    var jobButton: Job? = null

    // 1246 marks the user's custom cropped background in the list
    private val cropActionForResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            // Checking index 0 first stops a second crop from inserting a duplicate entry. Results
            // other than RESULT_OK leave the list unchanged.
            if (imageBg[0] != 1246) {
                imageBg.add(0, 1246)
            }
            getBgAdapter().updateImages(imageBg)
            // Jumps straight to the new custom image without a scroll animation.
            binding.viewPagerBg.setCurrentItem(0, false)
        }
    }

    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Animations are stopped before finishing so their end listeners cannot start
            // follow-up hints on a closing screen.
            cancelBgAnimations()
            cancelButtonAnimations()
            finish()
        }
    }

    /**
     * A null uri, such as when the user leaves the picker without choosing, makes launchCrop do
     * nothing.
     */
    private val pickImageLauncher = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        launchCrop(uri)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isDarkTheme()) {
            val background = this.getColor(AppResources.ColorRes.color_screen_bg)
            // Light themes get SystemBarStyle.auto with the same color as both scrims; dark themes
            // use the dark style with that color.
            enableEdgeToEdge(statusBarStyle = SystemBarStyle.dark(background))
        } else {
            val background = getColor(AppResources.ColorRes.color_screen_bg)
            val back = getColor(AppResources.ColorRes.color_screen_bg)
            enableEdgeToEdge(
                statusBarStyle = SystemBarStyle.auto(background, back)
            )
        }
        val screen = layoutInflater.inflate(AppResources.LayoutRes.activity_customize_call_style_screen, null)

        binding = WallpaperPreviewBinding.bind(screen)
        setContentView(binding.root)
        // The listener hands the insets back unchanged and applies no padding to any view.
        ViewCompat.setOnApplyWindowInsetsListener(binding.main) { v, insets ->
            insets
        }

        AnalyticsLogger.logEvent(this, "CustomizeCall_onCreate")
        setSupportActionBar(binding.toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeAsUpIndicator(AppResources.DrawableRes.ic_back)
        supportActionBar?.title = getString(AppResources.StringRes.str_title_customize_call_screen)

        onBackPressedDispatcher.addCallback(this, backPressedCallback)
        binding.btnDone.setOnClickListener {
            saveSelection()
        }
        // The custom image is added before setImages and before the savedBg lookup, so the saved
        // value can match it.
        if (File(getCallBgImagePath()).exists()) {
            imageBg.add(0, 1246)
        }
        getBgAdapter().setImages(imageBg)
        // indexOf returns -1 when the saved value is not in the list, which falls back to
        // DEFAULT_POS. For example, with a custom image present the list has 11 entries and
        // call_bg_1 is found at index 1, not 0.
        currentPosBg = imageBg.indexOf(getAppPreferences(this).savedBg).takeIf { it != -1 } ?: DEFAULT_POS
        binding.viewPagerBg.setCurrentItem(currentPosBg, false)

        val imageButtonPagerAdapter = ImagePagerAdapter(callBtnStyleList)
        binding.viewPagerButton.adapter = imageButtonPagerAdapter
        currentPosButton = getAppPreferences(this).savedButtonStyle
        binding.viewPagerButton.setCurrentItem(currentPosButton, false)
        // Hints wait for layout because they start the button's translationX at its measured
        // width, which is 0 before layout.
        binding.root.whenLaidOut {
            if (getAppPreferences(this@CustomizeCallStyleScreen).topSwipeHintPending) {
                showTopSwipeHint()
            } else {
                showBottomSwipeHint()
            }
        }
        val windowManager: WindowManager = getSystemService(WindowManager::class.java)!!
        // API 30 and newer read the window bounds; older releases read the real display size,
        // which includes system bars.
        val (screenWidth, screenHeight) = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val metrics: WindowMetrics = windowManager.currentWindowMetrics
            val width = metrics.bounds.width()
            val height = metrics.bounds.height()
            Pair(width, height)
        } else {
            val display = windowManager.defaultDisplay
            val point = Point()
            display.getRealSize(point)
            Pair(point.x, point.y)
        }

        // Set the aspect ratio for the ConstraintLayout
        val layoutParams = binding.cardViewBg.layoutParams as ConstraintLayout.LayoutParams
        // A 1080 by 2400 screen gives the ratio "1080:2400", so the preview card keeps the
        // screen's proportions.
        layoutParams.dimensionRatio = "$screenWidth:$screenHeight"
        binding.cardViewBg.layoutParams = layoutParams
        // These callbacks are registered after the initial setCurrentItem calls, so the starting
        // positions above are assigned by hand.
        // The first real page change of each pager also ends its swipe hint for good.
        binding.viewPagerBg.registerOnPageChangeCallback(CustomizeStyleFirstPageListener(this))
        binding.viewPagerButton.registerOnPageChangeCallback(CustomizeStyleSecondPageListener(this))
    }

    /**
     * None of the base class's permission or default-dialer callbacks trigger anything on this
     * screen.
     */
    override fun onPermissionsMissing() {

    }

    override fun onPermissionsGranted() {

    }

    override fun onPermissionsDenied() {

    }

    override fun onDefaultDialerMissing() {

    }

    /**
     * Creates the adapter on first use and attaches it, so later calls return the same instance
     * the pager already shows.
     */
    private fun getBgAdapter(): CallStyleImageAdapter {
        var adapter = binding.viewPagerBg.adapter
        if (adapter == null) {
            adapter = CallStyleImageAdapter(this)
            binding.viewPagerBg.adapter = adapter
        }
        adapter as CallStyleImageAdapter
        return adapter
    }

    /**
     * Does nothing unless the top hint is still pending. The thumb slides right, speeding up,
     * while the button slides in from one button-width to 0, both over 700 ms.
     */
    fun showTopSwipeHint() {
        if (getAppPreferences(this).topSwipeHintPending) {
            binding.imgSwipeThumbTop.show()
            binding.imgSwipeThumbTop.alpha = 1f
            binding.imgButtonTop.show()
            // The distance comes from a string resource parsed with toFloat, so it must hold a
            // plain number or this throws.
            val swipeTranslation = resources.getString(AppResources.StringRes.swipe_thumb_translation).toFloat()
            val swipeThumbAnimator = ObjectAnimator.ofFloat(binding.imgSwipeThumbTop, "translationX", 0f, swipeTranslation)
            swipeThumbAnimator.duration = 700
            swipeThumbAnimator.interpolator = AccelerateInterpolator()

            val buttonWidth = binding.imgButtonTop.width.toFloat()
            val buttonAnimator = ObjectAnimator.ofFloat(binding.imgButtonTop, "translationX", buttonWidth, 0f)
            buttonAnimator.duration = 700
            buttonAnimator.addUpdateListener { animation ->
                val translation = animation.animatedValue as Float
                binding.imgButtonTop.translationX = translation
            }

            animatorSetBg = AnimatorSet()
            animatorSetBg?.playTogether(swipeThumbAnimator, buttonAnimator)
            animatorSetBg?.addListener(StyleAnimatorListener(this))
            animatorSetBg?.start()
        }
    }

    /**
     * Fades the thumb from 1 to 0 and slides the button back out to its width in 200 ms. Storing
     * the set in animatorSetBg lets cancelBgAnimations stop it.
     */
    fun startTopFadeAnimation() {
        animatorSetBg = AnimatorSet()
        val imgSwipeThumbTopAlpha = ObjectAnimator.ofFloat(binding.imgSwipeThumbTop, "alpha", 1f, 0f)
        imgSwipeThumbTopAlpha.duration = 200

        val buttonWidth = binding.imgButtonTop.width.toFloat()
        val imgButtonTopAnimator = ValueAnimator.ofFloat(0f, buttonWidth)
        imgButtonTopAnimator.duration = 200
        imgButtonTopAnimator.addUpdateListener { animation ->
            val translationX = animation.animatedValue as Float
            binding.imgButtonTop.translationX = translationX
        }
        animatorSetBg?.playTogether(imgSwipeThumbTopAlpha, imgButtonTopAnimator)
        // When the fade ends the top views are hidden and the bottom hint follows 500 ms later.
        animatorSetBg?.addListener(CustomizeTopThumbListener(this))
        animatorSetBg?.start()
    }


    /**
     * Works like showTopSwipeHint but on the bottom views, gated by bottomSwipeHintPending, and
     * keeps its set in animatorSetButton.
     */
    fun showBottomSwipeHint() {
        if (getAppPreferences(this).bottomSwipeHintPending) {
            binding.imgSwipeThumbBottom.show()
            binding.imgSwipeThumbBottom.alpha = 1f
            binding.imgButtonBottom.show()
            val swipeTranslation = resources.getString(AppResources.StringRes.swipe_thumb_translation).toFloat()
            val swipeThumbAnimator = ObjectAnimator.ofFloat(binding.imgSwipeThumbBottom, "translationX", 0f, swipeTranslation)
            swipeThumbAnimator.duration = 700
            swipeThumbAnimator.interpolator = AccelerateInterpolator()

            val buttonWidth = binding.imgButtonBottom.width.toFloat()
            val buttonAnimator = ObjectAnimator.ofFloat(binding.imgButtonBottom, "translationX", buttonWidth, 0f)
            buttonAnimator.duration = 700
            buttonAnimator.addUpdateListener { animation ->
                val translation = animation.animatedValue as Float
                binding.imgButtonBottom.translationX = translation
            }
            animatorSetButton = AnimatorSet()
            animatorSetButton?.playTogether(swipeThumbAnimator, buttonAnimator)
            animatorSetButton?.addListener(CustomizeAnimatorEndListener(this))
            animatorSetButton?.start()
        }

    }

    /**
     * Reverses the bottom slide-in within 200 ms: the thumb fades out and the button moves back
     * out by its own width.
     */
    fun startBottomFadeAnimation() {
        val imgSwipeThumbTopAlpha = ObjectAnimator.ofFloat(binding.imgSwipeThumbBottom, "alpha", 1f, 0f)
        imgSwipeThumbTopAlpha.duration = 200

        val buttonWidth = binding.imgButtonBottom.width.toFloat()
        val imgButtonTopAnimator = ValueAnimator.ofFloat(0f, buttonWidth)
        imgButtonTopAnimator.duration = 200
        imgButtonTopAnimator.addUpdateListener { animation ->
            val translationX = animation.animatedValue as Float
            binding.imgButtonBottom.translationX = translationX
        }
        animatorSetButton = AnimatorSet()
        animatorSetButton?.playTogether(imgSwipeThumbTopAlpha, imgButtonTopAnimator)
        // When the fade ends the bottom views are hidden and the bottom hint replays 500 ms later
        // while it is still pending.
        animatorSetButton?.addListener(CustomizeBottomThumbListener(this))
        animatorSetButton?.start()
    }

    /**
     * Both sets are cancelled first so no old end listener can chain into the new run. The top
     * hint wins when both flags are set, and nothing plays when neither is set.
     */
    private fun playSwipeHints() {
        // Stop any ongoing animations before starting a new one
        cancelBgAnimations()
        cancelButtonAnimations()
        // Hide thumb and buttons initially
        binding.imgSwipeThumbTop.hide()
        binding.imgButtonTop.hide()
        binding.imgSwipeThumbBottom.hide()
        binding.imgButtonBottom.hide()
        // Check which swipe hint should be shown first based on preferences
        if (getAppPreferences(this).topSwipeHintPending) {
            showTopSwipeHint()  // Show top swipe hint
        } else if (getAppPreferences(this).bottomSwipeHintPending) {
            showBottomSwipeHint()  // Show bottom swipe hint
        }
    }

    // Function to cancel background animations and coroutine jobs
    fun cancelBgAnimations() {
        // Cancel any active jobs
        job?.cancel()
        // Remove listeners and cancel animations
        animatorSetBg?.apply {
            // Listeners are removed before cancel because AnimatorSet.cancel() notifies the cancel
            // and end callbacks, which would otherwise schedule the next hint step.
            removeAllListeners()  // Remove all listeners
            cancel()              // Cancel animations
            // Iterate over individual animators and remove listeners
            childAnimations.forEach { animator ->
                (animator as? ObjectAnimator)?.removeAllListeners()
                // ObjectAnimator children also lose their listeners, and every child is cancelled
                // individually, ValueAnimators included.
                animator.cancel()
            }
        }
    }

    // Function to cancel button animations and coroutine jobs
    fun cancelButtonAnimations() {
        // Cancel any active jobs
        jobButton?.cancel()
        // Remove listeners and cancel animations
        animatorSetButton?.apply {
            // Same order as in cancelBgAnimations, so cancelling never triggers the bottom hint's
            // end listener.
            removeAllListeners()  // Remove all listeners
            cancel()              // Cancel animations
            // Iterate over individual animators and remove listeners
            childAnimations.forEach { animator ->
                (animator as? ObjectAnimator)?.removeAllListeners()
                animator.cancel()
            }
        }
    }

    private fun saveSelection() {
        // currentPosBg is a position in imageBg, so with a custom image present position 0 is the
        // 1246 entry.
        val screenBg = imageBg[currentPosBg]
        // The custom image is recorded as the "Custom_Bg" text; built-in backgrounds are recorded
        // by pager position. The button is recorded by its style index, not its position.
        val map = if (screenBg == 1246) {
            mapOf(
                "bg" to "Custom_Bg",
                "button" to callBtnStyleList[currentPosButton].index
            )
        } else {
            mapOf(
                "bg" to currentPosBg,
                "button" to callBtnStyleList[currentPosButton].index
            )
        }
        openProInMarket()
    }

    /**
     * Hands the picked uri to the crop screen under the "sourceUri" extra; any exception while
     * launching is printed and skipped.
     */
    private fun launchCrop(uri: Uri?) {
        uri?.let {
            try {
                val cropIntent = Intent(this, CustomCropScreen::class.java).apply {
                    putExtra("sourceUri", uri)
                }
                cropActionForResult.launch(cropIntent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(AppResources.MenuRes.menu_helper, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // Routing through the dispatcher makes the toolbar's up arrow run
                // backPressedCallback, so animations are cancelled the same way.
                onBackPressedDispatcher.onBackPressed()
                return true
            }

            AppResources.IdRes.menu_help -> {
                // Setting both flags replays the full sequence: top hint first, then bottom.
                getAppPreferences(this).topSwipeHintPending = true
                getAppPreferences(this).bottomSwipeHintPending = true
                playSwipeHints()
                return true
            }

            AppResources.IdRes.menu_add_bg -> {
                try {
                    // Try launching the image picker
                    pickImageLauncher.launch("image/*")
                } catch (e: Exception) {
                    e.printStackTrace()
                    val message = getString(AppResources.StringRes.str_no_app_found_to_pick_images)
                    showToastOnMain(0, message)
                }
                return true
            }

            else -> {
                // Unhandled items keep the base class behaviour.
                super.onOptionsItemSelected(item)
            }
        }
    }

}
