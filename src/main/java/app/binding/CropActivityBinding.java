/*
 * Binds the crop screen layout. inflate expands LayoutRes.activity_custom_crop with no parent and
 * hands the result to bind, which finds the app bar, the crop view and the toolbar by id and
 * builds the binding. The root must be a ConstraintLayout, and it is stored both as the private
 * root and as mainCc.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import app.resources.LayoutRes;
import app.resources.ViewIds;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.DravaVio.cropView.CropImageView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public final class CropActivityBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppBarLayout appBarCc;

    @NonNull
    public final CropImageView cropImageView;

    @NonNull
    public final ConstraintLayout mainCc;

    @NonNull
    public final MaterialToolbar toolbarCc;

    public CropActivityBinding(@NonNull ConstraintLayout rootView,
                                @NonNull AppBarLayout appBarCc, @NonNull CropImageView cropImageView,
                                @NonNull ConstraintLayout mainCc, @NonNull MaterialToolbar toolbarCc) {
        this.rootView = rootView;
        this.appBarCc = appBarCc;
        this.cropImageView = cropImageView;
        this.mainCc = mainCc;
        this.toolbarCc = toolbarCc;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

  @NonNull
  public static CropActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent there is nothing to build layout params from, so the root's layout_
    // attributes from the XML are dropped.
    return bind(inflater.inflate(LayoutRes.activity_custom_crop, null, false));
  }

  @NonNull
  public static CropActivityBinding bind(@NonNull View rootView) {
    // The root is cast once and passed twice, so rootView and mainCc are the same object. A root
    // of any other type throws ClassCastException here.
    return new CropActivityBinding((ConstraintLayout) rootView,
        (AppBarLayout) ViewBindingLookup.requireView(rootView, ViewIds.appBar_cc),
        (CropImageView) ViewBindingLookup.requireView(rootView, ViewIds.cropImageView),
        (ConstraintLayout) rootView,
        (MaterialToolbar) ViewBindingLookup.requireView(rootView, ViewIds.toolbar_cc));
  }
}
