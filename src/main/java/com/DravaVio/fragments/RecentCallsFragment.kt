/*
 * Shows the call log as a list filtered by call type, with a row of type chips and an empty-state
 * note. onCreateView binds the views, gets a RecentCallViewModel and observes it: chip types go to
 * bindRecentTypes, new contacts reload, each new call list is filtered again on recentCallType,
 * and the grouped result fills the adapter in showGroupedCalls. onResume reads the swipe
 * preferences and reloads, and choosing a chip asks the view model to filter.
 */
package com.DravaVio.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.RecentCallsBinding
import app.common.CommonUtils
import app.resources.DrawableRes
import app.resources.LayoutRes
import app.resources.StringRes
import app.resources.ViewIds
import com.DravaVio.activity.BaseScreen
import com.DravaVio.adapter.RecentCallsAdapter
import com.DravaVio.adapter.RecentTypeAdapter
import com.DravaVio.extensions.getAppPreferences
import com.DravaVio.extensions.hide
import com.DravaVio.extensions.isAppReady
import com.DravaVio.extensions.show
import com.DravaVio.viewModel.BlockedNumberViewModelFactory
import com.DravaVio.viewModel.RecentCallViewModel
import com.google.android.material.textview.MaterialTextView
import listener.ContactClickListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import model.Contact
import model.FilterItem
import model.RecentCall

class RecentCallsFragment : SelectableListFragment() {

    /**
     * Set only in onCreateView; any use before that throws UninitializedPropertyAccessException.
     */
    internal lateinit var binding: RecentCallsBinding

    /**
     * The active call-log type filter. 0 matches none of the specific empty-state texts, so the
     * general "no recent calls" note is shown.
     */
    private var recentCallType = 0
    private var recentViewModel: RecentCallViewModel? = null
    /**
     * Set to true when a different chip is chosen and cleared only by resetFilter.
     */
    internal var isFilter = false

    private var groupedRecentCallList = ArrayList<RecentCall>()
    private var recentTypeArrayList = ArrayList<FilterItem>()

    /**
     * Built once per fragment instance and handed to every adapter that getRecentCallAdapter
     * creates.
     */
    private val adapterClickListener: ContactClickListener = RecentCallListener(this)

    override fun updateList(list: ArrayList<Contact>) {
        recentViewModel?.updateContacts(list)
    }

