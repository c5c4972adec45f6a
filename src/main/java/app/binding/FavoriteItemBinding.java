/*
 * Mirrors ContactRowBinding for another row layout. bind looks up two AppCompatImageView and two
 * MaterialTextView children by id through ViewBindingLookup.requireView, casts each to its field
 * type, and passes the root ConstraintLayout for both rootView and lyFavItem. Those two fields are
 * therefore one object.
 */
package app.binding;

import android.view.View;
import app.resources.ViewIds;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

public final class FavoriteItemBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView imgCall;

    @NonNull
    public final AppCompatImageView imgContact;

    @NonNull
    public final ConstraintLayout lyFavItem;

    @NonNull
    public final MaterialTextView tvName;

    @NonNull
    public final MaterialTextView tvNumber;

    /**
     * Takes the image views first, then root and lyFavItem, then tvName and tvNumber. Arguments
     * must match this positional order, and the same-typed pairs can be swapped without a compile
     * error.
     */
    public FavoriteItemBinding(@NonNull AppCompatImageView imgCall,
            @NonNull AppCompatImageView imgContact, @NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout lyFavItem, @NonNull MaterialTextView tvName,
            @NonNull MaterialTextView tvNumber) {
        this.rootView = rootView;
        this.imgCall = imgCall;
        this.imgContact = imgContact;
        this.lyFavItem = lyFavItem;
        this.tvName = tvName;
        this.tvNumber = tvNumber;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

  @NonNull
  public static FavoriteItemBinding bind(@NonNull View rootView) {
    // Lookups run img_call, img_contact, tv_name, tv_number in argument order. The root's cast to
    // ConstraintLayout happens between the image and text lookups.
    return new FavoriteItemBinding((AppCompatImageView) ViewBindingLookup.requireView(rootView, ViewIds.img_call),
        (AppCompatImageView) ViewBindingLookup.requireView(rootView, ViewIds.img_contact),
        (ConstraintLayout) rootView,
        (ConstraintLayout) rootView,
        (MaterialTextView) ViewBindingLookup.requireView(rootView, ViewIds.tv_name),
        (MaterialTextView) ViewBindingLookup.requireView(rootView, ViewIds.tv_number));
  }
}
