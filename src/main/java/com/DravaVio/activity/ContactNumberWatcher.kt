/*
 * Watches one phone-number row in the new-contact form. Clearing the row animates it away and
 * hides the keyboard, while typing shows its cancel control. After every change the screen may add
 * a new field if the last one is filled.
 */
package com.DravaVio.activity

import android.text.Editable
import android.text.TextWatcher
import app.binding.PhoneNumberEditBinding
import com.DravaVio.extensions.hideKeyboardSafely
import com.DravaVio.extensions.show

internal class ContactNumberWatcher(
    private val activity: CreateNewContactScreen,
    private val binding: PhoneNumberEditBinding
) : TextWatcher {

    override fun afterTextChanged(s: Editable) {}
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        if (s.isEmpty()) {
            activity.animateRemovePhoneRow(activity.binding.llPhoneNumber, binding.root)
            activity.hideKeyboardSafely()
        } else {
            binding.tvCancel.show()
        }
        CreateNewContactScreen.addPhoneFieldIfLastFilled(activity)
    }
}
