/*
 * Builds the settings screen by inflating its layout, looking up each required child view and
 * passing them all into a SettingsBinding, then padding the root by the system-bar insets. After
 * that, onCreate wires rows to SettingsClickHandler instances that carry an integer code, and
 * seeds the switches from app preferences. The toggle methods flip a switch and write its new
 * state back to preferences. The AppActionsViewModel created in onCreate backs the rate, share and
 * privacy actions. The tab and theme labels are re-read from preferences whenever they are
 * refreshed, and onCreate must run before any other method because binding is lateinit.
 */
package com.DravaVio.activity

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import app.binding.SettingsBinding
import com.DravaVio.extensions.getAppPreferences
import com.DravaVio.extensions.isDarkTheme
import com.DravaVio.extensions.setSafeClickListener
import com.DravaVio.helper.AnalyticsLogger
import com.DravaVio.viewModel.AppActionsViewModel
import com.DravaVio.viewModel.BlockedNumberViewModelFactory
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.android.material.textview.MaterialTextView
import model.DialogDataModel
import app.common.CommonUtils

/**
 * Activity built on BaseScreen whose public methods take a View or a dialog item and act on the
 * views held in binding.
 */
class SettingsScreen : BaseScreen(){
    companion object {
        /**
         * Used as the extra margin for the title alignment calls that do not pass their own
         * margin, which gives them zero extra space.
         */
        private const val DEFAULT_VALUE = 0
    }

    /**
     * Assigned once in onCreate, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: SettingsBinding
    /**
     * Stays null until onCreate creates it; the safe calls in rateApp, shareApp and
     * openPrivacyPolicy make those methods do nothing before that.
     */
    private var viewModel: AppActionsViewModel? = null

    /**
     * Callback registered with the back-pressed dispatcher.
     *
     * @see androidx.activity.OnBackPressedCallback
     */
    private val backPressedCallback = SettingsBackCallback(this)

    /**
     * This and the next three BaseScreen hooks for permissions and the default dialer have empty
     * bodies, so none of those events changes this screen.
     */
    override fun onPermissionsGranted() {

    }

    override fun onPermissionsDenied() {

    }

    override fun onPermissionsMissing() {

    }

    override fun onDefaultDialerMissing() {

    }

