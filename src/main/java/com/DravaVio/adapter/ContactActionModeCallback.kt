/*
 * Runs the contact list's multi-select action mode by writing selection state straight into
 * ContactAdapter. Creating the mode turns selection on, inflates the action menu and installs a
 * custom title view. Menu preparation and item taps are passed to the adapter. Ending the mode
 * clears the selection and rebinds every row. The adapter's actionMode and actionTitle fields are
 * set here, so they are null until the mode has been created.
 */
package com.DravaVio.adapter

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.ActionBar

import app.resources.LayoutRes
import app.resources.MenuRes

class ContactActionModeCallback(private val adapter: ContactAdapter) : ActionMode.Callback {

    override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
        // The item is force-unwrapped, so a null item would throw. true is returned for every id,
        // so the tap always counts as handled.
        adapter.onMenuItemClicked(item!!.itemId)

        return true
    }

    override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {

        adapter.isSelectionMode = true
        adapter.actionMode = mode

        adapter.activity.menuInflater.inflate(MenuRes.contact_action_menu, menu)

        val customActionLayout =
            adapter.activity.layoutInflater.inflate(LayoutRes.actionbar_title, null) as TextView;

        // The title view is stored on the adapter before it is attached, so updateActionTitle can
        // later write into the same TextView the action bar shows.
        adapter.actionTitle = customActionLayout

        // Both dimensions are MATCH_PARENT, so the title fills the whole custom-view slot of the
        // action bar.
        adapter.actionTitle!!.layoutParams = ActionBar.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )

        adapter.actionMode!!.customView = adapter.actionTitle

        adapter.adapterClickListener?.onActionModeChanged(true);

        return true
    }

    override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        if (menu == null) {
            return true
        }

        adapter.prepareMenu(menu)
        return true
    }

    override fun onDestroyActionMode(mode: ActionMode?) {
        adapter.isSelectionMode = false
        // The keys are cleared before updateActionTitle runs, so the title is redrawn for an empty
        // selection. notifyDataSetChanged comes last so every row rebinds with selection mode
        // already off.
        adapter.selectedKeys.clear()
        adapter.updateActionTitle()
        adapter.actionMode = null
        adapter.adapterClickListener?.onActionModeChanged(false);
        adapter.notifyDataSetChanged()
    }

}
