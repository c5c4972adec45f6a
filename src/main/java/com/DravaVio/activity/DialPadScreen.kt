/*
 * Runs the dial pad screen in one of two modes chosen by the launching intent: a contact search
 * bar with the system keyboard forced open, or an on-screen keypad that types into the number
 * field. In onCreate the views are looked up by id and packed into the binding objects, then the
 * mode's listeners are wired. The view model's three LiveData streams are observed, and an
 * EventBus subscription reloads data on call log refresh events. Key presses share the pressed-key
 * set, the long press handler and the beep and vibration flags. Calls go through a permission
 * request before dialing by slot, by account or through a SIM chooser.
 */
package com.DravaVio.activity

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView

import com.DravaVio.helper.AppConstants
import com.DravaVio.helper.EventPoster
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textview.MaterialTextView

import app.common.CommonUtils
import app.binding.ItemBannerBinding
import app.binding.DialpadLayoutBinding
import app.binding.MainDialerBinding
import res.ColorRes
import res.DrawableRes
import res.IdRes
import res.LayoutRes
import res.StringRes
import model.Contact
import model.DialPadModel
import model.SpeedDialItem
import app.dialog.DefaultNumberDialog
import app.dialog.SimChooseDialog
import com.DravaVio.adapter.DialPadAdapter
import com.DravaVio.extensions.NativeAdsHelper
import com.DravaVio.extensions.NumberSelectionHandler
import com.DravaVio.extensions.getTrimmedText
import com.DravaVio.extensions.hide
import com.DravaVio.extensions.show
import com.DravaVio.extensions.sendDialKey
import com.DravaVio.extensions.performHapticIfAttached
import com.DravaVio.extensions.whenLaidOut
import com.DravaVio.extensions.hasMultipleSimAccounts
import com.DravaVio.extensions.isAppReady
import com.DravaVio.extensions.isDialIntent
import com.DravaVio.extensions.isDarkTheme
import com.DravaVio.extensions.hideKeyboardSafely
import com.DravaVio.extensions.placeCallBySlot
import com.DravaVio.extensions.placeCallWithAccount
import com.DravaVio.extensions.placeCallWithSlot
import com.DravaVio.extensions.getAppPreferences
import com.DravaVio.helper.AnalyticsLogger
import com.DravaVio.helper.EventMessage
import com.DravaVio.helper.ToneGeneratorHelper
import com.DravaVio.viewModel.BlockedNumberViewModelFactory
import com.DravaVio.viewModel.DialPadViewModel
import com.DravaVio.viewModel.LastCallNumberSuspend

