/*
 * Holds fixed references to a dialog's root linear layout and its four text views: tvCancel,
 * tvDelete, tvText and tvTitle. There is no inflate or bind method, so the caller finds the views
 * and passes them in already non-null. getRoot exposes the private root.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

public final class DeleteTextDialogBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvDelete;

  @NonNull
  public final AppCompatTextView tvText;

  @NonNull
  public final AppCompatTextView tvTitle;

  public DeleteTextDialogBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView tvCancel, @NonNull AppCompatTextView tvDelete,
      @NonNull AppCompatTextView tvText, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvDelete = tvDelete;
    this.tvText = tvText;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public final LinearLayoutCompat getRoot() {
    return rootView;
  }
}
