/*
 * Lets the user pick which of a contact's phone numbers to block or unblock and returns the picked
 * ones through callback. The constructor inflates the layout and binds its views, then hands
 * setupDialog to the UI thread, which sets the texts by the block flag, shows the dialog and adds
 * one checkbox row per eligible number. Rows work on copies of the contact's numbers; toggling
 * flips isSelected on a copy and re-syncs every checkbox by position. The confirm button returns
 * the selected copies, while cancel, back and outside taps close without calling callback.
 */
package app.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.KeyEvent
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import app.binding.BlockNumbersDialogBinding
import app.binding.ContactCheckItemBinding
import app.common.CommonUtils
import app.resources.R
import model.Contact
import model.PhoneNumber

class BlockNumbersDialog(
    private val activity: Activity,
    contact: Contact,
    block: Boolean,
    private val callback: ((LinkedHashSet<PhoneNumber>) -> Unit)
) {

    /**
     * Assigned in setupDialog, so dismiss does nothing if called before setupDialog has run.
     */
    private var dialog: Dialog? = null
    private var binding: BlockNumbersDialogBinding

    init {
        /**
         * @param contact Contact whose numbers should be blocked or unblocked
         *
         * @param block True if the contact will be blocked, False if the contact will be unblocked
         *
         * @param callback Returns the selected numbers
         */

        val view = activity.layoutInflater.inflate(R.layout.dialog_block_multiple_number, null, false)
        // Bind the dialog views, failing when one of them is missing
        this.binding = run {
            // id tracks the view being looked up, so the exception below names the first missing
            // one; the inflated root must also be a LinearLayoutCompat.
            var id = R.id.contact_numbers_holder
            val contactNumbersHolder = CommonUtils.findViewByIdRecursive(id, view) as LinearLayoutCompat?
            if (contactNumbersHolder != null) {
                id = R.id.tv_block
                val tvBlock = CommonUtils.findViewByIdRecursive(id, view) as AppCompatTextView?
                if (tvBlock != null) {
                    id = R.id.tv_cancel
                    val tvCancel = CommonUtils.findViewByIdRecursive(id, view) as AppCompatTextView?
                    if (tvCancel != null) {
                        id = R.id.tv_message
                        val tvMessage = CommonUtils.findViewByIdRecursive(id, view) as AppCompatTextView?
                        if (tvMessage != null) {
                            id = R.id.tv_title
                            val tvTitle = CommonUtils.findViewByIdRecursive(id, view) as AppCompatTextView?
                            if (tvTitle != null) {
                                return@run BlockNumbersDialogBinding(
                                    view as LinearLayoutCompat,
                                    contactNumbersHolder,
                                    tvBlock,
                                    tvCancel,
                                    tvMessage,
                                    tvTitle
                                )
                            }
                        }
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }

        // runOnUiThread runs setupDialog at once when already on the UI thread and posts it
        // otherwise.
        activity.runOnUiThread {
            setupDialog(block, contact)
        }
    }

    private fun setupDialog(block: Boolean, contact: Contact) {
        fun toggleNumber(
            phoneNumber: PhoneNumber,
            numberBinding: ContactCheckItemBinding,
            uniqueNumbers: LinkedHashSet<PhoneNumber>
        ) {
            // Flips the copy shown in the row, never the contact's own number.
            phoneNumber.isSelected = !phoneNumber.isSelected
            numberBinding.checkboxItem.isChecked = phoneNumber.isSelected

            // Refresh the UI to reflect the selection state
            uniqueNumbers.forEachIndexed { index, number ->
                ContactCheckItemBinding.bind(binding.contactNumbersHolder.getChildAt(index)).apply {
                    // Child index matches the set's iteration order because the rows were added in
                    // that same order.
                    checkboxItem.isChecked = number.isSelected
                }
            }
        }

        fun submitSelection(
            dialog: Dialog,
            uniqueNumbers: LinkedHashSet<PhoneNumber>
        ) {
            // filter yields a List; toMutableSet turns it into a LinkedHashSet in the same order,
            // which the cast relies on.
            val selectedNumbers = uniqueNumbers.filter { it.isSelected }.toMutableSet() as LinkedHashSet<PhoneNumber>

            // With nothing selected a toast is shown and the dialog stays open; otherwise it
            // closes before callback runs.
            if (selectedNumbers.isNotEmpty()) {
                dismiss()
                callback(selectedNumbers) // Return the selected numbers
            } else {
                Toast.makeText(activity, dialog.context.getString(R.string.str_please_select_number), Toast.LENGTH_SHORT).show()
            }
        }

        binding.apply {
            tvTitle.text = activity.getString(if (block) R.string.str_title_select_numbers_to_block else R.string.str_title_select_numbers_to_un_block)
            tvMessage.text = activity.getString(if (block) R.string.str_note_block_select_numbers else R.string.str_note_un_block_select_numbers)
            tvBlock.text = activity.getString(if (block) R.string.str_block else R.string.str_unblock)

            // The dialog is shown before its rows are added; they are added to the same root view,
            // so they appear in the open dialog.
            dialog = Dialog(activity, R.style.CustomDialogTheme)
            dialog!!.setContentView(binding.root)
            dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog!!.setCanceledOnTouchOutside(true)
            dialog?.show()

            // copy phone numbers list to maintain their list independency in case the user cancels the selection
            val uniqueNumbers = contact.phoneNumbers?.map { it.copy() }
                ?.sortedBy { it.value }
                ?.filter { it.isBlocked != block }
                ?.toMutableSet() as LinkedHashSet<PhoneNumber>

            // show numbers
            contactNumbersHolder.removeAllViews()
            // Only numbers whose blocked state differs from block are listed: with block true, a
            // blocked number a and an unblocked number b, only b appears. Numbers are sorted by
            // value, equal copies collapse into one entry, phoneNumbers must not be null or the
            // cast fails, and an empty set leaves the holder empty.
            if (uniqueNumbers.isNotEmpty()) {
                uniqueNumbers.forEach { i: PhoneNumber ->
                    val n1 = ContactCheckItemBinding.bind(
                        activity.layoutInflater.inflate(
                            R.layout.item_checkbox_number,
                            binding.contactNumbersHolder,
                            false
                        )
                    )
                    binding.contactNumbersHolder.addView(n1.root)
                    n1.apply {
                        contactNumber.text = i.value
                        checkboxItem.isChecked = i.isSelected
                        root.setOnClickListener {
                            // Each row's listener captures its own number and binding.
                            toggleNumber(i, n1, uniqueNumbers)
                        }
                    }
                }
            }

            // dialog was assigned just above, so the listeners below are attached here.
            dialog?.let { dialog ->
                binding.tvCancel.setOnClickListener {
                    dismiss()
                }

                binding.tvBlock.setOnClickListener {
                    // Passes the same set the rows were built from, so the toggled flags are what
                    // get returned.
                    submitSelection(dialog, uniqueNumbers)
                }

                // Only the release of the back key is consumed and closes the dialog; every other
                // key event returns false and goes on to default handling.
                dialog.setOnKeyListener { _, keyCode, event ->
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                        dismiss()
                        true
                    } else {
                        false
                    }
                }
            }
        }
    }

    fun dismiss() {
        dialog?.dismiss()
    }
}
