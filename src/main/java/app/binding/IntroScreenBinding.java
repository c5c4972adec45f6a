package app.binding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binding for the intro screen: a pager, a title, a description and a continue button.
 */
public final class IntroScreenBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnContinue;

  @NonNull
  public final Guideline isGuidelineLeft;

  @NonNull
  public final Guideline isGuidelineRight;

  /**
   * This is a separate parameter from rootView even though both are ConstraintLayout. getRoot
   * returns only rootView.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final MaterialTextView textViewDescription;

  @NonNull
  public final MaterialTextView textViewTitle;

  @NonNull
  public final ViewPager2 viewPagerIntro;

  /**
   * The two guidelines share a type, as do the title and description views, so a swapped argument
   * compiles and binds the wrong view.
   */
  public IntroScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnContinue, @NonNull Guideline isGuidelineLeft,
      @NonNull Guideline isGuidelineRight, @NonNull ConstraintLayout main,
      @NonNull MaterialTextView textViewDescription, @NonNull MaterialTextView textViewTitle,
      @NonNull ViewPager2 viewPagerIntro) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.isGuidelineLeft = isGuidelineLeft;
    this.isGuidelineRight = isGuidelineRight;
    this.main = main;
    this.textViewDescription = textViewDescription;
    this.textViewTitle = textViewTitle;
    this.viewPagerIntro = viewPagerIntro;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
