/*
 * Shows one saved contact, or a bare phone number with no saved contact, across two tabs: details
 * and history. onCreate builds the view binding by hand, then creates or recovers both fragments
 * in one container and toggles them with hide/show, driven by the bottom navigation.
 * loadContactData asks the view model to load by contact id or to search by number, and
 * updateContact binds the result, or the bare number when there is none, into both fragments. The
 * options menu depends on contact and the selected tab, so each change to them is followed by
 * invalidateOptionsMenu. EventBus messages, registered in onCreate and dropped in onDestroy,
 * trigger a reload, closing the screen or a history refresh.
 */
package com.DravaVio.activity

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.binding.MainBinding
import com.DravaVio.R
import com.DravaVio.extensions.NativeAdsHelper
import com.DravaVio.extensions.isAppReady
import com.DravaVio.extensions.isDarkTheme
import com.DravaVio.extensions.startActivitySafely
import com.DravaVio.fragments.ContactDetailsFragment
import com.DravaVio.fragments.ContactHistoryFragment
import com.DravaVio.fragments.SelectableListFragment
import com.DravaVio.helper.AnalyticsLogger
import com.DravaVio.helper.EventMessage
import com.DravaVio.viewModel.BlockedNumberViewModelFactory
import com.DravaVio.viewModel.ContactDetailViewModel
import com.DravaVio.viewModel.removeNumbersCoroutine
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.bottomnavigation.BottomNavigationView
import app.dialog.DeleteDialog
import app.dialog.NumberPickerDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import model.Contact
import model.PhoneNumber
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ContactDetailScreen : BaseScreen() {
    private lateinit var contactDetailsBinding: MainBinding
    private lateinit var frgContactDetails: ContactDetailsFragment
    private lateinit var frgContactHistory: ContactHistoryFragment
    private var contactDetailsViewModel: ContactDetailViewModel? = null
    private var selectedFragment: SelectableListFragment? = null
    private var eventBus: EventBus? = null
    /**
     * 0 means the details tab and 1 the history tab. It survives recreation through
     * onSaveInstanceState under SELECTED_TAB_INDEX.
     */
    private var selectedTabIndex = DEFAULT_TAB_INDEX
    private var contact: Contact? = null
    private val SELECTED_TAB_INDEX = "selectedTabIndex"

    /**
     * Filled only when the screen was not opened as "ContactScreen". It is the number shown,
     * shared and searched when no contact matches.
     */
    private var recentPhoneNumber = ""
    /**
     * Read from the intent in onCreate before the fragments are built. It decides whether
     * loadContactData loads by id or searches by number, and whether a null result closes the
     * screen.
     */
    private var screenType: String? = null
    /**
     * The same bottomNavListener object is registered both as the root's insets listener and as
     * the bottom menu's item listener.
     */
    private val backPressedCallback = ContactDetailBackHandler(this)
    private val bottomNavListener = ContactDetailInsetsListener(this)

    /**
     * Base-class hook. Loading waits for it so the view model is not queried before permissions
     * are granted.
     */
    override fun onPermissionsGranted() {
        loadContactData()
    }

    override fun onPermissionsMissing() {
        showPermissionDialog(this@ContactDetailScreen)
    }

    override fun onDefaultDialerMissing() {
        showSetDefaultDialog(this@ContactDetailScreen)
    }

    override fun onPermissionsDenied() {
        finishAffinity()
    }

    /**
     * Reloads on every return to the screen, so changes made elsewhere show up. loadContactData
     * itself does nothing until isAppReady passes.
     */
    override fun onResume() {
        super.onResume()
        loadContactData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both branches give the navigation bar the tab background colour. The dark or light style
        // only changes the icon contrast chosen for that bar.
        enableEdgeToEdge(
            navigationBarStyle = if (isDarkTheme(this)) SystemBarStyle.dark(
                getColor(R.color.color_bg_tab)
            )
            else SystemBarStyle.light(
                getColor(R.color.color_bg_tab),
                getColor(R.color.color_bg_tab)
            )
        )

        val contactDetailsView =
            layoutInflater.inflate(R.layout.activity_contact_detail_screen, null, false)

        // Required child views; a missing one fails the same way generated view binding does
        fun <T : View> requireChild(id: Int): T =
            contactDetailsView.findViewById<T>(id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + contactDetailsView.resources.getResourceName(id)
                )

        val appBarLayout2 = requireChild<AppBarLayout>(R.id.appBar)
        val bottomMenu2 = requireChild<BottomNavigationView>(R.id.bottom_menu_contact)
        val guidelineLeft2 = requireChild<Guideline>(R.id.cds_guideline_left)
        val guidelineRight2 = requireChild<Guideline>(R.id.cds_guideline_right)
        val fragmentContainer2 = requireChild<FrameLayout>(R.id.fragment_container)
        // The layout root must be a ConstraintLayout; any other root type throws
        // ClassCastException here.
        val main2 = contactDetailsView as ConstraintLayout
        val toolbar2 = requireChild<MaterialToolbar>(R.id.toolbar)

        // The root is passed twice, once as the binding root and once as main, which is the view
        // that receives window insets.
        contactDetailsBinding = MainBinding(
            main2,
            appBarLayout2,
            bottomMenu2,
            guidelineLeft2,
            guidelineRight2,
            fragmentContainer2,
            main2,
            toolbar2
        )
        setContentView(contactDetailsBinding.root)

        // This must be read before the details fragment is created, because it is forwarded to
        // that fragment as "contactType".
        screenType = intent.getStringExtra("ScreenType")
        ViewCompat.setOnApplyWindowInsetsListener(contactDetailsBinding.main, bottomNavListener)

        AnalyticsLogger.logEvent(this@ContactDetailScreen, "conDetail_onCreate")
        setSupportActionBar(contactDetailsBinding.toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeAsUpIndicator(R.drawable.ic_back)

        // Registration is paired with unregister in onDestroy; refreshContact is the subscriber
        // method EventBus finds.
        eventBus = EventBus.getDefault().also { it.register(this) }

        // The view model is scoped to this activity, so a load in flight survives configuration
        // changes. Results come back only through the dataContact observer below.
        contactDetailsViewModel = ViewModelProvider(this, BlockedNumberViewModelFactory(application))[
                ContactDetailViewModel::class.java]
        contactDetailsViewModel?.dataContact?.observe(
            this,
            ContactObserver(ContactCallback(this, 0))
        )

        // The saved tab is restored before any fragment is shown, so rotation keeps the user's
        // tab.
        if (savedInstanceState != null) selectedTabIndex =
            savedInstanceState.getInt(SELECTED_TAB_INDEX)

        // After recreation the FragmentManager has already restored both fragments under their
        // class-name tags. Reusing them avoids adding a duplicate into the same container.
        frgContactDetails =
            supportFragmentManager.findFragmentByTag(ContactDetailsFragment::class.java.simpleName) as? ContactDetailsFragment
                ?: ContactDetailsFragment().apply {
                    arguments = Bundle().also { bundle ->
                        bundle.putString("contactType", screenType)
                    }
                }
        frgContactHistory =
            supportFragmentManager.findFragmentByTag(ContactHistoryFragment::class.java.simpleName) as? ContactHistoryFragment
                ?: ContactHistoryFragment()

        // Adding happens only when the tag is absent, using the same tag the lookup above used.
        if (supportFragmentManager.findFragmentByTag(ContactDetailsFragment::class.java.simpleName) == null) {
            supportFragmentManager.beginTransaction().add(
                R.id.fragment_container,
                frgContactDetails,
                ContactDetailsFragment::class.java.simpleName
            ).commit()
        }
        if (supportFragmentManager.findFragmentByTag(ContactHistoryFragment::class.java.simpleName) == null) {
            supportFragmentManager.beginTransaction().add(
                R.id.fragment_container,
                frgContactHistory,
                ContactHistoryFragment::class.java.simpleName
            ).commit()
        }

        // Both fragments are hidden first, so exactly one becomes visible once the selected tab is
        // shown.
        supportFragmentManager.beginTransaction()
            .hide(frgContactDetails)
            .hide(frgContactHistory)
            .commit()

        // The listener must be set before selectedItemId is assigned, because assigning it invokes
        // the listener.
        contactDetailsBinding.bottomMenuContact.setOnItemSelectedListener(bottomNavListener)
        // Only the details branch shows its fragment directly. The history branch depends on the
        // selectedItemId assignment firing the item listener registered above.
        if (selectedTabIndex == 0) {
            selectedFragment = frgContactDetails
            supportFragmentManager.beginTransaction().show(frgContactDetails).commit()
            contactDetailsBinding.bottomMenuContact.selectedItemId =
                R.id.navigation_details
            supportActionBar!!.setDisplayShowTitleEnabled(false)
        } else {
            contactDetailsBinding.bottomMenuContact.selectedItemId =
                R.id.navigation_history
            supportActionBar!!.setDisplayShowTitleEnabled(true)
        }

        onBackPressedDispatcher.addCallback(this@ContactDetailScreen, backPressedCallback)
    }

    /**
     * Window insets of the root (ContactDetailInsetsListener): edge-to-edge draws behind the system
     * bars.
     */
    fun applyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())

        // 1. Adjust AppBarLayout top margin
        contactDetailsBinding.appBar.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            topMargin = systemBars.top
        }

        // 2. Bottom navigation padding
        contactDetailsBinding.bottomMenuContact.setPadding(
            contactDetailsBinding.bottomMenuContact.paddingLeft,
            contactDetailsBinding.bottomMenuContact.paddingTop,
            contactDetailsBinding.bottomMenuContact.paddingRight,
            systemBars.bottom
        )

        return WindowInsetsCompat.CONSUMED
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // This item is visible only when no contact matched, so it offers to add the bare
            // number to an existing contact.
            R.id.menu_contact_add -> {
                // Pick an existing contact to add the number to
                val intent = Intent(
                    this,
                    SelectContactScreen::class.java
                ).apply {
                    action = "add_to_a_contact_from_my_app"
                    putExtra(
                        "phone_number_dialpad_value",
                        recentPhoneNumber
                    )
                }
                startActivitySafely(intent)
                return true
            }

            R.id.menu_contact_edit -> {
                // The item is only shown when a contact exists. The work is launched on a new
                // main-thread scope, not one tied to this activity's lifecycle.
                contact?.let {
                    CoroutineScope(Dispatchers.Main).launch {
                        ContactDetailLoadLambda(this@ContactDetailScreen).invoke()
                    }
                }
                return true
            }

            R.id.menu_contact_share -> {
                // A matched contact is shared whole; otherwise only the bare number is shared.
                contact?.let {
                    contactDetailsViewModel?.shareContact(contact!!)
                } ?: contactDetailsViewModel?.shareContact(recentPhoneNumber = recentPhoneNumber)
                return true
            }


            // Shown only for contacts with more than one number. The dialog gets a copy of contact
            // rather than the field itself.
            R.id.menu_contact_set_default -> {
                NumberPickerDialog(
                    this,
                    contact = contact?.copy(),
                    callback = ContactCallback(this, 1)
                )
                return true
            }

            R.id.menu_history_clear -> {
                // The confirmation dialog opens only when there is history to delete; with an
                // empty list the tap does nothing.
                val contactHistory = frgContactHistory.getGroupedHistoryList()
                if (contactHistory.isNotEmpty()) {
                    val strConfirm = getString(R.string.str_delete_from_history)
                    val strDeleteDescription =
                        getString(R.string.str_contact_all_history)
                    val btnDelete = getString(R.string.str_delete)
                    val btnCancel = getString(R.string.str_cancel)
                    DeleteDialog(
                        this,
                        strDeleteDescription,
                        strConfirm,
                        btnDelete,
                        btnCancel,
                        DeleteContactListener(
                            this,
                            1,
                            contactHistory
                        )
                    )
                }
            }

            // The toolbar arrow goes through the back dispatcher, so it gets the same handling as
            // a system back press.
            android.R.id.home -> {
                onBackPressedDispatcher.onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.contact_detail_menu, menu)
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        // If not in contact then invite to save as a contact
        if (contactDetailsBinding.bottomMenuContact.selectedItemId == R.id.navigation_details) {
            menu?.findItem(R.id.menu_contact_add)?.isVisible = contact == null
            menu?.findItem(R.id.menu_contact_set_default)
                ?.let { item ->
                    item.isVisible = contact != null && contact!!.phoneNumbers.size > 1
                }
            menu?.findItem(R.id.menu_contact_edit)?.isVisible = contact != null
            menu?.findItem(R.id.menu_history_clear)?.isVisible = false
            menu?.findItem(R.id.menu_contact_share)?.isVisible = true
        } else {
            menu?.findItem(R.id.menu_history_clear)?.isVisible =
                frgContactHistory.getGroupedHistoryList().isNotEmpty()
            menu?.findItem(R.id.menu_contact_set_default)?.isVisible = false
            menu?.findItem(R.id.menu_contact_share)?.isVisible = false
            menu?.findItem(R.id.menu_contact_edit)?.isVisible = false
            menu?.findItem(R.id.menu_contact_add)?.isVisible = false
        }

        return super.onPrepareOptionsMenu(menu)
    }

    override fun onDestroy() {
        super.onDestroy()
        eventBus?.unregister(this)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // This runs after onCreate has already read the same key, so it only reasserts the index.
        selectedTabIndex = savedInstanceState.getInt(SELECTED_TAB_INDEX)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(SELECTED_TAB_INDEX, selectedTabIndex)
    }

    /**
     * The removal runs on the IO dispatcher in the view model's scope, so it stays off the main
     * thread and is cancelled when the view model is cleared.
     */
    fun onSelectionChanged(numbers: LinkedHashSet<PhoneNumber>) {
        contactDetailsViewModel?.let { viewModel ->
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                removeNumbersCoroutine(viewModel, numbers)
            }
        }
    }

    /**
     * Events arrive on the main thread. Type 1 reloads, type 2 closes the screen and then asks for
     * an interstitial, and type 4 reloads the contact's history; other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshContact(event: EventMessage) {
        when (event.eventType) {
            1 -> loadContactData()
            2 -> {
                finish()
                NativeAdsHelper.showInterstitial(this, "ConDetailActivity")
            }

            4 -> {
                frgContactHistory.loadContactHistory(contact)
            }
        }
    }

    fun onBottomNavItemSelected(item: MenuItem): Boolean {
        // Reselecting the current tab returns true without touching the fragments or the menu.
        if (item.isChecked) {
            return true
        }

        supportFragmentManager.beginTransaction()
            .hide(frgContactDetails)
            .hide(frgContactHistory)
            .commit()

        when (item.itemId) {
            R.id.navigation_details -> {
                selectedTabIndex = 0
                selectedFragment = frgContactDetails
                supportActionBar!!.setDisplayShowTitleEnabled(false)
            }

            R.id.navigation_history -> {
                selectedFragment = frgContactHistory
                supportActionBar!!.setDisplayShowTitleEnabled(true)
                selectedTabIndex = 1
            }

            else -> return false
        }

        // selectedFragment is never null here, because both known ids assign it and any other id
        // has already returned.
        supportFragmentManager.beginTransaction()
            .show(selectedFragment!!)
            .commit()

        // The menu is rebuilt so onPrepareOptionsMenu swaps in the items for the new tab.
        invalidateOptionsMenu()
        return true
    }


    fun updateContact(newContact: Contact?) {
        if (newContact != null) {
            // Rebinding is skipped when the hash codes match, so repeated emissions of an equal
            // contact leave the fragments alone. For the first contact the comparison is against
            // null, whose hashCode is 0.
            if (contact.hashCode() != newContact.hashCode()) {
                contact = newContact
                supportActionBar?.title = contact?.nameStyle

                frgContactDetails.bindContact(contact!!, screenType)
                frgContactHistory.loadContactHistory(contact)

                invalidateOptionsMenu()
            }
        } else {
            // A screen opened for a saved contact closes when no contact comes back; a number
            // screen instead falls back to showing the bare number.
            if (screenType == "ContactScreen") {
                finish()
                return
            }

            supportActionBar?.title = recentPhoneNumber

            // This fallback rebinds on every call, since there is no previous value to compare.
            frgContactDetails.bindRecentNumber(recentPhoneNumber)
            frgContactHistory.loadNumberHistory(recentPhoneNumber)

            invalidateOptionsMenu()
        }
    }

    fun clearContactHistory() {
        // The fragment's grouped list is emptied in place, so the clear item disappears on the
        // next menu preparation.
        frgContactHistory.getGroupedHistoryList().clear()
        // runOnUiThread lets callers on other threads use this method, because
        // invalidateOptionsMenu must run on the main thread.
        runOnUiThread {
            invalidateOptionsMenu()
        }
    }

    fun getContact(): Contact? = contact

    fun getContactDetailsViewModel(): ContactDetailViewModel? = contactDetailsViewModel

    /**
     * History is reloaded by contact when one is known, and by the bare number otherwise; then the
     * menu is rebuilt so the clear item matches.
     */
    fun updateHistoryForContact() {
        contact?.let {
            frgContactHistory.loadContactHistory(it)
        } ?: run {
            frgContactHistory.loadNumberHistory(recentPhoneNumber)
        }
        invalidateOptionsMenu()
    }

    fun loadContactData() {
        // While the app is not ready this returns without loading, so nothing reaches the
        // observer.
        if (!isAppReady(this@ContactDetailScreen)) return

        if (screenType == "ContactScreen") {
            // A missing "contact_id" extra falls back to 0.
            val id = intent.getIntExtra("contact_id", 0)
            contactDetailsViewModel?.loadContact(id)
        } else {
            // The number comes from the "phoneNumber" extra, and the search result arrives through
            // the dataContact observer set in onCreate.
            recentPhoneNumber = "${intent.getStringExtra("phoneNumber")}"
            contactDetailsViewModel?.searchContacts(recentPhoneNumber)
        }
    }

    companion object {

        /**
         * Index 0 is the details tab, so a fresh screen opens on details.
         */
        private const val DEFAULT_TAB_INDEX = 0
    }
}
