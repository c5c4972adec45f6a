/*
 * Turns a tap in a recent call's popup menu into an action on the number of the RecentCall given
 * at construction. Messaging, adding to a contact and copying run right away on the calling
 * thread. Blocking and unblocking are launched in a new coroutine on Dispatchers.IO, so the click
 * returns before they finish. Blocking goes through the adapter's blockRecentCallNumber, and
 * unblocking goes through the activity's unblockNumbers with a one-number set.
 */
package com.DravaVio.adapter

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.MenuItem
import android.widget.PopupMenu
import android.widget.Toast

import com.DravaVio.activity.SelectContactScreen
import com.DravaVio.extensions.sendSms
import com.DravaVio.extensions.showToastFromResource
import com.DravaVio.extensions.startActivitySafely
import com.DravaVio.extensions.unblockNumbers

import app.resources.StringRes
import app.resources.ViewIds

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import model.RecentCall

/**
 * Handles the row menu of a recent call (options_menu_recent_item): message, block, unblock, add
 * the number to a contact, copy the number.
 */
class RecentMenuItemClickListener(
    private val adapter: RecentCallsAdapter,
    private val recentCall: RecentCall
) : PopupMenu.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        val activity = adapter.activity
        val number = recentCall.phoneNumber
        when (item.itemId) {
            ViewIds.menu_recent_send_message -> activity.sendSms(number)

            // Each click creates its own IO scope, which keeps the blocking work off the main
            // thread while the menu closes.
            ViewIds.menu_recent_block_number -> CoroutineScope(Dispatchers.IO).launch {
                adapter.blockRecentCallNumber(recentCall)
            }

            ViewIds.menu_recent_un_block_number -> CoroutineScope(Dispatchers.IO).launch {
                activity.unblockNumbers(linkedSetOf(number))
            }

            // Same hand-off as the dial pad's "add to a contact" row.
            ViewIds.menu_recent_add_to_contact -> activity.startActivitySafely(
                Intent(activity, SelectContactScreen::class.java).apply {
                    action = "add_to_a_contact_from_my_app"
                    putExtra("phone_number_dialpad_value", number)
                }
            )

            ViewIds.menu_recent_copy_number -> {
                val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // The number is used as both the clip's label and its text.
                clipboard.setPrimaryClip(ClipData.newPlainText(number, number))
                activity.showToastFromResource(StringRes.value_copied_to_clipboard_show, Toast.LENGTH_SHORT)
            }

            else -> return false
        }
        // Every matched item id reports the click as handled, and any other id reaches the else
        // branch and reports it as unhandled.
        return true
    }
}
