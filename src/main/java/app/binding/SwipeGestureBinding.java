/*
 * Creates or binds a typed holder for a layout rooted in a ConstraintLayout. inflate inflates
 * LayoutRes.activity_swipe_gesture_screen without a parent and passes the root to bind. bind looks
 * up every other field's view by id with ViewBindingLookup.requireView, casts each to its field
 * type and hands them to the constructor in declaration order. The root is passed as both rootView
 * and main, so those fields are one object, and every field is final once the constructor returns.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import app.resources.LayoutRes;
import app.resources.ViewIds;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textview.MaterialTextView;

public final class SwipeGestureBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppBarLayout appBar;

    /**
     * imgContact, imgContactLeft, imgLeftSwipe, imgRightSwipe and the four loader fields are all
     * ShapeableImageView. They are told apart only by id in bind and by argument position in the
     * constructor.
     */
    @NonNull
    public final ShapeableImageView imgContact;

    @NonNull
    public final ShapeableImageView imgContactLeft;

    @NonNull
    public final ShapeableImageView imgLeftSwipe;

    @NonNull
    public final ShapeableImageView imgRightSwipe;

    @NonNull
    public final ShapeableImageView loader1;

    @NonNull
    public final ShapeableImageView loader1Left;

    @NonNull
    public final ShapeableImageView loader2;

    @NonNull
    public final ShapeableImageView loader2Left;

    /**
     * The two MaterialCardView fields are looked up by their own ids, separately from imgLeftSwipe
     * and imgRightSwipe. Nothing here links a card to an image.
     */
    @NonNull
    public final MaterialCardView lyLeftSwipeIcon;

    @NonNull
    public final MaterialCardView lyRightSwipeIcon;

    /**
     * A child found by ViewIds.ly_swipe_gesture, not the root. The root's own public reference is
     * main.
     */
    @NonNull
    public final ConstraintLayout lySwipeGesture;

    @NonNull
    public final ConstraintLayout lySwipeLeft;

    @NonNull
    public final ConstraintLayout lySwipeRight;

    /**
     * The same object as rootView when built through bind. A direct constructor call may pass a
     * different view.
     */
    @NonNull
    public final ConstraintLayout main;

    @NonNull
    public final Guideline sgsGuidelineLeft;

    @NonNull
    public final Guideline sgsGuidelineRight;

    @NonNull
    public final SwitchMaterial switchSwipeGesture;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final MaterialTextView tvDefaultDialPadDesc;

    @NonNull
    public final MaterialTextView tvLeftSwipeNote;

    @NonNull
    public final MaterialTextView tvRightSwipeNote;

    @NonNull
    public final MaterialTextView tvSwipeGestureTitle;

    @NonNull
    public final MaterialTextView tvSwipeLeftTitle;

    @NonNull
    public final MaterialTextView tvSwipeRightTitle;

    /**
     * Parameters follow field declaration order, with runs of eight ShapeableImageView, four
     * consecutive ConstraintLayout and six MaterialTextView arguments. A swap inside any run still
     * compiles, so every caller must keep this exact order.
     */
    public SwipeGestureBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
            @NonNull ShapeableImageView imgContact, @NonNull ShapeableImageView imgContactLeft,
            @NonNull ShapeableImageView imgLeftSwipe, @NonNull ShapeableImageView imgRightSwipe,
            @NonNull ShapeableImageView loader1, @NonNull ShapeableImageView loader1Left,
            @NonNull ShapeableImageView loader2, @NonNull ShapeableImageView loader2Left,
            @NonNull MaterialCardView lyLeftSwipeIcon,
            @NonNull MaterialCardView lyRightSwipeIcon,
            @NonNull ConstraintLayout lySwipeGesture, @NonNull ConstraintLayout lySwipeLeft,
            @NonNull ConstraintLayout lySwipeRight, @NonNull ConstraintLayout main,
            @NonNull Guideline sgsGuidelineLeft, @NonNull Guideline sgsGuidelineRight,
            @NonNull SwitchMaterial switchSwipeGesture, @NonNull MaterialToolbar toolbar,
            @NonNull MaterialTextView tvDefaultDialPadDesc,
            @NonNull MaterialTextView tvLeftSwipeNote,
            @NonNull MaterialTextView tvRightSwipeNote,
            @NonNull MaterialTextView tvSwipeGestureTitle,
            @NonNull MaterialTextView tvSwipeLeftTitle,
            @NonNull MaterialTextView tvSwipeRightTitle) {
        // Stores each argument as given. Nothing checks that main equals rootView or that the
        // views belong to the root.
        this.rootView = rootView;
        this.appBar = appBar;
        this.imgContact = imgContact;
        this.imgContactLeft = imgContactLeft;
        this.imgLeftSwipe = imgLeftSwipe;
        this.imgRightSwipe = imgRightSwipe;
        this.loader1 = loader1;
        this.loader1Left = loader1Left;
        this.loader2 = loader2;
        this.loader2Left = loader2Left;
        this.lyLeftSwipeIcon = lyLeftSwipeIcon;
        this.lyRightSwipeIcon = lyRightSwipeIcon;
        this.lySwipeGesture = lySwipeGesture;
        this.lySwipeLeft = lySwipeLeft;
        this.lySwipeRight = lySwipeRight;
        this.main = main;
        this.sgsGuidelineLeft = sgsGuidelineLeft;
        this.sgsGuidelineRight = sgsGuidelineRight;
        this.switchSwipeGesture = switchSwipeGesture;
        this.toolbar = toolbar;
        this.tvDefaultDialPadDesc = tvDefaultDialPadDesc;
        this.tvLeftSwipeNote = tvLeftSwipeNote;
        this.tvRightSwipeNote = tvRightSwipeNote;
        this.tvSwipeGestureTitle = tvSwipeGestureTitle;
        this.tvSwipeLeftTitle = tvSwipeLeftTitle;
        this.tvSwipeRightTitle = tvSwipeRightTitle;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

  @NonNull
  public static SwipeGestureBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent with attachToRoot false leaves the root unattached and its layout_
    // attributes unresolved. The caller must add getRoot() to a container.
    return bind(inflater.inflate(LayoutRes.activity_swipe_gesture_screen, null, false));
  }

  @NonNull
  public static SwipeGestureBinding bind(@NonNull View rootView) {
    // Arguments are evaluated left to right, so the root cast for rootView runs first. A root that
    // is not a ConstraintLayout throws ClassCastException before any lookup. The lookups then run
    // in field order from appBar to tv_swipe_right_title, with the root cast again at main's
    // position between ly_swipe_right and sgs_guideline_left.
    return new SwipeGestureBinding((ConstraintLayout) rootView,
        (AppBarLayout) ViewBindingLookup.requireView(rootView, ViewIds.appBar),
        (ShapeableImageView) ViewBindingLookup.requireView(rootView, ViewIds.img_contact),
        (ShapeableImageView) ViewBindingLookup.requireView(rootView, ViewIds.img_contact_left),
        (ShapeableImageView) ViewBindingLookup.requireView(rootView, ViewIds.img_left_swipe),
        (ShapeableImageView) ViewBindingLookup.requireView(rootView, ViewIds.img_right_swipe),
        (ShapeableImageView) ViewBindingLookup.requireView(rootView, ViewIds.loader_1),
        (ShapeableImageView) ViewBindingLookup.requireView(rootView, ViewIds.loader_1_left),
        (ShapeableImageView) ViewBindingLookup.requireView(rootView, ViewIds.loader_2),
        (ShapeableImageView) ViewBindingLookup.requireView(rootView, ViewIds.loader_2_left),
        (MaterialCardView) ViewBindingLookup.requireView(rootView, ViewIds.ly_left_swipe_icon),
        (MaterialCardView) ViewBindingLookup.requireView(rootView, ViewIds.ly_right_swipe_icon),
        (ConstraintLayout) ViewBindingLookup.requireView(rootView, ViewIds.ly_swipe_gesture),
        (ConstraintLayout) ViewBindingLookup.requireView(rootView, ViewIds.ly_swipe_left),
        (ConstraintLayout) ViewBindingLookup.requireView(rootView, ViewIds.ly_swipe_right),
        (ConstraintLayout) rootView,
        (Guideline) ViewBindingLookup.requireView(rootView, ViewIds.sgs_guideline_left),
        (Guideline) ViewBindingLookup.requireView(rootView, ViewIds.sgs_guideline_right),
        (SwitchMaterial) ViewBindingLookup.requireView(rootView, ViewIds.switch_swipe_gesture),
        (MaterialToolbar) ViewBindingLookup.requireView(rootView, ViewIds.toolbar),
        (MaterialTextView) ViewBindingLookup.requireView(rootView, ViewIds.tv_default_dialPad_desc),
        (MaterialTextView) ViewBindingLookup.requireView(rootView, ViewIds.tv_left_swipe_note),
        (MaterialTextView) ViewBindingLookup.requireView(rootView, ViewIds.tv_right_swipe_note),
        (MaterialTextView) ViewBindingLookup.requireView(rootView, ViewIds.tv_swipe_gesture_title),
        (MaterialTextView) ViewBindingLookup.requireView(rootView, ViewIds.tv_swipe_left_title),
        (MaterialTextView) ViewBindingLookup.requireView(rootView, ViewIds.tv_swipe_right_title));
  }
}
