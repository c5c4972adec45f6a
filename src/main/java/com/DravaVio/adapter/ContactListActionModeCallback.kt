/*
 * Runs the multi-select action mode for RecentCallsAdapter using the same menu resource as the
 * contact list. It hides that menu's favourite and block items and pins select-all and delete as
 * always-visible actions. Taps act only while at least one key is selected: delete asks the
 * adapter to show a confirmation, and select-all selects through the adapter. When the mode ends,
 * the selection state is reset on the adapter and the row refresh is posted to the activity's UI
 * thread through NotifyRunnable.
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
import app.resources.ViewIds

class ContactListActionModeCallback(private val adapter: RecentCallsAdapter) : ActionMode.Callback {

    override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
        // While selectedKeys is empty every tap is ignored, including select-all, so at least one
        // row must already be selected for either action to run.
        if (adapter.selectedKeys.isNotEmpty()) {
            when (item!!.itemId) {
                ViewIds.menu_delete -> {
                    adapter.showDeleteConfirmation(false, null)
                }

                ViewIds.menu_select_all -> {
                    adapter.selectAll()
                }
            }
        }

        return true
    }

    override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        adapter.selectionMode = true
        adapter.actionMode = mode

        adapter.activity.menuInflater.inflate(MenuRes.contact_action_menu, menu)

        val customActionLayout =
            adapter.activity.layoutInflater.inflate(LayoutRes.actionbar_title, null) as TextView;

        adapter.actionTitle = customActionLayout


        // Unlike the contact callback, the width is WRAP_CONTENT, so the title takes only the
        // width of its text.
        adapter.actionTitle!!.layoutParams = ActionBar.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT
        )

        adapter.actionMode!!.customView = adapter.actionTitle

        adapter.adapterClickListener?.onActionModeChanged(true);

        return true
    }

    override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        if (menu == null) {
            return true
        }

        // Each findItem result is used without a null check, so all six ids must exist in
        // contact_action_menu or preparing the menu throws.
        menu.findItem(ViewIds.menu_remove_from_favourite).isVisible = false
        menu.findItem(ViewIds.menu_add_to_favourite).isVisible = false
        menu.findItem(ViewIds.menu_block).isVisible = false
        menu.findItem(ViewIds.menu_un_block).isVisible = false

        menu.findItem(ViewIds.menu_select_all).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        menu.findItem(ViewIds.menu_delete).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true
    }

    override fun onDestroyActionMode(mode: ActionMode?) {
        // The keys are cleared before updateSelectionTitle, so the title reflects zero selected
        // items. The refresh is then posted as NotifyRunnable with code 1 rather than called
        // directly.
        adapter.selectionMode = false
        adapter.selectedKeys.clear()
        adapter.updateSelectionTitle()
        adapter.actionMode = null
        ((adapter).activity).runOnUiThread(NotifyRunnable(adapter, 1))
    }

}
