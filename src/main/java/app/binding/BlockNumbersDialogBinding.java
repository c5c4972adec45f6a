/*
 * Groups a dialog's views into one object: a root linear layout, a contactNumbersHolder layout and
 * four text views. The references are set once in the constructor and never change. Nothing here
 * looks views up, so the caller must pass views it has already found.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

public final class BlockNumbersDialogBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat contactNumbersHolder;

  @NonNull
  public final AppCompatTextView tvBlock;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvMessage;

  @NonNull
  public final AppCompatTextView tvTitle;

  public BlockNumbersDialogBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat contactNumbersHolder, @NonNull AppCompatTextView tvBlock,
      @NonNull AppCompatTextView tvCancel, @NonNull AppCompatTextView tvMessage,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.contactNumbersHolder = contactNumbersHolder;
    this.tvBlock = tvBlock;
    this.tvCancel = tvCancel;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  /**
   * The root field is private, so this getter is the only way to reach it.
   */
  @NonNull
  public final LinearLayoutCompat getRoot() {
    return rootView;
  }
}
