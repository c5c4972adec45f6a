/*
 * Turns the editor action of the phone number field on the new-contact screen into a call to
 * CreateNewContactScreen.onPhoneNumberEditorAction, passing the screen, its binding and the action
 * id.
 */
package com.DravaVio.activity;

import android.view.KeyEvent;
import android.widget.TextView;

import app.binding.PhoneNumberEditBinding;

public final class ContactEditorActionListener implements TextView.OnEditorActionListener {

    public final CreateNewContactScreen screen;

    public final PhoneNumberEditBinding binding;

    public ContactEditorActionListener(CreateNewContactScreen screen,
                                       PhoneNumberEditBinding binding) {
        this.screen = screen;
        this.binding = binding;
    }
    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        return CreateNewContactScreen.onPhoneNumberEditorAction(this.screen, this.binding, i);
    }
}
