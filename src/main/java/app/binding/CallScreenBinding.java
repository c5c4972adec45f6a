/*
 * Holds typed references to the views of a call screen. These are image buttons for end, hold,
 * mute, speaker, keypad, add, merge and swap, each with its own wrapper layout, plus text views,
 * images, guidelines, three constraint Groups and two ViewStubs. Every reference is final and
 * comes through the constructor. The class does no lookup, inflation or state handling of its own,
 * so any code that shows, hides or updates these views works directly on the fields.
 */
package app.binding;

import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

public final class CallScreenBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group passes its visibility to every view it references, so setting this
   * group's visibility shows or hides all of those views together. The same holds for
   * topHoldAddGroup and topSwapMergeGroup.
   */
  @NonNull
  public final Group bottomButtonsGroup;

  @NonNull
  public final AppCompatImageButton btnAddCall;

  @NonNull
  public final AppCompatImageButton btnEnd;

  @NonNull
  public final AppCompatImageButton btnHold;

  @NonNull
  public final AppCompatImageButton btnKeypad;

  @NonNull
  public final AppCompatImageButton btnMerge;

  @NonNull
  public final AppCompatImageButton btnMute;

  @NonNull
  public final AppCompatImageButton btnSpeaker;

  @NonNull
  public final AppCompatImageButton btnSwap;

  @NonNull
  public final Guideline callGuidelineLeft;

  @NonNull
  public final Guideline callGuidelineRight;

  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final AppCompatImageView imgBg;

  @NonNull
  public final AppCompatImageView ivSim;

  @NonNull
  public final AppCompatImageView ivThumb;

  @NonNull
  public final LinearLayout lyAddCall;

  @NonNull
  public final LinearLayout lyEnd;

  @NonNull
  public final LinearLayout lyHold;

  /**
   * The other ly* wrappers are LinearLayouts, but this one is a FrameLayout, so code that treats
   * the wrappers as one common type must handle it separately.
   */
  @NonNull
  public final FrameLayout lyIncoming;

  @NonNull
  public final LinearLayout lyKeypad;

  @NonNull
  public final ConstraintLayout lyMain;

  @NonNull
  public final LinearLayout lyManageConference;

  @NonNull
  public final LinearLayout lyMerge;

  @NonNull
  public final LinearLayout lyMute;

  @NonNull
  public final LinearLayout lySpeaker;

  @NonNull
  public final LinearLayout lySwap;

  @NonNull
  public final Group topHoldAddGroup;

  @NonNull
  public final Group topSwapMergeGroup;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtNumber;

  @NonNull
  public final TextView txtSpeaker;

  @NonNull
  public final TextView txtStatus;

  /**
   * A ViewStub is an empty placeholder until inflate() is called. Inflation removes the stub from
   * the hierarchy and puts the inflated layout in its place, so this field still points to the
   * detached stub afterwards. Keep the view returned by inflate() to reach the new views. A second
   * inflate() call fails because the stub no longer has a parent.
   */
  @NonNull
  public final ViewStub viewStubHoldInfo;

  @NonNull
  public final ViewStub viewStubHoldKeypad;

  /**
   * Assigns each argument to the field of the same name. Many parameters share a type: eight image
   * buttons, nine LinearLayouts, four guidelines and four text views. A call with arguments in the
   * wrong order compiles but wires the wrong views.
   */
  public CallScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group bottomButtonsGroup, @NonNull AppCompatImageButton btnAddCall,
      @NonNull AppCompatImageButton btnEnd, @NonNull AppCompatImageButton btnHold,
      @NonNull AppCompatImageButton btnKeypad, @NonNull AppCompatImageButton btnMerge,
      @NonNull AppCompatImageButton btnMute, @NonNull AppCompatImageButton btnSpeaker,
      @NonNull AppCompatImageButton btnSwap, @NonNull Guideline callGuidelineLeft,
      @NonNull Guideline callGuidelineRight, @NonNull Guideline guidelineBottom,
      @NonNull Guideline guidelineTop, @NonNull AppCompatImageView imgBg,
      @NonNull AppCompatImageView ivSim, @NonNull AppCompatImageView ivThumb,
      @NonNull LinearLayout lyAddCall, @NonNull LinearLayout lyEnd, @NonNull LinearLayout lyHold,
      @NonNull FrameLayout lyIncoming, @NonNull LinearLayout lyKeypad,
      @NonNull ConstraintLayout lyMain, @NonNull LinearLayout lyManageConference,
      @NonNull LinearLayout lyMerge, @NonNull LinearLayout lyMute, @NonNull LinearLayout lySpeaker,
      @NonNull LinearLayout lySwap, @NonNull Group topHoldAddGroup,
      @NonNull Group topSwapMergeGroup, @NonNull TextView txtName, @NonNull TextView txtNumber,
      @NonNull TextView txtSpeaker, @NonNull TextView txtStatus,
      @NonNull ViewStub viewStubHoldInfo, @NonNull ViewStub viewStubHoldKeypad) {
    this.rootView = rootView;
    this.bottomButtonsGroup = bottomButtonsGroup;
    this.btnAddCall = btnAddCall;
    this.btnEnd = btnEnd;
    this.btnHold = btnHold;
    this.btnKeypad = btnKeypad;
    this.btnMerge = btnMerge;
    this.btnMute = btnMute;
    this.btnSpeaker = btnSpeaker;
    this.btnSwap = btnSwap;
    this.callGuidelineLeft = callGuidelineLeft;
    this.callGuidelineRight = callGuidelineRight;
    this.guidelineBottom = guidelineBottom;
    this.guidelineTop = guidelineTop;
    this.imgBg = imgBg;
    this.ivSim = ivSim;
    this.ivThumb = ivThumb;
    this.lyAddCall = lyAddCall;
    this.lyEnd = lyEnd;
    this.lyHold = lyHold;
    this.lyIncoming = lyIncoming;
    this.lyKeypad = lyKeypad;
    this.lyMain = lyMain;
    this.lyManageConference = lyManageConference;
    this.lyMerge = lyMerge;
    this.lyMute = lyMute;
    this.lySpeaker = lySpeaker;
    this.lySwap = lySwap;
    this.topHoldAddGroup = topHoldAddGroup;
    this.topSwapMergeGroup = topSwapMergeGroup;
    this.txtName = txtName;
    this.txtNumber = txtNumber;
    this.txtSpeaker = txtSpeaker;
    this.txtStatus = txtStatus;
    this.viewStubHoldInfo = viewStubHoldInfo;
    this.viewStubHoldKeypad = viewStubHoldKeypad;
  }

  /**
   * Returns the root passed to the constructor. lyMain is a separate parameter and need not be the
   * same view.
   */
  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
