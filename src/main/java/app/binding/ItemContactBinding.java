/*
 * Inflates one list row whose root is a ConstraintLayout holding a name label. The two-argument
 * inflate does the work: it inflates against the parent without attaching, finds the label with a
 * recursive search, and fails at once if the label is missing. The three-argument form delegates
 * to it and attaches the result only when asked.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

import app.common.CommonUtils;
import app.resources.LayoutRes;
import app.resources.ViewIds;

public final class ItemContactBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout itemContactFrame;

  @NonNull
  public final MaterialTextView tvName;

  public ItemContactBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemContactFrame, @NonNull MaterialTextView tvName) {
    this.rootView = rootView;
    this.itemContactFrame = itemContactFrame;
    this.tvName = tvName;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static ItemContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    View root = inflater.inflate(LayoutRes.item_title_view, parent, false);
    // The root is stored twice, as the private root and as itemContactFrame, so both refer to one
    // object.
    ConstraintLayout itemContactFrame = (ConstraintLayout) root;
    int id = ViewIds.tv_name;
    MaterialTextView tvName = (MaterialTextView) CommonUtils.findViewByIdRecursive(id, root);
    // A missing label raises a NullPointerException whose message carries the resource name of the
    // tv_name ID. The failure therefore happens here instead of later, when text is first set.
    if (tvName == null) {
      String name = root.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
    return new ItemContactBinding( (ConstraintLayout) root, itemContactFrame, tvName);
  }

  @NonNull
  public static ItemContactBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    ItemContactBinding binding = inflate(inflater, parent);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(binding.getRoot());
    }
    return binding;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
