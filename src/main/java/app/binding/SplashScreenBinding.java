/*
 * Holds the views of a splash screen layout in final public fields: a logo, the tvTitle and
 * tvHavingTrouble texts, a permission button, top and bottom containers, two guidelines and the
 * mainSplash layout. There is no bind or inflate, so the caller must locate each view and pass it
 * to the constructor; getRoot then returns the root ConstraintLayout.
 */
package app.binding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public final class SplashScreenBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnPermission;

  @NonNull
  public final ShapeableImageView imgLogo;

  @NonNull
  public final Guideline lsGuidelineLeft;

  @NonNull
  public final Guideline lsGuidelineRight;

  @NonNull
  public final LinearLayoutCompat lyBottom;

  /**
   * lyTop is a framework LinearLayout while lyBottom is an AppCompat LinearLayoutCompat, so the
   * two containers cannot be cast to each other.
   */
  @NonNull
  public final LinearLayout lyTop;

  @NonNull
  public final ConstraintLayout mainSplash;

  @NonNull
  public final MaterialTextView tvHavingTrouble;

  @NonNull
  public final MaterialTextView tvTitle;

  /**
   * There are ten parameters, in field order. The two Guideline parameters and the two
   * MaterialTextView parameters can be swapped without a compile error, so lsGuidelineLeft must
   * stay before lsGuidelineRight and tvHavingTrouble before tvTitle.
   */
  public SplashScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnPermission, @NonNull ShapeableImageView imgLogo,
      @NonNull Guideline lsGuidelineLeft, @NonNull Guideline lsGuidelineRight,
      @NonNull LinearLayoutCompat lyBottom, @NonNull LinearLayout lyTop,
      @NonNull ConstraintLayout mainSplash, @NonNull MaterialTextView tvHavingTrouble,
      @NonNull MaterialTextView tvTitle) {
    this.rootView = rootView;
    this.btnPermission = btnPermission;
    this.imgLogo = imgLogo;
    this.lsGuidelineLeft = lsGuidelineLeft;
    this.lsGuidelineRight = lsGuidelineRight;
    this.lyBottom = lyBottom;
    this.lyTop = lyTop;
    this.mainSplash = mainSplash;
    this.tvHavingTrouble = tvHavingTrouble;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
