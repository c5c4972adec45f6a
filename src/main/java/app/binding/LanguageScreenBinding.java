/*
 * Binds a language list screen from an existing view tree. bind looks up two guidelines, a
 * RecyclerView, an app bar and a toolbar by their ViewIds and passes them with the root to the
 * constructor, which stores them in final fields. The root ConstraintLayout also fills the main
 * field.
 */
package app.binding;

import android.view.View;
import app.resources.ViewIds;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public final class LanguageScreenBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final RecyclerView recyclerViewLang;

  @NonNull
  public final Guideline sdsGuidelineLeft;

  @NonNull
  public final Guideline sdsGuidelineRight;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Parameter order differs from field order: main comes second, and appBar and toolbar come last.
   * bind must therefore follow this list, not the field declarations.
   */
  public LanguageScreenBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout main,
      @NonNull Guideline sdsGuidelineLeft, @NonNull Guideline sdsGuidelineRight,
      @NonNull RecyclerView recyclerViewLang, @NonNull AppBarLayout appBar,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.main = main;
    this.recyclerViewLang = recyclerViewLang;
    this.sdsGuidelineLeft = sdsGuidelineLeft;
    this.sdsGuidelineRight = sdsGuidelineRight;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static LanguageScreenBinding bind(@NonNull View rootView) {
    // rootView is cast twice, once as the root and once for main. A root that is not a
    // ConstraintLayout therefore throws ClassCastException on the first argument, before any
    // lookup runs.
    return new LanguageScreenBinding((ConstraintLayout) rootView,
        (ConstraintLayout) rootView,
        (Guideline) ViewBindingLookup.requireView(rootView, ViewIds.sds_guideline_left),
        (Guideline) ViewBindingLookup.requireView(rootView, ViewIds.sds_guideline_right),
        (RecyclerView) ViewBindingLookup.requireView(rootView, ViewIds.recyclerView_lang),
        (AppBarLayout) ViewBindingLookup.requireView(rootView, ViewIds.appBar),
        (MaterialToolbar) ViewBindingLookup.requireView(rootView, ViewIds.toolbar));
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
