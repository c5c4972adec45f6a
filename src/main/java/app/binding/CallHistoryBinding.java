/*
 * Groups the views of the call history layout under one root so screen code can reach them as
 * fields: an app bar, a toolbar, two guidelines, a progress bar, the call list and an empty-state
 * label. Nothing is looked up here; every view arrives through the constructor and is stored once
 * in a final field.
 */
package app.binding;

import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;

public final class CallHistoryBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final Guideline chsGlLeft;

  @NonNull
  public final Guideline chsGlRight;

  @NonNull
  public final ConstraintLayout mainAllCall;

  @NonNull
  public final ProgressBar progressBarChs;

  @NonNull
  public final RecyclerView recentCallList;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final MaterialTextView tvEmptyNote;

  /**
   * Parameter order is the only link between arguments and fields. The two Guideline arguments
   * share a type, so swapping them compiles but puts the left guideline into the right field.
   */
  public CallHistoryBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull Guideline chsGlLeft, @NonNull Guideline chsGlRight,
      @NonNull ConstraintLayout mainAllCall, @NonNull ProgressBar progressBarChs,
      @NonNull RecyclerView recentCallList, @NonNull MaterialToolbar toolbar,
      @NonNull MaterialTextView tvEmptyNote) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.chsGlLeft = chsGlLeft;
    this.chsGlRight = chsGlRight;
    this.mainAllCall = mainAllCall;
    this.progressBarChs = progressBarChs;
    this.recentCallList = recentCallList;
    this.toolbar = toolbar;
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
