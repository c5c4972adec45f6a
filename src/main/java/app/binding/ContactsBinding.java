/*
 * Groups the views of a contacts screen: an app bar with toolbar, a search row with search and
 * clear icons around an edit field, two guideline pairs, and a RecyclerView with a fast scroller
 * inside a frame. There is no inflate or bind method, so the caller finds every view and passes it
 * to the constructor. The root is kept apart from main, and both getters return the root.
 */
package app.binding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.qtalk.recyclerviewfastscroller.RecyclerViewFastScroller;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public final class ContactsBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final AppCompatEditText editTextSearch;

  @NonNull
  public final RecyclerViewFastScroller fastScrollerContact;

  @NonNull
  public final FrameLayout frameLyConcat;

  @NonNull
  public final Guideline guidelineLeftIn;

  @NonNull
  public final Guideline guidelineRightIn;

  @NonNull
  public final AppCompatImageView ivClear;

  @NonNull
  public final AppCompatImageView ivSearch;

  @NonNull
  public final LinearLayout lyClear;

  @NonNull
  public final LinearLayout lySearch;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final RecyclerView recyclerContact;

  @NonNull
  public final ConstraintLayout rlSearch;

  @NonNull
  public final Guideline scsGuidelineLeft;

  @NonNull
  public final Guideline scsGuidelineRight;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * The seventeen parameters are positional, and several share a type: four Guidelines, two
   * AppCompatImageViews, two LinearLayouts, and three ConstraintLayouts counting rootView.
   * Swapping two of the same type still compiles and silently binds the wrong view.
   */
  public ContactsBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull AppCompatEditText editTextSearch,
      @NonNull RecyclerViewFastScroller fastScrollerContact, @NonNull FrameLayout frameLyConcat,
      @NonNull Guideline guidelineLeftIn, @NonNull Guideline guidelineRightIn,
      @NonNull AppCompatImageView ivClear, @NonNull AppCompatImageView ivSearch,
      @NonNull LinearLayout lyClear, @NonNull LinearLayout lySearch,
      @NonNull ConstraintLayout main, @NonNull RecyclerView recyclerContact,
      @NonNull ConstraintLayout rlSearch, @NonNull Guideline scsGuidelineLeft,
      @NonNull Guideline scsGuidelineRight, @NonNull MaterialToolbar toolbar) {
    this.rootView=rootView;
    this.appBar=appBar;
    this.editTextSearch=editTextSearch;
    this.fastScrollerContact=fastScrollerContact;
    this.frameLyConcat=frameLyConcat;
    this.guidelineLeftIn=guidelineLeftIn;
    this.guidelineRightIn=guidelineRightIn;
    this.ivClear=ivClear;
    this.ivSearch=ivSearch;
    this.lyClear=lyClear;
    this.lySearch=lySearch;
    this.main=main;
    this.recyclerContact=recyclerContact;
    this.rlSearch=rlSearch;
    this.scsGuidelineLeft=scsGuidelineLeft;
    this.scsGuidelineRight=scsGuidelineRight;
    this.toolbar=toolbar;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  /**
   * Declared after the getters but, being final, still assigned exactly once in the constructor;
   * getRoot and getRootView both return it.
   */
  private final ConstraintLayout rootView;

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
