/*
 * Holds typed references to a list layout made of a RecyclerView, a progress bar and an
 * empty-state container with two text views. All are supplied through the constructor and kept
 * final.
 */
package app.binding;

import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

public final class HistoryListBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView fragmentList;

  @NonNull
  public final RelativeLayout fragmentWrapper;

  @NonNull
  public final LinearLayoutCompat llEmptyView;

  /**
   * The progress bar, the list and the empty view are independent fields. This class never
   * switches between them, so the code that does must set each one's visibility itself.
   */
  @NonNull
  public final ProgressBar progressBarHistory;

  /**
   * tv1 and tv2 share a type and sit next to each other in the parameter list, so swapping them
   * compiles without any warning.
   */
  @NonNull
  public final MaterialTextView tv1;

  @NonNull
  public final MaterialTextView tv2;

  public HistoryListBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView fragmentList, @NonNull RelativeLayout fragmentWrapper,
      @NonNull LinearLayoutCompat llEmptyView, @NonNull ProgressBar progressBarHistory,
      @NonNull MaterialTextView tv1, @NonNull MaterialTextView tv2) {
    this.rootView = rootView;
    this.fragmentList = fragmentList;
    this.fragmentWrapper = fragmentWrapper;
    this.llEmptyView = llEmptyView;
    this.progressBarHistory = progressBarHistory;
    this.tv1 = tv1;
    this.tv2 = tv2;
  }

  @NonNull
  public RelativeLayout getRootView() {
    return rootView;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