    /**
     * Order matters: edge-to-edge and the content view come first, then the insets listener, the
     * view model, the toolbar and screen setup, and the back callback last.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A dark theme gets a dark status-bar style on the screen background colour; otherwise the
        // auto style gets that same colour for both its light and dark scrim.
        enableEdgeToEdge(
            statusBarStyle = if (isDarkTheme()) {
                SystemBarStyle.dark(
                    getColor(AppResources.ColorRes.color_screen_bg)
                )
            } else {
                SystemBarStyle.auto(
                    getColor(AppResources.ColorRes.color_screen_bg),
                    getColor(AppResources.ColorRes.color_screen_bg)
                )
            }
        )
        // Inflated with no parent and not attached; setContentView attaches the tree later,
        // through the binding.
        val rootView = layoutInflater.inflate(AppResources.LayoutRes.activity_settings_screen, null, false)

        // Looks up a required child view, failing with the resource name when it is absent
        fun <T : View> requireChildView(id: Int): T =
            CommonUtils.findViewByIdRecursive(id, rootView) as T?
                ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(id)))

        // Each lookup searches the whole inflated tree and throws NullPointerException naming the
        // resource when the id is absent, so a layout missing any of these views fails here at
        // startup instead of at first use.
        val appBar: AppBarLayout = requireChildView(AppResources.IdRes.appBar)
        val lyAppLang: LinearLayout = requireChildView(AppResources.IdRes.ly_app_lang)
        val lyBlockNumber: LinearLayout = requireChildView(AppResources.IdRes.ly_block_number)
        val lyCallDialog: ConstraintLayout = requireChildView(AppResources.IdRes.ly_call_dialog)
        val lyCallFullscreen: ConstraintLayout = requireChildView(AppResources.IdRes.ly_call_fullscreen)
        val lyCallGroup: ConstraintLayout = requireChildView(AppResources.IdRes.ly_call_group)
        val lyContainCs: LinearLayout = requireChildView(AppResources.IdRes.ly_contain_cs)
        val lyContainPf: LinearLayout = requireChildView(AppResources.IdRes.ly_contain_pf)
        val lyCustomCallScreen: LinearLayout = requireChildView(AppResources.IdRes.ly_custom_call_screen)
        val lyDefaultDialPad: ConstraintLayout = requireChildView(AppResources.IdRes.ly_default_dialPad)
        val lyDefaultTab: ConstraintLayout = requireChildView(AppResources.IdRes.ly_default_tab)
        val lyDialPadTone: ConstraintLayout = requireChildView(AppResources.IdRes.ly_dialPad_tone)
        val lyDialPadVibration: ConstraintLayout = requireChildView(AppResources.IdRes.ly_dialPad_vibration)
        val lyManageSpeedDial: LinearLayout = requireChildView(AppResources.IdRes.ly_manage_speed_dial)
        val lyPrivacyPolicy: LinearLayout = requireChildView(AppResources.IdRes.ly_privacy_policy)
        val lyProApp: LinearLayoutCompat = requireChildView(AppResources.IdRes.ly_pro_app)
        val lyQuickResponses: LinearLayout = requireChildView(AppResources.IdRes.ly_quick_responses)
        val lyRateUs: LinearLayout = requireChildView(AppResources.IdRes.ly_rate_us)
        val lyShareApp: LinearLayout = requireChildView(AppResources.IdRes.ly_share_app)
        val lySoundVibration: LinearLayout = requireChildView(AppResources.IdRes.ly_sound_vibration)
        val lySwipeGesture: LinearLayout = requireChildView(AppResources.IdRes.ly_swipe_gesture)
        val lyTheme: LinearLayout = requireChildView(AppResources.IdRes.ly_theme)
        val lyTitleCd: LinearLayout = requireChildView(AppResources.IdRes.ly_title_cd)
        // The root itself must be a ConstraintLayout, or this cast throws ClassCastException; the
        // same object appears twice in the binding's argument list, first in the root position.
        val main = rootView as ConstraintLayout
        val scrollViewContent: NestedScrollView = requireChildView(AppResources.IdRes.scrollView_content)
        val ssGuidelineLeft: Guideline = requireChildView(AppResources.IdRes.ss_guideline_left)
        val ssGuidelineRight: Guideline = requireChildView(AppResources.IdRes.ss_guideline_right)
        val switchCallDialog: SwitchMaterial = requireChildView(AppResources.IdRes.switch_call_dialog)
        val switchCallFullscreen: SwitchMaterial = requireChildView(AppResources.IdRes.switch_call_fullscreen)
        val switchCallGroup: SwitchMaterial = requireChildView(AppResources.IdRes.switch_call_group)
        val switchDialPadDefault: SwitchMaterial = requireChildView(AppResources.IdRes.switch_dialPad_default)
        val switchDialPadTone: SwitchMaterial = requireChildView(AppResources.IdRes.switch_dialPad_tone)
        val switchDialPadVibration: SwitchMaterial = requireChildView(AppResources.IdRes.switch_dialPad_vibration)
        val toolbar: MaterialToolbar = requireChildView(AppResources.IdRes.toolbar)
        val tvCallDialogDesc: MaterialTextView = requireChildView(AppResources.IdRes.tv_call_dialog_desc)
        val tvCallDialogTitle: MaterialTextView = requireChildView(AppResources.IdRes.tv_call_dialog_title)
        val tvCallFullscreenTitle: MaterialTextView = requireChildView(AppResources.IdRes.tv_call_fullscreen_title)
        val tvCallGroupDesc: MaterialTextView = requireChildView(AppResources.IdRes.tv_call_group_desc)
        val tvCallGroupTitle: MaterialTextView = requireChildView(AppResources.IdRes.tv_call_group_title)
        val tvDefaultDialPadDesc: MaterialTextView = requireChildView(AppResources.IdRes.tv_default_dialPad_desc)
        val tvDefaultDialPadTitle: MaterialTextView = requireChildView(AppResources.IdRes.tv_default_dialPad_title)
        val tvDefaultTabDesc: MaterialTextView = requireChildView(AppResources.IdRes.tv_default_tab_desc)
        val tvDefaultTabTitle: MaterialTextView = requireChildView(AppResources.IdRes.tv_default_tab_title)
        val tvDefaultTabValue: MaterialTextView = requireChildView(AppResources.IdRes.tv_default_tab_value)
        val tvDialPadToneDesc: MaterialTextView = requireChildView(AppResources.IdRes.tv_dialPad_tone_desc)
        val tvDialPadToneTitle: MaterialTextView = requireChildView(AppResources.IdRes.tv_dialPad_tone_title)
        val tvDialPadVibrationDesc: MaterialTextView = requireChildView(AppResources.IdRes.tv_dialPad_vibration_desc)
        val tvDialPadVibrationTitle: MaterialTextView = requireChildView(AppResources.IdRes.tv_dialPad_vibration_title)
        val tvThemeValue: MaterialTextView = requireChildView(AppResources.IdRes.tv_theme_value)
        val tvVersion: MaterialTextView = requireChildView(AppResources.IdRes.tv_version)
        val txtCcsDesc: MaterialTextView = requireChildView(AppResources.IdRes.txt_ccs_desc)
        val txtCcsTitle: MaterialTextView = requireChildView(AppResources.IdRes.txt_ccs_title)
        val txtPfDesc: MaterialTextView = requireChildView(AppResources.IdRes.txt_pf_desc)
        val txtPfTitle: MaterialTextView = requireChildView(AppResources.IdRes.txt_pf_title)
        val txtPro: MaterialTextView = requireChildView(AppResources.IdRes.txt_pro)
        val txtProCd: MaterialTextView = requireChildView(AppResources.IdRes.txt_pro_cd)
        val txtProCs: MaterialTextView = requireChildView(AppResources.IdRes.txt_pro_cs)
        // Arguments are positional, so their order must match the SettingsBinding constructor;
        // swapping two views of the same type would still compile but wire the wrong view.
        binding = SettingsBinding(
            main, appBar, lyAppLang, lyBlockNumber, lyCallDialog,
            lyCallFullscreen, lyCallGroup, lyContainCs, lyContainPf,
            lyCustomCallScreen, lyDefaultDialPad, lyDefaultTab, lyDialPadTone,
            lyDialPadVibration, lyManageSpeedDial, lyPrivacyPolicy, lyProApp,
            lyQuickResponses, lyRateUs, lyShareApp, lySoundVibration,
            lySwipeGesture, lyTheme, lyTitleCd, main,
            scrollViewContent, ssGuidelineLeft, ssGuidelineRight, switchCallDialog,
            switchCallFullscreen, switchCallGroup, switchDialPadDefault,
            switchDialPadTone, switchDialPadVibration, toolbar, tvCallDialogDesc,
            tvCallDialogTitle, tvCallFullscreenTitle, tvCallGroupDesc, tvCallGroupTitle, tvDefaultDialPadDesc,
            tvDefaultDialPadTitle, tvDefaultTabDesc, tvDefaultTabTitle, tvDefaultTabValue, tvDialPadToneDesc,
            tvDialPadToneTitle, tvDialPadVibrationDesc, tvDialPadVibrationTitle, tvThemeValue, tvVersion,
            txtCcsDesc, txtCcsTitle, txtPfDesc, txtPfTitle, txtPro,
            txtProCd, txtProCs
        )
        // Shows the view the binding exposes as its root.
        setContentView(binding.root)

        // The combined inset types give the largest inset on each side, so a 63px status bar and a
        // 126px navigation bar pad the root by 63 on top and 126 at the bottom. Returning insets
        // unconsumed lets child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.main) { view, insets ->
            val bars = insets.getInsets(
                WindowInsetsCompat.Type.statusBars() or WindowInsetsCompat.Type.displayCutout() or WindowInsetsCompat.Type.navigationBars()
            )
            view.setPadding(bars.left, bars.top, bars.right, bars.bottom)
            insets
        }

        // Runs on every onCreate, including each recreation after a configuration change.
        AnalyticsLogger.logEvent(this, "setting_onCreate")
        val factory = BlockedNumberViewModelFactory(application)
        // Scoped to this activity through ViewModelProvider, so the same view model instance is
        // returned after a configuration change instead of a new one.
        viewModel = ViewModelProvider(this, factory)[AppActionsViewModel::class.java]
        setupToolbar()
        setupScreen()
        // Registered with this activity as lifecycle owner, so the callback only takes part in
        // back handling while the activity is at least started, and it is removed when the
        // activity is destroyed.
        onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    /**
     * Needs binding to be set; installs the toolbar as the action bar with the back icon as the up
     * indicator and the settings title.
     */
    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeAsUpIndicator(AppResources.DrawableRes.ic_back)
        supportActionBar?.title = getString(AppResources.StringRes.str_title_settings)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Sending the up arrow through the dispatcher makes it follow the same path as a system
        // back press, including backPressedCallback.
        if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Sets up the UI for the screen.
     *
     * This function initializes various UI components, sets click listeners, and configures the UI based on user preferences.
     */
    private fun setupScreen() {
        // Each row gets its own handler, and the integer code is the only thing that differs
        // between them, so reusing a code would give two rows the same action. The codes used here
        // are 0 to 10 and 13 to 20.
        binding.lyProApp.setSafeClickListener(SettingsClickHandler(this, 10))
        binding.lySoundVibration.setSafeClickListener(SettingsClickHandler(this, 1))
        binding.lyBlockNumber.setSafeClickListener(SettingsClickHandler(this, 2))
        binding.lyManageSpeedDial.setSafeClickListener(SettingsClickHandler(this, 3))
        binding.lySwipeGesture.setSafeClickListener(SettingsClickHandler(this, 4))
        binding.lyAppLang.setSafeClickListener(SettingsClickHandler(this, 5))
        binding.lyCustomCallScreen.setSafeClickListener(SettingsClickHandler(this, 6))
        binding.lyDialPadVibration.setSafeClickListener(SettingsClickHandler(this, 7))
        binding.lyDialPadTone.setSafeClickListener(SettingsClickHandler(this, 8))
        binding.lyQuickResponses.setSafeClickListener(SettingsClickHandler(this, 9))
        binding.lyTheme.setSafeClickListener(SettingsClickHandler(this, 13))
        binding.lyDefaultTab.setSafeClickListener(SettingsClickHandler(this, 14))
        binding.lyDefaultDialPad.setSafeClickListener(SettingsClickHandler(this, 15))
        binding.lyCallFullscreen.setSafeClickListener(SettingsClickHandler(this, 16))
        binding.lyCallDialog.setSafeClickListener(SettingsClickHandler(this, 17))
        binding.lyCallGroup.setSafeClickListener(SettingsClickHandler(this, 18))
        binding.lyRateUs.setSafeClickListener(SettingsClickHandler(this, 19))
        binding.lyShareApp.setSafeClickListener(SettingsClickHandler(this, 20))
        binding.lyPrivacyPolicy.setSafeClickListener(SettingsClickHandler(this, 0))
        // Initialize Default Tab Name
        binding.tvDefaultTabValue.text = getDefaultTabName()
        // Run during setup so the theme label matches the stored preference when the screen opens.
        updateThemeValue()
        binding.tvVersion.text = "1.0.20"
        // Set Switch Statues
        binding.switchDialPadVibration.isChecked = getAppPreferences().isDialpadVibration()
        binding.switchDialPadTone.isChecked = getAppPreferences().isDialpadBeeps()
        binding.switchDialPadDefault.isChecked = getAppPreferences().isOpenDialPadLaunch()
        binding.switchCallFullscreen.isChecked = getAppPreferences().isAlwaysShowFullscreen()
        binding.switchCallDialog.isChecked = getAppPreferences().isCallScreenDialog()
        binding.switchCallGroup.isChecked = getAppPreferences().isGroupSubSequentialCalls()

        // Called after the titles have their text, so the pre-draw listeners see the final
        // content.
        setupTitleWithProAlignment()
    }

