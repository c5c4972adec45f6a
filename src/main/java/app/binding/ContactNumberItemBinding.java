/*
 * Wraps a contact-number row, made of an action image and the number text, in a holder of final
 * view references. bind passes each child lookup to ViewBindingLookup.requireView and casts the
 * result, and it uses the root view as both rootView and lyNumberHolder. The public constructor
 * serves callers that already hold the views.
 */
package app.binding;

import android.view.View;
import app.resources.ViewIds;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

public final class ContactNumberItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageAction;

  @NonNull
  public final ConstraintLayout lyNumberHolder;

  @NonNull
  public final MaterialTextView tvContactNumber;

  public ContactNumberItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageAction, @NonNull ConstraintLayout lyNumberHolder,
      @NonNull MaterialTextView tvContactNumber) {
    this.rootView = rootView;
    this.imageAction = imageAction;
    this.lyNumberHolder = lyNumberHolder;
    this.tvContactNumber = tvContactNumber;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactNumberItemBinding bind(@NonNull View rootView) {
    // Java evaluates arguments left to right, so the root is cast first, then image_action is
    // looked up, then tv_contact_number. A root that is not a ConstraintLayout throws
    // ClassCastException before any lookup, and a child of the wrong class fails at its own cast.
    return new ContactNumberItemBinding((ConstraintLayout) rootView,
        (AppCompatImageView) ViewBindingLookup.requireView(rootView, ViewIds.image_action),
        (ConstraintLayout) rootView,
        (MaterialTextView) ViewBindingLookup.requireView(rootView, ViewIds.tv_contact_number));
  }
}
