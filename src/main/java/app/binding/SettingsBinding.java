/*
 * Gathers view references for a settings layout into one immutable holder whose root is a
 * ConstraintLayout: app bar and toolbar, a NestedScrollView, two Guideline fields, rows built from
 * LinearLayout and ConstraintLayout, SwitchMaterial toggles and many MaterialTextView labels. The
 * public constructor is the only entry point, and it copies each argument into the matching public
 * final field. Callers then read fields directly. getRoot returns the private root, while main is
 * a separate field that nothing here requires to equal the root.
 */
package app.binding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textview.MaterialTextView;

public final class SettingsBinding {
    /**
     * Kept private and exposed only through getRoot, which is the view callers should attach.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final LinearLayout lyAppLang;

    @NonNull
    public final LinearLayout lyBlockNumber;

    /**
     * lyCallDialog, lyCallFullscreen, lyCallGroup, lyDefaultDialPad, lyDefaultTab, lyDialPadTone
     * and lyDialPadVibration are ConstraintLayout, while the other ly rows are LinearLayout. The
     * compiler therefore catches a swapped argument only across these two groups, not within one.
     */
    @NonNull
    public final ConstraintLayout lyCallDialog;

    @NonNull
    public final ConstraintLayout lyCallFullscreen;

    @NonNull
    public final ConstraintLayout lyCallGroup;

    @NonNull
    public final LinearLayout lyContainCs;

    @NonNull
    public final LinearLayout lyContainPf;

    @NonNull
    public final LinearLayout lyCustomCallScreen;

    @NonNull
    public final ConstraintLayout lyDefaultDialPad;

    @NonNull
    public final ConstraintLayout lyDefaultTab;

    @NonNull
    public final ConstraintLayout lyDialPadTone;

    @NonNull
    public final ConstraintLayout lyDialPadVibration;

    @NonNull
    public final LinearLayout lyManageSpeedDial;

    @NonNull
    public final LinearLayout lyPrivacyPolicy;

    /**
     * The only LinearLayoutCompat field. LinearLayoutCompat does not extend LinearLayout, so a
     * plain LinearLayout cannot be passed here.
     */
    @NonNull
    public final LinearLayoutCompat lyProApp;

    @NonNull
    public final LinearLayout lyQuickResponses;

    @NonNull
    public final LinearLayout lyRateUs;

    @NonNull
    public final LinearLayout lyShareApp;

    @NonNull
    public final LinearLayout lySoundVibration;

    @NonNull
    public final LinearLayout lySwipeGesture;

    @NonNull
    public final LinearLayout lyTheme;

    @NonNull
    public final LinearLayout lyTitleCd;

    /**
     * A ConstraintLayout held apart from rootView. SpeedDialBinding and SwipeGestureBinding pass
     * their root for both fields in bind, but here the two are the same object only if the caller
     * passes the same view twice.
     */
    @NonNull
    public final ConstraintLayout main;

    @NonNull
    public final NestedScrollView scrollViewContent;

    @NonNull
    public final Guideline ssGuidelineLeft;

    @NonNull
    public final Guideline ssGuidelineRight;

    /**
     * Six SwitchMaterial fields sit in a row, so their constructor arguments are interchangeable
     * to the compiler. Their checked state lives in the views, not in this holder.
     */
    @NonNull
    public final SwitchMaterial switchCallDialog;

    @NonNull
    public final SwitchMaterial switchCallFullscreen;

    @NonNull
    public final SwitchMaterial switchCallGroup;

    @NonNull
    public final SwitchMaterial switchDialPadDefault;

    @NonNull
    public final SwitchMaterial switchDialPadTone;

    @NonNull
    public final SwitchMaterial switchDialPadVibration;

    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * Every field from here to txtProCs is a MaterialTextView. Two of these constructor arguments
     * can be swapped with no compile error and would bind the wrong label, so keep arguments in
     * declaration order.
     */
    @NonNull
    public final MaterialTextView tvCallDialogDesc;

    @NonNull
    public final MaterialTextView tvCallDialogTitle;

