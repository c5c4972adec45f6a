/*
 * Wraps a FrameLayout root and the single ProgressBar inside it. Both views are passed in
 * ready-made and nothing is inflated or looked up here.
 */
package app.binding;

import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

public final class FpdProgressBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar progressFpd;

  public FpdProgressBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar progressFpd) {
    this.rootView = rootView;
    this.progressFpd = progressFpd;
  }

  @NonNull
  public FrameLayout getRootView() {
    return rootView;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
