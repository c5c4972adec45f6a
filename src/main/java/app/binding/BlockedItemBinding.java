/*
 * Wraps the views of one row that shows a name, a number and a remove button inside a
 * ConstraintLayout, keeping them as final fields that are set once in the constructor and exposing
 * the private root through getRoot.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

public final class BlockedItemBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageButton imgRemoveBtn;

    /**
     * itemBlockedHolder and rootView come in as separate parameters, so they may or may not be the
     * same view; nothing here ties them together.
     */
    @NonNull
    public final ConstraintLayout itemBlockedHolder;

    @NonNull
    public final MaterialTextView tvName;

    @NonNull
    public final MaterialTextView tvNumber;

    public BlockedItemBinding(@NonNull ConstraintLayout rootView,
                               @NonNull AppCompatImageButton imgRemoveBtn,
                               @NonNull ConstraintLayout itemBlockedHolder,
                               @NonNull MaterialTextView tvName, @NonNull MaterialTextView tvNumber) {
        this.rootView = rootView;
        this.imgRemoveBtn = imgRemoveBtn;
        this.itemBlockedHolder = itemBlockedHolder;
        this.tvName = tvName;
        this.tvNumber = tvNumber;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

}
