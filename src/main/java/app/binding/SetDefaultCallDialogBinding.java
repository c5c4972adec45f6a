/*
 * Inflates the dialog_set_default_call layout and collects its root constraint layout,
 * lyNumbersHolder and three text views (tvCancel, tvDelete and tvTitle) into one object. inflate
 * checks four views in order and throws a NullPointerException naming the first missing one. A
 * binding it returns therefore always has every field set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.common.CommonUtils;
import app.resources.LayoutRes;
import app.resources.ViewIds;

public final class SetDefaultCallDialogBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat lyNumbersHolder;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvDelete;

  @NonNull
  public final AppCompatTextView tvTitle;

  public SetDefaultCallDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat lyNumbersHolder, @NonNull AppCompatTextView tvCancel,
      @NonNull AppCompatTextView tvDelete, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.lyNumbersHolder = lyNumbersHolder;
    this.tvCancel = tvCancel;
    this.tvDelete = tvDelete;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SetDefaultCallDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // The tree is inflated with no parent and not attached, so the caller must add getRoot() to a
    // parent itself.
    View view = inflater.inflate(LayoutRes.dialog_set_default_call, null, false);
    // id is updated before each lookup so that, if tv_delete came back null, the throw below
    // reports tv_delete rather than tv_cancel.
    int id = ViewIds.ly_numbers_holder;
    LinearLayoutCompat lyNumbersHolder = (LinearLayoutCompat)CommonUtils.findViewByIdRecursive(id, view);
    if (lyNumbersHolder != null) {
      id = ViewIds.tv_cancel;
      AppCompatTextView tvCancel = (AppCompatTextView)CommonUtils.findViewByIdRecursive(id, view);
      if (tvCancel != null) {
        id = ViewIds.tv_delete;
        AppCompatTextView tvDelete = (AppCompatTextView)CommonUtils.findViewByIdRecursive(id, view);
        if (tvDelete != null) {
          id = ViewIds.tv_title;
          AppCompatTextView tvTitle = (AppCompatTextView)CommonUtils.findViewByIdRecursive(id, view);
          if (tvTitle != null) {
            // The root is cast to ConstraintLayout only after all four lookups succeed; a
            // different root type would throw ClassCastException here instead.
            return new SetDefaultCallDialogBinding((ConstraintLayout) view, lyNumbersHolder,
                tvCancel, tvDelete, tvTitle);
          }
        }
      }
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
