/*
 * Holds typed references to a row with a remove button and three text views for index, name and
 * number. All are passed to the constructor and kept final.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

public final class SpeedDialItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton imgRemoveBtn;

  @NonNull
  public final ConstraintLayout itemSpeedDialHolder;

  @NonNull
  public final MaterialTextView tvIndex;

  @NonNull
  public final MaterialTextView tvName;

  @NonNull
  public final MaterialTextView tvNumber;

  /**
   * tvIndex, tvName and tvNumber share one type, so nothing checks their order in a call.
   * itemSpeedDialHolder is a separate ConstraintLayout parameter, and a caller may pass the root
   * for it.
   */
  public SpeedDialItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton imgRemoveBtn, @NonNull ConstraintLayout itemSpeedDialHolder,
      @NonNull MaterialTextView tvIndex, @NonNull MaterialTextView tvName,
      @NonNull MaterialTextView tvNumber) {
    this.rootView = rootView;
    this.imgRemoveBtn = imgRemoveBtn;
    this.itemSpeedDialHolder = itemSpeedDialHolder;
    this.tvIndex = tvIndex;
    this.tvName = tvName;
    this.tvNumber = tvNumber;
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
