/*
 * Runs the dialer's main screen, a bottom-navigation host for the favorites, recent calls and
 * contacts fragments. onCreate restores or picks a tab, keeps one instance of each fragment in the
 * container and shows only the selected one. It pushes the view model's contact lists into
 * whichever fragment is selected. It also registers call-log and contact observers, opens the dial
 * pad at launch, asks for the call-screening role and starts a Remote Config fetch. Tab state and
 * the dial-pad flag survive recreation through the saved-state Bundle, and an EventBus
 * subscription triggers contact refetches until onDestroy.
 */
package com.DravaVio.activity

import android.app.role.RoleManager
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.ViewModelProvider
import com.DravaVio.R
import com.DravaVio.databinding.HomeBinding
import com.DravaVio.extensions.getAppPreferences
import com.DravaVio.extensions.hasContactsPermissions
import com.DravaVio.extensions.hasPhoneStatePermissions
import com.DravaVio.extensions.isAppReady
import com.DravaVio.extensions.isDarkTheme
import com.DravaVio.extensions.isDefaultDialer
import com.DravaVio.extensions.isNetworkConnected
import com.DravaVio.fragments.ContactsFragment
import com.DravaVio.fragments.FavoriteFragment
import com.DravaVio.fragments.RecentCallsFragment
import com.DravaVio.fragments.SelectableListFragment
import com.DravaVio.helper.AnalyticsLogger
import com.DravaVio.helper.AppConstants
import com.DravaVio.helper.EventMessage
import com.DravaVio.helper.EventPoster
import com.DravaVio.observer.CallLogObserver
import com.DravaVio.observer.ContactObserver
import com.DravaVio.viewModel.BlockedNumberViewModelFactory
import com.DravaVio.viewModel.DeviceContactsViewModel
import com.google.android.material.navigation.NavigationBarView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Suppress("DEPRECATION")
class MainHomeScreen : BaseScreen() {
    companion object {
        // Mode 0 of MainHomeClickListener: the floating button's action.
        @JvmStatic
        fun onSearchClick(screen: MainHomeScreen) = screen.onFabClick()
    }

    /**
     * Set in onCreate before any view is touched; every later use assumes onCreate has run.
     */
    internal lateinit var binding: HomeBinding
    private lateinit var homeScreenViewModel: DeviceContactsViewModel
    private var eventBus: EventBus? = null
    /**
     * Bundle key for selectedTabIndex, written in onSaveInstanceState and read in onCreate and
     * onRestoreInstanceState.
     */
    private val SELECTED_TAB_INDEX = "selectedTabIndex"
    /**
     * Set by onAdsCredentialsAvailable once the ad config is in; while false, onCreate starts a
     * Remote Config fetch whenever the network is up.
     */
    private var fetchAdsDataDone: Boolean = false
    private var fragmentRecent: RecentCallsFragment? = null
    private var fragmentContact: ContactsFragment? = null
    private var fragmentFavorite: FavoriteFragment? = null
    /**
     * The fragment currently shown; both LiveData observers and onBottomNavSelected write to it,
     * and it stays null until a tab is chosen in onCreate.
     */
    private var selectedFragment: SelectableListFragment? = null
    /**
     * 0 is favorites, 1 is recent calls, and any other value falls through to contacts in
     * onCreate.
     */
    private var selectedTabIndex = 0
    /**
     * Kept in the saved Bundle under "open_dial_pad_launch" so a rotation or recreation does not
     * open the dial pad a second time.
     */
    private var launchedDialer = false

    private var callLogObserver: CallLogObserver? = null
    private var contactObserver: ContactObserver? = null

    /**
     * Added to the back dispatcher at the end of onCreate, tied to this activity's lifecycle.
     */
    private val backPressedCallback = MainHomeBackCallback(this)
    private val homeCallbacks = MainHomeCallbacks(this)
    /**
     * Registered as a field initializer because AndroidX requires result launchers to be
     * registered before the activity is started. The result is handed to homeCallbacks.
     */
    private val setDefaultCallerActionForResult = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { homeCallbacks.onActivityResult(it) }

