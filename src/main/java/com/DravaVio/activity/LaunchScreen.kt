/*
 * Runs the launch screen, which applies the saved locale and theme, builds the view binding by
 * hand and decides whether to open the intro, the home screen or a prompt to become the default
 * dialer. Before it routes the user, onCreate reads and clears the notification reopen flag. That
 * flag makes the permission handlers in the companion log extra events. After routing, onCreate
 * counts app opens and tracks first-install and last-opened dates to log open-count and retention
 * milestones. The button click and the dialer result both go through companion functions that take
 * the screen as a parameter.
 */
package com.DravaVio.activity

import android.app.Activity
import android.app.role.RoleManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.telecom.TelecomManager
import android.view.View
import android.widget.LinearLayout
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.provider.FontRequest
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.emoji2.text.EmojiCompat
import androidx.emoji2.text.FontRequestEmojiCompatConfig
import androidx.multidex.MultiDex
import com.DravaVio.extensions.applyAppLocale
import com.DravaVio.extensions.getAppPreferences
import com.DravaVio.extensions.isDarkTheme
import com.DravaVio.extensions.isDefaultDialer
import com.DravaVio.extensions.showErrorToast
import com.DravaVio.extensions.showToastFromResource
import com.DravaVio.extensions.show
import com.DravaVio.extensions.setSafeClickListener
import com.DravaVio.helper.AnalyticsLogger
import com.DravaVio.helper.AppConstants
import com.google.android.material.button.MaterialButton
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView
import app.binding.SplashScreenBinding
import resources.R
import app.common.CommonUtils
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit

/**
 * The result launcher is registered in a field initializer, so it exists before the activity is
 * started, which the Activity Result API requires.
 */
class LaunchScreen : AppCompatActivity() {

    private lateinit var binding: SplashScreenBinding

    /**
     * Set to true only when this launch or a later new intent consumed the stored notification
     * reopen flag; the permission handlers then add the _noti events.
     */
    private var isNotificationReactiveUser = false

