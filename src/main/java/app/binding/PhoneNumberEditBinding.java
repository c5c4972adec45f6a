/*
 * Binds a phone-number editing layout. bind walks a fixed list of child ids, looks each one up
 * with CommonUtils.findViewByIdRecursive, casts it and stops at the first id that is not found.
 * The lookups run one after another so that the shared id variable names the failing view when the
 * labeled block is left early. On success, the root view fills both the private root and
 * lyPhoneNumber. The finished holder exposes the type label, the text input and its layout, the
 * call image, two containers and the cancel text.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.common.CommonUtils;
import app.resources.ViewIds;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

public final class PhoneNumberEditBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView contactNumberType;

  @NonNull
  public final TextInputEditText itemEditText;

  @NonNull
  public final AppCompatImageView ivImageCall;

  @NonNull
  public final LinearLayout llPhoneNumber;

  @NonNull
  public final LinearLayoutCompat llPhoneType;

  @NonNull
  public final ConstraintLayout lyPhoneNumber;

  @NonNull
  public final TextInputLayout phoneTextInputLayout;

  @NonNull
  public final MaterialTextView tvCancel;

  public PhoneNumberEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView contactNumberType, @NonNull TextInputEditText itemEditText,
      @NonNull AppCompatImageView ivImageCall, @NonNull LinearLayout llPhoneNumber,
      @NonNull LinearLayoutCompat llPhoneType, @NonNull ConstraintLayout lyPhoneNumber,
      @NonNull TextInputLayout phoneTextInputLayout, @NonNull MaterialTextView tvCancel) {
    this.rootView = rootView;
    this.contactNumberType = contactNumberType;
    this.itemEditText = itemEditText;
    this.ivImageCall = ivImageCall;
    this.llPhoneNumber = llPhoneNumber;
    this.llPhoneType = llPhoneType;
    this.lyPhoneNumber = lyPhoneNumber;
    this.phoneTextInputLayout = phoneTextInputLayout;
    this.tvCancel = tvCancel;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhoneNumberEditBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // Each failed lookup breaks to the code after this block and skips the return. id is assigned
    // before every lookup, so on a break it holds the id that was being searched.
    missingId: {
      id = ViewIds.contact_number_type;
      // The cast runs on the lookup result before the null check: a null passes the cast, but a
      // view of another class under this id throws ClassCastException.
      TextView contactNumberType = (TextView) CommonUtils.findViewByIdRecursive(id, rootView);
      if (contactNumberType == null) {
        break missingId;
      }

      id = ViewIds.item_edit_text;
      TextInputEditText itemEditText =
          (TextInputEditText) CommonUtils.findViewByIdRecursive(id, rootView);
      if (itemEditText == null) {
        break missingId;
      }

      id = ViewIds.iv_image_call;
      AppCompatImageView ivImageCall =
          (AppCompatImageView) CommonUtils.findViewByIdRecursive(id, rootView);
      if (ivImageCall == null) {
        break missingId;
      }

      id = ViewIds.ll_phone_number;
      LinearLayout llPhoneNumber = (LinearLayout) CommonUtils.findViewByIdRecursive(id, rootView);
      if (llPhoneNumber == null) {
        break missingId;
      }

      id = ViewIds.ll_phone_type;
      LinearLayoutCompat llPhoneType =
          (LinearLayoutCompat) CommonUtils.findViewByIdRecursive(id, rootView);
      if (llPhoneType == null) {
        break missingId;
      }

      // No lookup happens here, because lyPhoneNumber is the root itself. id still holds
      // ll_phone_type, which is harmless because it is reassigned before any further break. A root
      // that is not a ConstraintLayout throws ClassCastException.
      ConstraintLayout lyPhoneNumber = (ConstraintLayout) rootView;

      id = ViewIds.phone_text_input_layout;
      TextInputLayout phoneTextInputLayout =
          (TextInputLayout) CommonUtils.findViewByIdRecursive(id, rootView);
      if (phoneTextInputLayout == null) {
        break missingId;
      }

      id = ViewIds.tv_cancel;
      MaterialTextView tvCancel = (MaterialTextView) CommonUtils.findViewByIdRecursive(id, rootView);
      if (tvCancel == null) {
        break missingId;
      }

      // lyPhoneNumber is passed as both the root and the lyPhoneNumber field, so in a binding
      // built by bind, getRoot and lyPhoneNumber return the same object.
      return new PhoneNumberEditBinding(lyPhoneNumber, contactNumberType,
          itemEditText, ivImageCall, llPhoneNumber, llPhoneType, lyPhoneNumber,
          phoneTextInputLayout, tvCancel);
    }
    // For example, if the tv_cancel lookup returns null, id still equals ViewIds.tv_cancel and the
    // message carries that id's resource name. getResourceName throws Resources.NotFoundException
    // if the resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
