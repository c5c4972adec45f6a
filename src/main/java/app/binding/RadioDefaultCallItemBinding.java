/*
 * Binds an already inflated row view, whose root is a constraint layout, to its number text,
 * number type text and radio button. bind looks the three children up in turn and throws a
 * NullPointerException naming the first one it cannot find.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textview.MaterialTextView;

import app.common.CommonUtils;
import app.resources.ViewIds;

public final class RadioDefaultCallItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView contactNumber;

  @NonNull
  public final ConstraintLayout contactNumberHolder;

  @NonNull
  public final MaterialTextView contactNumberType;

  @NonNull
  public final MaterialRadioButton radioButton;

  /**
   * The parameters run root, holder, radio button, number, type, which differs from the field
   * order, so positional calls must follow this list.
   */
  public RadioDefaultCallItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contactNumberHolder, @NonNull MaterialRadioButton radioButton,
      @NonNull MaterialTextView contactNumber, @NonNull MaterialTextView contactNumberType) {
    this.rootView = rootView;
    this.contactNumber = contactNumber;
    this.contactNumberHolder = contactNumberHolder;
    this.contactNumberType = contactNumberType;
    this.radioButton = radioButton;
  }

  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioDefaultCallItemBinding bind(@NonNull View rootView) {
    int id = ViewIds.contact_number;
    MaterialTextView contactNumber = (MaterialTextView)CommonUtils.findViewByIdRecursive(id, rootView);
    if (contactNumber != null) {
      // The holder is the root itself, cast rather than looked up, so it cannot be missing and id
      // is not changed for it. contactNumberHolder and getRoot() return the same object.
      ConstraintLayout contactNumberHolder = (ConstraintLayout) rootView;
      id = ViewIds.contact_number_type;
      MaterialTextView contactNumberType = (MaterialTextView)CommonUtils.findViewByIdRecursive(id, rootView);
      if (contactNumberType != null) {
        id = ViewIds.radio_button;
        MaterialRadioButton radioButton = (MaterialRadioButton)CommonUtils.findViewByIdRecursive(id, rootView);
        if (radioButton != null) {
          return new RadioDefaultCallItemBinding((ConstraintLayout) rootView, contactNumberHolder,
              radioButton, contactNumber, contactNumberType);
        }
      }
    }
    // id still holds the failed lookup's id, for example radio_button when only that one was null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
