/*
 * Shows the full call history in a swipeable RecyclerView, rendering each list that
 * RecentCallsViewModel publishes through LiveData. onCreate builds the binding by hand from the
 * inflated layout, registers on the default EventBus and observes the loading state and the data
 * before the first load starts. BaseScreen permission callbacks decide whether loading begins or
 * the screen closes. A refresh event resets paging to page 1 and flags a scroll to the top, which
 * showCalls consumes. Swipe actions are reread on every resume, and the adapter is created on
 * first use.
 */
package com.DravaVio.activity

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar

import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import com.DravaVio.helper.EventPoster
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.textview.MaterialTextView

import java.util.ArrayList

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import app.binding.CallHistoryBinding
import res.ColorRes
import res.DrawableRes
import res.LayoutRes
import res.StringRes
import app.resources.ViewIds
import app.common.CommonUtils
import listener.ContactClickListener
import com.DravaVio.adapter.RecentCallsAdapter
import com.DravaVio.extensions.getAppPreferences
import com.DravaVio.extensions.hide
import com.DravaVio.extensions.isAppReady
import com.DravaVio.extensions.isDarkTheme
import com.DravaVio.extensions.show
import com.DravaVio.helper.AnalyticsLogger
import com.DravaVio.helper.CallLogLoader
import com.DravaVio.helper.EventMessage
import com.DravaVio.viewModel.BlockedNumberViewModelFactory
import com.DravaVio.viewModel.RecentCallsViewModel
import model.RecentCall

class AllCallHistoryScreen : BaseScreen() {

    companion object {
        /**
         * Starting value of both swipe fields until onResume reads the stored actions;
         * getSwipeIcon maps 0 through its else branch to the call icon.
         */
        const val INITIAL_VALUE = 0
    }

    internal var recentViewModel: RecentCallsViewModel? = null
    internal var leftSwipe: Int = INITIAL_VALUE
    internal var rightSwipe: Int = INITIAL_VALUE
    internal lateinit var binding: CallHistoryBinding
    private var eventBus: EventBus? = null
    /**
     * Only startLoading sets it; every load start and every list delivery clears it, and isLoading
     * exposes it.
     */
    private var isLoadingData = false
    /**
     * Set only by refreshCalls and consumed once by the next showCalls, so a refreshed list opens
     * at its first row.
     */
    private var isScrollTop = false
    internal var isFilter = false
    /**
     * These three are built from this activity before onCreate runs, so their constructors must
     * not touch binding, which stays uninitialized until onCreate.
     */
    private val backPressedCallback = AllCallHistoryBackHandler(this)
    private val adapterClickListener: ContactClickListener = AllCallHistoryListener(this)
    private val itemTouchHelperCallback = HistorySwipeCallback(this)
    override fun onDefaultDialerMissing() {
        showSetDefaultDialog(this)
    }

    override fun onPermissionsMissing() {
        showPermissionDialog(this)
    }

    override fun onPermissionsDenied() {
        finishAffinity()
    }

    override fun onPermissionsGranted() {
        loadCalls()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both bars get the screen background color, with a dark or light style chosen by
        // isDarkTheme.
        enableEdgeToEdge(
            statusBarStyle = if (isDarkTheme(this@AllCallHistoryScreen)) {
                SystemBarStyle.dark(getColor(ColorRes.color_screen_bg))
            } else {
                SystemBarStyle.light(getColor(ColorRes.color_screen_bg), getColor(ColorRes.color_screen_bg))
            }, navigationBarStyle = if (isDarkTheme(this@AllCallHistoryScreen)) {
                SystemBarStyle.dark(getColor(ColorRes.color_screen_bg))
            } else {
                SystemBarStyle.light(getColor(ColorRes.color_screen_bg), getColor(ColorRes.color_screen_bg))
            })
        val view = layoutInflater.inflate(LayoutRes.activity_call_history_screen, null, false)
        val appBar: AppBarLayout = requireChildView(view, ViewIds.appBar)
        val chsGlLeft: Guideline = requireChildView(view, ViewIds.chs_gl_left)
        val chsGlRight: Guideline = requireChildView(view, ViewIds.chs_gl_right)
        val mainAllCall = view as ConstraintLayout
        val progressBarChs: ProgressBar = requireChildView(view, ViewIds.progressBar_chs)
        val recentCallList: RecyclerView = requireChildView(view, ViewIds.recent_call_list)
        val toolbar: MaterialToolbar = requireChildView(view, ViewIds.toolbar)
        val tvEmptyNote: MaterialTextView = requireChildView(view, ViewIds.tv_empty_note)
        binding = CallHistoryBinding(
            mainAllCall, appBar, chsGlLeft, chsGlRight, mainAllCall,
            progressBarChs, recentCallList, toolbar, tvEmptyNote
        )
        setContentView(binding.root)
        AnalyticsLogger.logEvent(this, "history_onCreate")

        // Left and top padding come from the system bars, right and bottom from the navigation
        // bar insets. The insets are returned unconsumed, so children still see them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.mainAllCall) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            val navigationBarInsets =
                insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            v.updatePadding(
                left = systemBars.left,
                top = systemBars.top,
                right = navigationBarInsets.right,
                bottom = navigationBarInsets.bottom
            )
            insets
        }
        setSupportActionBar(binding.toolbar)
        // The !! relies on setSupportActionBar just above having installed the toolbar as the
        // action bar.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeAsUpIndicator(DrawableRes.ic_back)
        supportActionBar?.title = getString(StringRes.str_title_call_history)
        val factory = BlockedNumberViewModelFactory(application)
        recentViewModel = ViewModelProvider(this, factory)[RecentCallsViewModel::class.java]
        eventBus = EventBus.getDefault()
        // Paired with unregister in onDestroy; without that, the bus would keep a reference to the
        // destroyed activity and keep calling refreshCalls.
        eventBus?.register(this)

