/*
 * Groups the views of the main layout under one ConstraintLayout root: an app bar with its
 * toolbar, a bottom navigation view, a fragment container, two guidelines and a main
 * ConstraintLayout. Every view is passed into the constructor; nothing is inflated or found by ID
 * here.
 */
package app.binding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class MainBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final BottomNavigationView bottomMenuContact;

  @NonNull
  public final Guideline cdsGuidelineLeft;

  @NonNull
  public final Guideline cdsGuidelineRight;

  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * main is a separate parameter from rootView. The constructor does not check whether the caller
   * passes the same object for both.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * cdsGuidelineLeft and cdsGuidelineRight share a type, so swapping them in a call compiles
   * without any error.
   */
  public MainBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull BottomNavigationView bottomMenuContact, @NonNull Guideline cdsGuidelineLeft,
      @NonNull Guideline cdsGuidelineRight, @NonNull FrameLayout fragmentContainer,
      @NonNull ConstraintLayout main, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.bottomMenuContact = bottomMenuContact;
    this.cdsGuidelineLeft = cdsGuidelineLeft;
    this.cdsGuidelineRight = cdsGuidelineRight;
    this.fragmentContainer = fragmentContainer;
    this.main = main;
    this.toolbar = toolbar;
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