    @NonNull
    public final MaterialTextView tvCallFullscreenTitle;

    @NonNull
    public final MaterialTextView tvCallGroupDesc;

    @NonNull
    public final MaterialTextView tvCallGroupTitle;

    @NonNull
    public final MaterialTextView tvDefaultDialPadDesc;

    @NonNull
    public final MaterialTextView tvDefaultDialPadTitle;

    @NonNull
    public final MaterialTextView tvDefaultTabDesc;

    @NonNull
    public final MaterialTextView tvDefaultTabTitle;

    @NonNull
    public final MaterialTextView tvDefaultTabValue;

    @NonNull
    public final MaterialTextView tvDialPadToneDesc;

    @NonNull
    public final MaterialTextView tvDialPadToneTitle;

    @NonNull
    public final MaterialTextView tvDialPadVibrationDesc;

    @NonNull
    public final MaterialTextView tvDialPadVibrationTitle;

    @NonNull
    public final MaterialTextView tvThemeValue;

    @NonNull
    public final MaterialTextView tvVersion;

    @NonNull
    public final MaterialTextView txtCcsDesc;

    @NonNull
    public final MaterialTextView txtCcsTitle;

    @NonNull
    public final MaterialTextView txtPfDesc;

    @NonNull
    public final MaterialTextView txtPfTitle;

    @NonNull
    public final MaterialTextView txtPro;

    @NonNull
    public final MaterialTextView txtProCd;

    @NonNull
    public final MaterialTextView txtProCs;

