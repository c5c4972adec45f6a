/*
 * Holds direct references to the views of one call contact row: the end-call image, the frame, the
 * contact image and the name. Every view arrives through the constructor and is stored in a final
 * field, so the binding never changes once built, and getRoot hands back the top ConstraintLayout.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

public final class CallContactItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgCallEnd;

  /**
   * itemContactFrame and rootView are both ConstraintLayout and are passed as separate arguments,
   * and nothing here requires them to be different views.
   */
  @NonNull
  public final ConstraintLayout itemContactFrame;

  @NonNull
  public final AppCompatImageView itemContactImage;

  @NonNull
  public final MaterialTextView itemContactName;

  /**
   * Each argument is stored as given; the NonNull annotations state that none may be null, but
   * nothing here checks it.
   */
  public CallContactItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imgCallEnd, @NonNull ConstraintLayout itemContactFrame,
      @NonNull AppCompatImageView itemContactImage, @NonNull MaterialTextView itemContactName) {
    this.rootView = rootView;
    this.imgCallEnd = imgCallEnd;
    this.itemContactFrame = itemContactFrame;
    this.itemContactImage = itemContactImage;
    this.itemContactName = itemContactName;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
