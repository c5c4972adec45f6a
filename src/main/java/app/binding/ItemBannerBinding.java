/*
 * Binds a list item layout that holds a banner container, a contact frame with an image, a name
 * and a number, two LinearLayoutCompat containers and a shimmer layout. Both inflate overloads
 * expand LayoutRes.item_banner_view without attaching it and pass the root to bind. bind finds
 * each required view with CommonUtils.findViewByIdRecursive and builds the binding only if all of
 * them are found. The first lookup that returns null ends the search, and that view's resource
 * name goes into a NullPointerException.
 */
package app.binding;

import androidx.annotation.Nullable;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.textview.MaterialTextView;

import app.common.CommonUtils;
import app.resources.LayoutRes;
import app.resources.ViewIds;

public final class ItemBannerBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout bannerContainer;

  @NonNull
  public final ConstraintLayout itemContactFrame;

  @NonNull
  public final AppCompatImageView itemContactImage;

  @NonNull
  public final MaterialTextView itemContactName;

  @NonNull
  public final MaterialTextView itemContactNumber;

  @NonNull
  public final LinearLayoutCompat layoutContain;

  @NonNull
  public final LinearLayoutCompat lyButton;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  public ItemBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout bannerContainer, @NonNull ConstraintLayout itemContactFrame,
      @NonNull AppCompatImageView itemContactImage, @NonNull MaterialTextView itemContactName,
      @NonNull MaterialTextView itemContactNumber, @NonNull LinearLayoutCompat layoutContain,
      @NonNull LinearLayoutCompat lyButton, @NonNull ShimmerFrameLayout shimmerViewContainer) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.itemContactFrame = itemContactFrame;
    this.itemContactImage = itemContactImage;
    this.itemContactName = itemContactName;
    this.itemContactNumber = itemContactNumber;
    this.layoutContain = layoutContain;
    this.lyButton = lyButton;
    this.shimmerViewContainer = shimmerViewContainer;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBannerBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent) {
    // With attachToRoot false and a non-null parent, the parent is used only to generate layout
    // params, so the root keeps its XML layout_ attributes without being added.
    View root = inflater.inflate(LayoutRes.item_banner_view, parent, false);
    return bind(root);
  }

  @NonNull
  public static ItemBannerBinding bind(@NonNull View rootView) {
    // id is declared outside the labelled block so that after a break it still holds the id whose
    // lookup failed. Each step assigns id before its lookup.
    int id;
    // Any failed lookup breaks out of this block, skipping the return and falling through to the
    // error code below, without nested ifs. The label and the later local variable missingId live
    // in separate namespaces, so the two do not clash.
    missingId: {
      id = ViewIds.banner_container;
      // The cast comes before the null check. Casting null succeeds, but a found view of another
      // class throws ClassCastException before the check is reached.
      RelativeLayout bannerContainer = (RelativeLayout) CommonUtils.findViewByIdRecursive(id, rootView);
      if (bannerContainer == null) {
        break missingId;
      }

      id = ViewIds.itemContactFrame;
      ConstraintLayout itemContactFrame = (ConstraintLayout) CommonUtils.findViewByIdRecursive(id, rootView);
      if (itemContactFrame == null) {
        break missingId;
      }

      id = ViewIds.item_contact_image;
      AppCompatImageView itemContactImage = (AppCompatImageView) CommonUtils.findViewByIdRecursive(id, rootView);
      if (itemContactImage == null) {
        break missingId;
      }

      id = ViewIds.item_contact_name;
      MaterialTextView itemContactName = (MaterialTextView) CommonUtils.findViewByIdRecursive(id, rootView);
      if (itemContactName == null) {
        break missingId;
      }

      id = ViewIds.item_contact_number;
      MaterialTextView itemContactNumber = (MaterialTextView) CommonUtils.findViewByIdRecursive(id, rootView);
      if (itemContactNumber == null) {
        break missingId;
      }

      id = ViewIds.layout_contain;
      LinearLayoutCompat layoutContain = (LinearLayoutCompat) CommonUtils.findViewByIdRecursive(id, rootView);
      if (layoutContain == null) {
        break missingId;
      }

      id = ViewIds.ly_button;
      LinearLayoutCompat lyButton = (LinearLayoutCompat) CommonUtils.findViewByIdRecursive(id, rootView);
      if (lyButton == null) {
        break missingId;
      }

      id = ViewIds.shimmer_view_container;
      ShimmerFrameLayout shimmerViewContainer = (ShimmerFrameLayout) CommonUtils.findViewByIdRecursive(id, rootView);
      if (shimmerViewContainer == null) {
        break missingId;
      }

      // This return is reached only when all eight lookups were non-null. The root is cast to
      // ConstraintLayout and stored only as the private root.
      return new ItemBannerBinding((ConstraintLayout) rootView, bannerContainer, itemContactFrame,
          itemContactImage, itemContactName, itemContactNumber, layoutContain, lyButton,
          shimmerViewContainer);
    }
    // getResourceName turns the numeric id into its package:type/entry form, such as
    // "package:id/ly_button", so the message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflation never attaches here. When attachToParent is true, addView adds the root as the
    // last child of parent, and bind runs after that.
    View root = inflater.inflate(LayoutRes.item_banner_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
