/*
 * Inflates the dialog_number_label layout and gathers its root linear layout, a TextInputLayout,
 * its TextInputEditText and three text views into one object. The constructor only stores the six
 * references. inflate does the lookups and checks that each view exists before building.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.common.CommonUtils;
import app.resources.LayoutRes;
import app.resources.ViewIds;

public final class CustomLabelDialogBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextInputLayout customLabelHint;

  @NonNull
  public final TextInputEditText edtCustomLabel;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvOk;

  @NonNull
  public final AppCompatTextView tvTitle;

  public CustomLabelDialogBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextInputLayout customLabelHint,
      @NonNull TextInputEditText edtCustomLabel, @NonNull AppCompatTextView tvCancel,
      @NonNull AppCompatTextView tvOk, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.customLabelHint = customLabelHint;
    this.edtCustomLabel = edtCustomLabel;
    this.tvCancel = tvCancel;
    this.tvOk = tvOk;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public final LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomLabelDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // The tree is inflated without a parent and not attached, so it stays detached until the
    // caller adds getRoot() to some parent.
    View view = inflater.inflate(LayoutRes.dialog_number_label, null, false);
    // Five views are looked up in a fixed order (custom_label_hint, edt_custom_label, tv_cancel,
    // tv_ok, tv_title), and the first null result stops the chain.
    int id = ViewIds.custom_label_hint;
    TextInputLayout customLabelHint = (TextInputLayout)CommonUtils.findViewByIdRecursive(id, view);
    if (customLabelHint != null) {
      id = ViewIds.edt_custom_label;
      TextInputEditText edtCustomLabel = (TextInputEditText)CommonUtils.findViewByIdRecursive(id, view);
      if (edtCustomLabel != null) {
        id = ViewIds.tv_cancel;
        AppCompatTextView tvCancel = (AppCompatTextView)CommonUtils.findViewByIdRecursive(id, view);
        if (tvCancel != null) {
          id = ViewIds.tv_ok;
          AppCompatTextView tvOk = (AppCompatTextView)CommonUtils.findViewByIdRecursive(id, view);
          if (tvOk != null) {
            id = ViewIds.tv_title;
            AppCompatTextView tvTitle = (AppCompatTextView)CommonUtils.findViewByIdRecursive(id, view);
            if (tvTitle != null) {
              // The root is cast to LinearLayoutCompat only after all five lookups succeed; a
              // layout with another root type would throw ClassCastException here.
              return new CustomLabelDialogBinding((LinearLayoutCompat) view, customLabelHint,
                  edtCustomLabel, tvCancel, tvOk, tvTitle);
            }
          }
        }
      }
    }
    // id holds the last id tried, so if tv_ok were missing, the message would end with tv_ok's
    // full resource name in package:type/entry form.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
