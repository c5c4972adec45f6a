/*
 * Wraps a linear layout root and its single tvLoadMore text view; the constructor stores both and
 * getRoot returns the private root.
 */
package app.binding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.google.android.material.textview.MaterialTextView;

public final class LoadMoreBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView tvLoadMore;

  public LoadMoreBinding(@NonNull LinearLayout rootView, @NonNull MaterialTextView tvLoadMore) {
    this.rootView = rootView;
    this.tvLoadMore = tvLoadMore;
  }

  @NonNull
  public final LinearLayout getRoot() {
    return rootView;
  }
}
