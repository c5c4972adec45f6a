/*
 * Binds the quick-message screen: an app bar with toolbar, a left and a right guideline, and a
 * RecyclerView for messages, all under a ConstraintLayout root. inflate builds the layout without
 * a parent, and bind collects the children through ViewBindingLookup.requireView, casting each to
 * its field type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import app.resources.LayoutRes;
import app.resources.ViewIds;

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
   * Constructor parameters are ordered differently from the fields: main, the two guidelines, the
   * list, then appBar and toolbar. bind follows this parameter order, and the two Guideline
   * arguments can be swapped without a compile error.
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

  @NonNull
  public static MessagesBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(LayoutRes.activity_quick_message, null, false));
  }

  @NonNull
  public static MessagesBinding bind(@NonNull View rootView) {
    // The root is passed twice, so main and getRoot() are the same view. The remaining lookups run
    // left to right, starting with sds_guideline_left.
    return new MessagesBinding((ConstraintLayout) rootView,
        (ConstraintLayout) rootView,
        (Guideline) ViewBindingLookup.requireView(rootView, ViewIds.sds_guideline_left),
        (Guideline) ViewBindingLookup.requireView(rootView, ViewIds.sds_guideline_right),
        (RecyclerView) ViewBindingLookup.requireView(rootView, ViewIds.recyclerView_msg),
        (AppBarLayout) ViewBindingLookup.requireView(rootView, ViewIds.appBar),
        (MaterialToolbar) ViewBindingLookup.requireView(rootView, ViewIds.toolbar));
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
