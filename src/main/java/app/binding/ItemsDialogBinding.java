/*
 * Holds fixed references to a dialog's root linear layout, an lyItemsHolder layout and two text
 * views, one of them a MaterialTextView title. The constructor only stores the views and never
 * looks them up, so the caller must find them first. getRoot returns the private root.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.textview.MaterialTextView;

public final class ItemsDialogBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat lyItemsHolder;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final MaterialTextView tvTitle;

  public ItemsDialogBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat lyItemsHolder, @NonNull AppCompatTextView tvCancel,
      @NonNull MaterialTextView tvTitle) {
    this.rootView = rootView;
    this.lyItemsHolder = lyItemsHolder;
    this.tvCancel = tvCancel;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public final LinearLayoutCompat getRoot() {
    return rootView;
  }
}
