/*
 * Inflates or binds the contact details layout and exposes each of its views as a final typed
 * field. inflate builds the view tree from LayoutRes.fragment_contact_details and hands the root
 * to bind. bind looks up every child by its ViewIds entry, casts it and passes the results to the
 * constructor, which only stores them. The root is a NestedScrollView that also fills the
 * scrollView field, and every other view is looked up under it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.View;
import androidx.annotation.Nullable;
import app.resources.LayoutRes;
import app.resources.ViewIds;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public final class ContactDetailBinding {
  /**
   * When built through bind, this holds the same object as scrollView, so both fields name one
   * view.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ConstraintLayout adsHolder;

  @NonNull
  public final RelativeLayout bannerContainer;

  @NonNull
  public final LinearLayoutCompat contactNumbersHolder;

  @NonNull
  public final ShapeableImageView imgContactDetail;

  @NonNull
  public final AppCompatImageView imgFavorite;

  @NonNull
  public final ConstraintLayout itemContactFrame;

  @NonNull
  public final AppCompatImageView itemContactImage;

  @NonNull
  public final MaterialTextView itemContactName;

  @NonNull
  public final MaterialTextView itemContactNumber;

  @NonNull
  public final AppCompatImageView ivBlock;

  @NonNull
  public final AppCompatImageView ivDelete;

  @NonNull
  public final AppCompatImageView ivRingtoneNotify;

  @NonNull
  public final AppCompatImageView ivUnBlock;

  @NonNull
  public final LinearLayout layoutContactInfo;

  @NonNull
  public final LinearLayoutCompat layoutContain;

  @NonNull
  public final LinearLayoutCompat llRingtoneView;

  @NonNull
  public final LinearLayoutCompat lyButton;

  @NonNull
  public final LinearLayout lyContactBlock;

  @NonNull
  public final LinearLayout lyContactCall;

  @NonNull
  public final LinearLayout lyContactDelete;

  @NonNull
  public final LinearLayout lyContactFav;

  @NonNull
  public final LinearLayout lyContactMessage;

  @NonNull
  public final LinearLayout lyContactUnBlock;

  @NonNull
  public final LinearLayout lyContactWhatsapp;

  @NonNull
  public final ConstraintLayout ringtoneHolder;

  @NonNull
  public final LinearLayout ringtoneView;

  @NonNull
  public final LinearLayoutCompat rootContainer;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * A ShimmerFrameLayout from the Facebook shimmer library. Its animation is started and stopped
   * through its own methods, and this class never calls them.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  @NonNull
  public final MaterialTextView tvCompanyName;

  @NonNull
  public final MaterialTextView tvContactBlock;

  @NonNull
  public final MaterialTextView tvContactDelete;

  @NonNull
  public final MaterialTextView tvContactName;

  @NonNull
  public final MaterialTextView tvContactUnBlock;

  @NonNull
  public final MaterialTextView tvRingtoneTitle;

  @NonNull
  public final MaterialTextView tvSetRingtone;

  /**
   * Stores arguments by position, and many share a type: nine MaterialTextViews, nine
   * LinearLayouts, six AppCompatImageViews, five LinearLayoutCompats and three ConstraintLayouts.
   * Any change to this parameter list must be copied in the same order into bind. Otherwise views
   * are wired to the wrong fields with no compile error.
   */
  public ContactDetailBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout adsHolder, @NonNull RelativeLayout bannerContainer,
      @NonNull LinearLayoutCompat contactNumbersHolder,
      @NonNull ShapeableImageView imgContactDetail, @NonNull AppCompatImageView imgFavorite,
      @NonNull ConstraintLayout itemContactFrame, @NonNull AppCompatImageView itemContactImage,
      @NonNull MaterialTextView itemContactName, @NonNull MaterialTextView itemContactNumber,
      @NonNull AppCompatImageView ivBlock, @NonNull AppCompatImageView ivDelete,
      @NonNull AppCompatImageView ivRingtoneNotify, @NonNull AppCompatImageView ivUnBlock,
      @NonNull LinearLayout layoutContactInfo, @NonNull LinearLayoutCompat layoutContain,
      @NonNull LinearLayoutCompat llRingtoneView, @NonNull LinearLayoutCompat lyButton,
      @NonNull LinearLayout lyContactBlock, @NonNull LinearLayout lyContactCall,
      @NonNull LinearLayout lyContactDelete, @NonNull LinearLayout lyContactFav,
      @NonNull LinearLayout lyContactMessage, @NonNull LinearLayout lyContactUnBlock,
      @NonNull LinearLayout lyContactWhatsapp, @NonNull ConstraintLayout ringtoneHolder,
      @NonNull LinearLayout ringtoneView, @NonNull LinearLayoutCompat rootContainer,
      @NonNull NestedScrollView scrollView, @NonNull ShimmerFrameLayout shimmerViewContainer,
      @NonNull MaterialTextView tvCompanyName, @NonNull MaterialTextView tvContactBlock,
      @NonNull MaterialTextView tvContactDelete, @NonNull MaterialTextView tvContactName,
      @NonNull MaterialTextView tvContactUnBlock, @NonNull MaterialTextView tvRingtoneTitle,
      @NonNull MaterialTextView tvSetRingtone) {
    this.rootView = rootView;
    this.adsHolder = adsHolder;
    this.bannerContainer = bannerContainer;
    this.contactNumbersHolder = contactNumbersHolder;
    this.imgContactDetail = imgContactDetail;
    this.imgFavorite = imgFavorite;
    this.itemContactFrame = itemContactFrame;
    this.itemContactImage = itemContactImage;
    this.itemContactName = itemContactName;
    this.itemContactNumber = itemContactNumber;
    this.ivBlock = ivBlock;
    this.ivDelete = ivDelete;
    this.ivRingtoneNotify = ivRingtoneNotify;
    this.ivUnBlock = ivUnBlock;
    this.layoutContactInfo = layoutContactInfo;
    this.layoutContain = layoutContain;
    this.llRingtoneView = llRingtoneView;
    this.lyButton = lyButton;
    this.lyContactBlock = lyContactBlock;
    this.lyContactCall = lyContactCall;
    this.lyContactDelete = lyContactDelete;
    this.lyContactFav = lyContactFav;
    this.lyContactMessage = lyContactMessage;
    this.lyContactUnBlock = lyContactUnBlock;
    this.lyContactWhatsapp = lyContactWhatsapp;
    this.ringtoneHolder = ringtoneHolder;
    this.ringtoneView = ringtoneView;
    this.rootContainer = rootContainer;
    this.scrollView = scrollView;
    this.shimmerViewContainer = shimmerViewContainer;
    this.tvCompanyName = tvCompanyName;
    this.tvContactBlock = tvContactBlock;
    this.tvContactDelete = tvContactDelete;
    this.tvContactName = tvContactName;
    this.tvContactUnBlock = tvContactUnBlock;
    this.tvRingtoneTitle = tvRingtoneTitle;
    this.tvSetRingtone = tvSetRingtone;
  }

  /**
   * Returns the NestedScrollView root, the same object that getRoot returns.
   */
  @NonNull
  public NestedScrollView getRootView() {
    return rootView;
  }

  @NonNull
  public static ContactDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is passed as false here so that inflate returns the inflated root rather than
    // the parent, which is what bind needs. parent still supplies the root's layout parameters.
    View root = inflater.inflate(LayoutRes.fragment_contact_details, parent, false);
    // When attaching, parent must be non-null even though it is marked nullable, because a null
    // parent here throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind does all the lookups, so inflating here or binding a tree inflated elsewhere gives the
    // same kind of binding.
    return bind(root);
  }

  /**
   * Builds a binding from an existing view tree. rootView must be a NestedScrollView, and each
   * child found must be of the class it is cast to. Otherwise the cast throws ClassCastException.
   */
  @NonNull
  public static ContactDetailBinding bind(@NonNull View rootView) {
    // Arguments follow the constructor's parameter order exactly. rootView is passed twice, as the
    // root and again in the scrollView slot, so no lookup is done for the scroll view. For
    // example, swapping the tv_contact_name and tv_company_name lines still compiles, since both
    // are MaterialTextView, but tvContactName would then hold the company-name view.
    return new ContactDetailBinding((NestedScrollView) rootView,
        (ConstraintLayout) ViewBindingLookup.requireView(rootView, ViewIds.ads_holder),
        (RelativeLayout) ViewBindingLookup.requireView(rootView, ViewIds.banner_container),
        (LinearLayoutCompat) ViewBindingLookup.requireView(rootView, ViewIds.contact_numbers_holder),
        (ShapeableImageView) ViewBindingLookup.requireView(rootView, ViewIds.img_contact_detail),
        (AppCompatImageView) ViewBindingLookup.requireView(rootView, ViewIds.img_favorite),
        (ConstraintLayout) ViewBindingLookup.requireView(rootView, ViewIds.itemContactFrame),
        (AppCompatImageView) ViewBindingLookup.requireView(rootView, ViewIds.item_contact_image),
        (MaterialTextView) ViewBindingLookup.requireView(rootView, ViewIds.item_contact_name),
        (MaterialTextView) ViewBindingLookup.requireView(rootView, ViewIds.item_contact_number),
        (AppCompatImageView) ViewBindingLookup.requireView(rootView, ViewIds.iv_block),
        (AppCompatImageView) ViewBindingLookup.requireView(rootView, ViewIds.iv_delete),
        (AppCompatImageView) ViewBindingLookup.requireView(rootView, ViewIds.iv_ringtone_notify),
        (AppCompatImageView) ViewBindingLookup.requireView(rootView, ViewIds.iv_un_block),
        (LinearLayout) ViewBindingLookup.requireView(rootView, ViewIds.layout_contact_info),
        (LinearLayoutCompat) ViewBindingLookup.requireView(rootView, ViewIds.layout_contain),
        (LinearLayoutCompat) ViewBindingLookup.requireView(rootView, ViewIds.ll_ringtone_view),
        (LinearLayoutCompat) ViewBindingLookup.requireView(rootView, ViewIds.ly_button),
        (LinearLayout) ViewBindingLookup.requireView(rootView, ViewIds.ly_contact_block),
        (LinearLayout) ViewBindingLookup.requireView(rootView, ViewIds.ly_contact_call),
        (LinearLayout) ViewBindingLookup.requireView(rootView, ViewIds.ly_contact_delete),
        (LinearLayout) ViewBindingLookup.requireView(rootView, ViewIds.ly_contact_fav),
        (LinearLayout) ViewBindingLookup.requireView(rootView, ViewIds.ly_contact_message),
        (LinearLayout) ViewBindingLookup.requireView(rootView, ViewIds.ly_contact_un_block),
        (LinearLayout) ViewBindingLookup.requireView(rootView, ViewIds.ly_contact_whatsapp),
        (ConstraintLayout) ViewBindingLookup.requireView(rootView, ViewIds.ringtone_holder),
        (LinearLayout) ViewBindingLookup.requireView(rootView, ViewIds.ringtone_view),
        (LinearLayoutCompat) ViewBindingLookup.requireView(rootView, ViewIds.root_container),
        (NestedScrollView) rootView,
        (ShimmerFrameLayout) ViewBindingLookup.requireView(rootView, ViewIds.shimmer_view_container),
        (MaterialTextView) ViewBindingLookup.requireView(rootView, ViewIds.tv_company_name),
        (MaterialTextView) ViewBindingLookup.requireView(rootView, ViewIds.tv_contact_block),
        (MaterialTextView) ViewBindingLookup.requireView(rootView, ViewIds.tv_contact_delete),
        (MaterialTextView) ViewBindingLookup.requireView(rootView, ViewIds.tv_contact_name),
        (MaterialTextView) ViewBindingLookup.requireView(rootView, ViewIds.tv_contact_un_block),
        (MaterialTextView) ViewBindingLookup.requireView(rootView, ViewIds.tv_ringtone_title),
        (MaterialTextView) ViewBindingLookup.requireView(rootView, ViewIds.tv_set_ringtone));
  }

  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }
}
