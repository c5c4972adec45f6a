/*
 * Binds an already-inflated contact row (image, name, number and a call icon) into a holder of
 * typed view references. bind searches the given root for each required child in a fixed order and
 * stops at the first one not found, turning its id into a readable NullPointerException. On
 * success the root itself serves as both the binding's root and its contact frame.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

import app.common.CommonUtils;
import app.resources.ViewIds;

public final class ContactDisplayItemBinding {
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

  public ContactDisplayItemBinding(@NonNull AppCompatImageView itemCall,
      @NonNull AppCompatImageView itemContactImage, @NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemContactFrame, @NonNull MaterialTextView itemContactName,
      @NonNull MaterialTextView itemContactNumber) {
    this.rootView=rootView;
    this.itemCall=itemCall;
    this.itemContactFrame=itemContactFrame;
    this.itemContactImage=itemContactImage;
    this.itemContactName=itemContactName;
    this.itemContactNumber=itemContactNumber;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  private final ConstraintLayout rootView;

  @NonNull
  public static ContactDisplayItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can report it
    int id;
    // Each break leaves this labeled block with id still naming the view whose lookup returned
    // null. Because id is assigned before every break, the code after the block can read it.
    missingId: {
      id= ViewIds.item_call;
      AppCompatImageView itemCall = (AppCompatImageView) CommonUtils.findViewByIdRecursive(id, rootView);
      if (itemCall == null) {
        break missingId;
      }

      ConstraintLayout itemContactFrame = (ConstraintLayout) rootView;

      id= ViewIds.item_contact_image;
      AppCompatImageView itemContactImage = (AppCompatImageView) CommonUtils.findViewByIdRecursive(id, rootView);
      if (itemContactImage == null) {
        break missingId;
      }

      id=ViewIds.item_contact_name;
      MaterialTextView itemContactName = (MaterialTextView) CommonUtils.findViewByIdRecursive(id, rootView);
      if (itemContactName == null) {
        break missingId;
      }

      id=ViewIds.item_contact_number;
      MaterialTextView itemContactNumber = (MaterialTextView) CommonUtils.findViewByIdRecursive(id, rootView);
      if (itemContactNumber == null) {
        break missingId;
      }
      // itemContactFrame is passed twice, filling both the root slot and the frame slot of the
      // constructor, whose order is call, image, root, frame, name, number.
      return new ContactDisplayItemBinding(itemCall, itemContactImage, itemContactFrame, itemContactFrame,
          itemContactName, itemContactNumber);
    }
    // For example, if item_contact_name is absent, id still holds ViewIds.item_contact_name and
    // the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