    // ActivityResultLauncher for Default Dialer Intent
    private val setDefaultActionForResult = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        onPermissionResult(this, result)
    }



    /**
     * The locale is applied to the base context before super, so resources loaded by this activity
     * use the app language.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(newBase.applyAppLocale())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Apply user's selected theme
        val themeMode: Int = this@LaunchScreen.getAppPreferences().themeScreenModeApp
        // The night mode is set before super.onCreate so the delegate applies it when the activity
        // is created; a stored value other than 1001, 1002 or 1003 leaves the current default mode
        // unchanged.
        when (themeMode) {
            1001 -> AppCompatDelegate.setDefaultNightMode(
                AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
            )

            1002 -> AppCompatDelegate.setDefaultNightMode(
                AppCompatDelegate.MODE_NIGHT_NO
            )

            1003 -> AppCompatDelegate.setDefaultNightMode(
                AppCompatDelegate.MODE_NIGHT_YES
            )
        }
        super.onCreate(savedInstanceState)

        // Apply edge-to-edge interface
        // Update SystemBarStyle based on the dark theme
        val isDarkTheme = isDarkTheme(this)

        // Both styles use the screen background color as the scrim, so the bars match the page in
        // either theme.
        val barStyle = when {
            isDarkTheme -> SystemBarStyle.dark(
                scrim = getColor(R.color.color_screen_bg),
            )

            else -> SystemBarStyle.light(
                scrim = getColor(R.color.color_screen_bg),
                darkScrim = getColor(R.color.color_screen_bg),
            )
        }
        enableEdgeToEdge(barStyle)

        val view = layoutInflater.inflate(R.layout.activity_launch_screen, null, false)
        // Every child view is required; the first missing one is reported by its resource name
        fun requireChildView(id: Int): View =
            CommonUtils.findViewByIdRecursive(id, view)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(id)
                )
        val btnPermission = requireChildView(R.id.btn_permission) as MaterialButton
        val imgLogo = requireChildView(R.id.img_logo) as ShapeableImageView
        val lsGuidelineLeft = requireChildView(R.id.ls_guideline_left) as Guideline
        val lsGuidelineRight = requireChildView(R.id.ls_guideline_right) as Guideline
        val lyBottom = requireChildView(R.id.ly_bottom) as LinearLayoutCompat
        val lyTop = requireChildView(R.id.ly_top) as LinearLayout
        val mainSplash = view as ConstraintLayout
        val tvHavingTrouble = requireChildView(R.id.tv_having_trouble) as MaterialTextView
        val tvTitle = requireChildView(R.id.tv_title) as MaterialTextView
        // The root ConstraintLayout is passed twice, once as the binding root and once as the
        // mainSplash field.
        binding = SplashScreenBinding(
            mainSplash, btnPermission, imgLogo, lsGuidelineLeft, lsGuidelineRight,
            lyBottom, lyTop, mainSplash, tvHavingTrouble, tvTitle
        )
        setContentView(binding.root)

        // Pad the root with the system bar insets
        ViewCompat.setOnApplyWindowInsetsListener(binding.mainSplash) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // The top padding is kept as it was, so only the left, right and bottom system bars
            // pad the layout.
            v.setPadding(systemBars.left, v.paddingTop, systemBars.right, systemBars.bottom)
            // The insets are returned unconsumed, so child views still receive them.
            insets
        }
        // Initialization Multidex
        MultiDex.install(this.application)

        // The launch event is logged only once the intro has been marked as shown, not on the
        // first run that redirects to the intro.
        if (getAppPreferences().isShowIntroScreen) {
            AnalyticsLogger.logEvent(activity = this, eventName = "launch_onCreate")
        }

        // Check if we opened LaunchScreen with a notification
        if (getAppPreferences().isNotificationReActive) {
            // Reset flag so it won't be reused next time
            getAppPreferences().isNotificationReActive = false

            // The preference is cleared before the local field is set, so a later plain launch is
            // not counted as a notification reopen.
            isNotificationReactiveUser = true
            AnalyticsLogger.logEvent(activity = this, eventName = "launch_onCreate_noti")
        }

        // This records a process-wide flag in the companion object, readable through isAppOpen.
        appOpen = true

        // Init Emoji2
        try {
            // The font is requested from the Google Play services font provider and checked
            // against the certificate array resource.
            val fontRequest = FontRequest(
                "com.google.android.gms.fonts", "com.google.android.gms",
                "Noto Color Emoji Compat", R.array.com_google_android_gms_fonts_certs
            )
            val config: EmojiCompat.Config = FontRequestEmojiCompatConfig(application, fontRequest)
            config.setReplaceAll(true)
            EmojiCompat.init(config)
        } catch (e: Exception) {
            // A failure here is only printed, so the launch continues without downloadable emoji.
            e.printStackTrace()
        }

        // Select the title so its marquee scrolls
        binding.tvTitle.isSelected = true

        // Initialization
        if (!getAppPreferences().isShowIntroScreen) {
            // Mark intro as shown
            getAppPreferences().markIntroScreenShown()
            // Proceed to intro screen
            startActivity(Intent(this@LaunchScreen, IntroScreen::class.java))
            finish()
            // The intro screen starts this screen again, and that run records the open
            return
        } else if (isDefaultDialer(this) && getAppPreferences().isShowIntroScreen) {
            // There is no return after finish here, so open counts and retention dates are still
            // recorded on this path.
            startActivity(Intent(this@LaunchScreen, MainHomeScreen::class.java))
            finish()
        } else {
            // Normal flow: show UI and wait for user action
            binding.lyTop.show()
            binding.lyBottom.show()

            // Any click goes through onDefaultDialerClick, which rechecks the dialer role because
            // it may have changed since the screen was shown.
            binding.btnPermission.setSafeClickListener {
                onDefaultDialerClick(this, it)
            }
        }

        // Count app opens and log the milestones
        getAppPreferences().appOpenCountTimes += 1
        // The count is increased before it is read, so a stored value of 4 becomes 5 and logs
        // opened_5_times; each milestone fires on exactly one launch.
        val opens: Int = getAppPreferences().appOpenCountTimes
        if (opens == 5 || opens == 15 || opens == 25 || opens == 50 || opens == 100) {
            AnalyticsLogger.logEvent(
                activity = this, eventName = "opened_${getAppPreferences().appOpenCountTimes}_times"
            )
        }

        val today = LocalDate.now()
        // LocalDate.toString gives the ISO form, which matches the ISO_LOCAL_DATE parser used
        // below.
        val todayString = today.toString() // YYYY-MM-DD

        // Save first install date if not set
        if (getAppPreferences().appFirstInstallDate == null) {
            // The install date is written only once, on the first launch that gets this far.
            getAppPreferences().appFirstInstallDate = todayString
        }

        // Save last opened date (for retention tracking)
        val lastOpenedDate = getAppPreferences().appLastOpenedDate
        // Retention is checked at most once per calendar day, because the stored date is then
        // updated to today.
        if (lastOpenedDate != todayString) {
            getAppPreferences().appLastOpenedDate = todayString

            // Check retention milestones
            val formatter = DateTimeFormatter.ISO_LOCAL_DATE
            val installDateStr =
                getAppPreferences().appFirstInstallDate ?: return // Safe check
            // The stored install date was written with LocalDate.toString, so it parses back with
            // ISO_LOCAL_DATE.
            val installDate = LocalDate.parse(installDateStr, formatter) ?: return

            // Example: if the app was installed 10 days ago, the result is 10, so the 3- and 7-day
            // events fire if not yet logged, but the 30-day event does not.
            val daysSinceInstall = ChronoUnit.DAYS.between(installDate, today)

            // Each milestone has its own logged flag, so every event is sent once even when
            // several thresholds pass on the same day.
            if (daysSinceInstall >= 3 && !getAppPreferences().isAppLogged3Days) {
                AnalyticsLogger.logEvent(this@LaunchScreen, "retained_3_days")
                getAppPreferences().markAppLogged3Days()
            }

            if (daysSinceInstall >= 7 && !getAppPreferences().isAppLogged7Days) {
                AnalyticsLogger.logEvent(this@LaunchScreen, "retained_7_days")
                getAppPreferences().markAppLogged7Days()
            }

            if (daysSinceInstall >= 30 && !getAppPreferences().isAppLogged30Days) {
                AnalyticsLogger.logEvent(this@LaunchScreen, "retained_30_days")
                getAppPreferences().markAppLogged30Days()
            }
        }
    }

    /**
     * A reopen while the activity already exists consumes the notification flag the same way
     * onCreate does, but it logs no event.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Remember a reopen from a notification
        if (getAppPreferences().isNotificationReActive) {
            getAppPreferences().isNotificationReActive = false
            isNotificationReactiveUser = true
        }
    }

    companion object {

        // Set once the launch screen has been created
        private var appOpen = false

        /** Returns true once the launch screen has been created */
        fun isAppOpen(): Boolean = appOpen

        /**
         * Only RESULT_OK moves on to the home screen; a cancelled or refused role request leaves
         * the launch screen open so the user can try again.
         */
        fun onPermissionResult(screen: LaunchScreen, result: ActivityResult) {
            if (result.resultCode == Activity.RESULT_OK) {
                AnalyticsLogger.logEvent(activity = screen, eventName = "launch_permission_granted")

                if (screen.isNotificationReactiveUser) {
                    AnalyticsLogger.logEvent(
                        activity = screen, eventName = "launch_permission_granted_noti"
                    )
                }

                screen.startActivity(Intent(screen, MainHomeScreen::class.java))
                screen.finish()
            }
        }

        fun onDefaultDialerClick(screen: LaunchScreen, view: View) {
            // If the app already holds the dialer role, the screen goes straight to home without
            // logging a request.
            if (isDefaultDialer(screen)) {
                screen.startActivity(Intent(screen, MainHomeScreen::class.java))
                screen.finish()
            } else {
                AnalyticsLogger.logEvent(
                    activity = screen, eventName = "launch_permission_request"
                )

                if (screen.isNotificationReactiveUser) {
                    AnalyticsLogger.logEvent(
                        activity = screen, eventName = "launch_permission_request_noti"
                    )
                }
                val intent: Intent
                // On Android 10 and later the request goes through RoleManager; the request intent
                // is launched only when the role is available and not yet held, and otherwise
                // nothing happens.
                if (AppConstants.isAndroid10OrLater()) {
                    val roleManager =
                        screen.getSystemService(RoleManager::class.java)

                    if (roleManager!!.isRoleAvailable(RoleManager.ROLE_DIALER)) {
                        if (!roleManager.isRoleHeld(RoleManager.ROLE_DIALER)) {
                            intent = roleManager.createRequestRoleIntent(RoleManager.ROLE_DIALER)
                            screen.setDefaultActionForResult.launch(intent)
                        }
                    }
                } else {
                    // Older versions ask the telecom framework to make this package the default
                    // dialer, and the result returns through the same launcher.
                    intent = Intent(
                        TelecomManager.ACTION_CHANGE_DEFAULT_DIALER
                    ).putExtra(
                        TelecomManager.EXTRA_CHANGE_DEFAULT_DIALER_PACKAGE_NAME,
                        screen.packageName
                    )
                    try {
                        screen.setDefaultActionForResult.launch(intent)
                    } catch (e: ActivityNotFoundException) {
                        // When no activity can handle the change-dialer intent, a not-found toast
                        // is shown instead of a crash.
                        showToastFromResource(
                            screen, R.string.str_app_not_found, 0
                        )
                    } catch (e: Exception) {
                        // Any other launch failure is reported through an error toast.
                        showErrorToast(screen, e)
                    }
                }
            }
        }
    }


}