    /**
     * This and the four methods below flip the switch first and then store its new isChecked
     * value, so the stored value always matches the displayed state. For example, an unchecked
     * switch becomes checked and setDialpadVibration receives true. The view parameter is not
     * used.
     */
    fun toggleDialPadVibration(view: View) {
        binding.switchDialPadVibration.toggle()
        getAppPreferences().setDialpadVibration(binding.switchDialPadVibration.isChecked)
    }

    fun toggleDialPadTone(view: View) {
        binding.switchDialPadTone.toggle()
        getAppPreferences().setDialpadBeeps(binding.switchDialPadTone.isChecked)
    }

    fun toggleDialPadDefault(view: View) {
        binding.switchDialPadDefault.toggle()
        getAppPreferences().setOpenDialPadLaunch(binding.switchDialPadDefault.isChecked)
    }

    fun toggleCallFullscreen(view: View) {
        binding.switchCallFullscreen.toggle()
        getAppPreferences().setAlwaysShowFullscreen(binding.switchCallFullscreen.isChecked)
    }

    fun toggleCallGroup(view: View) {
        binding.switchCallGroup.toggle()
        getAppPreferences().setGroupSubSequentialCalls(binding.switchCallGroup.isChecked)
    }

    /**
     * Does nothing when viewModel is still null; the same holds for shareApp and
     * openPrivacyPolicy.
     */
    fun rateApp(view: View) {
        viewModel?.openMarketPage()
    }

