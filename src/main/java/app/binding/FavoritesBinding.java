/*
 * Inflates the favourites fragment layout and binds its list, empty-state label and title. inflate
 * creates the tree against the given parent, attaches it only on request, then calls bind. bind
 * looks up the children by ID and passes the root itself as fragmentWrapper.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.View;
import androidx.annotation.Nullable;
import app.resources.LayoutRes;
import app.resources.ViewIds;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

public final class FavoritesBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout fragmentWrapper;

  @NonNull
  public final RecyclerView recyclerViewFav;

  @NonNull
  public final MaterialTextView tvEmptyNote;

  @NonNull
  public final MaterialTextView tvTitle;

  public FavoritesBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout fragmentWrapper,
      @NonNull RecyclerView recyclerViewFav, @NonNull MaterialTextView tvEmptyNote,
      @NonNull MaterialTextView tvTitle) {
    this.rootView = rootView;
    this.fragmentWrapper = fragmentWrapper;
    this.recyclerViewFav = recyclerViewFav;
    this.tvEmptyNote = tvEmptyNote;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public RelativeLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static FavoritesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent with attach set to false lets the parent supply layout parameters for the
    // root, while the attach decision is left to the next lines.
    View root = inflater.inflate(LayoutRes.fragment_favorite, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoritesBinding bind(@NonNull View rootView) {
    // The root fills both the private root and fragmentWrapper, so the two are one object.
    return new FavoritesBinding((RelativeLayout) rootView,
        (RelativeLayout) rootView,
        (RecyclerView) ViewBindingLookup.requireView(rootView, ViewIds.recyclerView_fav),
        (MaterialTextView) ViewBindingLookup.requireView(rootView, ViewIds.tv_empty_note),
        (MaterialTextView) ViewBindingLookup.requireView(rootView, ViewIds.tv_title));
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
