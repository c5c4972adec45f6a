/*
 * Holds fixed references to the views of a layout whose root is a LinearLayoutCompat, plus five
 * AppCompatTextView fields, so callers use fields instead of repeated id lookups. The public
 * constructor is the only way to build it: the caller must find each view and pass it in. Every
 * reference is final, so a binding keeps pointing at the views it was given.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

public final class BlockDialogBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final AppCompatTextView tvBlock;

    @NonNull
    public final AppCompatTextView tvCancel;

    @NonNull
    public final AppCompatTextView tvContactDetails;

    @NonNull
    public final AppCompatTextView tvMessage;

    @NonNull
    public final AppCompatTextView tvTitle;

    public BlockDialogBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull AppCompatTextView tvBlock, @NonNull AppCompatTextView tvCancel,
            @NonNull AppCompatTextView tvContactDetails, @NonNull AppCompatTextView tvMessage,
            @NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.tvBlock = tvBlock;
        this.tvCancel = tvCancel;
        this.tvContactDetails = tvContactDetails;
        this.tvMessage = tvMessage;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }
}
