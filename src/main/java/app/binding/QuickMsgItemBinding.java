/*
 * Holds fixed references to one quick-message row: a root constraint layout, an inner
 * itemQuickMsgHolder layout, a remove image button and the tvMsg text view. The constructor only
 * stores them, so the caller finds the views. getRoot is the only access to the private root.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

public final class QuickMsgItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton imgRemoveBtn;

  @NonNull
  public final ConstraintLayout itemQuickMsgHolder;

  @NonNull
  public final MaterialTextView tvMsg;

  public QuickMsgItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton imgRemoveBtn,
      @NonNull ConstraintLayout itemQuickMsgHolder, @NonNull MaterialTextView tvMsg) {
    this.rootView = rootView;
    this.imgRemoveBtn = imgRemoveBtn;
    this.itemQuickMsgHolder = itemQuickMsgHolder;
    this.tvMsg = tvMsg;
  }

  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }
}