        // Both observers are tied to this activity's lifecycle, so deliveries happen only while it
        // is started and stop on destroy.
        recentViewModel!!.getIsLoading().observe(this, FunctionObserver { isLoading ->
            setProgressVisible(this, isLoading)
        })
        recentViewModel!!.getDataRecentGroup().observe(this, FunctionObserver { recentCalls ->
            showCalls(recentCalls)
        })

        ItemTouchHelper(itemTouchHelperCallback).attachToRecyclerView(binding.recentCallList)
        // On recreation, the retained ViewModel's LiveData hands its last list to the new
        // observer, so only a fresh start triggers a load.
        if (savedInstanceState == null) {
            loadCalls()
        }
        onBackPressedDispatcher.addCallback(
            this,
            backPressedCallback
        )
    }

    // Looks up a view of the inflated layout that must be present.
    @Suppress("UNCHECKED_CAST")
    private fun <T : View> requireChildView(root: View, id: Int): T {
        return CommonUtils.findViewByIdRecursive(id, root) as T?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
    }

    override fun onDestroy() {
        super.onDestroy()
        eventBus?.unregister(this)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Routing the up arrow through the dispatcher sends it down the same path as system
            // back, including backPressedCallback.
            onBackPressedDispatcher.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Reread on every resume, so a swipe setting changed while this screen was in the
        // background applies on return.
        leftSwipe = getAppPreferences(this).leftSwipeAction
        rightSwipe = getAppPreferences(this).rightSwipeAction
    }

    fun showCalls(recentCalls: ArrayList<RecentCall>?) {

        // Cleared before the null check below, so even a null delivery ends the loading state
        // before the !! throws.
        isLoadingData = false
        val adapter = getCallAdapter()
        adapter.setItems(recentCalls!!)

        if (isScrollTop) {
            binding.recentCallList.scrollToPosition(0)
            isScrollTop = false
        }
        // An empty list shows the no-recent-calls note; any item hides it again.
        if (recentCalls.isEmpty()) {
            binding.tvEmptyNote.show()
            binding.tvEmptyNote.setText(StringRes.no_recent_calls)
        } else {
            binding.tvEmptyNote.hide()
        }
    }

    fun startLoading() {
        isLoadingData = true
    }

    fun isLoading(): Boolean {
        return isLoadingData
    }

    /**
     * Acts on the passed screen's binding rather than this one's; GONE also removes the bar's
     * space from the layout.
     */
    fun setProgressVisible(callback: AllCallHistoryScreen, isVisible: Boolean) {
        callback.binding.progressBarChs.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshCalls(event: EventMessage) {
        // Events of any other type are ignored. A refresh resets paging to page 1 as loadCalls
        // does, but skips the isAppReady check and also requests a scroll to the top.
        if (event.eventType == EventPoster.EVENT_CALL_LOG_REFRESH) {
            isScrollTop = true
            CallLogLoader.resetFetchMorePage()
            isLoadingData = false
            recentViewModel!!.setPageNumber(1)
            recentViewModel?.let { viewModel ->
                viewModel.launchJob { viewModel.loadRecentCalls() }
            }
        }
    }

    private fun loadCalls() {
        // While isAppReady is false nothing is loaded, and the paging state is left as it was.
        if (!isAppReady(this)) {
            return
        }
        CallLogLoader.resetFetchMorePage()
        isLoadingData = false
        recentViewModel!!.setPageNumber(1)
        recentViewModel?.let { viewModel ->
            viewModel.launchJob { viewModel.loadRecentCalls() }
        }
    }

    /** The list's adapter, set up on first use (getCallAdapter). */
    internal val callAdapter: RecentCallsAdapter
        get() = getCallAdapter()

    /**
     * Maps a stored swipe action code to its icon: 3 gives ic_delete, and any unknown code,
     * including the initial 0, gives ic_call.
     */
    internal fun getSwipeIcon(direction: Int): Int {
        return when (direction) {
            1 -> DrawableRes.ic_call
            2 -> DrawableRes.ic_call_block
            3 -> DrawableRes.ic_delete
            4 -> DrawableRes.ic_chat
            else -> DrawableRes.ic_call
        }
    }

    private fun getCallAdapter(): RecentCallsAdapter {
        var adapter = binding.recentCallList.adapter

        // The adapter is created only on the first call, so the scroll listener is added once;
        // adding it outside this branch would stack a new listener on every showCalls.
        if (adapter == null) {
            binding.recentCallList.setItemViewCacheSize(10)
            adapter = RecentCallsAdapter(this, adapterClickListener)
            binding.recentCallList.adapter = adapter
            binding.recentCallList.addOnScrollListener(CallHistoryScrollListener(this))
        }

        return adapter as RecentCallsAdapter
    }

}
