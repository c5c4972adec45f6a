/*
 * Shows the contact list in a RecyclerView fed by a view model. onCreateView builds the binding by
 * hand from looked-up views and gets GroupedContactsViewModel. It then observes dataContact and
 * sends each emitted list through applyContacts, which fills the adapter and shows or hides the
 * empty note. updateList only forwards a list to the view model, and the result returns through
 * that observer. binding is lateinit, so applyContacts and getContactsAdapter must not run before
 * onCreateView. Swipe codes are read from preferences in onResume and exposed through companion
 * getters that take the fragment.
 */
package com.DravaVio.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.binding.ContactListBinding
import app.resources.DrawableRes
import app.resources.LayoutRes
import app.resources.ViewIds
import com.DravaVio.activity.BaseScreen
import com.DravaVio.adapter.ContactAdapter
import com.DravaVio.extensions.getAppPreferences
import com.DravaVio.extensions.hide
import com.DravaVio.extensions.show
import com.qtalk.recyclerviewfastscroller.RecyclerViewFastScroller
import com.DravaVio.viewModel.BlockedNumberViewModelFactory
import com.DravaVio.viewModel.GroupedContactsViewModel
import com.google.android.material.textview.MaterialTextView
import model.Contact

class ContactsFragment : SelectableListFragment() {

    /**
     * Null until onCreateView assigns it, so an earlier updateList call does nothing because of
     * the safe call.
     */
    private var conViewModel: GroupedContactsViewModel? = null
    /**
     * Last list handed to the adapter, compared with equals in applyContacts to skip unchanged
     * lists.
     */
    private var allContacts = ArrayList<Contact>()

    private val adapterClickListener = ContactsItemListener(this)
    private lateinit var binding: ContactListBinding

    /**
     * Swipe action codes stay 0 until onResume reads them from preferences.
     */
    private var leftSwipe = 0
    private var rightSwipe = 0

    private val itemTouchHelperCallback = ContactSwipeCallback(fragment = this)

    companion object {
        fun applyContacts(
            contactsFragment: ContactsFragment,
            newList: ArrayList<Contact>
        ) {
            // Once the adapter exists, a new list with matching contents skips
            // rebinding the adapter and the empty note.
            if (contactsFragment.binding.recyclerContact.adapter == null ||
                contactsFragment.allContacts != newList
            ) {
                // The first call always gets here because the adapter is still null, even for an
                // empty list, so the empty note is set at least once.
                contactsFragment.allContacts = newList
                contactsFragment.getContactsAdapter()
                    .updateList("", newItems = contactsFragment.allContacts)
                if (contactsFragment.allContacts.isNotEmpty())
                    contactsFragment.binding.tvEmptyNote.hide()
                else
                    contactsFragment.binding.tvEmptyNote.show()
            }

        }

        // Maps a swipe action code to its icon: 1 call, 2 block, 3 delete, 4 chat. Any other code,
        // such as the 0 held before onResume, gets the call icon.
        fun getSwipeIcon(contactsFragment: ContactsFragment, i: Int): Int {
            when (i) {
                1 -> {
                    return DrawableRes.ic_call
                }

                2 -> {
                    return DrawableRes.ic_call_block
                }

                3 -> {
                    return DrawableRes.ic_delete
                }

                4 -> {
                    return DrawableRes.ic_chat
                }
            }
            return DrawableRes.ic_call
        }

        fun getLeftSwipe(contactsFragment: ContactsFragment): Int {
            return contactsFragment.leftSwipe
        }

        fun getRightSwipe(contactsFragment: ContactsFragment): Int {
            return contactsFragment.rightSwipe
        }
    }

    override fun updateList(list: ArrayList<Contact>) {
        conViewModel?.loadContacts(list)
    }

    /**
     * Creates the adapter on the first call, with an animator and a view cache of 10, and installs
     * it. Later calls cast the installed adapter back. The host activity must be a BaseScreen or
     * the cast throws.
     */
    fun getContactsAdapter(): ContactAdapter {
        if (binding.recyclerContact.adapter == null) {
            binding.recyclerContact.itemAnimator = DefaultItemAnimator()
            binding.recyclerContact.setItemViewCacheSize(10)
            val contactAdapter =
                ContactAdapter(activity = activity as BaseScreen, adapterClickListener, 26)

            binding.recyclerContact.adapter = contactAdapter
            return contactAdapter
        }
        return binding.recyclerContact.adapter as ContactAdapter
    }

    override fun onCreateView(
        layoutInflater: LayoutInflater, viewGroup: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        val view = layoutInflater.inflate(LayoutRes.fragment_contact, viewGroup, false)

        // Each lookup throws a NullPointerException naming the resource when the inflated layout
        // lacks that view.
        val contactFastScroller: RecyclerViewFastScroller =
            view.findViewById(ViewIds.fastScroller_contact) ?: throw NullPointerException(
                "Missing required view with ID: ${view.resources.getResourceName(ViewIds.fastScroller_contact)}"
            )

        // The layout root must be a RelativeLayout, or this cast throws ClassCastException.
        val rootView = view as RelativeLayout

        val recyclerContact: RecyclerView =
            view.findViewById(ViewIds.recycler_contact) ?: throw NullPointerException(
                "Missing required view with ID: ${view.resources.getResourceName(ViewIds.recycler_contact)}"
            )

        val tvEmptyNote: MaterialTextView =
            view.findViewById(ViewIds.tv_empty_note) ?: throw NullPointerException(
                "Missing required view with ID: ${view.resources.getResourceName(ViewIds.tv_empty_note)}"
            )

        binding = ContactListBinding(
            rootView, contactFastScroller,
            rootView, recyclerContact, tvEmptyNote
        )


        // The provider is scoped to the fragment, so the same view model instance survives view
        // recreation while the fragment lives.
        conViewModel =
            ViewModelProvider(this, BlockedNumberViewModelFactory(requireActivity().application))[GroupedContactsViewModel::class.java]

        // Tied to viewLifecycleOwner, so emissions stop once the view is destroyed and never touch
        // a stale binding.
        conViewModel!!.dataContact.observe(viewLifecycleOwner) {
            applyContacts(this, it)
        }

        val itemTouchHelper = ItemTouchHelper(itemTouchHelperCallback)
        itemTouchHelper.attachToRecyclerView(binding.recyclerContact)

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Read again on every resume, so changed swipe settings take effect on return.
        this.leftSwipe = requireContext().getAppPreferences().leftSwipe
        this.rightSwipe = requireContext().getAppPreferences().rightSwipe
    }
}
