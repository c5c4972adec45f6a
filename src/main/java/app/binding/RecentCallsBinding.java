/*
 * Holds the recent calls layout's two lists and its empty-state label under a ConstraintLayout
 * root, all passed in through the constructor.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

public final class RecentCallsBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recentCallList;

  @NonNull
  public final RecyclerView recyclerViewRecentType;

  @NonNull
  public final MaterialTextView tvEmptyNote;

  /**
   * recentCallList and recyclerViewRecentType are both RecyclerView, so callers must keep them in
   * order, or the two lists are swapped without any error.
   */
  public RecentCallsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recentCallList, @NonNull RecyclerView recyclerViewRecentType,
      @NonNull MaterialTextView tvEmptyNote) {
    this.rootView = rootView;
    this.recentCallList = recentCallList;
    this.recyclerViewRecentType = recyclerViewRecentType;
    this.tvEmptyNote = tvEmptyNote;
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