import kotlin.coroutines.EmptyCoroutineContext
import kotlin.math.roundToInt
import kotlinx.coroutines.runBlocking

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DialPadScreen : BaseScreen() {


    /**
     * Assigned in onCreate before setContentView, so every other member of this screen may only be
     * used after onCreate has run.
     */
    lateinit var binding: MainDialerBinding

    /**
     * Registered in onCreate and unregistered in onDestroy; if the unregister step were dropped,
     * the bus would keep delivering events to this screen after it is destroyed.
     */
    private var eventBus: EventBus? = null
    /**
     * Reread from preferences on every onResume, so a setting changed on another screen takes
     * effect when the user returns.
     */
    private var isClickBeep = false
    private var isClickVibration = false
    /**
     * Created only in keypad mode. In search mode it stays null and the ?. calls on it do nothing.
     */
    private var toneGeneratorHelper: ToneGeneratorHelper? = null
    lateinit var viewModel: DialPadViewModel
    private var dialPadArrayList: ArrayList<DialPadModel> = arrayListOf()
    /**
     * Digits whose tone has started and not yet been released. Insertion order is kept, so last()
     * gives the most recent one still held.
     */
    private val pressedKeys = LinkedHashSet<Char>()
    /**
     * The system long press delay in milliseconds. A key's long press action runs only if the
     * finger is still on the key after this delay.
     */
    private val longPressTimeout = ViewConfiguration.getLongPressTimeout().toLong()
    /**
     * Runs on the main looper, so the delayed long press action can change views directly.
     */
    private val longPressHandler = Handler(Looper.getMainLooper())
    /**
     * Hash of the last list shown and of the filter text it was shown with. Both start at -1 so
     * the first update is never skipped.
     */
    private var oldHashCode = -1
    private var oldSearchTextHashCode = -1
    /**
     * Loaded once in keypad mode in onCreate and searched by key in handleLongPressDigit.
     */
    private var speedDialValues = ArrayList<SpeedDialItem>()


    companion object {
        // Used both as the first SIM slot and as the first index handed to NumberSelectionHandler.
        const val DEFAULT_INDEX = 0
    }

    override fun onPermissionsDenied() {
        // Closes this screen and every activity below it in the same task.
        finishAffinity()
    }

    override fun onPermissionsGranted() = checkPermissionAndLoad()

    override fun onPermissionsMissing() = showPermissionDialog(this)

    override fun onDefaultDialerMissing() = showSetDefaultDialog(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The system bars take the screen background colour, with a dark or light style to match
        // the current theme.
        if (isDarkTheme()) {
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

        // The layout is inflated without a parent, so the views below are found by id searches
        // from this root. The bindings are then built by hand.
        val rootView = layoutInflater.inflate(LayoutRes.activity_dial_pad_screen, null, false)

        // Looks up a view the layout must contain and fails with its resource name when it is missing
        fun requireView(id: Int, parent: View): View =
            CommonUtils.findViewByIdRecursive(id, parent)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(parent.resources.getResourceName(id))
                )

        val appBar = requireView(IdRes.appBar, rootView) as AppBarLayout
        val bannerHolder = ItemBannerBinding.bind(requireView(IdRes.banner_holder, rootView))
        val btnCall = requireView(IdRes.btn_call, rootView) as AppCompatImageView
        val btnSim1 = requireView(IdRes.btn_sim1, rootView) as AppCompatImageView
        val btnSim2 = requireView(IdRes.btn_sim2, rootView) as AppCompatImageView
        val dialpadClearChar = requireView(IdRes.dialpad_clear_char, rootView) as RelativeLayout
        val dialpadInput = requireView(IdRes.dialpad_input, rootView) as AppCompatEditText
        val dialpadWrapperView = requireView(IdRes.dialpad_wrapper, rootView)
        // Keypad views are searched under the keypad wrapper rather than the whole root, so each
        // id only has to be unique inside that wrapper.
        val dialpad0 = requireView(IdRes.dialpad_0, dialpadWrapperView) as MaterialTextView
        val dialpad0Holder = requireView(IdRes.dialpad_0_holder, dialpadWrapperView) as LinearLayout
        val dialpad1 = requireView(IdRes.dialpad_1, dialpadWrapperView) as MaterialTextView
        val dialpad1Holder = requireView(IdRes.dialpad_1_holder, dialpadWrapperView) as LinearLayout
        val dialpad2 = requireView(IdRes.dialpad_2, dialpadWrapperView) as MaterialTextView
        val dialpad2Holder = requireView(IdRes.dialpad_2_holder, dialpadWrapperView) as LinearLayout
        val dialpad2Letters = requireView(IdRes.dialpad_2_letters, dialpadWrapperView) as MaterialTextView
        val dialpad3 = requireView(IdRes.dialpad_3, dialpadWrapperView) as MaterialTextView
        val dialpad3Holder = requireView(IdRes.dialpad_3_holder, dialpadWrapperView) as LinearLayout
        val dialpad3Letters = requireView(IdRes.dialpad_3_letters, dialpadWrapperView) as MaterialTextView
        val dialpad4 = requireView(IdRes.dialpad_4, dialpadWrapperView) as MaterialTextView
        val dialpad4Holder = requireView(IdRes.dialpad_4_holder, dialpadWrapperView) as LinearLayout
        val dialpad4Letters = requireView(IdRes.dialpad_4_letters, dialpadWrapperView) as MaterialTextView
        val dialpad5 = requireView(IdRes.dialpad_5, dialpadWrapperView) as MaterialTextView
        val dialpad5Holder = requireView(IdRes.dialpad_5_holder, dialpadWrapperView) as LinearLayout
        val dialpad5Letters = requireView(IdRes.dialpad_5_letters, dialpadWrapperView) as MaterialTextView
        val dialpad6 = requireView(IdRes.dialpad_6, dialpadWrapperView) as MaterialTextView
        val dialpad6Holder = requireView(IdRes.dialpad_6_holder, dialpadWrapperView) as LinearLayout
        val dialpad6Letters = requireView(IdRes.dialpad_6_letters, dialpadWrapperView) as MaterialTextView
        val dialpad7 = requireView(IdRes.dialpad_7, dialpadWrapperView) as MaterialTextView
        val dialpad7Holder = requireView(IdRes.dialpad_7_holder, dialpadWrapperView) as LinearLayout
        val dialpad7Letters = requireView(IdRes.dialpad_7_letters, dialpadWrapperView) as MaterialTextView
        val dialpad8 = requireView(IdRes.dialpad_8, dialpadWrapperView) as MaterialTextView
        val dialpad8Holder = requireView(IdRes.dialpad_8_holder, dialpadWrapperView) as LinearLayout
        val dialpad8Letters = requireView(IdRes.dialpad_8_letters, dialpadWrapperView) as MaterialTextView
        val dialpad9 = requireView(IdRes.dialpad_9, dialpadWrapperView) as MaterialTextView
        val dialpad9Holder = requireView(IdRes.dialpad_9_holder, dialpadWrapperView) as LinearLayout
        val dialpad9Letters = requireView(IdRes.dialpad_9_letters, dialpadWrapperView) as MaterialTextView
        val dialpadAsterisk = requireView(IdRes.dialpad_asterisk, dialpadWrapperView) as MaterialTextView
        val dialpadAsteriskHolder = requireView(IdRes.dialpad_asterisk_holder, dialpadWrapperView) as LinearLayout
        val dialpadHashtag = requireView(IdRes.dialpad_hashtag, dialpadWrapperView) as MaterialTextView
        val dialpadHashtagHolder = requireView(IdRes.dialpad_hashtag_holder, dialpadWrapperView) as LinearLayout
        val dialpadWrapperRoot = dialpadWrapperView as LinearLayoutCompat
        val dialpadPlusLetters = requireView(IdRes.dialpad_plus_letters, dialpadWrapperView) as MaterialTextView
        val ll1 = requireView(IdRes.ll1, dialpadWrapperView) as LinearLayoutCompat
        val ll2 = requireView(IdRes.ll2, dialpadWrapperView) as LinearLayoutCompat
        val ll3 = requireView(IdRes.ll3, dialpadWrapperView) as LinearLayoutCompat
        val dialpadWrapper = DialpadLayoutBinding(
            dialpadWrapperRoot, dialpad0, dialpad0Holder, dialpad1, dialpad1Holder,
            dialpad2, dialpad2Holder, dialpad2Letters, dialpad3, dialpad3Holder, dialpad3Letters,
            dialpad4, dialpad4Holder, dialpad4Letters, dialpad5, dialpad5Holder, dialpad5Letters,
            dialpad6, dialpad6Holder, dialpad6Letters, dialpad7, dialpad7Holder, dialpad7Letters,
            dialpad8, dialpad8Holder, dialpad8Letters, dialpad9, dialpad9Holder, dialpad9Letters,
            dialpadAsterisk, dialpadAsteriskHolder, dialpadHashtag, dialpadHashtagHolder,
            dialpadWrapperRoot, dialpadPlusLetters, ll1, ll2, ll3
        )
        val dpsGuidelineLeft = requireView(IdRes.dps_guideline_left, rootView) as Guideline
        val dpsGuidelineRight = requireView(IdRes.dps_guideline_right, rootView) as Guideline
        val editSearch = requireView(IdRes.edit_search, rootView) as TextInputEditText
        val ivBack = requireView(IdRes.iv_back, rootView) as AppCompatImageView
        val ivClear = requireView(IdRes.iv_clear, rootView) as AppCompatImageView
        val ivOpenDialpad = requireView(IdRes.iv_open_dialpad, rootView) as AppCompatImageView
        val llBottom = requireView(IdRes.ll_bottom, rootView) as LinearLayoutCompat
        val llDialerLayout = requireView(IdRes.ll_dialer_layout, rootView) as LinearLayoutCompat
        val llSimView = requireView(IdRes.ll_sim_view, rootView) as ConstraintLayout
        val lyActionBar = requireView(IdRes.ly_action_bar, rootView) as FrameLayout
        val lyBack = requireView(IdRes.ly_back, rootView) as LinearLayout
        val lyClear = requireView(IdRes.ly_clear, rootView) as LinearLayout
        val main = rootView as ConstraintLayout
        val recyclerView = requireView(IdRes.recycler_view, rootView) as RecyclerView
        val toolbar = requireView(IdRes.toolbar, rootView) as MaterialToolbar
        val topBarSearch = requireView(IdRes.top_bar_search, rootView) as LinearLayout

        // The arguments are positional and must match the order of the binding constructor's
        // parameters.
        binding = MainDialerBinding(
            main, appBar, bannerHolder, btnCall, btnSim1, btnSim2, dialpadClearChar,
            dialpadInput, dialpadWrapper, dpsGuidelineLeft, dpsGuidelineRight, editSearch,
            ivBack, ivClear, ivOpenDialpad, llBottom, llDialerLayout, llSimView, lyActionBar,
            lyBack, lyClear, main, recyclerView, toolbar, topBarSearch
        )
        setContentView(binding.root)

        // Pads the root by the system bar insets, since edge-to-edge draws behind the bars.
        ViewCompat.setOnApplyWindowInsetsListener(binding.main) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        // Records that the screen was created. A dial intent adds a second event further down.
        AnalyticsLogger.logEvent(this, "dial_onCreate")

        eventBus = EventBus.getDefault()
        // Registration happens before any data loads, so a refresh event posted while the screen
        // is open reaches refreshContact.
        eventBus?.register(this)

        viewModel = ViewModelProvider(
            this, BlockedNumberViewModelFactory(application)
        )[DialPadViewModel::class.java]

        // Both extras default to 0 when absent. Mode 1 is search, mode 2 dials through the SIM
        // index taken from the intent, and any other value uses the normal keypad with its SIM
        // buttons.
        viewModel.isScreenFrom = intent.getIntExtra("isOpenActivityFrom", 0)
        viewModel.simIndex = intent.getIntExtra("sim_index_add_call", 0)

        // Search mode hides the app bar, the keypad and its open button, and shows only the search
        // bar wired to the shared text watcher.
        if (viewModel.isScreenFrom == 1) {
            binding.appBar.hide()
            binding.topBarSearch.show()
            binding.ivOpenDialpad.hide()
            binding.llDialerLayout.hide()

            binding.lyBack.setOnClickListener(DialPadClickListener(this, 3))
            binding.lyClear.setOnClickListener(  DialPadClickListener(this, 4))

            binding.editSearch.addTextChangedListener(textWatcher)

            // Force soft keyboard open
            window!!.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
            )
            binding.editSearch.requestFocus()

            binding.editSearch.whenLaidOut {
                (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager)
                    .showSoftInput(binding.editSearch, InputMethodManager.SHOW_IMPLICIT)
            }
        } else {
            binding.appBar.show()
            binding.topBarSearch.hide()
            setSupportActionBar(binding.toolbar)
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setHomeAsUpIndicator(DrawableRes.ic_back)

            supportActionBar?.title = getString(StringRes.str_dialpad)

            // The tone generator exists only here, so key beeps are possible only in keypad mode.
            toneGeneratorHelper = ToneGeneratorHelper(this)

            binding.dialpadInput.requestFocus()
            // The field takes focus so it shows a cursor, but the system keyboard is suppressed
            // because digits come from the on-screen keys.
            binding.dialpadInput.setShowSoftInputOnFocus(false)
            binding.dialpadInput.addTextChangedListener(textWatcher)

            binding.ivOpenDialpad.setOnClickListener(DialPadClickListener(this, 5))
            binding.dialpadClearChar.setOnClickListener(DialPadClickListener(this, 6))
            // A long press on the clear key is handled by a separate long click listener, in
            // addition to its normal click.
            binding.dialpadClearChar.setOnLongClickListener(BaseScreenLongClickListener(this, 1))

            binding.recyclerView.addOnScrollListener(DialPadScrollListener(this))
            binding.dialpadWrapper.apply {
                bindDigitKey(dialpad1Holder, '1')
                bindDigitKey(dialpad2Holder, '2')
                bindDigitKey(dialpad3Holder, '3')
                bindDigitKey(dialpad4Holder, '4')
                bindDigitKey(dialpad5Holder, '5')
                bindDigitKey(dialpad6Holder, '6')
                bindDigitKey(dialpad7Holder, '7')
                bindDigitKey(dialpad8Holder, '8')
                bindDigitKey(dialpad9Holder, '9')
                bindDigitKey(dialpad0Holder, '0')
                // Star and hash are bound without a long press. This keeps them from reaching
                // handleLongPressDigit, where the require check would throw for a non-decimal
                // character.
                bindDigitKey(dialpadAsteriskHolder, '*', hasLongPress = false)
                bindDigitKey(dialpadHashtagHolder, '#', hasLongPress = false)
            }

            binding.llDialerLayout.setOnTouchListener(DialPadTouchListener(0))

            binding.btnCall.setOnClickListener(DialPadClickListener(this, 0))
            binding.btnSim1.setOnClickListener(DialPadClickListener(this, 1))
            binding.btnSim2.setOnClickListener(DialPadClickListener(this, 2))
            // Speed dial entries are read only here, unlike the beep and vibration flags, which
            // onResume rereads.
            speedDialValues = getAppPreferences().speedDialValues
        }

        // All three observers are bound to this screen's lifecycle, so updates arrive only while
        // it is started and stop on destroy.
        viewModel.dialPadItems.observe(
            this,
            FunctionObserver(DialPadCallback(this, 1))
        )

        viewModel.contactToCall.observe(
            this,
            FunctionObserver(DialPadCallback(this, 2))
        )

        viewModel.contactList.observe(
            this,
            FunctionObserver(DialPadCallback(this, 3))
        )

        if (intent.isDialIntent()) {
            AnalyticsLogger.logEvent(this, "dial_onCreate_third")
            // The tel: URI is percent-decoded before the scheme prefix is stripped. For example,
            // tel:%2B123 becomes tel:+123 and then +123, with the cursor placed after the last
            // digit.
            val number = Uri.decode(intent.dataString).removePrefix("tel:")
            binding.dialpadInput.setText(number)
            binding.dialpadInput.setSelection(number.length)
        }

        // This runs after a dial intent has filled the input, so the initial filter already
        // includes that number.
        viewModel.filterText =
            if (viewModel.isScreenFrom == 1) {
                binding.editSearch.getTrimmedText()
            } else {
                binding.dialpadInput.getTrimmedText()
            }
        // The toolbar's home button and the system back button both end up in this callback.
        onBackPressedDispatcher.addCallback(
            this, DialPadBackPressCallback(this)
        )

        binding.bannerHolder.apply {
            NativeAdsHelper.showNativeAd(
                this@DialPadScreen,
                this.bannerContainer,
                this.shimmerViewContainer,
                "dial_banner_show"
            )
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Removes the screen from the bus so that no more events reach it once it is destroyed.
        eventBus?.unregister(this)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            // Home is sent through the back dispatcher so that it behaves exactly like the system
            // back button.
            onBackPressedDispatcher.onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()

        isClickVibration = getAppPreferences().isDialpadVibrationEnabled
        isClickBeep = getAppPreferences().isDialpadBeepEnabled


        // The search mode keeps its keyboard open. The other modes hide the keyboard and choose
        // between one call button and the two SIM buttons.
        if (viewModel.isScreenFrom != 1) {
            hideKeyboardSafely()
            // Mode 2 always shows the single call button, because that mode dials through the SIM
            // index taken from the intent.
            if (viewModel.isScreenFrom == 2) {
                binding.llSimView.hide()
                binding.btnCall.show()
            } else {
                if (hasMultipleSimAccounts()) {
                    binding.llSimView.show()
                    binding.btnCall.hide()
                } else {
                    binding.llSimView.hide()
                    binding.btnCall.show()
                }
            }
        }
        // Reloads data on every resume, so the list reflects calls or contact changes made while
        // the screen was paused.
        checkPermissionAndLoad()
    }

    /**
     * Delivered on the main thread. Event types other than a call log refresh are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshContact(event: EventMessage) {
        if (event.eventType == EventPoster.EVENT_CALL_LOG_REFRESH) {
            checkPermissionAndLoad()
        }
    }

    fun checkPermissionAndLoad() {
        // When the app is not ready, nothing is fetched and the list keeps its current content.
        if (isAppReady()) {
            viewModel.fetchData()
        }
    }


    /**
     * Receives lists from the view model's item stream. The adapter is created on first use, and
     * later updates reuse it.
     */
    fun updateDialPadList(list: ArrayList<DialPadModel>) {
        // Returns early only when both the list hash and the filter text hash match the last
        // update. For example, the same list arriving again with filter "12" is skipped, while the
        // same list with filter "123" is shown again to update the highlight.
        if (oldHashCode == list.hashCode()) {
            if (oldSearchTextHashCode == viewModel.filterText.hashCode()) return
        }

        dialPadArrayList = list

        val adapter = if (binding.recyclerView.adapter == null) {
            binding.recyclerView.itemAnimator = DefaultItemAnimator()
            // Up to ten rows scrolled off screen are kept bound, so scrolling back does not rebind
            // them.
            binding.recyclerView.setItemViewCacheSize(10)

            DialPadAdapter(this, dialPadItemListener).also {
                binding.recyclerView.adapter = it
            }
        } else {
            binding.recyclerView.adapter as DialPadAdapter
        }

        // Items are passed together with the filter text so the adapter can highlight the matched
        // part.
        adapter.updateItemsWithHighlight(viewModel.filterText, dialPadArrayList)

        // The hashes are stored only after the adapter has the data, so a skipped call always
        // means the current data is already on screen.
        oldHashCode = dialPadArrayList.hashCode()
        oldSearchTextHashCode = viewModel.filterText.hashCode()

        // Every accepted update returns the list to the top, so the best matches are visible.
        binding.recyclerView.scrollToPosition(0)
    }


    /**
     * Calls placeCall, which requests call and phone-state permissions and passes the number with
     * slot 0 to DialPadLambda to act on the result.
     */
    fun dialFromInput() = placeCall(
        DEFAULT_INDEX, binding.dialpadInput.getTrimmedText().trim()
    )

    /**
     * The same path as dialFromInput, but it passes slot 1 for the second SIM button.
     */
    fun dialFromInputSim2() = placeCall(
        1, binding.dialpadInput.getTrimmedText().trim().toString()
    )

    fun dialOrSelectSim() {
        // Mode 2 gets its permission result in DialPadCallback code 0. Other modes go through
        // placeCall with slot 0.
        if (viewModel.isScreenFrom == 2) requestPermissions(
            arrayOf(AppConstants.PERMISSION_CODE_CALL_PHONE, AppConstants.PERMISSION_CODE_READ_PHONE_STATE),
            DialPadCallback(this, 0)
        )
        else
            placeCall(DEFAULT_INDEX, binding.dialpadInput.getTrimmedText().trim())
    }

    fun slideInDialer() {
        binding.dialpadInput.requestFocus()
        // Anything other than landscape counts as portrait, so an undefined orientation slides
        // vertically.
        val isPortrait = resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE

        if (isPortrait) {
            // Returning the translation to 0 moves the keypad back to its laid-out position. It
            // slides in over 300 ms, while sliding out takes 200 ms.
            binding.llDialerLayout.animate().translationY(0f).setDuration(300)
                .withStartAction(DialPadRunnable(this, 1))
        } else {
            binding.llDialerLayout.animate().translationX(0f).setDuration(300)
                .withStartAction(DialPadRunnable(this, 0))
        }
    }

    fun slideOutDialer() {
        val isPortrait = resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE

        if (isPortrait) {
            // Shifting by the keypad's own height in portrait, or its width in landscape, moves it
            // fully off-screen before the end action runs.
            binding.llDialerLayout.animate()
                .translationY(binding.llDialerLayout.height.toFloat()).setDuration(200)
                .withEndAction(DialPadRunnable(this, 3))
        } else {
            binding.llDialerLayout.animate()
                .translationX(binding.llDialerLayout.width.toFloat()).setDuration(200)
                .withEndAction(DialPadRunnable(this, 2))
        }
    }


    fun showDialerLayout() {
        binding.llDialerLayout.show()
        binding.ivOpenDialpad.hide()
    }

    fun hideDialerLayout() {
        binding.llDialerLayout.hide()
        binding.ivOpenDialpad.show()
    }

    /* -------------------- DIALER HELPERS -------------------- */

    fun placeCall(simSlot: Int, number: String) =
        requestPermissions(
            arrayOf(AppConstants.PERMISSION_CODE_CALL_PHONE, AppConstants.PERMISSION_CODE_READ_PHONE_STATE),
            DialPadLambda(number, this, simSlot)
        )

    /* Routes every touch on a dial key to one listener that types the digit, beeps,
     * vibrates and, where enabled, schedules the long press action. */
    @SuppressLint("ClickableViewAccessibility")
    fun bindDigitKey(holder: View, digit: Char, hasLongPress: Boolean = true) {
        // The holder is marked clickable so it can receive touches. The long click flag follows
        // hasLongPress, but the actual long press comes from the handler timer in handleKeyTouch.
        holder.isClickable = true
        holder.isLongClickable = hasLongPress
        holder.setOnTouchListener(DialPadTouchListener2(this, digit, holder, hasLongPress))
    }

    /**
     * One handler serves every dial key. The digit is typed on press, and its tone, haptic
     * feedback and long press timer are managed until release, cancel or a drag off the key.
     */
    fun handleKeyTouch(
        digit: Char, view: View?, hasLongPress: Boolean, event: MotionEvent
    ) {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // The digit is typed at touch down, so a quick tap has already entered it before
                // any long press action runs.
                binding.dialpadInput.sendDialKey(digit)
                if (isClickVibration) view?.performHapticIfAttached()
                if (isClickBeep) {
                    // The key is only recorded as held when beeps are on, which lets
                    // releaseKeyTone return early for keys that never started a tone.
                    pressedKeys.add(digit)
                    toneGeneratorHelper?.startTone(digit)
                }
                if (hasLongPress) {
                    // Clearing all callbacks first means at most one long press is pending, so
                    // pressing a second key cancels the first key's long press.
                    longPressHandler.removeCallbacksAndMessages(null)
                    longPressHandler.postDelayed(
                        { handleLongPressDigit(view, digit) }, longPressTimeout
                    )
                }
            }

            MotionEvent.ACTION_MOVE -> {
                // Finger dragged off the key: stop its tone and the pending long press.
                val inside = if (!event.rawX.isNaN() && !event.rawY.isNaN()) {
                    // The raw screen point is tested against the key's visible rectangle. For
                    // example, if the key spans x 0 to 200 and y 100 to 300, a finger at x 250 is
                    // outside, so the tone stops and the long press is cancelled, but the digit
                    // stays typed.
                    val rect = Rect()
                    view!!.getGlobalVisibleRect(rect)
                    rect.contains(event.rawX.roundToInt(), event.rawY.roundToInt())
                } else {
                    false
                }
                if (!inside) {
                    releaseKeyTone(digit)
                    if (hasLongPress) longPressHandler.removeCallbacksAndMessages(null)
                }
            }

            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                // Release and cancel end the same way, whether or not the key was held long enough
                // to fire its long press.
                releaseKeyTone(digit)
                // stop pending long press if user releases early
                if (hasLongPress) longPressHandler.removeCallbacksAndMessages(null)
            }
        }
    }

    fun releaseKeyTone(digit: Char) {
        // Returns when beeps are off or the digit's tone was already released, so a drag off the
        // key followed by a lift does not stop the tone twice.
        if (!isClickBeep || !pressedKeys.remove(digit)) return

        // When other keys are still held, the tone switches back to the latest of them. For
        // example, press 1, press 2, then lift 2: the set becomes {1} and tone 1 starts again.
        if (pressedKeys.isEmpty()) toneGeneratorHelper?.stopTone()
        else {
            val lastKey = pressedKeys.last()
            if (isClickBeep) {
                pressedKeys.add(lastKey)
                toneGeneratorHelper?.startTone(lastKey)
            }
        }
    }

    fun handleLongPressDigit(view: View?, digit: Char) {
        // Holding 0 swaps the 0 typed at touch down for a plus sign. For example, "12" becomes
        // "120" on press and "12+" once the long press fires.
        if (digit == '0') {
            deleteLastChar(view)
            binding.dialpadInput.sendDialKey('+')
            if (isClickVibration) view?.performHapticIfAttached()
        } else {
            val index = Character.digit(digit, 10)
            // Only decimal digits can reach this point, because star and hash are bound without a
            // long press.
            require(index >= 0) { "Char $digit is not a decimal digit" }

            // Speed dial applies only when the held digit is the only character, which means the
            // long press started on an empty field.
            if (binding.dialpadInput.getTrimmedText().length == 1) {
                val speedDialItem = speedDialValues.firstOrNull { it.key == index }
                if (speedDialItem != null && speedDialItem.isEnabled) {
                    // Mode 2 dials straight through the intent's SIM index. Other modes pass slot
                    // -1, the value onDialNumber resolves with the SIM chooser or slot 0.
                    if (viewModel.isScreenFrom == 2)
                        placeCallBySlot(speedDialItem.number, viewModel.simIndex)
                    else placeCall(-1, speedDialItem.number)

                    // After a speed dial, the tone is stopped and the typed digit is removed, so
                    // the field is empty again.
                    releaseKeyTone(digit)
                    deleteLastChar(view)
                }
            }
        }
    }

    fun clearSearchText() {
        // Clearing the text goes through the text watcher, so the filter updates as it would for a
        // typed edit.
        binding.editSearch.setText("")
    }

    fun clearInput() {
        // Clears whichever field the current mode uses as its input.
        if (viewModel.isScreenFrom == 1) binding.editSearch.setText("")
        else binding.dialpadInput.setText("")
    }

    fun deleteLastChar(view: View?) {
        // A single delete key press removes the character before the cursor, just as the system
        // keyboard's backspace would.
        binding.dialpadInput.dispatchKeyEvent(
            KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)
        )
        if (isClickVibration) view?.performHapticIfAttached()
    }

    fun resetViewModel() {
        // Makes the view model filter its items again.
        viewModel.filterDialPad()
    }

    fun dialContactNumber(contact: Contact?) {
        // A null contact is ignored without any message.
        contact?.let {
            val slotIndex = viewModel.simIndex
            val numbers = it.phoneNumbers
            if (numbers.isNullOrEmpty()) {
                Toast.makeText(
                    this,
                    getString(StringRes.str_alert_no_phone_number),
                    Toast.LENGTH_SHORT
                ).show()
                return
            }

            when {
                // Cases are checked in order: a single number is dialed, otherwise the first
                // primary number is dialed, otherwise a dialog asks which number to use. The
                // dialog is given two handlers that differ only in index, 0 or 1, after the "just
                // once" and "always" labels.
                numbers.size == 1 -> placeCallBySlot(numbers.first().normalizedNumber, slotIndex)
                numbers.any { num -> num.isPrimary } -> {
                    // first with a predicate cannot throw here, because any has just confirmed
                    // that a primary number exists.
                    val selectedNumber = numbers.first { num -> num.isPrimary }
                    placeCallBySlot(selectedNumber.normalizedNumber, slotIndex)
                }

                else -> DefaultNumberDialog(
                    this,
                    it.copy(),
                    getString(StringRes.str_title_select_a_number_to_call),
                    getString(StringRes.str_just_once),
                    getString(StringRes.str_always),
                    NumberSelectionHandler(
                        this,
                        slotIndex,
                        DEFAULT_INDEX
                    ),
                    NumberSelectionHandler(
                        this,
                        slotIndex,
                        1
                    )
                )
            }
        }
    }


    /**
     * Does nothing when permission is denied. Otherwise the typed number is dialed through the SIM
     * index taken from the intent.
     */
    fun onInputFocusDial(isGranted: Boolean) {
        if (!isGranted) return
        val text = binding.dialpadInput.getTrimmedText().trim().toString()
        placeCallBySlot(text, viewModel.simIndex)
    }

    fun onDialNumber(
        number: String, slotId: Int, isGranted: Boolean
    ) {
        if (!isGranted) return
        // An empty number does not dial; it fills the input instead. runBlocking blocks the
        // calling thread until LastCallNumberSuspend returns, and the cursor is then placed at the
        // end.
        if (number.isEmpty()) {
            // Nothing typed: fill the input with the number supplied by the view model
            binding.dialpadInput.setText(
                runBlocking(EmptyCoroutineContext) { LastCallNumberSuspend(viewModel) }
            )
            binding.dialpadInput.setSelection(binding.dialpadInput.length())
        } else {
            // Slot -1 means no SIM was chosen: devices with several SIM accounts show the chooser,
            // and all others use slot 0. Any other slot is dialed directly.
            if (slotId == -1) {
                if (hasMultipleSimAccounts()) SimChooseDialog(
                    this, number
                ) { handle -> placeCallWithAccount(number, handle) }
                else placeCallWithSlot(DEFAULT_INDEX, number)
            } else placeCallWithSlot(slotId, number)
        }
    }

    /**
     * These accessors give internal access to the view model and binding for code in the same
     * module.
     */
    internal fun getViewModel(): DialPadViewModel {
        return viewModel
    }

    internal fun getBinding(): MainDialerBinding {
        return binding
    }

    /**
     * Both helpers are created as properties during construction, before onCreate runs, so they
     * are ready when onCreate attaches them.
     */
    private val textWatcher = DialPadTextWatcher(this)
    private val dialPadItemListener = DialPadActionHandler(this)
}
