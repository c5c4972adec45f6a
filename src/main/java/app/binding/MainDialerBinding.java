/*
 * Gathers the views of the main dialer screen: the app bar and toolbar, the search field with its
 * back and clear controls, the number input with its clear-character area, the call and two SIM
 * buttons, a RecyclerView, and several guideline and container views. Two of the entries are
 * bindings themselves: ItemBannerBinding for the banner area and DialpadLayoutBinding for the
 * dialpad views. Callers therefore reach a key as dialpadWrapper.dialpad5 without a further
 * lookup. The class has only a constructor and getRoot, so whatever builds it must resolve every
 * view, including both nested bindings, before the call.
 */
package app.binding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;

public final class MainDialerBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * This field holds a whole binding, not a view; its root and fields are defined by
   * ItemBannerBinding, not by this class.
   */
  @NonNull
  public final ItemBannerBinding bannerHolder;

  @NonNull
  public final AppCompatImageView btnCall;

  @NonNull
  public final AppCompatImageView btnSim1;

  @NonNull
  public final AppCompatImageView btnSim2;

  @NonNull
  public final RelativeLayout dialpadClearChar;

  /**
   * dialpadInput is an AppCompatEditText while editSearch is a TextInputEditText, so code that
   * handles both inputs cannot cast one to the other's class.
   */
  @NonNull
  public final AppCompatEditText dialpadInput;

  /**
   * A nested dialpad binding whose fields are the per-key views; for example,
   * dialpadWrapper.dialpad0Holder reaches the holder of key 0.
   */
  @NonNull
  public final DialpadLayoutBinding dialpadWrapper;

  @NonNull
  public final Guideline dpsGuidelineLeft;

  @NonNull
  public final Guideline dpsGuidelineRight;

  @NonNull
  public final TextInputEditText editSearch;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivClear;

  @NonNull
  public final AppCompatImageView ivOpenDialpad;

  @NonNull
  public final LinearLayoutCompat llBottom;

  @NonNull
  public final LinearLayoutCompat llDialerLayout;

  @NonNull
  public final ConstraintLayout llSimView;

  @NonNull
  public final FrameLayout lyActionBar;

  @NonNull
  public final LinearLayout lyBack;

  @NonNull
  public final LinearLayout lyClear;

  /**
   * main and rootView are separate constructor parameters. Nothing here requires them to be the
   * same view, unlike the bindings whose bind passes the root twice.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final LinearLayout topBarSearch;

  /**
   * There are twenty-five parameters, in field order. Several share a type, such as btnCall,
   * btnSim1 and btnSim2, or lyBack, lyClear and topBarSearch. Swapping two of them compiles and
   * silently stores the wrong view in each field.
   */
  public MainDialerBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull ItemBannerBinding bannerHolder, @NonNull AppCompatImageView btnCall,
      @NonNull AppCompatImageView btnSim1, @NonNull AppCompatImageView btnSim2,
      @NonNull RelativeLayout dialpadClearChar, @NonNull AppCompatEditText dialpadInput,
      @NonNull DialpadLayoutBinding dialpadWrapper, @NonNull Guideline dpsGuidelineLeft,
      @NonNull Guideline dpsGuidelineRight, @NonNull TextInputEditText editSearch,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivClear,
      @NonNull AppCompatImageView ivOpenDialpad, @NonNull LinearLayoutCompat llBottom,
      @NonNull LinearLayoutCompat llDialerLayout, @NonNull ConstraintLayout llSimView,
      @NonNull FrameLayout lyActionBar, @NonNull LinearLayout lyBack,
      @NonNull LinearLayout lyClear, @NonNull ConstraintLayout main,
      @NonNull RecyclerView recyclerView, @NonNull MaterialToolbar toolbar,
      @NonNull LinearLayout topBarSearch) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.bannerHolder = bannerHolder;
    this.btnCall = btnCall;
    this.btnSim1 = btnSim1;
    this.btnSim2 = btnSim2;
    this.dialpadClearChar = dialpadClearChar;
    this.dialpadInput = dialpadInput;
    this.dialpadWrapper = dialpadWrapper;
    this.dpsGuidelineLeft = dpsGuidelineLeft;
    this.dpsGuidelineRight = dpsGuidelineRight;
    this.editSearch = editSearch;
    this.ivBack = ivBack;
    this.ivClear = ivClear;
    this.ivOpenDialpad = ivOpenDialpad;
    this.llBottom = llBottom;
    this.llDialerLayout = llDialerLayout;
    this.llSimView = llSimView;
    this.lyActionBar = lyActionBar;
    this.lyBack = lyBack;
    this.lyClear = lyClear;
    this.main = main;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.topBarSearch = topBarSearch;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
