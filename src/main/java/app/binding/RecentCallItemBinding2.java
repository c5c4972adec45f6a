/*
 * Binds an already inflated recent-call row to its views: the root constraint layout, three
 * MaterialTextViews for SIM id, date-time and name, three image views and an overflow image
 * button. bind looks up seven children by id in a fixed order and builds the object only when all
 * are found. Otherwise it throws a NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

import app.common.CommonUtils;
import app.resources.ViewIds;

public final class RecentCallItemBinding2 {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView callSimId;

  @NonNull
  public final AppCompatImageView callSimImage;

  @NonNull
  public final AppCompatImageView itemRecentCallImg;

  @NonNull
  public final ConstraintLayout itemRecentHolder;

  @NonNull
  public final AppCompatImageView itemRecentImage;

  @NonNull
  public final MaterialTextView itemRecentsDateTime;

  @NonNull
  public final MaterialTextView itemRecentsName;

  @NonNull
  public final AppCompatImageButton overflowMenuIcon;

  /**
   * Stores the nine views as given; when called directly rather than through bind, nothing checks
   * them or ties itemRecentHolder to rootView.
   */
  public RecentCallItemBinding2(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView callSimId, @NonNull AppCompatImageView callSimImage,
      @NonNull AppCompatImageView itemRecentCallImg,
      @NonNull ConstraintLayout itemRecentHolder, @NonNull AppCompatImageView itemRecentImage,
      @NonNull MaterialTextView itemRecentsDateTime, @NonNull MaterialTextView itemRecentsName,
      @NonNull AppCompatImageButton overflowMenuIcon) {
    this.rootView = rootView;
    this.callSimId = callSimId;
    this.callSimImage = callSimImage;
    this.itemRecentCallImg = itemRecentCallImg;
    this.itemRecentHolder = itemRecentHolder;
    this.itemRecentImage = itemRecentImage;
    this.itemRecentsDateTime = itemRecentsDateTime;
    this.itemRecentsName = itemRecentsName;
    this.overflowMenuIcon = overflowMenuIcon;
  }

  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecentCallItemBinding2 bind(@NonNull View rootView) {
    // Lookups run call_sim_id, call_sim_image, item_recent_call_img, item_recent_image,
    // item_recents_date_time, item_recents_name, overflow_menu_icon. id is set before each one, so
    // a null leaves the failing id behind.
    int id = ViewIds.call_sim_id;
    MaterialTextView callSimId = (MaterialTextView)CommonUtils.findViewByIdRecursive(id, rootView);
    if (callSimId != null) {
      id = ViewIds.call_sim_image;
      AppCompatImageView callSimImage = (AppCompatImageView)CommonUtils.findViewByIdRecursive(id, rootView);
      if (callSimImage != null) {
        id = ViewIds.item_recent_call_img;
        AppCompatImageView itemRecentCallImg = (AppCompatImageView)CommonUtils.findViewByIdRecursive(id, rootView);
        if (itemRecentCallImg != null) {
          // The holder is the root cast to ConstraintLayout, not a lookup, so itemRecentHolder and
          // getRoot() are one object. The cast runs only once the first three lookups succeed, so
          // a root of another type throws ClassCastException only then, and an earlier missing
          // view still yields the NullPointerException.
          ConstraintLayout itemRecentHolder = (ConstraintLayout) rootView;
          id = ViewIds.item_recent_image;
          AppCompatImageView itemRecentImage = (AppCompatImageView)CommonUtils.findViewByIdRecursive(id, rootView);
          if (itemRecentImage != null) {
            id = ViewIds.item_recents_date_time;
            MaterialTextView itemRecentsDateTime = (MaterialTextView)CommonUtils.findViewByIdRecursive(id, rootView);
            if (itemRecentsDateTime != null) {
              id = ViewIds.item_recents_name;
              MaterialTextView itemRecentsName = (MaterialTextView)CommonUtils.findViewByIdRecursive(id, rootView);
              if (itemRecentsName != null) {
                id = ViewIds.overflow_menu_icon;
                AppCompatImageButton overflowMenuIcon = (AppCompatImageButton)CommonUtils.findViewByIdRecursive(id, rootView);
                if (overflowMenuIcon != null) {
                  return new RecentCallItemBinding2((ConstraintLayout) rootView, callSimId,
                      callSimImage, itemRecentCallImg, itemRecentHolder, itemRecentImage,
                      itemRecentsDateTime, itemRecentsName, overflowMenuIcon);
                }
              }
            }
          }
        }
      }
    }
    // For example, if the first five views are found and item_recents_name is null, id equals
    // item_recents_name and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
