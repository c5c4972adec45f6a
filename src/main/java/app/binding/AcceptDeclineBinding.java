/*
 * Holds final references to the views of a layout with accept and decline sections, two guidelines
 * and two message containers, so callers reach each view as a field instead of looking it up by
 * id. Nothing here inflates a layout or finds views, so whoever builds the binding must pass every
 * view in. The constructor only stores its arguments, and getRoot exposes the private top-level
 * ConstraintLayout.
 */
package app.binding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

public final class AcceptDeclineBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Guideline guidelineBottom;

    @NonNull
    public final Guideline guidelineTop;

    @NonNull
    public final AppCompatImageView icAccept;

    @NonNull
    public final AppCompatImageView icDecline;

    @NonNull
    public final LinearLayout layoutMsg;

    @NonNull
    public final LinearLayout llMsg;

    @NonNull
    public final ConstraintLayout lyAccept;

    @NonNull
    public final ConstraintLayout lyDecline;

    public AcceptDeclineBinding(@NonNull ConstraintLayout rootView,
                                 @NonNull Guideline guidelineBottom, @NonNull Guideline guidelineTop,
                                 @NonNull AppCompatImageView icAccept, @NonNull AppCompatImageView icDecline,
                                 @NonNull LinearLayout layoutMsg, @NonNull LinearLayout llMsg,
                                 @NonNull ConstraintLayout lyAccept, @NonNull ConstraintLayout lyDecline) {
        // These are plain reference stores with no null checks. @NonNull is a compile-time hint
        // only, so a null argument would be kept as it is.
        this.rootView = rootView;
        this.guidelineBottom = guidelineBottom;
        this.guidelineTop = guidelineTop;
        this.icAccept = icAccept;
        this.icDecline = icDecline;
        this.layoutMsg = layoutMsg;
        this.llMsg = llMsg;
        this.lyAccept = lyAccept;
        this.lyDecline = lyDecline;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        // rootView is private, so this getter is the only way callers reach the first constructor
        // argument.
        return rootView;
    }
}
