package com.DravaVio.activity

import android.os.Bundle
import android.view.MenuItem
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.DefaultItemAnimator
import app.binding.LanguageScreenBinding
import app.resources.ColorRes
import app.resources.DrawableRes
import app.resources.LanguageResIds
import app.resources.LayoutRes
import app.resources.StringRes
import com.DravaVio.adapter.LanguageAdapter
import com.DravaVio.extensions.getAppPreferences
import com.DravaVio.extensions.isDarkTheme
import com.DravaVio.helper.AnalyticsLogger
import java.util.Locale

class AppLanguageScreen : BaseScreen() {

    companion object {
        const val defaultFlag2 = 0
    }

    private lateinit var binding: LanguageScreenBinding


    // Initialize a callback for handling the back press.
    private val backPressedCallback = AppLanguageBackCallback(this);

    /**
     * All four hooks are left empty, so the dialer and permission checks that BaseScreen.onStart
     * runs never block this screen; a language can be picked without either being met.
     */
    override fun onPermissionsGranted() {

    }

    override fun onPermissionsDenied() {

    }

    override fun onPermissionsMissing() {

    }

    override fun onDefaultDialerMissing() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The bar style follows the theme, and both styles use the screen background colour so the
        // bars blend into the page.
        if (isDarkTheme(this)) {
            enableEdgeToEdge(
                SystemBarStyle.dark(getColor(ColorRes.color_screen_bg))
            )

        } else {
            enableEdgeToEdge(
                SystemBarStyle.light(
                    getColor(ColorRes.color_screen_bg),
                    getColor(ColorRes.color_screen_bg)
                )
            )
        }


        val rootView = layoutInflater.inflate(LayoutRes.activity_app_language_screen, null, false)
        binding = LanguageScreenBinding.bind(rootView)
        setContentView(binding.root)




        // Only the top padding follows the system bars so the toolbar clears the status bar under
        // edge-to-edge; returning insets unconsumed still passes them to child views.
        ViewCompat.setOnApplyWindowInsetsListener(binding.main) { v, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.updatePadding(top = bars.top)
            insets
        }

        // eventsLogger
        AnalyticsLogger.logEvent(this, "AppLanguage_onCreate")






        // setSupportActionBar must run before the supportActionBar calls below, otherwise
        // supportActionBar is still null and the !! would throw.
        setSupportActionBar(binding.toolbar) // Set the toolbar as the support action bar
        // Enable the back button in the toolbar
        supportActionBar!!.setDisplayHomeAsUpEnabled(true) // Enables the back button
        supportActionBar!!.setHomeAsUpIndicator(DrawableRes.ic_back) // Custom back arrow icon
        supportActionBar?.title = getString(StringRes.select_language) // Initial title


        // Get language names & codes as arrays
        val languageNames = resources.getStringArray(LanguageResIds.language_names).toMutableList()
        // language_codes has to line up index for index with language_names. A stored code that is
        // not in the array makes the initial position -1, and a picked position beyond the codes
        // array saves "en".
        val languageCodes = resources.getStringArray(LanguageResIds.language_codes)

        // Determine initial selection
        val initialPos = languageCodes.indexOf(getAppPreferences().appLanguage)



        binding.recyclerViewLang.itemAnimator = DefaultItemAnimator()

        // PERFORMANCE: Set item view cache size
        binding.recyclerViewLang.setItemViewCacheSize(10)

        // Create adapter
        val adapter = LanguageAdapter(
            this,
            ArrayList(languageNames),
            initialPos,
            { position ->
                // Save selected language code
                val selectedCode = languageCodes.getOrElse(position) { "en" }
                getAppPreferences().appLanguage = selectedCode

                // Apply the selected locale
                AppCompatDelegate.setApplicationLocales(
                    LocaleListCompat.create(
                        Locale(
                            selectedCode
                        )
                    )
                )


                setResult(RESULT_OK)
                finish()
            }
        )

        // Set adapter to RecyclerView
        binding.recyclerViewLang.adapter = adapter




        // Register the back press callback.
        // This ensures backPressedCallback.handleOnBackPressed() is called
        // when the user presses the system back button or home button icon.
        onBackPressedDispatcher.addCallback(
            this, // Pass the lifecycle owner
            backPressedCallback
        );
    }




    /**
     * The toolbar arrow goes through the dispatcher, so it reaches the same backPressedCallback as
     * the system back gesture.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
