/*
 * Click listener for CreateNewContactScreen, bound to one control by its mode. Each click goes to
 * one static handler on the screen. Only the account handler also receives the clicked View.
 */
package com.DravaVio.activity;

import android.view.View;

public final class CreateContactClickListener implements View.OnClickListener {
    public final int mode;
    public final CreateNewContactScreen screen;

    public CreateContactClickListener(CreateNewContactScreen createNewContactScreen, int mode) {
        this.mode = mode;
        this.screen = createNewContactScreen;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int mode = this.mode;
        CreateNewContactScreen createNewContactScreen = this.screen;
        // 0 back, 1 save, 2 photo, 3 account, 4 add phone. Any other value adds an email field.
        switch (mode) {
            case 0:
                CreateNewContactScreen.onBackClick(createNewContactScreen);
                return;
            case 1:
                CreateNewContactScreen.onSaveClick(createNewContactScreen);
                return;
            case 2:
                CreateNewContactScreen.onPhotoClick(createNewContactScreen);
                return;
            case 3:
                // The clicked view is passed on, so the account handler can work relative to the
                // tapped control.
                CreateNewContactScreen.onAccountClick(createNewContactScreen, view);
                return;
            case 4:
                CreateNewContactScreen.onAddPhoneClick(createNewContactScreen);
                return;
            default:
                CreateNewContactScreen.onAddEmailClick(createNewContactScreen);
                return;
        }
    }
}
