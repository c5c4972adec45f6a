/*
 * Groups the views of the incoming slide layout: an accept image, decline and slide labels, a
 * shimmer container, background and button layouts, and two guidelines. No lookup happens here.
 * The constructor only stores views the caller already has, and both root accessors return the
 * same ConstraintLayout.
 */
package app.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class IncomingSlideBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnAccept;

  /**
   * guidelineLeft and guidelineRight share a type, as do txtDecline and txtSlide. The
   * constructor's positional arguments must keep each pair in order, or the pair is silently
   * swapped.
   */
  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final LinearLayout llMsg;

  @NonNull
  public final LinearLayoutCompat lyBackground;

  @NonNull
  public final ConstraintLayout lyButton;

  /**
   * Typed as the Shimmer library's ShimmerFrameLayout, so the caller must supply that class, not a
   * plain FrameLayout.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  @NonNull
  public final TextView txtDecline;

  @NonNull
  public final TextView txtSlide;

  public IncomingSlideBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnAccept, @NonNull Guideline guidelineLeft,
      @NonNull Guideline guidelineRight, @NonNull LinearLayout llMsg,
      @NonNull LinearLayoutCompat lyBackground, @NonNull ConstraintLayout lyButton,
      @NonNull ShimmerFrameLayout shimmerViewContainer, @NonNull TextView txtDecline,
      @NonNull TextView txtSlide) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.llMsg = llMsg;
    this.lyBackground = lyBackground;
    this.lyButton = lyButton;
    this.shimmerViewContainer = shimmerViewContainer;
    this.txtDecline = txtDecline;
    this.txtSlide = txtSlide;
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
