/*
 * Holds typed references to a list layout: a RelativeLayout root, a RecyclerView, a fast scroller
 * from the qtalk RecyclerViewFastScroller library and an empty-state text view. All are passed in
 * through the constructor and never reassigned.
 */
package app.binding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.qtalk.recyclerviewfastscroller.RecyclerViewFastScroller;
import com.google.android.material.textview.MaterialTextView;

public final class ContactListBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerViewFastScroller fastScrollerContact;

  @NonNull
  public final RelativeLayout fragmentWrapper;

  @NonNull
  public final RecyclerView recyclerContact;

  @NonNull
  public final MaterialTextView tvEmptyNote;

  /**
   * fragmentWrapper and rootView are separate parameters of the same type, so the caller decides
   * whether they are the same view.
   */
  public ContactListBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerViewFastScroller fastScrollerContact,
      @NonNull RelativeLayout fragmentWrapper, @NonNull RecyclerView recyclerContact,
      @NonNull MaterialTextView tvEmptyNote) {
    this.rootView = rootView;
    this.fastScrollerContact = fastScrollerContact;
    this.fragmentWrapper = fragmentWrapper;
    this.recyclerContact = recyclerContact;
    this.tvEmptyNote = tvEmptyNote;
  }

  @NonNull
  public RelativeLayout getRootView() {
    return rootView;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
