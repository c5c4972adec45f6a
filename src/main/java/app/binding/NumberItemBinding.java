/*
 * Binds a number row made of a radio button and a contact-number text under a ConstraintLayout
 * root. bind casts the root first, then looks up the two children in order. A null lookup ends the
 * labeled block and becomes a NullPointerException carrying the missing view's resource name.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textview.MaterialTextView;

import app.common.CommonUtils;
import app.resources.ViewIds;

public final class NumberItemBinding {
  @NonNull
  public final ConstraintLayout lyNumberHolder;

  @NonNull
  public final MaterialRadioButton radioButton;

  @NonNull
  public final MaterialTextView tvContactNumber;

  public NumberItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout lyNumberHolder, @NonNull MaterialRadioButton radioButton,
      @NonNull MaterialTextView tvContactNumber) {
    this.rootView=rootView;
    this.lyNumberHolder=lyNumberHolder;
    this.radioButton=radioButton;
    this.tvContactNumber=tvContactNumber;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  private final ConstraintLayout rootView;

  @NonNull
  public static NumberItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can report it
    int id;
    missingId: {
      // The cast comes before any id is assigned, so a root of the wrong type fails with
      // ClassCastException rather than the missing-view message.
      ConstraintLayout lyNumberHolder= (ConstraintLayout) rootView;

      id = ViewIds.radio_button;
      MaterialRadioButton radioButton = (MaterialRadioButton) CommonUtils.findViewByIdRecursive(id, rootView);
      if (radioButton == null) {
        break missingId;
      }

      id= ViewIds.tv_contact_number;
      MaterialTextView tvContactNumber = (MaterialTextView) CommonUtils.findViewByIdRecursive(id, rootView);
      if (tvContactNumber == null) {
        break missingId;
      }
      // lyNumberHolder fills both the root and holder parameters, so getRoot() and lyNumberHolder
      // return the same view.
      return new NumberItemBinding(lyNumberHolder, lyNumberHolder, radioButton, tvContactNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
