/*
 * Inflates or binds a layout rooted in a ConstraintLayout and collects its toolbar, app bar,
 * RecyclerView and two Guideline views. inflate creates the hierarchy from
 * LayoutRes.activity_speed_dial_screen and passes the root to bind. bind fetches each child
 * through ViewBindingLookup.requireView and reuses the root for both rootView and main.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import app.resources.LayoutRes;
import app.resources.ViewIds;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public final class SpeedDialBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final ConstraintLayout main;

    @NonNull
    public final Guideline sdsGuidelineLeft;

    @NonNull
    public final Guideline sdsGuidelineRight;

    @NonNull
    public final RecyclerView speedDialList;

    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * Parameter order (root, main, two guidelines, list, appBar, toolbar) differs from field
     * order. Root and main share a type, as do the two guidelines, so either pair can be swapped
     * silently.
     */
    public SpeedDialBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout main,
            @NonNull Guideline sdsGuidelineLeft, @NonNull Guideline sdsGuidelineRight,
            @NonNull RecyclerView speedDialList, @NonNull AppBarLayout appBar,
            @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.main = main;
        this.sdsGuidelineLeft = sdsGuidelineLeft;
        this.sdsGuidelineRight = sdsGuidelineRight;
        this.speedDialList = speedDialList;
        this.toolbar = toolbar;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

  @NonNull
  public static SpeedDialBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the inflated root is not attached anywhere and
    // its layout_ attributes have no parent to resolve against. The caller must place getRoot()
    // into a container itself.
    return bind(inflater.inflate(LayoutRes.activity_speed_dial_screen, null, false));
  }

  @NonNull
  public static SpeedDialBinding bind(@NonNull View rootView) {
    // The first two arguments cast the root, so a root that is not a ConstraintLayout fails before
    // any child lookup runs. The lookups then run in argument order, from the left guideline
    // through to the toolbar.
    return new SpeedDialBinding((ConstraintLayout) rootView,
        (ConstraintLayout) rootView,
        (Guideline) ViewBindingLookup.requireView(rootView, ViewIds.sds_guideline_left),
        (Guideline) ViewBindingLookup.requireView(rootView, ViewIds.sds_guideline_right),
        (RecyclerView) ViewBindingLookup.requireView(rootView, ViewIds.speed_dial_list),
        (AppBarLayout) ViewBindingLookup.requireView(rootView, ViewIds.appBar),
        (MaterialToolbar) ViewBindingLookup.requireView(rootView, ViewIds.toolbar));
  }
}
