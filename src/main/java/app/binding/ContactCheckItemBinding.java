/*
 * Binds a checkable contact-number row. bind searches an inflated row for the checkbox and the
 * number text and wraps them, together with the root, in a holder of final references. The root
 * view does double duty as both the private root and the public contactNumberHolder. If a required
 * child is not found, bind throws with the missing view's resource name rather than returning a
 * partial binding.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.common.CommonUtils;
import app.resources.ViewIds;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textview.MaterialTextView;

public final class ContactCheckItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCheckBox checkboxItem;

  @NonNull
  public final MaterialTextView contactNumber;

  @NonNull
  public final ConstraintLayout contactNumberHolder;

  public ContactCheckItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCheckBox checkboxItem, @NonNull MaterialTextView contactNumber,
      @NonNull ConstraintLayout contactNumberHolder) {
    this.rootView = rootView;
    this.checkboxItem = checkboxItem;
    this.contactNumber = contactNumber;
    this.contactNumberHolder = contactNumberHolder;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactCheckItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // Every failed lookup breaks out of this labeled block to the shared error path. id is set
    // before each lookup, so on a break it holds the id of the view that was not found.
    missingId: {
      id = ViewIds.checkbox_item;
      MaterialCheckBox checkboxItem =
          (MaterialCheckBox) CommonUtils.findViewByIdRecursive(id, rootView);
      if (checkboxItem == null) {
        break missingId;
      }

      id = ViewIds.contact_number;
      MaterialTextView contactNumber =
          (MaterialTextView) CommonUtils.findViewByIdRecursive(id, rootView);
      if (contactNumber == null) {
        break missingId;
      }

      // The holder is the root itself, so no lookup is made. This cast and the one below throw
      // ClassCastException if the row's root is not a ConstraintLayout.
      ConstraintLayout contactNumberHolder = (ConstraintLayout) rootView;

      return new ContactCheckItemBinding((ConstraintLayout) rootView, checkboxItem, contactNumber,
          contactNumberHolder);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name for the message, and it throws Resources.NotFoundException if the resources do not know
    // the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
