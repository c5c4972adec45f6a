/*
 * Holds the views of a selectable contact-number row: a radio button, a number-type label and the
 * number text, inside a ConstraintLayout root. bind resolves the three children through
 * ViewBindingLookup.requireView and reuses the root as lyNumberHolder. In a binding built by bind,
 * rootView and lyNumberHolder are therefore the same view.
 */
package app.binding;

import android.view.View;
import app.resources.ViewIds;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textview.MaterialTextView;

public final class ContactNumberRadioBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView contactNumberType;

  @NonNull
  public final ConstraintLayout lyNumberHolder;

  @NonNull
  public final MaterialRadioButton radioButton;

  @NonNull
  public final MaterialTextView tvContactNumber;

  /**
   * The parameter order differs from the field order: lyNumberHolder and radioButton come before
   * contactNumberType. The two MaterialTextView parameters can also be swapped without a compile
   * error, so contactNumberType must stay before tvContactNumber.
   */
  public ContactNumberRadioBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout lyNumberHolder, @NonNull MaterialRadioButton radioButton,
      @NonNull MaterialTextView contactNumberType, @NonNull MaterialTextView tvContactNumber) {
    this.rootView = rootView;
    this.contactNumberType = contactNumberType;
    this.lyNumberHolder = lyNumberHolder;
    this.radioButton = radioButton;
    this.tvContactNumber = tvContactNumber;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactNumberRadioBinding bind(@NonNull View rootView) {
    // The root appears twice because it fills both rootView and lyNumberHolder. The other
    // arguments follow the constructor's parameter order, not the field order.
    return new ContactNumberRadioBinding((ConstraintLayout) rootView,
        (ConstraintLayout) rootView,
        (MaterialRadioButton) ViewBindingLookup.requireView(rootView, ViewIds.radio_button),
        (MaterialTextView) ViewBindingLookup.requireView(rootView, ViewIds.contact_number_type),
        (MaterialTextView) ViewBindingLookup.requireView(rootView, ViewIds.tv_contact_number));
  }
}
