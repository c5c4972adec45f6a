package app.binding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public final class MessagesBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final RecyclerView recyclerViewMsg;

  @NonNull
  public final Guideline sdsGuidelineLeft;

  @NonNull
  public final Guideline sdsGuidelineRight;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Argument order is not field order: main and both guidelines come before recyclerViewMsg,
   * appBar and toolbar. rootView and main share a type, as do the two guidelines, so a swap
   * compiles unnoticed.
   */
  public MessagesBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout main,
      @NonNull Guideline sdsGuidelineLeft, @NonNull Guideline sdsGuidelineRight,
      @NonNull RecyclerView recyclerViewMsg, @NonNull AppBarLayout appBar,
      @NonNull MaterialToolbar toolbar) {
    this.rootView=rootView;
    this.appBar=appBar;
    this.main=main;
    this.recyclerViewMsg=recyclerViewMsg;
    this.sdsGuidelineLeft=sdsGuidelineLeft;
    this.sdsGuidelineRight=sdsGuidelineRight;
    this.toolbar=toolbar;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  private final ConstraintLayout rootView;

}
