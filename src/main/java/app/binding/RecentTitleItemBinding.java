/*
 * Inflates a title row from LayoutRes.item_recent_title_view and exposes its root frame and its
 * tv_name text view. The inflated root serves as both rootView and itemContactFrame. The name view
 * is found through CommonUtils.findViewByIdRecursive.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

import app.common.CommonUtils;
import app.resources.LayoutRes;
import app.resources.ViewIds;

public final class RecentTitleItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout itemContactFrame;

  @NonNull
  public final MaterialTextView tvName;

  public RecentTitleItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemContactFrame, @NonNull MaterialTextView tvName) {
    this.rootView = rootView;
    this.itemContactFrame = itemContactFrame;
    this.tvName = tvName;
  }

  @NonNull
  public static RecentTitleItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent) {
    // parent only provides layout parameters. The row is never attached here, so the caller must
    // add it to a parent.
    View root = inflater.inflate(LayoutRes.item_recent_title_view, parent, false);
    ConstraintLayout itemContactFrame = (ConstraintLayout) root;
    int id = ViewIds.tv_name;
    MaterialTextView tvName = (MaterialTextView) CommonUtils.findViewByIdRecursive(id, root);
    // A missing name view fails at once, with the id's resource name in the message, rather than
    // leaving a null field to fail later.
    if (tvName == null) {
      String missingId = root.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The inflated root is also the item frame
    return new RecentTitleItemBinding(itemContactFrame, itemContactFrame, tvName);
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
