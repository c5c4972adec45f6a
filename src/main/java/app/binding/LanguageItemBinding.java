/*
 * Holds the views of one language row: a root constraint layout, an inner itemSpeedDialHolder
 * layout, a select image button, and index and name text views.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

/**
 * View references for one language row. All fields are final, so binding another row needs a new
 * instance.
 */
public final class LanguageItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton imgSelectBtn;

  @NonNull
  public final ConstraintLayout itemSpeedDialHolder;

  @NonNull
  public final MaterialTextView tvIndex;

  @NonNull
  public final MaterialTextView tvName;

  /**
   * Only stores the five views it is given; nothing here finds or checks them, so the caller
   * supplies them already non-null.
   */
  public LanguageItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton imgSelectBtn,
      @NonNull ConstraintLayout itemSpeedDialHolder, @NonNull MaterialTextView tvIndex,
      @NonNull MaterialTextView tvName) {
    this.rootView = rootView;
    this.imgSelectBtn = imgSelectBtn;
    this.itemSpeedDialHolder = itemSpeedDialHolder;
    this.tvIndex = tvIndex;
    this.tvName = tvName;
  }

  /**
   * The root is private, so this getter is the only access to it.
   */
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }
}
