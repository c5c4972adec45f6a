package app.binding;

import android.view.View;

import androidx.annotation.NonNull;

import app.common.CommonUtils;

/**
 * The lookup behind the bind() methods of this package: a required child view by id, failing like
 * the hand-built bindings do ("Missing required view with ID: ...").
 */
final class ViewBindingLookup {
  private ViewBindingLookup() {
  }

  @NonNull
  static View requireView(@NonNull View rootView, int id) {
    View view = CommonUtils.findViewByIdRecursive(id, rootView);
    if (view == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return view;
  }
}
