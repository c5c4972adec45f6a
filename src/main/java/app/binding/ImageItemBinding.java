/*
 * Holds one image view and its ConstraintLayout root, both supplied by the caller through the
 * constructor. The two root accessors return the same object.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ImageItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageView;

  public ImageItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView imageView
      ) {
    this.rootView = rootView;
    this.imageView = imageView;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
