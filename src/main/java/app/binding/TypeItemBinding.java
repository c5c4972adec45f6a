/*
 * Holds a LinearLayout root and the single MaterialTextView inside it, both supplied to the
 * constructor. getRootView and getRoot return the same root.
 */
package app.binding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.google.android.material.textview.MaterialTextView;

public final class TypeItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView tvType;

  public TypeItemBinding(@NonNull LinearLayout rootView, @NonNull MaterialTextView tvType) {
    this.rootView = rootView;
    this.tvType = tvType;
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