    public SettingsBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
            @NonNull LinearLayout lyAppLang, @NonNull LinearLayout lyBlockNumber,
            @NonNull ConstraintLayout lyCallDialog, @NonNull ConstraintLayout lyCallFullscreen,
            @NonNull ConstraintLayout lyCallGroup, @NonNull LinearLayout lyContainCs,
            @NonNull LinearLayout lyContainPf, @NonNull LinearLayout lyCustomCallScreen,
            @NonNull ConstraintLayout lyDefaultDialPad, @NonNull ConstraintLayout lyDefaultTab,
            @NonNull ConstraintLayout lyDialPadTone,
            @NonNull ConstraintLayout lyDialPadVibration,
            @NonNull LinearLayout lyManageSpeedDial, @NonNull LinearLayout lyPrivacyPolicy,
            @NonNull LinearLayoutCompat lyProApp, @NonNull LinearLayout lyQuickResponses,
            @NonNull LinearLayout lyRateUs, @NonNull LinearLayout lyShareApp,
            @NonNull LinearLayout lySoundVibration, @NonNull LinearLayout lySwipeGesture,
            @NonNull LinearLayout lyTheme, @NonNull LinearLayout lyTitleCd,
            @NonNull ConstraintLayout main, @NonNull NestedScrollView scrollViewContent,
            @NonNull Guideline ssGuidelineLeft, @NonNull Guideline ssGuidelineRight,
            @NonNull SwitchMaterial switchCallDialog,
            @NonNull SwitchMaterial switchCallFullscreen,
            @NonNull SwitchMaterial switchCallGroup,
            @NonNull SwitchMaterial switchDialPadDefault,
            @NonNull SwitchMaterial switchDialPadTone,
            @NonNull SwitchMaterial switchDialPadVibration, @NonNull MaterialToolbar toolbar,
            @NonNull MaterialTextView tvCallDialogDesc, @NonNull MaterialTextView tvCallDialogTitle,
            @NonNull MaterialTextView tvCallFullscreenTitle,
            @NonNull MaterialTextView tvCallGroupDesc,
            @NonNull MaterialTextView tvCallGroupTitle,
            @NonNull MaterialTextView tvDefaultDialPadDesc,
            @NonNull MaterialTextView tvDefaultDialPadTitle,
            @NonNull MaterialTextView tvDefaultTabDesc,
            @NonNull MaterialTextView tvDefaultTabTitle,
            @NonNull MaterialTextView tvDefaultTabValue,
            @NonNull MaterialTextView tvDialPadToneDesc,
            @NonNull MaterialTextView tvDialPadToneTitle,
            @NonNull MaterialTextView tvDialPadVibrationDesc,
            @NonNull MaterialTextView tvDialPadVibrationTitle,
            @NonNull MaterialTextView tvThemeValue, @NonNull MaterialTextView tvVersion,
            @NonNull MaterialTextView txtCcsDesc, @NonNull MaterialTextView txtCcsTitle,
            @NonNull MaterialTextView txtPfDesc, @NonNull MaterialTextView txtPfTitle,
            @NonNull MaterialTextView txtPro, @NonNull MaterialTextView txtProCd,
            @NonNull MaterialTextView txtProCs) {
        // Each field is assigned exactly once and is final afterwards. If a view is later replaced
        // in the hierarchy, this holder still refers to the old one.
        this.rootView = rootView;
        this.appBar = appBar;
        this.lyAppLang = lyAppLang;
        this.lyBlockNumber = lyBlockNumber;
        this.lyCallDialog = lyCallDialog;
        this.lyCallFullscreen = lyCallFullscreen;
        this.lyCallGroup = lyCallGroup;
        this.lyContainCs = lyContainCs;
        this.lyContainPf = lyContainPf;
        this.lyCustomCallScreen = lyCustomCallScreen;
        this.lyDefaultDialPad = lyDefaultDialPad;
        this.lyDefaultTab = lyDefaultTab;
        this.lyDialPadTone = lyDialPadTone;
        this.lyDialPadVibration = lyDialPadVibration;
        this.lyManageSpeedDial = lyManageSpeedDial;
        this.lyPrivacyPolicy = lyPrivacyPolicy;
        this.lyProApp = lyProApp;
        this.lyQuickResponses = lyQuickResponses;
        this.lyRateUs = lyRateUs;
        this.lyShareApp = lyShareApp;
        this.lySoundVibration = lySoundVibration;
        this.lySwipeGesture = lySwipeGesture;
        this.lyTheme = lyTheme;
        this.lyTitleCd = lyTitleCd;
        this.main = main;
        this.scrollViewContent = scrollViewContent;
        this.ssGuidelineLeft = ssGuidelineLeft;
        this.ssGuidelineRight = ssGuidelineRight;
        this.switchCallDialog = switchCallDialog;
        this.switchCallFullscreen = switchCallFullscreen;
        this.switchCallGroup = switchCallGroup;
        this.switchDialPadDefault = switchDialPadDefault;
        this.switchDialPadTone = switchDialPadTone;
        this.switchDialPadVibration = switchDialPadVibration;
        this.toolbar = toolbar;
        this.tvCallDialogDesc = tvCallDialogDesc;
        this.tvCallDialogTitle = tvCallDialogTitle;
        this.tvCallFullscreenTitle = tvCallFullscreenTitle;
        this.tvCallGroupDesc = tvCallGroupDesc;
        this.tvCallGroupTitle = tvCallGroupTitle;
        this.tvDefaultDialPadDesc = tvDefaultDialPadDesc;
        this.tvDefaultDialPadTitle = tvDefaultDialPadTitle;
        this.tvDefaultTabDesc = tvDefaultTabDesc;
        this.tvDefaultTabTitle = tvDefaultTabTitle;
        this.tvDefaultTabValue = tvDefaultTabValue;
        this.tvDialPadToneDesc = tvDialPadToneDesc;
        this.tvDialPadToneTitle = tvDialPadToneTitle;
        this.tvDialPadVibrationDesc = tvDialPadVibrationDesc;
        this.tvDialPadVibrationTitle = tvDialPadVibrationTitle;
        this.tvThemeValue = tvThemeValue;
        this.tvVersion = tvVersion;
        this.txtCcsDesc = txtCcsDesc;
        this.txtCcsTitle = txtCcsTitle;
        this.txtPfDesc = txtPfDesc;
        this.txtPfTitle = txtPfTitle;
        this.txtPro = txtPro;
        this.txtProCd = txtProCd;
        this.txtProCs = txtProCs;
    }

    /**
     * Returns rootView as passed in, which can be a different object from main unless the caller
     * gave the same view for both.
     */
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

}
