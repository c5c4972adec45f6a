/*
 * Binds the intro screen layout. inflate builds the view tree from LayoutRes.activity_intro_screen
 * and passes it to bind. bind casts the root and looks up the continue button, two guidelines, the
 * title and description texts and the ViewPager2 through ViewBindingLookup.requireView. The result
 * keeps every view in a final field, and the root is stored both privately and as the public main
 * field, which getRoot and main both return.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import app.resources.LayoutRes;
import app.resources.ViewIds;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class IntroScreenBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnContinue;

  @NonNull
  public final Guideline isGuidelineLeft;

  @NonNull
  public final Guideline isGuidelineRight;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final MaterialTextView textViewDescription;

  @NonNull
  public final MaterialTextView textViewTitle;

  @NonNull
  public final ViewPager2 viewPagerIntro;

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

  @NonNull
  public static IntroScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent and attachToRoot false returns the new root detached. With no
    // parent, the inflater generates no LayoutParams for the root, so its XML layout attributes
    // take effect only once a container supplies them.
    return bind(inflater.inflate(LayoutRes.activity_intro_screen, null, false));
  }

  @NonNull
  public static IntroScreenBinding bind(@NonNull View rootView) {
    // rootView is passed twice to fill both rootView and main. The lookups then run in argument
    // order, left to right, after the root cast, and each cast throws ClassCastException if the
    // view found has a different class.
    return new IntroScreenBinding((ConstraintLayout) rootView,
        (MaterialButton) ViewBindingLookup.requireView(rootView, ViewIds.btn_continue),
        (Guideline) ViewBindingLookup.requireView(rootView, ViewIds.is_guideline_left),
        (Guideline) ViewBindingLookup.requireView(rootView, ViewIds.is_guideline_right),
        (ConstraintLayout) rootView,
        (MaterialTextView) ViewBindingLookup.requireView(rootView, ViewIds.textView_description),
        (MaterialTextView) ViewBindingLookup.requireView(rootView, ViewIds.textView_title),
        (ViewPager2) ViewBindingLookup.requireView(rootView, ViewIds.viewPager_intro));
  }
}
