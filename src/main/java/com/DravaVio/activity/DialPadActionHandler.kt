/*
 * Routes dial pad list and action callbacks to the DialPadScreen, and the screen's view model
 * value isScreenFrom decides the behaviour. Item taps and call taps branch on the value 2. The SMS
 * and contact actions read the typed number from editSearch when the value is 1 and from
 * dialpadInput otherwise. They then hand that number to SMS sending or to a contact screen.
 */
package com.DravaVio.activity

import android.content.Intent
import com.DravaVio.extensions.getTrimmedText
import com.DravaVio.extensions.placeCallBySlot
import com.DravaVio.extensions.sendSms
import com.DravaVio.extensions.startActivitySafely
import listener.DialPadItemListener
import model.DialPadModel

class DialPadActionHandler(private val screen: DialPadScreen) : DialPadItemListener {

    override fun onDialPadItemClick(h: DialPadModel) {
        // With isScreenFrom 2 the contact is loaded in place through the view model; any other
        // value opens ContactDetailScreen with the contact id.
        if (screen.viewModel.isScreenFrom == 2) {
            screen.viewModel.loadContact(h.contactId)
        } else {
            screen.startActivity(
                Intent(screen, ContactDetailScreen::class.java)
                    .putExtra("ScreenType", "ContactScreen")
                    .putExtra("contact_id", h.contactId)
            )
        }
    }

    override fun onDialPadItemCall(h: DialPadModel) {
        // Value 2 dials through the view model's selected slot; other values go through the
        // screen's placeCall with -1 as its first argument.
        if (screen.viewModel.isScreenFrom == 2) {
            screen.placeCallBySlot(h.number, screen.viewModel.selectedSlot)
        } else {
            screen.placeCall(-1, h.number)
        }
    }

    override fun sendDialPadMessage() {
        var number = ""
        if (screen.viewModel.isScreenFrom == 1) {
            number = screen.binding.editSearch.getTrimmedText()
        } else {
            number = screen.binding.dialpadInput.getTrimmedText()
        }
        screen.sendSms(number)
    }

    override fun openCreateNewContactScreen() {
        var numberInput = ""
        if (screen.viewModel.isScreenFrom == 1) {
            numberInput = screen.binding.editSearch.getTrimmedText()
        } else {
            numberInput = screen.binding.dialpadInput.getTrimmedText()
        }
        val intent =
            Intent(screen, CreateNewContactScreen::class.java).apply {
                // The intent carries the trimmed number under phone_number_value; an empty input
                // is sent as an empty string rather than skipped.
                action = "create_new_contact_with_number"
                putExtra("phone_number_value", numberInput)
            }
        screen.startActivitySafely(intent)
    }

    override fun openSelectContactScreen() {
        var numberInput = ""
        if (screen.viewModel.isScreenFrom == 1) {
            numberInput = screen.binding.editSearch.getTrimmedText()
        } else {
            numberInput = screen.binding.dialpadInput.getTrimmedText()
        }
        val intent =
            Intent(screen, SelectContactScreen::class.java).apply {
                action = "add_to_a_contact_from_my_app"
                putExtra("phone_number_dialpad_value", numberInput)
            }
        screen.startActivitySafely(intent)
    }
}
