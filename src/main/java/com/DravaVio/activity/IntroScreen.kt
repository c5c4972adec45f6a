/*
 * Shows the onboarding pages in a ViewPager2 and then hands off to LaunchScreen. IntroViewModel
 * supplies the page list through LiveData, and each emission replaces introList and installs a new
 * IntroAdapter. Each page change copies that page's title and description from the same list into
 * text views shared by all pages. The continue button steps forward one page at a time, and from
 * the last page it starts LaunchScreen and finishes, while back closes the whole task.
 */
package com.DravaVio.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import app.binding.IntroScreenBinding
import app.resources.R
import com.DravaVio.adapter.IntroAdapter
import com.DravaVio.extensions.applyAppLocale
import com.DravaVio.extensions.isDarkTheme
import com.DravaVio.helper.AnalyticsLogger
import com.DravaVio.viewModel.BlockedNumberViewModelFactory
import com.DravaVio.viewModel.IntroViewModel
import model.IntroDataModel

class IntroScreen : AppCompatActivity() {

    private lateinit var binding: IntroScreenBinding
    private lateinit var introViewModel: IntroViewModel
    /**
     * Holds the latest list from the view model, and showPage reads it by position, so it has to
     * match the list given to the adapter.
     */
    private var introList = ArrayList<IntroDataModel>()
    companion object {
        const val FIRST_PAGE_INDEX = 0
    }

    /**
     * Wraps the base context so resources resolve in the app-chosen locale before any view is
     * inflated.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(applyAppLocale(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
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
        binding = IntroScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ViewCompat.setOnApplyWindowInsetsListener(binding.main) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        AnalyticsLogger.logEvent(this, "Intro_onCreate")

        // Creates IntroViewModel through BlockedNumberViewModelFactory, scoped to this activity
        // and given the application.
        introViewModel =
            ViewModelProvider(this, BlockedNumberViewModelFactory(application))[IntroViewModel::class.java]

        introViewModel.introData.observe(this) { introList ->
            this.introList = introList!!

            // Update the adapter when the list is set
            val tempAdapter = IntroAdapter(this, introList)
            binding.viewPagerIntro.adapter = tempAdapter
        }
        // Loading is requested after the observer is attached, and the list then arrives through
        // that observer.
        introViewModel.loadIntroPages()

        binding.viewPagerIntro.registerOnPageChangeCallback(object :
                ViewPager2.OnPageChangeCallback() {
                // Each selected page updates the shared title and description text views through
                // showPage.
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    showPage(position)
                }

            })

        binding.btnContinue.setOnClickListener {
            // With three pages and page 2 showing, nextItem is 3, which is not below itemCount 3,
            // so LaunchScreen opens. With no adapter yet, the count falls back to 0 and the button
            // goes straight to LaunchScreen.
            val nextItem = binding.viewPagerIntro.currentItem + 1
            if (nextItem < (binding.viewPagerIntro.adapter?.itemCount ?: 0)) {
                binding.viewPagerIntro.currentItem = nextItem
            } else {
                // The intro is marked as shown, so LaunchScreen now routes on (home or its button).
                startActivity(Intent(this, LaunchScreen::class.java))
                finish()
            }
        }

        // Selecting the text views lets long text scroll if the layout gives them marquee
        // ellipsizing.
        binding.textViewTitle.isSelected = true
        binding.textViewDescription.isSelected = true

        onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }
    fun showPage(pageNumber: Int) {
        binding.textViewTitle.text = introList[pageNumber].title
        binding.textViewDescription.text = introList[pageNumber].description
    }
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // finishAffinity closes this activity and every activity below it in the task with the
            // same affinity, so back leaves the app instead of returning to an earlier screen.
            finishAffinity()
            finish()
        }
    }
}
