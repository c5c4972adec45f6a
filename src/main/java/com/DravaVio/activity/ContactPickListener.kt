/*
 * Handles a tap in the contact picker and decides from the tapped row and the screen's intent
 * action what follows. Rows of view type 3 open the new-contact screen. Pick mode returns a
 * contact uri, and the insert-or-edit and in-app add flows open the editor for the tapped contact.
 * Any other mode hands the contact back to the speed-dial screen. Numbers come either from the
 * insert-or-edit intent or from the dialpad extra.
 */
package com.DravaVio.activity

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.provider.ContactsContract
import androidx.lifecycle.lifecycleScope
import com.DravaVio.activity.AppResources
import com.DravaVio.extensions.getPhoneNumberFromIntent
import com.DravaVio.extensions.showToastOnMain
import com.DravaVio.extensions.startActivitySafely
import kotlinx.coroutines.launch
import listener.ContactClickListener
import model.Contact

internal class ContactPickListener(
    private val activity: SelectContactScreen
) : ContactClickListener {

    override fun onItemClick(contact: Any?) {
        // Null taps are ignored; any non-null value must be a Contact or the cast throws.
        contact ?: return
        val c = contact as Contact
        if (c.nameInfo.itemViewType == 3) {
            val number = (if (activity.intent.action == "android.intent.action.INSERT_OR_EDIT") {
                activity.intent.getPhoneNumberFromIntent()
            } else {
                activity.intent.getStringExtra("phone_number_dialpad_value").orEmpty()
            }).orEmpty()
            // Without a number the editor is started plainly; with one it is launched through
            // addToContactForResult, so this screen receives its result.
            if (number.isEmpty()) {
                val intent = Intent(
                    activity,
                    CreateNewContactScreen::class.java
                ).apply {
                    this.action = "create_new_contact"
                    putExtra("isThirdPartyIntent", this@ContactPickListener.activity.isThirdPartyAction)
                }
                activity.startActivitySafely(intent)
            } else {
                activity.addToContactForResult.launch(
                    Intent(
                        activity,
                        CreateNewContactScreen::class.java
                    ).apply {
                        this.action = "create_new_contact_with_number"
                        putExtra("phone_number_value", number)
                        putExtra("isThirdPartyIntent", this@ContactPickListener.activity.isThirdPartyAction)
                    }
                )
            }
        } else {
            // The coroutine runs in the screen's lifecycle scope, so it is cancelled if the screen
            // is destroyed.
            if (activity.isActionPick) {
                activity.lifecycleScope.launch {
                    pickContact(activity, c)
                }
            } else if (activity.intent.action == "android.intent.action.INSERT_OR_EDIT" ||
                activity.intent.action == "add_to_a_contact_from_my_app"
            ) {
                val number = if (activity.intent.action == "android.intent.action.INSERT_OR_EDIT") {
                    activity.intent.getPhoneNumberFromIntent().orEmpty()
                } else {
                    activity.intent.getStringExtra("phone_number_dialpad_value")
                }

                val intent = Intent(
                    activity.getApplicationContext(),
                    CreateNewContactScreen::class.java
                ).apply {
                    // The contact's nameType is sent as the contact id, and the phone extra is
                    // added only when a non-empty number exists.
                    putExtra("contact_id_value", c.nameType)
                    putExtra("isThirdPartyIntent", this@ContactPickListener.activity.isThirdPartyAction)
                    this.action = "add_to_a_contact"
                    if (!number.isNullOrEmpty()) {
                        putExtra(ContactsContract.Intents.Insert.PHONE, number)
                    }
                }
                activity.addToContactForResult.launch(intent)
            } else {
                // The contact is accepted only when its first number is non-empty. The static
                // selectedContact field carries it back to SpeedDialScreen alongside the OK
                // result.
                if (c.phoneNumbers.isNotEmpty() &&
                    c.phoneNumbers[0].value.length > 0
                ) {
                    SpeedDialScreen.selectedContact = c
                    activity.setResult(RESULT_OK)
                    activity.finish()
                } else {
                    activity.showToastOnMain(
                        0,
                        activity.getString(AppResources.StringRes.no_any_phone_number_with_this_contact)
                    )
                }
            }
        }
    }

    override fun onActionModeChanged(enabled: Boolean) {
    }

    override fun scrollToTop() {
    }
}
