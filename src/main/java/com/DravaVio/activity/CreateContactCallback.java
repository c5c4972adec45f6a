/*
 * Sends the results of the new-contact screen's async steps to the matching static handler of
 * CreateNewContactScreen. The handler is chosen by the kind given at construction, and its return
 * value is passed back as the result of invoke.
 */
package com.DravaVio.activity;

import java.util.ArrayList;

import model.Contact;

public final class CreateContactCallback implements f5.l_2 {
    public final int kind;
    public final CreateNewContactScreen screen;

    public CreateContactCallback(CreateNewContactScreen createNewContactScreen, int kind) {
        this.kind = kind;
        this.screen = createNewContactScreen;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must match the kind: any value for 0, an ArrayList for 1, a Contact for 2,
        // an Integer for 3, and a Boolean for any other kind. Any other type fails the cast.
        switch (this.kind) {
            case 0:
                return CreateNewContactScreen.onPhotoOptionSelected(this.screen, obj);
            case 1:
                return CreateNewContactScreen.onStorageOptionsLoaded(this.screen, (ArrayList) obj);
            case 2:
                return CreateNewContactScreen.bindContact(this.screen, (Contact) obj);
            case 3:
                return CreateNewContactScreen.onContactIdLoaded(this.screen, (Integer) obj);
            default:
                return CreateNewContactScreen.onPermissionResult(this.screen, ((Boolean) obj).booleanValue());
        }
    }
}
