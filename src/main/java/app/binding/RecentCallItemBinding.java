/*
 * Binds one recent-call row. bind takes a root that has already been inflated and fetches six
 * child views by id through ViewBindingLookup.requireView, casting each one to its declared class.
 * The root is cast to ConstraintLayout and serves as both rootView and itemRecentHolder. This
 * class has no inflate method, so the caller inflates the row itself before calling bind.
 */
package app.binding;

import android.view.View;
import app.resources.ViewIds;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public final class RecentCallItemBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView imgRecentType;

    @NonNull
    public final ShapeableImageView imgSim;

    @NonNull
    public final ConstraintLayout itemRecentHolder;

    @NonNull
    public final MaterialTextView tvCallDuration;

    /**
     * tvCallNumber and tvCallTime are AppCompatTextView, while the duration and type views are
     * MaterialTextView. A layout that uses a different class for any of these fails the cast in
     * bind.
     */
    @NonNull
    public final AppCompatTextView tvCallNumber;

    @NonNull
    public final AppCompatTextView tvCallTime;

    @NonNull
    public final MaterialTextView tvCallType;

    public RecentCallItemBinding(@NonNull ConstraintLayout rootView,
                                  @NonNull AppCompatImageView imgRecentType,
                                  @NonNull ShapeableImageView imgSim,
                                  @NonNull ConstraintLayout itemRecentHolder,
                                  @NonNull MaterialTextView tvCallDuration,
                                  @NonNull AppCompatTextView tvCallNumber,
                                  @NonNull AppCompatTextView tvCallTime,
                                  @NonNull MaterialTextView tvCallType) {
        this.rootView = rootView;
        this.imgRecentType = imgRecentType;
        this.imgSim = imgSim;
        this.itemRecentHolder = itemRecentHolder;
        this.tvCallDuration = tvCallDuration;
        this.tvCallNumber = tvCallNumber;
        this.tvCallTime = tvCallTime;
        this.tvCallType = tvCallType;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

  @NonNull
  public static RecentCallItemBinding bind(@NonNull View rootView) {
    // Java evaluates arguments left to right, so the lookups run in the order written and the
    // first one that throws stops the rest. Because the root is passed twice, itemRecentHolder is
    // the same object as rootView.
    return new RecentCallItemBinding((ConstraintLayout) rootView,
        (AppCompatImageView) ViewBindingLookup.requireView(rootView, ViewIds.img_recent_type),
        (ShapeableImageView) ViewBindingLookup.requireView(rootView, ViewIds.img_sim),
        (ConstraintLayout) rootView,
        (MaterialTextView) ViewBindingLookup.requireView(rootView, ViewIds.tv_call_duration),
        (AppCompatTextView) ViewBindingLookup.requireView(rootView, ViewIds.tv_call_number),
        (AppCompatTextView) ViewBindingLookup.requireView(rootView, ViewIds.tv_call_time),
        (MaterialTextView) ViewBindingLookup.requireView(rootView, ViewIds.tv_call_type));
  }
}
