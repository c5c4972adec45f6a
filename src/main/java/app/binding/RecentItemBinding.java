/*
 * Holds a root ConstraintLayout plus a holder ConstraintLayout, one image view and two text views,
 * all passed through the public constructor, which is the only entry point. Nothing checks whether
 * itemRecentHolder is the root itself, as bind makes it in the other row bindings.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

public final class RecentItemBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout itemRecentHolder;

    @NonNull
    public final AppCompatImageView itemRecentImage;

    @NonNull
    public final MaterialTextView itemRecentsName;

    @NonNull
    public final MaterialTextView itemRecentsNumber;

    /**
     * Parameters follow field order. Name and number are both MaterialTextView, and root and
     * holder are both ConstraintLayout, so swapping either pair compiles silently.
     */
    public RecentItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout itemRecentHolder,
            @NonNull AppCompatImageView itemRecentImage,
            @NonNull MaterialTextView itemRecentsName,
            @NonNull MaterialTextView itemRecentsNumber) {
        this.rootView = rootView;
        this.itemRecentHolder = itemRecentHolder;
        this.itemRecentImage = itemRecentImage;
        this.itemRecentsName = itemRecentsName;
        this.itemRecentsNumber = itemRecentsNumber;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
