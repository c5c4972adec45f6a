/*
 * Binds a root ConstraintLayout to three LinearLayout rows found under it by id. bind looks the
 * rows up with CommonUtils.findViewByIdRecursive in a fixed order and stops at the first null. It
 * builds the binding only when all three are found; otherwise it throws a NullPointerException
 * that names the resource of the id that failed.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.common.CommonUtils;
import app.resources.ViewIds;

public final class ContactOptionsBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout lyAddContact;

    @NonNull
    public final LinearLayout lyCreateContact;

    @NonNull
    public final LinearLayout lySendMsg;

    public ContactOptionsBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout lyAddContact, @NonNull LinearLayout lyCreateContact,
            @NonNull LinearLayout lySendMsg) {
        this.rootView = rootView;
        this.lyAddContact = lyAddContact;
        this.lyCreateContact = lyCreateContact;
        this.lySendMsg = lySendMsg;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The lookups are nested, so a null result skips the remaining lookups. On success the root
     * itself is cast to ConstraintLayout, so a root of another type fails with ClassCastException
     * rather than with the missing-view message.
     */
    @NonNull
    public static ContactOptionsBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id, so the error names the first missing view
        int id;
        id = ViewIds.ly_add_contact;
        LinearLayout lyAddContact = (LinearLayout) CommonUtils.findViewByIdRecursive(id, rootView);
        if (lyAddContact != null) {
            id = ViewIds.ly_create_contact;
            LinearLayout lyCreateContact = (LinearLayout) CommonUtils.findViewByIdRecursive(id, rootView);
            if (lyCreateContact != null) {
                id = ViewIds.ly_send_msg;
                LinearLayout lySendMsg = (LinearLayout) CommonUtils.findViewByIdRecursive(id, rootView);
                if (lySendMsg != null) {
                    return new ContactOptionsBinding((ConstraintLayout) rootView, lyAddContact,
                            lyCreateContact, lySendMsg);
                }
            }
        }

        // Reached only after a lookup returned null. getResourceName turns the numeric id into its
        // "package:type/entry" name, so the message names the view that was not found rather than
        // a raw number.
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)));
    }
}
