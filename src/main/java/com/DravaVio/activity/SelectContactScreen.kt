/*
 * Shows the device's contacts in a searchable list. It also records whether it was started by
 * another app with ACTION_PICK or ACTION_INSERT_OR_EDIT. onCreate binds the views by hand, sets up
 * the toolbar and edge-to-edge insets, registers on the default EventBus, gets the
 * ContactsViewModel and asks for the read and write contacts permissions. When they are granted,
 * handlePermissionResult registers a ContactObserver and asks the view model to load contacts. The
 * view model's filtered LiveData then feeds updateContactList, which fills the adapter. An
 * EVENT_CONTACT_SELECT_UPDATE event repeats the permission-and-load path, and onDestroy
 * unregisters both the bus and the observer.
 */
package com.DravaVio.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.ContactsContract
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Toast
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.DravaVio.R
import com.DravaVio.adapter.ContactAdapter
import com.DravaVio.extensions.hideKeyboardSafely
import com.DravaVio.extensions.isDarkTheme
import com.DravaVio.extensions.showToastOnMain
import com.DravaVio.helper.AnalyticsLogger
import com.DravaVio.helper.AppConstants
import com.DravaVio.helper.EventMessage
import com.DravaVio.helper.EventPoster
import com.DravaVio.observer.ContactObserver
import com.DravaVio.viewModel.BlockedNumberViewModelFactory
import com.DravaVio.viewModel.ContactsViewModel
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.qtalk.recyclerviewfastscroller.RecyclerViewFastScroller
import app.binding.ContactsBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import model.Contact

class SelectContactScreen : BaseScreen() {

    lateinit var binding: ContactsBinding
    var selectContactViewModel: ContactsViewModel? = null
    private var eventBus: EventBus? = null
    /**
     * Hash codes of the last list and filter text pushed to the adapter; they start at -1 to mark
     * that nothing has been pushed yet.
     */
    private var oldHashCode = -1
    private var oldSearchTextHashCode = -1
    private var contactObserver: ContactObserver? = null
    /**
     * Both flags are set in onCreate from the intent action; isThirdPartyAction is true for a pick
     * and also for an insert-or-edit request.
     */
    var isActionPick = false
    var isThirdPartyAction = false
    /**
     * Set only for ACTION_PICK: the phone content URI maps to the phone item MIME type, and any
     * other data URI leaves it null.
     */
    var specialMimeType: String? = null

    /**
     * Each helper is built with this activity so it can reach its fields; the back callback is
     * added at the end of onCreate and the watcher is attached to the search field.
     */
    private val backPressedCallback = SelectContactBackCallback(this)

    private val textWatcher = SelectContactSearchWatcher(this)

    private val adapterClickListener = ContactPickListener(this)

    /**
     * Does nothing when both the list hash and the filter-text hash match the last push, so an
     * identical LiveData emission with the same search text leaves the list and its scroll
     * position alone.
     */
    internal fun updateContactList(list: ArrayList<Contact>) {
        if (oldHashCode != list.hashCode() || oldSearchTextHashCode != selectContactViewModel!!.filterText.hashCode()) {
            val adapter: ContactAdapter =
                if (binding.recyclerContact.adapter == null) {
                    binding.recyclerContact.apply {
                        itemAnimator = DefaultItemAnimator()
                        setItemViewCacheSize(10)
                    }
                    ContactAdapter(this, adapterClickListener).also {
                        binding.recyclerContact.adapter = it
                    }
                } else {
                    binding.recyclerContact.adapter as ContactAdapter
                }
            adapter.updateList(selectContactViewModel!!.filterText, list)
            // New results or a new filter jump back to the top so the first match is visible.
            binding.recyclerContact.scrollToPosition(0)
            // Hashes are stored only after the adapter has the new data, so they describe what is
            // on screen.
            oldHashCode = list.hashCode()
            oldSearchTextHashCode = selectContactViewModel!!.filterText.hashCode()
        }
    }

    /**
     * These base-class hooks are left empty; this screen reacts to permissions through the
     * callback given to requestPermissionsThenRun.
     */
    override fun onPermissionsGranted() {}
    override fun onPermissionsDenied() {}
    override fun onPermissionsMissing() {}
    override fun onDefaultDialerMissing() {}

