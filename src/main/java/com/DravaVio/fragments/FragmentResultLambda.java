/*
 * Routes a value to ContactHistoryFragment according to the kind given at construction. Kind 0
 * treats the value as a Boolean for the progress bar, and any other kind treats it as an ArrayList
 * for the history list.
 */
package com.DravaVio.fragments;

import java.util.ArrayList;

public final class FragmentResultLambda implements functions.ValueCallback {
    public final int kind;
    public final ContactHistoryFragment owner;

    public FragmentResultLambda(ContactHistoryFragment contactHistoryFragment, int kind) {
        this.kind = kind;
        this.owner = contactHistoryFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // A value of the wrong type throws ClassCastException at this cast.
                return ContactHistoryFragment.updateProgressBar(this.owner, (Boolean) obj);
            default:
                return ContactHistoryFragment.updateHistoryList(this.owner, (ArrayList) obj);
        }
    }
}
