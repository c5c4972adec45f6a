/*
 * Builds a typed holder for a row rooted in a ConstraintLayout. bind fetches two image views and
 * two text views through ViewBindingLookup.requireView, casts each one to its field type and hands
 * them to the constructor alongside the root. The root is passed for both rootView and
 * itemContactFrame, so those two fields refer to the same object.
 */
package app.binding;

import android.view.View;
import app.resources.ViewIds;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

public final class ContactRowBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView itemCall;

    @NonNull
    public final ConstraintLayout itemContactFrame;

    @NonNull
    public final AppCompatImageView itemContactImage;

    @NonNull
    public final MaterialTextView itemContactName;

    @NonNull
    public final MaterialTextView itemContactNumber;

    /**
     * Parameter order differs from field order: both image views come first, then root and frame,
     * then name and number. Each pair shares a type, so swapping two arguments within a pair still
     * compiles.
     */
    public ContactRowBinding(@NonNull AppCompatImageView itemCall,
            @NonNull AppCompatImageView itemContactImage, @NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout itemContactFrame, @NonNull MaterialTextView itemContactName,
            @NonNull MaterialTextView itemContactNumber) {
        this.rootView = rootView;
        this.itemCall = itemCall;
        this.itemContactFrame = itemContactFrame;
        this.itemContactImage = itemContactImage;
        this.itemContactName = itemContactName;
        this.itemContactNumber = itemContactNumber;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

  @NonNull
  public static ContactRowBinding bind(@NonNull View rootView) {
    // Arguments are evaluated left to right, so the lookups run item_call, item_contact_image,
    // then the root casts, then item_contact_name and item_contact_number. A root that is not a
    // ConstraintLayout therefore fails only after the two image lookups.
    return new ContactRowBinding((AppCompatImageView) ViewBindingLookup.requireView(rootView, ViewIds.item_call),
        (AppCompatImageView) ViewBindingLookup.requireView(rootView, ViewIds.item_contact_image),
        (ConstraintLayout) rootView,
        (ConstraintLayout) rootView,
        (MaterialTextView) ViewBindingLookup.requireView(rootView, ViewIds.item_contact_name),
        (MaterialTextView) ViewBindingLookup.requireView(rootView, ViewIds.item_contact_number));
  }
}