    internal fun handlePermissionResult(granted: Boolean) {
        if (granted) {
            // Any earlier observer is unregistered first, so a repeat grant, such as one from
            // refreshContact, does not leave several observers registered.
            contactObserver?.unregister()
            contactObserver = ContactObserver(
                contentResolver,
                Handler(Looper.getMainLooper()),
                { }
            ).apply { register() }
            loadContacts()
        } else {
            showToastOnMain(
                this,
                Toast.LENGTH_SHORT,
                getString(R.string.str_permission_denied)
            )
            // On denial, the toast is shown and then finishAffinity closes this activity and the
            // ones below it in the task.
            finishAffinity()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge(
            statusBarStyle = if (isDarkTheme(this))
                SystemBarStyle.dark(getColor(R.color.color_screen_bg))
            else
                SystemBarStyle.auto(
                    getColor(R.color.color_screen_bg),
                    getColor(R.color.color_screen_bg)
                )
        )
        // Bind the layout's views by hand; a missing view fails with its resource name
        val view: View = layoutInflater.inflate(R.layout.activity_select_contact_screen, null, false)
        // id always holds the view currently being looked up, so when a lookup returns null, the
        // exception below names that view; for example, a missing iv_clear leaves id at
        // R.id.iv_clear.
        var id = R.id.appBar
        binding = run bind@{
            val appBar = ViewBindings.findChildViewById<AppBarLayout>(view, id) ?: return@bind null
            id = R.id.editText_search
            val editTextSearch = ViewBindings.findChildViewById<AppCompatEditText>(view, id) ?: return@bind null
            id = R.id.fastScroller_contact
            val fastScrollerContact =
                ViewBindings.findChildViewById<RecyclerViewFastScroller>(view, id) ?: return@bind null
            id = R.id.frameLyConcat
            val frameLyConcat = ViewBindings.findChildViewById<FrameLayout>(view, id) ?: return@bind null
            id = R.id.guideline_left_in
            val guidelineLeftIn = ViewBindings.findChildViewById<Guideline>(view, id) ?: return@bind null
            id = R.id.guideline_right_in
            val guidelineRightIn = ViewBindings.findChildViewById<Guideline>(view, id) ?: return@bind null
            id = R.id.iv_clear
            val ivClear = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@bind null
            id = R.id.iv_search
            val ivSearch = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@bind null
            id = R.id.ly_clear
            val lyClear = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@bind null
            id = R.id.ly_search
            val lySearch = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@bind null
            // The inflated root is the ConstraintLayout itself, so it is passed both as the
            // binding's root and as main.
            val main = view as ConstraintLayout
            id = R.id.recyclerContact
            val recyclerContact = ViewBindings.findChildViewById<RecyclerView>(view, id) ?: return@bind null
            id = R.id.rl_search
            val rlSearch = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@bind null
            id = R.id.scs_guideline_left
            val scsGuidelineLeft = ViewBindings.findChildViewById<Guideline>(view, id) ?: return@bind null
            id = R.id.scs_guideline_right
            val scsGuidelineRight = ViewBindings.findChildViewById<Guideline>(view, id) ?: return@bind null
            id = R.id.toolbar
            val toolbar = ViewBindings.findChildViewById<MaterialToolbar>(view, id) ?: return@bind null
            ContactsBinding(
                main, appBar, editTextSearch, fastScrollerContact, frameLyConcat, guidelineLeftIn,
                guidelineRightIn, ivClear, ivSearch, lyClear, lySearch, main, recyclerContact,
                rlSearch, scsGuidelineLeft, scsGuidelineRight, toolbar
            )
        } ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        setContentView(binding.rootView)
            // Edge-to-edge draws behind the system bars, so the root is padded by their insets to
            // keep content out from under them.
            ViewCompat.setOnApplyWindowInsetsListener(binding.main) { v, insets ->
                val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
                insets
            }

        AnalyticsLogger.logEvent(this,"selCont_onCreate")
        setSupportActionBar(binding.toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeAsUpIndicator(R.drawable.ic_back)
        supportActionBar?.title = getString(R.string.str_title_select_contact)
        // Registration is needed for refreshContact to receive events; onDestroy undoes it.
        eventBus = EventBus.getDefault().also { it.register(this) }

        // The view model comes from a factory given the application and is scoped to this
        // activity, so it outlives configuration changes.
        selectContactViewModel =
            ViewModelProvider(
                this, BlockedNumberViewModelFactory(application)
            )[ContactsViewModel::class.java]

        isActionPick = intent.action == Intent.ACTION_PICK
        isThirdPartyAction = isActionPick || intent.action == Intent.ACTION_INSERT_OR_EDIT
        if(isThirdPartyAction){
            AnalyticsLogger.logEvent(this,"selCont_onCreate_third")
        }

        if (isActionPick) {
            specialMimeType = when (intent.data) {
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI -> ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE
                else -> null
            }
        }

        // Observing with this activity as lifecycle owner stops list updates once the screen is
        // destroyed.
        selectContactViewModel!!.dataFilterContact.observe(
            this,
            Observer { list -> updateContactList(list) }
        )
        binding.lyClear.setOnClickListener { clearSearchText() }
        binding.editTextSearch.addTextChangedListener(textWatcher)
        hideKeyboardSafely(this)
        // Both contact permissions are requested together; the outcome goes to
        // handlePermissionResult, which either starts loading or closes the screen.
        requestPermissionsThenRun(
            arrayOf(AppConstants.PERMISSION_CODE_READ_CONTACTS, AppConstants.PERMISSION_CODE_WRITE_CONTACTS),
            ::handlePermissionResult
        )
        // Registered with this lifecycle, the back callback is removed automatically when the
        // activity is destroyed.
        onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    override fun onDestroy() {
        super.onDestroy()
        eventBus?.unregister(this)
        contactObserver?.unregister()
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar's up arrow goes through the dispatcher, so backPressedCallback handles
            // it the same way as the system back action.
            android.R.id.home -> {
                onBackPressedDispatcher.onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun clearSearchText() {
        // Setting empty text fires the same text watcher as typing, so clearing goes through the
        // normal search path.
        binding.editTextSearch.setText("")
    }

    /**
     * Registered as a property initializer, so registration happens before the activity starts, as
     * the Activity Result API requires; the returned result is ignored.
     */
    val addToContactForResult = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { }

    /**
     * Delivered on the main thread because the handler starts a permission request and may touch
     * the UI.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshContact(event: EventMessage) {
        // Other event types are ignored; a contact-select update re-checks permissions and reloads
        // the list.
        if (event.eventType == EventPoster.EVENT_CONTACT_SELECT_UPDATE) {
            requestPermissionsThenRun(
                arrayOf(AppConstants.PERMISSION_CODE_READ_CONTACTS, AppConstants.PERMISSION_CODE_WRITE_CONTACTS),
                ::handlePermissionResult
            )

        }
    }

    /**
     * Results do not come back here; they arrive through the dataFilterContact observer set up in
     * onCreate.
     */
    fun loadContacts() {
        selectContactViewModel!!.loadContacts()
    }

    companion object {
        const val DEFAULT_INT = 0
    }
}
