/*
 * Editor-action listener for CreateNewContactScreen. It forwards only the actionId to the phone or
 * email handler, chosen by mode, and returns that handler's boolean.
 */
package com.DravaVio.activity;

import android.view.KeyEvent;
import android.widget.TextView;

public final class CreateContactEditorListener implements TextView.OnEditorActionListener {
    public final int mode;
    public final CreateNewContactScreen screen;

    public CreateContactEditorListener(CreateNewContactScreen createNewContactScreen, int mode) {
        this.mode = mode;
        this.screen = createNewContactScreen;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
        // The TextView and KeyEvent are dropped. Mode 0 uses onPhoneEditorAction, and every other
        // mode uses onEmailEditorAction.
        switch (this.mode) {
            case 0:
                return CreateNewContactScreen.onPhoneEditorAction(this.screen, actionId);
            default:
                return CreateNewContactScreen.onEmailEditorAction(this.screen, actionId);
        }
    }
}
