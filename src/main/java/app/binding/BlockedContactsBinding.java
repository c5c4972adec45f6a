/*
 * Groups the views of one screen as final typed fields: a ConstraintLayout root, an app bar with
 * toolbar, a RecyclerView list, a checkbox, guidelines, inner layouts and text views. Nothing here
 * finds or inflates views. The caller must build every view and pass it to the constructor, and no
 * field is reassigned afterwards.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textview.MaterialTextView;

public final class BlockedContactsBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final RecyclerView blockedList;

  @NonNull
  public final Guideline bnsGlLeft;

  @NonNull
  public final Guideline bnsGlRight;

  /**
   * The checkbox is the only input control held here, and this class does not read or track its
   * checked state.
   */
  @NonNull
  public final MaterialCheckBox checkboxBlock;

  @NonNull
  public final Guideline guidelineLeftIn;

  @NonNull
  public final Guideline guidelineRightIn;

  @NonNull
  public final ConstraintLayout lyBlockContacts;

  @NonNull
  public final ConstraintLayout mainBns;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final MaterialTextView tvBlockContacts;

  @NonNull
  public final MaterialTextView tvContentTitle;

  /**
   * The empty note and the blocked list are separate views, and nothing here switches between
   * them, so the caller sets each one's visibility.
   */
  @NonNull
  public final MaterialTextView tvEmptyNote;

  /**
   * Stores its arguments by position. Several parameters share a type: four Guidelines, three
   * MaterialTextViews and two ConstraintLayouts besides the root. Swapping two of them still
   * compiles but attaches the fields to the wrong views.
   */
  public BlockedContactsBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull RecyclerView blockedList, @NonNull Guideline bnsGlLeft,
      @NonNull Guideline bnsGlRight, @NonNull MaterialCheckBox checkboxBlock,
      @NonNull Guideline guidelineLeftIn, @NonNull Guideline guidelineRightIn,
      @NonNull ConstraintLayout lyBlockContacts, @NonNull ConstraintLayout mainBns,
      @NonNull MaterialToolbar toolbar, @NonNull MaterialTextView tvBlockContacts,
      @NonNull MaterialTextView tvContentTitle, @NonNull MaterialTextView tvEmptyNote) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.blockedList = blockedList;
    this.bnsGlLeft = bnsGlLeft;
    this.bnsGlRight = bnsGlRight;
    this.checkboxBlock = checkboxBlock;
    this.guidelineLeftIn = guidelineLeftIn;
    this.guidelineRightIn = guidelineRightIn;
    this.lyBlockContacts = lyBlockContacts;
    this.mainBns = mainBns;
    this.toolbar = toolbar;
    this.tvBlockContacts = tvBlockContacts;
    this.tvContentTitle = tvContentTitle;
    this.tvEmptyNote = tvEmptyNote;
  }

  /**
   * getRootView and getRoot return the same root layout, so callers can use either.
   */
  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
