/*
 * Inflates the contact-info row layout and binds its number text, number type, phone and block
 * icons and their containers into one holder. inflate creates the view tree, then looks up each
 * required child in a fixed order. The first child not found ends the lookups and produces a
 * NullPointerException naming its resource. Success returns a binding whose root is the inflated
 * ConstraintLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

import app.common.CommonUtils;
import app.resources.LayoutRes;
import app.resources.ViewIds;

public final class ContactInfoBinding {
  @NonNull
  public final MaterialTextView contactNumber;

  @NonNull
  public final ConstraintLayout contactNumberHolder;

  @NonNull
  public final MaterialTextView contactNumberType;

  @NonNull
  public final AppCompatImageView ivBlock;

  @NonNull
  public final AppCompatImageView ivPhone;

  @NonNull
  public final LinearLayoutCompat llPhoneView;

  @NonNull
  public final LinearLayout lyContactBlock;

  @NonNull
  public final LinearLayout lyIvPhone;

  public ContactInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView contactNumber, @NonNull ConstraintLayout contactNumberHolder,
      @NonNull MaterialTextView contactNumberType, @NonNull AppCompatImageView ivBlock,
      @NonNull AppCompatImageView ivPhone, @NonNull LinearLayoutCompat llPhoneView,
      @NonNull LinearLayout lyContactBlock, @NonNull LinearLayout lyIvPhone) {
    this.rootView=rootView;
    this.contactNumber=contactNumber;
    this.contactNumberHolder=contactNumberHolder;
    this.contactNumberType=contactNumberType;
    this.ivBlock=ivBlock;
    this.ivPhone=ivPhone;
    this.llPhoneView=llPhoneView;
    this.lyContactBlock=lyContactBlock;
    this.lyIvPhone=lyIvPhone;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  private final ConstraintLayout rootView;

  @NonNull
  public static ContactInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // without adding the view to it, so the caller must attach the returned root itself; a null
    // parent gives no parent-derived params.
    View view= inflater.inflate(LayoutRes.item_contact_info, parent, false);
    // id holds the view being looked up, so a failed lookup can report it
    int id;
    // break missingId skips the return below. Because id is set before each lookup, it names the
    // view that came back null when control reaches the error path.
    missingId: {
      id = ViewIds.contact_number;
      MaterialTextView contactNumber = (MaterialTextView) CommonUtils.findViewByIdRecursive(id, view);
      if (contactNumber == null) {
        break missingId;
      }

      // The inflated root doubles as contactNumberHolder. This cast throws ClassCastException if
      // the layout's root is not a ConstraintLayout, which can happen only after contact_number
      // has been found.
      ConstraintLayout contactNumberHolder = (ConstraintLayout) view;

      id = ViewIds.contact_number_type;
      MaterialTextView contactNumberType = (MaterialTextView) CommonUtils.findViewByIdRecursive(id, view);
      if (contactNumberType == null) {
        break missingId;
      }

      id = ViewIds.iv_block;
      AppCompatImageView ivBlock = (AppCompatImageView) CommonUtils.findViewByIdRecursive(id, view);
      if (ivBlock == null) {
        break missingId;
      }

      id = ViewIds.iv_phone;
      AppCompatImageView ivPhone = (AppCompatImageView) CommonUtils.findViewByIdRecursive(id, view);
      if (ivPhone == null) {
        break missingId;
      }

      id = ViewIds.ll_phone_view;
      LinearLayoutCompat llPhoneView = (LinearLayoutCompat) CommonUtils.findViewByIdRecursive(id, view);
      if (llPhoneView == null) {
        break missingId;
      }

      id = ViewIds.ly_contact_block;
      LinearLayout lyContactBlock = (LinearLayout) CommonUtils.findViewByIdRecursive(id, view);
      if (lyContactBlock == null) {
        break missingId;
      }

      id = ViewIds.ly_iv_phone;
      LinearLayout lyIvPhone = (LinearLayout) CommonUtils.findViewByIdRecursive(id, view);
      if (lyIvPhone == null) {
        break missingId;
      }

      // contactNumberHolder is passed for both the root and the holder parameters, so getRoot()
      // and contactNumberHolder are the same view.
      return new ContactInfoBinding(contactNumberHolder, contactNumber, contactNumberHolder,contactNumberType, ivBlock, ivPhone, llPhoneView, lyContactBlock, lyIvPhone);
    }
    // For example, a layout without ly_iv_phone leaves id at ViewIds.ly_iv_phone, and the message
    // becomes the prefix followed by that id's full resource name.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