    /**
     * Swipe action codes, refreshed from the app preferences on each onResume.
     */
    internal var leftSwipe = 0
    internal var rightSwipe = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(LayoutRes.fragment_recent, container, false)
        // id of the view being looked up, reported if it is missing
        var missingId = ViewIds.recent_call_list
        val recentCallList = CommonUtils.findViewByIdRecursive(missingId, rootView) as RecyclerView?
        if (recentCallList != null) {
            missingId = ViewIds.recyclerView_recent_type
            val recyclerViewRecentType = CommonUtils.findViewByIdRecursive(missingId, rootView) as RecyclerView?
            if (recyclerViewRecentType != null) {
                missingId = ViewIds.tv_empty_note
                val tvEmptyNote = CommonUtils.findViewByIdRecursive(missingId, rootView) as MaterialTextView?
                if (tvEmptyNote != null) {
                    binding = RecentCallsBinding(
                        rootView as ConstraintLayout,
                        recentCallList,
                        recyclerViewRecentType,
                        tvEmptyNote
                    )

                    // The view model is scoped to the fragment, while its observers use
                    // viewLifecycleOwner and are removed when the view is destroyed.
                    val factory = BlockedNumberViewModelFactory(requireActivity().application)
                    recentViewModel = ViewModelProvider(this, factory)[RecentCallViewModel::class.java].apply {

                        recentTypeData.observe(viewLifecycleOwner) { recentTypeList ->
                            bindRecentTypes(recentTypeList!!)
                        }

                        // The call log is loaded off the main thread. Each run of onCreateView
                        // starts one more loader.
                        viewModelScope.launch(Dispatchers.IO) {
                            recentCallLoader()
                        }

                        // New contacts (names for the numbers) reload the first page of calls.
                        dataContact.observe(viewLifecycleOwner) { contacts ->
                            loadIfPermitted()
                        }

                        // A newly loaded list is filtered again on the selected chip.
                        dataRecentCallList.observe(viewLifecycleOwner) { calls ->
                            reloadRecentCalls()
                        }

                        dataRecentGroup.observe(viewLifecycleOwner) { callGroup ->
                            showGroupedCalls(callGroup!!)
                        }
                    }

                    // Attaches the swipe callback, which holds this fragment and can read
                    // leftSwipe and rightSwipe.
                    ItemTouchHelper(itemTouchHelperCallback).apply {
                        attachToRecyclerView(binding.recentCallList)
                    }

                    return binding.root
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(missingId))
    }

    /**
     * Declared after onCreateView, but property initializers run when the fragment is constructed,
     * so it is set before any view is created.
     */
    private val itemTouchHelperCallback = RecentSwipeCallback(this)

    /** The list's adapter (getRecentCallAdapter). */
    internal val recentCallAdapter: RecentCallsAdapter
        get() = getRecentCallAdapter()

    fun getLeftSwipe(): Int = leftSwipe

    fun getRightSwipe(): Int = rightSwipe

    // Sets up the list and its adapter on first use
    fun getRecentCallAdapter(): RecentCallsAdapter {
        // A recreated view has a new RecyclerView with no adapter, so a new adapter is set up for
        // it.
        var adapter = binding.recentCallList.adapter
        if (adapter == null) {
            binding.recentCallList.itemAnimator = DefaultItemAnimator()
            binding.recentCallList.setRecycledViewPool(RecyclerView.RecycledViewPool())
            binding.recentCallList.layoutManager = LinearLayoutManager(requireContext())
            binding.recentCallList.setItemViewCacheSize(10)
            adapter = RecentCallsAdapter(activity as BaseScreen, adapterClickListener)
            binding.recentCallList.adapter = adapter
        }
        // Throws ClassCastException if some other adapter type was set on the list.
        return adapter as RecentCallsAdapter
    }

    override fun onResume() {
        super.onResume()
        leftSwipe = requireContext().getAppPreferences().leftSwipe
        rightSwipe = requireContext().getAppPreferences().rightSwipe
        loadIfPermitted()
    }

    fun loadIfPermitted() {
        context?.let {
            // Contacts load only once isAppReady passes. With no context attached, nothing
            // happens.
            if (isAppReady(it)) recentViewModel?.loadContacts()
        }
    }

    private fun bindRecentTypes(recentTypes: ArrayList<FilterItem>) {
        recentTypeArrayList = recentTypes
        // Each new type list replaces the whole chip adapter. Taps come back to
        // onRecentTypeSelected.
        binding.recyclerViewRecentType.adapter = RecentTypeAdapter(
            activity as BaseScreen, recentTypeArrayList, ::onRecentTypeSelected
        )
    }

    private fun onRecentTypeSelected(filterItem: Any?) {
        filterItem as FilterItem
        // Choosing the type that is already active does not filter again. The chip's recentType
        // (the call-log type) is filtered on, not its position in the chip row.
        if (recentCallType != filterItem.recentType) {
            this.isFilter = true
            recentCallType = filterItem.recentType
            recentViewModel!!.filterRecentCalls(filterItem.recentType)
        }
    }

    /** A change in the call log reloads the first page (MainHomeScreen's CallLogObserver). */
    fun reloadRecent() = loadIfPermitted()

    internal fun reloadRecentCalls() {
        // Applies the stored type filter again, for example 3 for missed calls, after the
        // underlying list changes.
        recentViewModel!!.filterRecentCalls(recentCallType)
    }

    private fun showGroupedCalls(groupedCalls: ArrayList<RecentCall>) {
        groupedRecentCallList = groupedCalls
        getRecentCallAdapter().setItems(groupedRecentCallList)

        // With no calls, the note replaces the list. For example, recentCallType 5 gives
        // no_recent_rejected, and 0 or 4 gives no_recent_calls.
        if (groupedRecentCallList.isEmpty()) {
            binding.tvEmptyNote.show()
            binding.recentCallList.hide()
            // call log types: 1 incoming, 2 outgoing, 3 missed, 5 rejected, 6 blocked
            binding.tvEmptyNote.text = when (recentCallType) {
                1 -> getStringById(StringRes.no_recent_received)
                2 -> getStringById(StringRes.no_recent_outgoing)
                3 -> getStringById(StringRes.no_recent_missed)
                5 -> getStringById(StringRes.no_recent_rejected)
                6 -> getStringById(StringRes.no_recent_blocked)
                else -> getStringById(StringRes.no_recent_calls)
            }
        } else {
            binding.tvEmptyNote.hide()
            binding.recentCallList.show()
        }
    }

    internal fun resetFilter() {
        isFilter = false
    }

    fun getStringById(id: Int): String {
        return resources.getString(id)
    }

    /**
     * Maps type codes 1 to 4 to icons, and any other code, for example 7, falls back to ic_call.
     */
    fun getIconForType(type: Int): Int {
        return when (type) {
            1 -> DrawableRes.ic_call
            2 -> DrawableRes.ic_call_block
            3 -> DrawableRes.ic_delete
            4 -> DrawableRes.ic_chat
            else -> DrawableRes.ic_call
        }
    }

}
