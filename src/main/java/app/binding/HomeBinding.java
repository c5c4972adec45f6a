/*
 * Binds the home screen: app bar and toolbar, search and settings controls, two guideline pairs, a
 * fragment container, a bottom navigation bar and a floating action button. inflate builds the
 * home layout with no parent and hands the root to bind. bind fetches each child by id through
 * ViewBindingLookup.requireView and casts it to its field type. The root view is used twice, as
 * rootView and as homeMain, so both name the same ConstraintLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import app.resources.LayoutRes;
import app.resources.ViewIds;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;

public final class HomeBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final FloatingActionButton fabAction;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final Guideline guidelineLeftIn;

  @NonNull
  public final Guideline guidelineRightIn;

  @NonNull
  public final ConstraintLayout homeMain;

  @NonNull
  public final AppCompatImageView ivSearch;

  @NonNull
  public final AppCompatImageView ivSetting;

  @NonNull
  public final LinearLayout lySearch;

  @NonNull
  public final LinearLayout lySetting;

  @NonNull
  public final Guideline mhsGuidelineLeft;

  @NonNull
  public final Guideline mhsGuidelineRight;

  @NonNull
  public final RelativeLayout rlSearch;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final MaterialTextView tvSearch;

  /**
   * Parameters follow the field declaration order after rootView. Because there are four
   * Guidelines and two pairs each of image views and LinearLayouts, a swap between same-typed
   * arguments compiles without error.
   */
  public HomeBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull BottomNavigationView bottomNavigation, @NonNull FloatingActionButton fabAction,
      @NonNull FrameLayout fragmentContainer, @NonNull Guideline guidelineLeftIn,
      @NonNull Guideline guidelineRightIn, @NonNull ConstraintLayout homeMain,
      @NonNull AppCompatImageView ivSearch, @NonNull AppCompatImageView ivSetting,
      @NonNull LinearLayout lySearch, @NonNull LinearLayout lySetting,
      @NonNull Guideline mhsGuidelineLeft, @NonNull Guideline mhsGuidelineRight,
      @NonNull RelativeLayout rlSearch, @NonNull MaterialToolbar toolbar,
      @NonNull MaterialTextView tvSearch) {
    this.rootView=rootView;
    this.appBar=appBar;
    this.bottomNavigation=bottomNavigation;
    this.fabAction=fabAction;
    this.fragmentContainer=fragmentContainer;
    this.guidelineLeftIn=guidelineLeftIn;
    this.guidelineRightIn=guidelineRightIn;
    this.homeMain=homeMain;
    this.ivSearch=ivSearch;
    this.ivSetting=ivSetting;
    this.lySearch=lySearch;
    this.lySetting=lySetting;
    this.mhsGuidelineLeft=mhsGuidelineLeft;
    this.mhsGuidelineRight=mhsGuidelineRight;
    this.rlSearch=rlSearch;
    this.toolbar=toolbar;
    this.tvSearch=tvSearch;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  /**
   * Shared by getRoot and getRootView; bind supplies this same object as homeMain too.
   */
  private final ConstraintLayout rootView;

  @NonNull
  public static HomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a container and is not
    // attached anywhere, so the caller has to place getRoot() into a window or parent itself.
    return bind(inflater.inflate(LayoutRes.activity_main_home_screen, null, false));
  }

  @NonNull
  public static HomeBinding bind(@NonNull View rootView) {
    // Java evaluates these arguments left to right, so the lookups run in the listed order, appBar
    // first and tv_search last, and the constructor runs only after every lookup and cast has
    // returned. Each cast raises ClassCastException if the found view has another type, for
    // example a plain ImageView under iv_search.
    return new HomeBinding((ConstraintLayout) rootView,
        (AppBarLayout) ViewBindingLookup.requireView(rootView, ViewIds.appBar),
        (BottomNavigationView) ViewBindingLookup.requireView(rootView, ViewIds.bottom_navigation),
        (FloatingActionButton) ViewBindingLookup.requireView(rootView, ViewIds.fab_action),
        (FrameLayout) ViewBindingLookup.requireView(rootView, ViewIds.fragment_container),
        (Guideline) ViewBindingLookup.requireView(rootView, ViewIds.guideline_left_in),
        (Guideline) ViewBindingLookup.requireView(rootView, ViewIds.guideline_right_in),
        (ConstraintLayout) rootView,
        (AppCompatImageView) ViewBindingLookup.requireView(rootView, ViewIds.iv_search),
        (AppCompatImageView) ViewBindingLookup.requireView(rootView, ViewIds.iv_setting),
        (LinearLayout) ViewBindingLookup.requireView(rootView, ViewIds.ly_search),
        (LinearLayout) ViewBindingLookup.requireView(rootView, ViewIds.ly_setting),
        (Guideline) ViewBindingLookup.requireView(rootView, ViewIds.mhs_guideline_left),
        (Guideline) ViewBindingLookup.requireView(rootView, ViewIds.mhs_guideline_right),
        (RelativeLayout) ViewBindingLookup.requireView(rootView, ViewIds.rl_search),
        (MaterialToolbar) ViewBindingLookup.requireView(rootView, ViewIds.toolbar),
        (MaterialTextView) ViewBindingLookup.requireView(rootView, ViewIds.tv_search));
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