    fun shareApp(view: View) {
        viewModel?.shareApp()
    }

    fun openPrivacyPolicy(view: View) {
        viewModel?.openPrivacyPolicy()
    }

    /**
     * Stored page 0, 1 and 2 map to the favourites, recent and contact labels; any other value,
     * such as 3 or -1, shows the last-used label.
     */
    fun getDefaultTabName(): String {
        return getString(
            when (getAppPreferences().getDefaultPage()) {
                0 -> AppResources.StringRes.str_tab_favourites
                1 -> AppResources.StringRes.str_tab_recent
                2 -> AppResources.StringRes.str_tab_contact
                else -> AppResources.StringRes.str_tab_last_used
            }
        )
    }

    /**
     * Stores item.id unchanged as the default page, then rebuilds the label from the stored value.
     * An id of 1 shows the recent label, and an id outside 0 to 2 is still stored but shown as
     * last used.
     */
    fun onDefaultTabSelected(item: DialogDataModel) {
        getAppPreferences().setDefaultPage(item.id)
        binding.tvDefaultTabValue.text = getDefaultTabName()
    }

    /**
     * Updates the theme value TextView based on the user's theme preference.
     *
     * @see MaterialTextView
     */
    fun updateThemeValue() {
        // A stored mode of 1003 shows the dark label and 1002 the light label; every other value,
        // including an unset one, shows the system label. The method is public, so other callers
        // can refresh the label after the preference changes.
        binding.tvThemeValue.text = when (getAppPreferences().getThemeScreenModeApp()) {
            1003 -> getString(AppResources.StringRes.str_theme_dark)
            1002 -> getString(AppResources.StringRes.str_theme_light)
            else -> getString(AppResources.StringRes.str_theme_system)
        }
    }

    private fun setupTitleWithProAlignment() {
        // Local extension with the receiver as the title: it registers a TitleWidthPreDrawListener
        // on the container's view tree observer, which then receives the title, the pro label,
        // this screen and the margin.
        fun TextView.alignWithPro(pro: TextView, story: View, margin: Int = DEFAULT_VALUE) {
            story.viewTreeObserver.addOnPreDrawListener(
                TitleWidthPreDrawListener(
                    parentLayout = story,
                    titleTextView = this,
                    proTextView = pro,
                    screen = this@SettingsScreen,
                    extraMargin = margin
                )
            )
        }
        // The first call passes DEFAULT_VALUE explicitly, and the second relies on the default, so
        // both get zero extra margin. The third converts margin_16dp to whole pixels with
        // getDimensionPixelSize.
        binding.txtPfTitle.alignWithPro(binding.txtPro, binding.lyContainPf, DEFAULT_VALUE)
        binding.txtCcsTitle.alignWithPro(binding.txtProCs, binding.lyContainCs)
        binding.tvCallDialogTitle.alignWithPro(
            pro = binding.txtProCd,
            story = binding.lyTitleCd,
            margin = resources.getDimensionPixelSize(AppResources.DimenRes.margin_16dp)
        )
    }

}
