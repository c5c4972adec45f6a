/*
 * Holds direct references to the views of a contact card whose root is a ConstraintLayout, so
 * callers reach each child without repeated lookups. The class has no factory method: whoever
 * builds it passes the root and every child to the constructor. Both getRoot and getRootView then
 * return that same root.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

public final class ContactCardBinding {
  @NonNull
  public final ConstraintLayout itemContactFrame;

  @NonNull
  public final AppCompatImageView itemContactImage;

  @NonNull
  public final MaterialTextView itemContactName;

  @NonNull
  public final MaterialTextView itemContactNumber;

  public ContactCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemContactFrame, @NonNull AppCompatImageView itemContactImage,
      @NonNull MaterialTextView itemContactName, @NonNull MaterialTextView itemContactNumber) {
    this.rootView=rootView;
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
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
