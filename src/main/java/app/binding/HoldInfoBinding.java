/*
 * Pairs a LinearLayout root with the one AppCompatTextView inside it. Both come in through the
 * constructor, and getRootView and getRoot return the same root.
 */
package app.binding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

public final class HoldInfoBinding{
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatTextView txtHoldInfo;

    public HoldInfoBinding(@NonNull LinearLayout rootView,
                            @NonNull AppCompatTextView txtHoldInfo) {
        this.rootView = rootView;
        this.txtHoldInfo = txtHoldInfo;
    }

    @NonNull
    public LinearLayout getRootView() {
        return rootView;
    }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
