/*
 * Inflates the dialog_item_choose layout and collects its root constraint layout, lyNumbersHolder
 * and two text views into one object with fixed references. inflate finds each required view in
 * turn and stops with a NullPointerException naming the first one it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

import app.common.CommonUtils;
import app.resources.LayoutRes;
import app.resources.ViewIds;

public final class ChooseItemDialogBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat lyNumbersHolder;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final MaterialTextView tvTitle;

  public ChooseItemDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat lyNumbersHolder, @NonNull AppCompatTextView tvCancel,
      @NonNull MaterialTextView tvTitle) {
    this.rootView = rootView;
    this.lyNumbersHolder = lyNumbersHolder;
    this.tvCancel = tvCancel;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseItemDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null as parent and false for attach leaves the inflated tree detached, so the caller
    // must place getRoot() somewhere itself.
    View view = inflater.inflate(LayoutRes.dialog_item_choose, null, false);
    // id is reassigned just before each lookup, so when a lookup returns null, id still holds that
    // view's id for the error message below.
    int id = ViewIds.ly_numbers_holder;
    LinearLayoutCompat lyNumbersHolder = (LinearLayoutCompat)CommonUtils.findViewByIdRecursive(id, view);
    if (lyNumbersHolder != null) {
      id = ViewIds.tv_cancel;
      AppCompatTextView tvCancel = (AppCompatTextView)CommonUtils.findViewByIdRecursive(id, view);
      if (tvCancel != null) {
        id = ViewIds.tv_title;
        MaterialTextView tvTitle = (MaterialTextView)CommonUtils.findViewByIdRecursive(id, view);
        if (tvTitle != null) {
          return new ChooseItemDialogBinding((ConstraintLayout) view, lyNumbersHolder, tvCancel, tvTitle);
        }
      }
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