    /**
     * Sets hasFetchedContacts so that the onResume following this grant skips its own fetch and
     * contacts are not loaded twice.
     */
    override fun onPermissionsGranted() {
        registerCallLogObserver()
        registerContactObserver()
        hasFetchedContacts = true
        homeScreenViewModel.fetchContacts(true)
        // Needs the app to be ready and the user preference on; the role request itself also
        // checks the Android version.
        if (AppConstants.isAndroid10OrLater() && isAppReady() && getAppPreferences().askToSetDefaultDialer) {
            requestDefaultDialer()
        }
    }

    override fun onPermissionsDenied() {
        finish()
    }

    override fun onPermissionsMissing() {
        showPermissionDialog(this)
    }

    override fun onDefaultDialerMissing() {
        showSetDefaultDialog(this)
    }

    /**
     * enableEdgeToEdge runs before super.onCreate so the system bar styles apply before the window
     * is laid out.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        val defaultLight = getColor(R.color.color_bg_tab)
        val defaultDark = getColor(R.color.color_bg_tab)
        enableEdgeToEdge(navigationBarStyle = if (isDarkTheme) SystemBarStyle.dark(defaultLight) else SystemBarStyle.light(
            defaultLight, defaultDark
        ), statusBarStyle = if (isDarkTheme) SystemBarStyle.dark(getColor(R.color.color_screen_bg)) else SystemBarStyle.light(
            getColor(R.color.color_screen_bg), getColor(R.color.color_screen_bg)
        )
        )
        super.onCreate(savedInstanceState)
        binding = HomeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // homeCallbacks forwards these insets to onApplyWindowInsets.
        ViewCompat.setOnApplyWindowInsetsListener(binding.homeMain, homeCallbacks)

        val viewModelFactory = BlockedNumberViewModelFactory(
            application
        )
        homeScreenViewModel = ViewModelProvider(
            this,
            viewModelFactory
        )[DeviceContactsViewModel::class.java]
        // Both lists feed the same selected fragment as a fresh ArrayList copy; whichever LiveData
        // emits last wins, and nothing happens while no fragment is selected.
        homeScreenViewModel.contactList.observe(this) { contacts ->
            selectedFragment?.updateList(ArrayList(contacts))
        }

        homeScreenViewModel.dialerList.observe(this) { contacts ->
            selectedFragment?.updateList(ArrayList(contacts))
        }

        homeScreenViewModel.loadInitialData()

        AnalyticsLogger.logEvent(this, "mainHome_onCreate")

        eventBus = EventBus.getDefault()
        eventBus?.register(this)
        // Saved state wins; otherwise a defaultTab of 4 means "resume the last used tab". For
        // example, defaultTab 4 with lastUsedTab 2 opens contacts, while defaultTab 1 always opens
        // recent calls.
        selectedTabIndex = if (savedInstanceState != null) {
            savedInstanceState.getInt(SELECTED_TAB_INDEX)
        } else if (getAppPreferences().defaultTab == 4) {
            getAppPreferences().lastUsedTab
        } else {
            getAppPreferences().defaultTab
        }

        // After recreation the FragmentManager has already restored the fragments under their
        // class-name tags, so those instances are reused instead of new ones being built.
        this.fragmentRecent =
            this.supportFragmentManager.findFragmentByTag(RecentCallsFragment::class.java.simpleName) as? RecentCallsFragment
                ?: RecentCallsFragment()

        this.fragmentContact =
            this.supportFragmentManager.findFragmentByTag(ContactsFragment::class.java.simpleName) as? ContactsFragment
                ?: ContactsFragment()

        this.fragmentFavorite =
            this.supportFragmentManager.findFragmentByTag(FavoriteFragment::class.java.simpleName) as? FavoriteFragment
                ?: FavoriteFragment()

        // Each fragment is added only when its tag is absent, which keeps a single copy of each in
        // the container across recreation.
        if (this.supportFragmentManager.findFragmentByTag(FavoriteFragment::class.java.simpleName) == null) {
            this.supportFragmentManager.beginTransaction().add(
                R.id.fragment_container,
                this.fragmentFavorite!!,
                FavoriteFragment::class.java.simpleName
            )
                .commit()
        }
        if (this.supportFragmentManager.findFragmentByTag(RecentCallsFragment::class.java.simpleName) == null) {
            this.supportFragmentManager.beginTransaction().add(
                R.id.fragment_container,
                this.fragmentRecent!!,
                RecentCallsFragment::class.java.simpleName
            )
                .commit()
        }
        if (this.supportFragmentManager.findFragmentByTag(ContactsFragment::class.java.simpleName) == null) {
            this.supportFragmentManager.beginTransaction().add(
                R.id.fragment_container,
                this.fragmentContact!!,
                ContactsFragment::class.java.simpleName
            )
                .commit()
        }
        // All three start hidden; the branch below or the navigation listener shows the chosen
        // one. Commits are queued in order, so the adds run before this hide.
        this.supportFragmentManager.beginTransaction().hide(fragmentFavorite!!).hide(fragmentRecent!!)
            .hide(fragmentContact!!)
            .commit()
        // Set before selectedItemId is assigned below, so those assignments reach
        // onBottomNavSelected.
        binding.bottomNavigation.setOnItemSelectedListener(bottomNavListener)

        when (selectedTabIndex) {
            // onBottomNavSelected returns at once for an item that is already checked, so this
            // branch sets the listener and shows favorites itself rather than relying on the
            // navigation callback.
            0 -> {
                binding.bottomNavigation.selectedItemId = R.id.navigation_favorites
                selectedFragment = fragmentFavorite
                (selectedFragment as FavoriteFragment).setListener(
                    fragmentClickedListener
                )
                supportFragmentManager.beginTransaction().show(
                    (selectedFragment as FavoriteFragment)
                ).commit()
            }
            // Assigning the item id goes through bottomNavListener, which hides the others, shows
            // this fragment and fills its list.
            1 -> {
                binding.bottomNavigation.selectedItemId = R.id.navigation_recent
            }
            else -> {
                binding.bottomNavigation.selectedItemId = R.id.navigation_contacts
            }
        }

        // Modes 1 to 3 pick what MainHomeClickListener does; mode 0 is the floating button, which
        // is handled directly below.
        binding.lySearch.setOnClickListener {
            MainHomeClickListener(this, 1).onClick(it)
        }
        binding.tvSearch.setOnClickListener {
            MainHomeClickListener(this, 2).onClick(it)
        }
        binding.lySetting.setOnClickListener {
            MainHomeClickListener(this, 3).onClick(it)
        }
        binding.fabAction.setOnClickListener {
            onFabClick()
        }

        // Both calls replace any earlier observer, so repeating them in onPermissionsGranted does
        // not leave two registered.
        registerCallLogObserver()
        registerContactObserver()

        launchedDialer = savedInstanceState?.getBoolean("open_dial_pad_launch") == true
        // Opens the dial pad once per activity instance; the saved flag above blocks it again
        // after recreation.
        if (isAppReady() && getAppPreferences().openDialPadAtLaunch && !launchedDialer) {
            startActivity(Intent(this, DialPadScreen::class.java).putExtra("isOpenActivityFrom", 0))
            launchedDialer = true
        }
        // Skipped when the dial pad opens at launch, so the role dialog does not compete with that
        // screen.
        if (AppConstants.isAndroid10OrLater() && isAppReady() && getAppPreferences().askToSetDefaultDialer && !getAppPreferences().openDialPadAtLaunch) {
            requestDefaultDialer()
        }

        if (isNetworkConnected() && !fetchAdsDataDone) {
            val firebase = FirebaseRemoteConfig.getInstance()
            // Cached config is reused for up to 3600 seconds, so fetches are refreshed at most
            // once an hour.
            firebase.setConfigSettingsAsync(
                FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(3600L).build()
            )
            // The fetch runs on the IO dispatcher; FetchAdsConfigLambda reports success through
            // onAdsCredentialsAvailable.
            GlobalScope.launch(Dispatchers.IO) {
                FetchAdsConfigLambda(firebase, this@MainHomeScreen).invoke()
            }
        }
        onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    /**
     * Window insets of the home screen, reached through MainHomeCallbacks: the app bar clears the
     * status bar and the bottom navigation (or the container) pads for the navigation bar.
     */
    internal fun onApplyWindowInsets(view: View?, windowInsets: WindowInsetsCompat): WindowInsetsCompat = run {
            val systemBarsAndInsets = windowInsets.getInsets(519)
            binding.appBar.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = systemBarsAndInsets.top
            }
            // Only the bottom padding changes; the other three keep their current values.
            binding.bottomNavigation.setPadding(
                binding.bottomNavigation.paddingLeft,
                binding.bottomNavigation.paddingTop,
                binding.bottomNavigation.paddingRight,
                systemBarsAndInsets.bottom
            )
            // While the bottom navigation is visible it already absorbs the bottom inset, so the
            // container gets 0. When it is hidden, the container pads itself: with a 48 px inset
            // that gives 0 versus 48.
            val visibilityy =
                if (binding.bottomNavigation.isVisible) 0 else systemBarsAndInsets.bottom
            binding.fragmentContainer.setPadding(
                binding.fragmentContainer.paddingLeft,
                binding.fragmentContainer.paddingTop,
                binding.fragmentContainer.paddingRight,
                visibilityy
            )
            // Returning CONSUMED stops the insets from being handed on to child views, which would
            // pad them a second time.
            WindowInsetsCompat.CONSUMED
        }

    /**
     * Called by FetchAdsConfigLambda when Remote Config delivered the ad credentials.
     */
    fun onAdsCredentialsAvailable() {
        fetchAdsDataDone = true
    }

    // MainHomeCallbacks' navigation listener reaches the bottom navigation handler under this name.
    internal fun onNavigationItemSelected(item: MenuItem): Boolean = onBottomNavSelected(item)

    /**
     * Property initializers run at construction, so this listener and fragmentClickedListener
     * exist before onCreate uses them.
     */
    private val bottomNavListener =
        NavigationBarView.OnItemSelectedListener { item -> onBottomNavSelected(item) }

    private val fragmentClickedListener = MainHomeFragmentListener(this)

    /**
     * Undoes the EventBus registration and both content observers made in onCreate or
     * onPermissionsGranted.
     */
    override fun onDestroy() {
        super.onDestroy()
        eventBus?.unregister(this)
        callLogObserver?.unregister()
        contactObserver?.unregister()
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Also restored here because this runs after onCreate. Views and fragments were already
        // set up from the same value there.
        selectedTabIndex = savedInstanceState.getInt(SELECTED_TAB_INDEX)
    }

    private var hasFetchedContacts: Boolean = false

    /**
     * The flag set by onPermissionsGranted makes exactly one resume skip fetching, then clears.
     * Every later resume refetches if the app is ready.
     */
    override fun onResume() {
        super.onResume()
        if (hasFetchedContacts) {
            hasFetchedContacts = false
            return
        } else if (isAppReady()) {
            homeScreenViewModel.fetchContacts(false)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(SELECTED_TAB_INDEX, selectedTabIndex)
        outState.putBoolean("open_dial_pad_launch", launchedDialer)
    }

    private fun onBottomNavSelected(item: MenuItem): Boolean {
        // Reselecting the current tab changes nothing and still reports success.
        if (item.isChecked) return true

        // Everything is hidden first, then the also block shows only the newly chosen fragment.
        supportFragmentManager.beginTransaction().hide(fragmentFavorite!!).hide(fragmentRecent!!)
            .hide(fragmentContact!!).commit()
        // An unknown id returns false from the whole function, so the also block runs only for the
        // three handled tabs and selectedFragment is never null there.
        return when (item.itemId) {
            R.id.navigation_favorites -> {
                // lastUsedTab is persisted here so a defaultTab of 4 can bring this tab back on
                // the next launch.
                getAppPreferences().lastUsedTab = 0
                selectedTabIndex = 0
                selectedFragment = fragmentFavorite
                binding.fabAction.setImageDrawable(
                    resources.getDrawable(
                        R.drawable.ic_dialpad, null
                    )
                )
                true
            }
            R.id.navigation_recent -> {
                getAppPreferences().lastUsedTab = 1
                selectedTabIndex = 1
                selectedFragment = fragmentRecent
                binding.fabAction.setImageDrawable(
                    resources.getDrawable(
                        R.drawable.ic_dialpad, null
                    )
                )
                true
            }
            R.id.navigation_contacts -> {
                getAppPreferences().lastUsedTab = 2
                selectedTabIndex = 2
                selectedFragment = fragmentContact
                binding.fabAction.setImageDrawable(
                    resources.getDrawable(
                        R.drawable.ic_add_contacts, null
                    )
                )
                true
            }
            else -> return false
        }.also {
            supportFragmentManager.beginTransaction().show(selectedFragment!!).commit()
            (selectedFragment as SelectableListFragment).setListener(this.fragmentClickedListener)
            // Every tab is filled from dialerList, with an empty list when it has not emitted yet.
            // The fragment also gets the shared click listener again.
            val contacts = homeScreenViewModel.dialerList.value ?: ArrayList()
            (selectedFragment as SelectableListFragment).updateList(ArrayList(contacts))
        }
    }

    /**
     * The button follows the selected tab: on contacts it starts contact creation, and on
     * favorites or recent it opens the dial pad. Any other id does nothing.
     */
    private fun onFabClick() {
        when (binding.bottomNavigation.selectedItemId) {
            R.id.navigation_contacts -> {
                val intent = Intent(this, CreateNewContactScreen::class.java).apply {
                    action = "create_new_contact"
                }
                startActivity(intent)
            }
            R.id.navigation_favorites -> {
                startActivity(Intent(this, DialPadScreen::class.java).putExtra("isOpenActivityFrom", 0))
            }
            R.id.navigation_recent -> {
                startActivity(Intent(this, DialPadScreen::class.java).putExtra("isOpenActivityFrom", 0))
            }
        }
    }

    /**
     * Delivered on the main thread; the contact observer posts EVENT_CONTACT_UPDATE through
     * EventPoster, and that event refetches contacts here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshDataWithType(event: EventMessage) {
        if (event.eventType == EventPoster.EVENT_CONTACT_UPDATE && isAppReady()) {
            homeScreenViewModel.fetchContacts(false)
        }
    }

    fun registerCallLogObserver() {
        // Observes the call log only when this app is the default dialer and holds phone-state
        // permission. The old observer is unregistered before it is replaced.
        if (isDefaultDialer() && hasPhoneStatePermissions()) {
            callLogObserver?.unregister()
            callLogObserver = CallLogObserver(
                contentResolver, Handler(
                    Looper.getMainLooper()
                ), {
                    refreshRecent()
                })
            if (this.hasPhoneStatePermissions()) callLogObserver?.register()
        }
    }

    fun registerContactObserver() {
        if (isDefaultDialer() && hasContactsPermissions()) {
            contactObserver?.unregister()
            contactObserver = ContactObserver(
                contentResolver, Handler(
                    Looper.getMainLooper()
                ), {
                    EventPoster.postEvent(EventPoster.EVENT_CONTACT_UPDATE)
                })
            contactObserver?.register()
        }
    }

    /**
     * Reloads the recent fragment directly and posts a call-log refresh for other subscribers.
     */
    private fun refreshRecent() {
        fragmentRecent?.reloadRecent()
        EventPoster.postEvent(EventPoster.EVENT_CALL_LOG_REFRESH)
    }

    fun requestDefaultDialer() {
        // RoleManager exists only from Android 10, hence this check even though both callers test
        // the version too.
        if (AppConstants.isAndroid10OrLater()) {
            val roleManager: RoleManager = getSystemService(RoleManager::class.java)!!
            // Called only once the dialer role is held (isAppReady): what is asked for here is the
            // caller-ID (call screening) role, as in BlockedNumberScreen; MainHomeCallbacks checks it.
            // The role is requested only when the device offers it and this app does not
            // already hold it. The result goes to MainHomeCallbacks.onActivityResult.
            if (roleManager.isRoleAvailable(RoleManager.ROLE_CALL_SCREENING) && !roleManager.isRoleHeld(RoleManager.ROLE_CALL_SCREENING)) {
                val intent = roleManager.createRequestRoleIntent(RoleManager.ROLE_CALL_SCREENING)
                setDefaultCallerActionForResult.launch(intent)
            }
        }
    }
}
