/*
 * Runs the contextual action bar for multi-selection in a FavouritesAdapter. It keeps the mode, a
 * custom title view and the selection flag on the adapter itself, so the adapter's own methods can
 * read them. Creating the mode turns selection on and notifies the adapter's click listener. Each
 * prepare pass lets the adapter adjust the menu, and item clicks act on the current selection.
 * Destroying the mode clears the selection, resets the adapter's fields and redraws the rows.
 */
package com.DravaVio.adapter

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.ActionBar
import com.DravaVio.extensions.toArrayListCopy
import app.resources.LayoutRes
import app.resources.MenuRes
import app.resources.StringRes
import app.resources.ViewIds

class ActionModeCallback(
    private val adapter: FavouritesAdapter,
) : ActionMode.Callback {
    override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        adapter.isSelectionMode = true
        adapter.actionMode = mode
        // The menu is inflated into the menu passed in, so it is the set of actions later routed
        // to onActionItemClicked.
        adapter.activity.menuInflater.inflate(MenuRes.contact_action_menu, menu)

        adapter.actionTitle = adapter.activity.layoutInflater.inflate(LayoutRes.actionbar_title, null) as TextView
        // -2 and -1 are the raw values of WRAP_CONTENT and MATCH_PARENT, so the title wraps its
        // width and fills the height of the bar.
        adapter.actionTitle!!.layoutParams = ActionBar.LayoutParams(-2, -1)
        adapter.actionMode!!.customView = adapter.actionTitle

        // The listener is optional, so a null one just skips the notice while the mode still
        // starts.
        adapter.adapterClickListener?.onActionModeChanged(true)
        return true
    }

    override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        // A null menu is still reported as handled, so the mode stays open and prepareActionMenu
        // never gets null.
        if (menu == null) {
            return true
        }
        adapter.prepareActionMenu(menu)
        return true
    }

    override fun onActionItemClicked(mode: ActionMode?, item: MenuItem): Boolean {
        // With nothing selected, every click is swallowed as handled, including select all, so
        // none of the actions below runs.
        if (adapter.selectedKeys.isEmpty()) {
            return true
        }

        when (item.itemId) {
            ViewIds.menu_select_all -> adapter.selectAll()
            ViewIds.menu_remove_from_favourite -> adapter.removeFromFavourites()
            ViewIds.menu_block -> {
                // Block acts only on the first value in the map's iteration order, and any other
                // selected contacts are ignored; a missing or blank primaryNumber shows a toast
                // instead of the dialog.
                val contact = adapter.selectedKeys.values.toArrayListCopy().firstOrNull() ?: return true
                if (contact.primaryNumber.isNullOrBlank()) {
                    Toast.makeText(adapter.activity, adapter.activity.getString(StringRes.str_alert_no_phone_number), Toast.LENGTH_SHORT).show()
                } else {
                    adapter.showFavoriteDialog(contact, true)
                }
            }

            ViewIds.menu_un_block -> {
                val contact = adapter.selectedKeys.values.toArrayListCopy().firstOrNull() ?: return true
                if (contact.primaryNumber.isNullOrBlank()) {
                    Toast.makeText(adapter.activity, adapter.activity.getString(StringRes.str_alert_no_phone_number), Toast.LENGTH_SHORT).show()
                } else {
                    // Same path as block, but the false flag asks showFavoriteDialog for the
                    // unblock case.
                    adapter.showFavoriteDialog(contact, false)
                }
            }
        }

        return true
    }

    override fun onDestroyActionMode(mode: ActionMode?) {
        adapter.isSelectionMode = false
        // The selection is cleared before the title update, so the title is computed from an empty
        // selection.
        adapter.selectedKeys.clear()
        adapter.updateActionTitle()
        adapter.actionMode = null
        adapter.adapterClickListener?.onActionModeChanged(false)
        // Rebinding is posted through runOnUiThread so every row is redrawn after the selection
        // state has been reset.
        adapter.activity.runOnUiThread(adapter::notifyDataSetChanged)
    }
}
