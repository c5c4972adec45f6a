/*
 * Collects the views of a phone dialpad layout into one holder. Each of the keys 0 to 9, asterisk
 * and hashtag gets a text view and a LinearLayout holder. Keys 2 to 9 also get a letters view, and
 * there is one dialpadPlusLetters label, the overall dialpadHolder and three containers, ll1 to
 * ll3. Instances come only from the constructor, which takes thirty-eight views and stores each
 * one as given in a final field. MainDialerBinding keeps one as its dialpadWrapper, and that is
 * how the dialer screen reaches individual keys.
 */
package app.binding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.textview.MaterialTextView;

public final class DialpadLayoutBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Keys 0 and 1 have a digit view and a holder but no letters view; the letters fields start at
   * key 2.
   */
  @NonNull
  public final MaterialTextView dialpad0;

  /**
   * Every key holder is a plain LinearLayout, while the grouping containers further down are
   * LinearLayoutCompat, so the two kinds cannot be cast to each other.
   */
  @NonNull
  public final LinearLayout dialpad0Holder;

  @NonNull
  public final MaterialTextView dialpad1;

  @NonNull
  public final LinearLayout dialpad1Holder;

  @NonNull
  public final MaterialTextView dialpad2;

  @NonNull
  public final LinearLayout dialpad2Holder;

  /**
   * Keys 2 through 9 each have a separate letters text view beside the digit view, which gives
   * three fields per key instead of two.
   */
  @NonNull
  public final MaterialTextView dialpad2Letters;

  @NonNull
  public final MaterialTextView dialpad3;

  @NonNull
  public final LinearLayout dialpad3Holder;

  @NonNull
  public final MaterialTextView dialpad3Letters;

  @NonNull
  public final MaterialTextView dialpad4;

  @NonNull
  public final LinearLayout dialpad4Holder;

  @NonNull
  public final MaterialTextView dialpad4Letters;

  @NonNull
  public final MaterialTextView dialpad5;

  @NonNull
  public final LinearLayout dialpad5Holder;

  @NonNull
  public final MaterialTextView dialpad5Letters;

  @NonNull
  public final MaterialTextView dialpad6;

  @NonNull
  public final LinearLayout dialpad6Holder;

  @NonNull
  public final MaterialTextView dialpad6Letters;

  @NonNull
  public final MaterialTextView dialpad7;

  @NonNull
  public final LinearLayout dialpad7Holder;

  @NonNull
  public final MaterialTextView dialpad7Letters;

  @NonNull
  public final MaterialTextView dialpad8;

  @NonNull
  public final LinearLayout dialpad8Holder;

  @NonNull
  public final MaterialTextView dialpad8Letters;

  @NonNull
  public final MaterialTextView dialpad9;

  @NonNull
  public final LinearLayout dialpad9Holder;

  @NonNull
  public final MaterialTextView dialpad9Letters;

  /**
   * The asterisk and hashtag keys follow the pattern of keys 0 and 1: a symbol view and a holder,
   * with no letters view.
   */
  @NonNull
  public final MaterialTextView dialpadAsterisk;

  @NonNull
  public final LinearLayout dialpadAsteriskHolder;

  @NonNull
  public final MaterialTextView dialpadHashtag;

  @NonNull
  public final LinearLayout dialpadHashtagHolder;

  /**
   * dialpadHolder, ll1, ll2 and ll3 are the only LinearLayoutCompat fields besides the root; every
   * key holder is a LinearLayout.
   */
  @NonNull
  public final LinearLayoutCompat dialpadHolder;

  /**
   * dialpadPlusLetters stands alone and has no matching holder or digit field.
   */
  @NonNull
  public final MaterialTextView dialpadPlusLetters;

  /**
   * ll1, ll2 and ll3 are stored as given; nothing in this class ties a particular key to any of
   * them.
   */
  @NonNull
  public final LinearLayoutCompat ll1;

  @NonNull
  public final LinearLayoutCompat ll2;

  @NonNull
  public final LinearLayoutCompat ll3;

  /**
   * The parameters follow the field order exactly, and most share the type MaterialTextView or
   * LinearLayout, so a transposed argument compiles but wires the wrong view. For example, passing
   * dialpad3Letters where dialpad3 is expected puts the letters view in the digit field.
   */
  public DialpadLayoutBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MaterialTextView dialpad0, @NonNull LinearLayout dialpad0Holder,
      @NonNull MaterialTextView dialpad1, @NonNull LinearLayout dialpad1Holder,
      @NonNull MaterialTextView dialpad2, @NonNull LinearLayout dialpad2Holder,
      @NonNull MaterialTextView dialpad2Letters, @NonNull MaterialTextView dialpad3,
      @NonNull LinearLayout dialpad3Holder, @NonNull MaterialTextView dialpad3Letters,
      @NonNull MaterialTextView dialpad4, @NonNull LinearLayout dialpad4Holder,
      @NonNull MaterialTextView dialpad4Letters, @NonNull MaterialTextView dialpad5,
      @NonNull LinearLayout dialpad5Holder, @NonNull MaterialTextView dialpad5Letters,
      @NonNull MaterialTextView dialpad6, @NonNull LinearLayout dialpad6Holder,
      @NonNull MaterialTextView dialpad6Letters, @NonNull MaterialTextView dialpad7,
      @NonNull LinearLayout dialpad7Holder, @NonNull MaterialTextView dialpad7Letters,
      @NonNull MaterialTextView dialpad8, @NonNull LinearLayout dialpad8Holder,
      @NonNull MaterialTextView dialpad8Letters, @NonNull MaterialTextView dialpad9,
      @NonNull LinearLayout dialpad9Holder, @NonNull MaterialTextView dialpad9Letters,
      @NonNull MaterialTextView dialpadAsterisk, @NonNull LinearLayout dialpadAsteriskHolder,
      @NonNull MaterialTextView dialpadHashtag, @NonNull LinearLayout dialpadHashtagHolder,
      @NonNull LinearLayoutCompat dialpadHolder, @NonNull MaterialTextView dialpadPlusLetters,
      @NonNull LinearLayoutCompat ll1, @NonNull LinearLayoutCompat ll2,
      @NonNull LinearLayoutCompat ll3) {
    // The assignments mirror the parameter list one to one. Adding a key means adding a field, a
    // parameter and an assignment in matching positions.
    this.rootView = rootView;
    this.dialpad0 = dialpad0;
    this.dialpad0Holder = dialpad0Holder;
    this.dialpad1 = dialpad1;
    this.dialpad1Holder = dialpad1Holder;
    this.dialpad2 = dialpad2;
    this.dialpad2Holder = dialpad2Holder;
    this.dialpad2Letters = dialpad2Letters;
    this.dialpad3 = dialpad3;
    this.dialpad3Holder = dialpad3Holder;
    this.dialpad3Letters = dialpad3Letters;
    this.dialpad4 = dialpad4;
    this.dialpad4Holder = dialpad4Holder;
    this.dialpad4Letters = dialpad4Letters;
    this.dialpad5 = dialpad5;
    this.dialpad5Holder = dialpad5Holder;
    this.dialpad5Letters = dialpad5Letters;
    this.dialpad6 = dialpad6;
    this.dialpad6Holder = dialpad6Holder;
    this.dialpad6Letters = dialpad6Letters;
    this.dialpad7 = dialpad7;
    this.dialpad7Holder = dialpad7Holder;
    this.dialpad7Letters = dialpad7Letters;
    this.dialpad8 = dialpad8;
    this.dialpad8Holder = dialpad8Holder;
    this.dialpad8Letters = dialpad8Letters;
    this.dialpad9 = dialpad9;
    this.dialpad9Holder = dialpad9Holder;
    this.dialpad9Letters = dialpad9Letters;
    this.dialpadAsterisk = dialpadAsterisk;
    this.dialpadAsteriskHolder = dialpadAsteriskHolder;
    this.dialpadHashtag = dialpadHashtag;
    this.dialpadHashtagHolder = dialpadHashtagHolder;
    this.dialpadHolder = dialpadHolder;
    this.dialpadPlusLetters = dialpadPlusLetters;
    this.ll1 = ll1;
    this.ll2 = ll2;
    this.ll3 = ll3;
  }
}
