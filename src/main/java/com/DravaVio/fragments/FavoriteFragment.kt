/*
 * Shows the user's favorite contacts in a grid and places calls to them. A list given to
 * updateList goes to the view model, and updates come back through its observed favContactData
 * into updateFavorites. That method builds the adapter and span lookup on the first update and
 * afterwards only hands the new list to the existing adapter. The grid's span count is read again
 * from resources on resume and on each configuration change. makeCall asks for a SIM when several
 * exist and otherwise calls from slot 0.
 */
package com.DravaVio.fragments

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import com.DravaVio.R
import com.DravaVio.activity.BaseScreen
import com.DravaVio.adapter.FavouritesAdapter
import com.DravaVio.extensions.hasMultipleSIMCards
import com.DravaVio.extensions.hide
import com.DravaVio.extensions.placeCallWithAccount
import com.DravaVio.extensions.placeCallWithSlot
import com.DravaVio.extensions.show
import com.DravaVio.viewModel.BlockedNumberViewModelFactory
import com.DravaVio.viewModel.FavoriteContactsViewModel
import app.binding.FavoritesBinding
import app.dialog.SimChooseDialog
import model.Contact

@SuppressLint("NotifyDataSetChanged")
class FavoriteFragment : SelectableListFragment() {

    private lateinit var binding: FavoritesBinding
    private var favContacts: ArrayList<Contact> = arrayListOf()
    private var favViewModel: FavoriteContactsViewModel? = null

    private val adapterClickListener = ContactsPickCallback(this)

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FavoritesBinding.inflate(inflater, container, false)

        val appDb = requireActivity().application
        // The view model is scoped to this fragment and built through a factory that receives the
        // Application.
        favViewModel = ViewModelProvider(this, BlockedNumberViewModelFactory(appDb))[FavoriteContactsViewModel::class.java]

        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed. The binding is
        // assigned above, before any update can arrive.
        favViewModel?.favContactData?.observe(viewLifecycleOwner) { updateFavorites(it) }      //Observer to get the favorites contacts data

        return binding.root
    }

    override fun updateList(list: ArrayList<Contact>) {                                            // Update the favorite contacts list
        favViewModel?.loadFavoriteContacts(list)
    }

    /**
     * The span count is a resource integer that can differ by configuration, so it is reapplied
     * here. The cast throws if the layout manager is not a GridLayoutManager.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        (binding.recyclerViewFav.layoutManager as GridLayoutManager).spanCount = resources.getInteger(R.integer.fav_span_count)
    }

    override fun onResume() {
        super.onResume()
        val spanCount = resources.getInteger(R.integer.fav_span_count)

        val layoutManager = (binding.recyclerViewFav.layoutManager as GridLayoutManager)
        layoutManager.spanCount = spanCount
    }

    internal fun updateFavorites(contactsList: ArrayList<Contact>) {                         //Update data on list changes
        // The list is kept here and passed to the adapter both when the adapter is first built and
        // on later updates.
        this.favContacts = contactsList

        with(binding) {
            // Only the first update creates the adapter, item animator, view cache and span
            // lookup. Every later update reuses that adapter through updateList.
            if (recyclerViewFav.adapter == null) {
                recyclerViewFav.itemAnimator = DefaultItemAnimator()
                recyclerViewFav.setItemViewCacheSize(10)
                FavouritesAdapter(activity as BaseScreen, this@FavoriteFragment.favContacts, this@FavoriteFragment.adapterClickListener)
                    .apply adapter@{
                        recyclerViewFav.adapter = this
                        (recyclerViewFav.layoutManager as GridLayoutManager)
                            .apply {
                                // The span lookup is given both the new adapter and this fragment.
                                spanSizeLookup = FavoriteSpanSizeLookup(this@adapter, this@FavoriteFragment)
                                recyclerViewFav.layoutManager = this
                            }
                    }
            } else {
                (recyclerViewFav.adapter as FavouritesAdapter)
                    .updateList(this@FavoriteFragment.favContacts)
            }

            // The empty-state note is shown only when the favorites list is empty.
            when (this@FavoriteFragment.favContacts.isNotEmpty()) {
                true -> tvEmptyNote.hide()
                else -> tvEmptyNote.show()
            }
        }
    }

    @SuppressLint("InlinedApi", "MissingPermission")
    fun makeCall(number: String?) {
        // Does nothing when the fragment is detached or the number is null or empty.
        if (activity != null && !number.isNullOrEmpty()) {

            val c = requireActivity()
            // Check if the device has multiple SIM accounts
            when (c.hasMultipleSIMCards()) {
                true -> {
                    // Show a dialog to choose the SIM card for the call
                    SimChooseDialog(c, number) {
                        // The dialog passes the chosen account to this callback, which places the
                        // call with it.
                        c.placeCallWithAccount(number, it)
                    }
                }
                else -> {
                    // Place the call using the default SIM card (slot 0)
                    placeCallWithSlot(c, 0, number)
                }
            }
        }
    }
}
