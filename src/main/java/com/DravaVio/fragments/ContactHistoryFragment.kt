/*
 * Shows the call history for one contact or one number. A load method passes that contact's or
 * number's numbers to CallHistoryViewModel, and the view model's LiveData then drives the progress
 * bar and the list. onCreateView must run first, because it builds the binding and gets the view
 * model that both load methods and both observers use. The first text view serves as both the
 * empty message and the error message.
 */
package com.DravaVio.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.binding.HistoryListBinding
import app.resources.LayoutRes
import app.resources.StringRes
import app.resources.ViewIds
import app.common.CommonUtils
import com.DravaVio.activity.BaseScreen
import com.DravaVio.adapter.CallHistoryAdapter
import com.DravaVio.extensions.hide
import com.DravaVio.extensions.show
import com.DravaVio.viewModel.BlockedNumberViewModelFactory
import com.DravaVio.viewModel.CallHistoryViewModel
import com.google.android.material.textview.MaterialTextView
import model.CallHistory
import model.Contact

class ContactHistoryFragment : SelectableListFragment() {

    override fun updateList(list: ArrayList<Contact>) {

    }

    /**
     * Latest list emitted by dataGroupHistory. It starts empty and is replaced by reference on
     * each emission, so the getter returns the same instance the adapter was given.
     */
    private var groupedHistoryList: ArrayList<CallHistory> = ArrayList()


    fun getGroupedHistoryList(): ArrayList<CallHistory> = groupedHistoryList

    private lateinit var viewModel: CallHistoryViewModel
    private lateinit var binding: HistoryListBinding

    private fun updateProgressBar(isLoading: Boolean) {
        binding.progressBarHistory.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    private fun updateHistoryList(groupedHistoryList: ArrayList<CallHistory>) {
        this.groupedHistoryList = groupedHistoryList

        val adapter: CallHistoryAdapter
        // The adapter is created on the first emission and reused afterwards. The cast requires
        // the host activity to be a BaseScreen.
        if (binding.fragmentList.adapter == null) {
            adapter = CallHistoryAdapter(activity as BaseScreen)
            binding.fragmentList.adapter = adapter
        } else {
            adapter = binding.fragmentList.adapter as CallHistoryAdapter
        }
        adapter.updateList(this.groupedHistoryList)

        if (this.groupedHistoryList.isNotEmpty()) {
            hide(binding.tv1)
        } else {
            show(binding.tv1)
            binding.tv1.text = this.getString(StringRes.str_no_call_history_found)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(LayoutRes.fragment_contact_history, container, false)

        // Bind the layout's views; the id of the first missing one is reported
        var viewId = ViewIds.fragment_list
        val fragmentList = CommonUtils.findViewByIdRecursive(viewId, rootView) as RecyclerView?
        if (fragmentList != null) {
            // The root is cast to RelativeLayout and passed twice to the binding, so a root layout
            // of another type throws ClassCastException here.
            val root = rootView as RelativeLayout
            viewId = ViewIds.ll_empty_view
            val emptyView = CommonUtils.findViewByIdRecursive(viewId, rootView) as LinearLayoutCompat?
            if (emptyView != null) {
                viewId = ViewIds.progressBar_history
                val progressBar = CommonUtils.findViewByIdRecursive(viewId, rootView) as ProgressBar?
                if (progressBar != null) {
                    viewId = ViewIds.tv_1
                    val tv1 = CommonUtils.findViewByIdRecursive(viewId, rootView) as MaterialTextView?
                    if (tv1 != null) {
                        viewId = ViewIds.tv_2
                        val tv2 = CommonUtils.findViewByIdRecursive(viewId, rootView) as MaterialTextView?
                        if (tv2 != null) {
                            binding = HistoryListBinding(root, fragmentList, root, emptyView, progressBar, tv1, tv2)

                            val factory = BlockedNumberViewModelFactory(requireActivity().application)
                            viewModel = ViewModelProvider(
                                this,
                                factory
                            )[CallHistoryViewModel::class.java]


                            // Observers are tied to viewLifecycleOwner, so they stop when the view
                            // is destroyed and are added again on the next onCreateView.
                            viewModel.isLoading.observe(viewLifecycleOwner, FunctionObserverAdapter(::updateProgressBar))
                            viewModel.dataGroupHistory.observe(viewLifecycleOwner, FunctionObserverAdapter(::updateHistoryList))

                            return binding.root
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. viewId still holds that lookup's id, so a
        // missing tv_2 is reported as tv_2.
        throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(viewId))
    }


    /**
     * A null contact, or one without phone numbers, shows the no-number alert. Otherwise each
     * number's normalized form is sent, so two numbers give a two-element list. The history
     * arrives later through dataGroupHistory, not as a return value.
     */
    fun loadContactHistory(contact: Contact?) {
        if (!contact?.phoneNumbers.isNullOrEmpty()) {
            hide(binding.tv1)

            val numbers = ArrayList<String>().apply {
                contact?.phoneNumbers?.forEach { add(it.normalizedNumber) }
            }

            viewModel.loadCallHistory(numbers)
        } else {
            show(binding.tv1)
            binding.tv1.text = this.getString(StringRes.str_alert_no_phone_number)
        }
    }

    fun loadNumberHistory(number: String?) {
        if (!number.isNullOrEmpty()) {
            hide(binding.tv1)

            val numbers = ArrayList<String>().apply {
                // The isNullOrEmpty contract smart-casts number to String, so the list holds
                // exactly that one value.
                number.let(::add)
            }

            viewModel.loadCallHistory(numbers)
        } else {
            show(binding.tv1)
            binding.tv1.text = this.getString(StringRes.str_alert_no_phone_number)
        }
    }
}
