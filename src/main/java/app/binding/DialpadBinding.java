/*
 * Holds the views of a keypad layout. Each of the digits 0 through 9 and the asterisk and hashtag
 * keys has a text view and a LinearLayout holder, and digits 2 through 9 also have a letters view.
 * There is also an input field, an end button, a hide control, five LinearLayoutCompat containers,
 * a guideline and a ConstraintLayout holder. All forty-five views arrive through the single
 * constructor and are kept in final fields. No lookup happens in this class, so every view must be
 * resolved before construction.
 */
package app.binding;

import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.textview.MaterialTextView;

public final class DialpadBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * dialpad0 and dialpad1 come only as a text view plus a holder, with no letters view of their
     * own. The one letters field not tied to a digit is dialpadPlusLetters.
     */
    @NonNull
    public final MaterialTextView dialpad0;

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
     * From 2 through 9, each digit is a triple of text view, holder and letters view, declared and
     * assigned in that same order.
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
     * The asterisk and hashtag keys follow the same two-view pattern as 0 and 1, a text view plus
     * its holder.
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
     * This is the only editable view in the binding, so any entered text lives in the view itself.
     * The binding keeps no string of its own.
     */
    @NonNull
    public final AppCompatEditText dialpadInput;

    @NonNull
    public final MaterialTextView dialpadPlusLetters;

    /**
     * A ConstraintLayout Guideline positions other views but draws nothing.
     */
    @NonNull
    public final Guideline guidelineBottom;

    /**
     * imgBtnCallEnd is a plain android.widget.ImageButton, unlike the AppCompat and Material
     * classes used for the other controls.
     */
    @NonNull
    public final ImageButton imgBtnCallEnd;

    /**
     * ll1 through ll5 are five LinearLayoutCompat containers. The code here does not record which
     * holders sit inside which container.
     */
    @NonNull
    public final LinearLayoutCompat ll1;

    @NonNull
    public final LinearLayoutCompat ll2;

    @NonNull
    public final LinearLayoutCompat ll3;

    @NonNull
    public final LinearLayoutCompat ll4;

    @NonNull
    public final LinearLayoutCompat ll5;

    /**
     * The hide control is exposed as two separate views, the LinearLayout lyHideKeypad and the
     * text view tvHideKeypad.
     */
    @NonNull
    public final LinearLayout lyHideKeypad;

    /**
     * lyKeyPadHolder is a field separate from rootView. The constructor keeps both references even
     * if a caller passes the same view twice.
     */
    @NonNull
    public final ConstraintLayout lyKeyPadHolder;

    @NonNull
    public final MaterialTextView tvHideKeypad;

    /**
     * Parameters follow the field order, and many of them share a type. Swapping two adjacent
     * MaterialTextView or LinearLayout arguments still compiles but binds the wrong views to the
     * fields.
     */
    public DialpadBinding(
            @NonNull ConstraintLayout rootView, @NonNull MaterialTextView dialpad0,
            @NonNull LinearLayout dialpad0Holder, @NonNull MaterialTextView dialpad1,
            @NonNull LinearLayout dialpad1Holder, @NonNull MaterialTextView dialpad2,
            @NonNull LinearLayout dialpad2Holder, @NonNull MaterialTextView dialpad2Letters,
            @NonNull MaterialTextView dialpad3, @NonNull LinearLayout dialpad3Holder,
            @NonNull MaterialTextView dialpad3Letters, @NonNull MaterialTextView dialpad4,
            @NonNull LinearLayout dialpad4Holder, @NonNull MaterialTextView dialpad4Letters,
            @NonNull MaterialTextView dialpad5, @NonNull LinearLayout dialpad5Holder,
            @NonNull MaterialTextView dialpad5Letters, @NonNull MaterialTextView dialpad6,
            @NonNull LinearLayout dialpad6Holder, @NonNull MaterialTextView dialpad6Letters,
            @NonNull MaterialTextView dialpad7, @NonNull LinearLayout dialpad7Holder,
            @NonNull MaterialTextView dialpad7Letters, @NonNull MaterialTextView dialpad8,
            @NonNull LinearLayout dialpad8Holder, @NonNull MaterialTextView dialpad8Letters,
            @NonNull MaterialTextView dialpad9, @NonNull LinearLayout dialpad9Holder,
            @NonNull MaterialTextView dialpad9Letters, @NonNull MaterialTextView dialpadAsterisk,
            @NonNull LinearLayout dialpadAsteriskHolder, @NonNull MaterialTextView dialpadHashtag,
            @NonNull LinearLayout dialpadHashtagHolder, @NonNull AppCompatEditText dialpadInput,
            @NonNull MaterialTextView dialpadPlusLetters, @NonNull Guideline guidelineBottom,
            @NonNull ImageButton imgBtnCallEnd, @NonNull LinearLayoutCompat ll1,
            @NonNull LinearLayoutCompat ll2, @NonNull LinearLayoutCompat ll3,
            @NonNull LinearLayoutCompat ll4, @NonNull LinearLayoutCompat ll5,
            @NonNull LinearLayout lyHideKeypad, @NonNull ConstraintLayout lyKeyPadHolder,
            @NonNull MaterialTextView tvHideKeypad) {
        // These are plain reference stores with no checks, and @NonNull is not enforced at
        // runtime.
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
        this.dialpadInput = dialpadInput;
        this.dialpadPlusLetters = dialpadPlusLetters;
        this.guidelineBottom = guidelineBottom;
        this.imgBtnCallEnd = imgBtnCallEnd;
        this.ll1 = ll1;
        this.ll2 = ll2;
        this.ll3 = ll3;
        this.ll4 = ll4;
        this.ll5 = ll5;
        this.lyHideKeypad = lyHideKeypad;
        this.lyKeyPadHolder = lyKeyPadHolder;
        this.tvHideKeypad = tvHideKeypad;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        // The root is private, so this getter is the only way out for it.
        return rootView;
    }
}
