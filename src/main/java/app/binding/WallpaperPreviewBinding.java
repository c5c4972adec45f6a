/*
 * Binds a preview screen made of an app bar with a toolbar, two ViewPager2 pagers, a card, a
 * bottom ConstraintLayout, top and bottom image buttons with matching thumb images, a thumbnail
 * image, name and number text views and a done button. bind receives the inflated root and fetches
 * fourteen child views by id through ViewBindingLookup.requireView. It passes the root itself for
 * both rootView and main. The constructor stores the sixteen references unchanged, and getRoot
 * exposes the private one.
 */
package app.binding;

import android.view.View;
import app.resources.ViewIds;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class WallpaperPreviewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final MaterialButton btnDone;

    @NonNull
    public final MaterialCardView cardViewBg;

    @NonNull
    public final AppCompatImageButton imgButtonBottom;

    /**
     * The top and bottom sides each have a button and a thumb, and these are four distinct views:
     * two AppCompatImageButtons and two AppCompatImageViews.
     */
    @NonNull
    public final AppCompatImageButton imgButtonTop;

    @NonNull
    public final AppCompatImageView imgSwipeThumbBottom;

    @NonNull
    public final AppCompatImageView imgSwipeThumbTop;

    @NonNull
    public final AppCompatImageView ivThumb;

    @NonNull
    public final ConstraintLayout layoutBottom;

    @NonNull
    public final ConstraintLayout main;

    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * txtName and txtNumber are typed as plain TextView, so any TextView subclass in the layout
     * passes the cast in bind.
     */
    @NonNull
    public final TextView txtName;

    @NonNull
    public final TextView txtNumber;

    /**
     * The two pagers are separate ViewPager2 instances, and the binding holds no adapter or page
     * state for either of them.
     */
    @NonNull
    public final ViewPager2 viewPagerBg;

    @NonNull
    public final ViewPager2 viewPagerButton;

    /**
     * Parameters follow the field order, and several share a type: two AppCompatImageButtons,
     * three AppCompatImageViews, two ConstraintLayouts besides the root and two ViewPager2s.
     * Swapped arguments of the same type still compile, so order must be checked by hand.
     */
    public WallpaperPreviewBinding(@NonNull ConstraintLayout rootView,
                                    @NonNull AppBarLayout appBar, @NonNull MaterialButton btnDone,
                                    @NonNull MaterialCardView cardViewBg,
                                    @NonNull AppCompatImageButton imgButtonBottom,
                                    @NonNull AppCompatImageButton imgButtonTop,
                                    @NonNull AppCompatImageView imgSwipeThumbBottom,
                                    @NonNull AppCompatImageView imgSwipeThumbTop,
                                    @NonNull AppCompatImageView ivThumb,
                                    @NonNull ConstraintLayout layoutBottom,
                                    @NonNull ConstraintLayout main, @NonNull MaterialToolbar toolbar,
                                    @NonNull TextView txtName, @NonNull TextView txtNumber,
                                    @NonNull ViewPager2 viewPagerBg,
                                    @NonNull ViewPager2 viewPagerButton) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.btnDone = btnDone;
        this.cardViewBg = cardViewBg;
        this.imgButtonBottom = imgButtonBottom;
        this.imgButtonTop = imgButtonTop;
        this.imgSwipeThumbBottom = imgSwipeThumbBottom;
        this.imgSwipeThumbTop = imgSwipeThumbTop;
        this.ivThumb = ivThumb;
        this.layoutBottom = layoutBottom;
        this.main = main;
        this.toolbar = toolbar;
        this.txtName = txtName;
        this.txtNumber = txtNumber;
        this.viewPagerBg = viewPagerBg;
        this.viewPagerButton = viewPagerButton;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        // rootView is private, so this is the only way callers reach it. It is the same object as
        // the public field main.
        return rootView;
    }

  @NonNull
  public static WallpaperPreviewBinding bind(@NonNull View rootView) {
    // The lookups run in argument order, left to right. The root is cast to ConstraintLayout
    // twice, for rootView and for main, and a root of another type throws ClassCastException
    // before any lookup runs.
    return new WallpaperPreviewBinding((ConstraintLayout) rootView,
        (AppBarLayout) ViewBindingLookup.requireView(rootView, ViewIds.appBar),
        (MaterialButton) ViewBindingLookup.requireView(rootView, ViewIds.btn_done),
        (MaterialCardView) ViewBindingLookup.requireView(rootView, ViewIds.card_view_bg),
        (AppCompatImageButton) ViewBindingLookup.requireView(rootView, ViewIds.img_button_bottom),
        (AppCompatImageButton) ViewBindingLookup.requireView(rootView, ViewIds.img_button_top),
        (AppCompatImageView) ViewBindingLookup.requireView(rootView, ViewIds.img_swipe_thumb_bottom),
        (AppCompatImageView) ViewBindingLookup.requireView(rootView, ViewIds.img_swipe_thumb_top),
        (AppCompatImageView) ViewBindingLookup.requireView(rootView, ViewIds.iv_thumb),
        (ConstraintLayout) ViewBindingLookup.requireView(rootView, ViewIds.layout_bottom),
        (ConstraintLayout) rootView,
        (MaterialToolbar) ViewBindingLookup.requireView(rootView, ViewIds.toolbar),
        (TextView) ViewBindingLookup.requireView(rootView, ViewIds.txt_name),
        (TextView) ViewBindingLookup.requireView(rootView, ViewIds.txt_number),
        (ViewPager2) ViewBindingLookup.requireView(rootView, ViewIds.viewPager_bg),
        (ViewPager2) ViewBindingLookup.requireView(rootView, ViewIds.viewPager_button));
  }
}
