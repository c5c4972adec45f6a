/*
 * Pairs a root ConstraintLayout with an itemContactFrame ConstraintLayout and a MaterialTextView
 * tvName, all supplied through the constructor. Nothing here requires itemContactFrame to be the
 * root itself, unlike ContactRowBinding.bind, which passes the root for both.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

public final class ContactItemBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout itemContactFrame;

    @NonNull
    public final MaterialTextView tvName;

    public ContactItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout itemContactFrame, @NonNull MaterialTextView tvName) {
        this.rootView = rootView;
        this.itemContactFrame = itemContactFrame;
        this.tvName = tvName;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

}
