package com.DravaVio.activity;

import android.telecom.Call;
import android.view.View;

import java.util.Iterator;

import com.DravaVio.extensions.DialerUtilsKt;
import com.DravaVio.helper.CallManager;

/**
 * Resumes the first held call found in CallManager's call map when the view is clicked.
 */
public final class UnholdFirstClickListener implements View.OnClickListener {
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CallActivity.Companion companion = CallActivity.Companion;
        CallManager.Companion.getClass();
        // Each map value is a kotlin Pair whose first element is the Call.
        Iterator it = CallManager.getCallMap().values().iterator();
        Object next;
        // Find the first held call
        do {
            if (!it.hasNext()) {
                // If the map is empty or no call has state 3, next ends as null and the click does
                // nothing.
                next = null;
                break;
            }
            next = it.next();
        } while (DialerUtilsKt.getCallState((Call) ((kotlin.Pair) next).getFirst()) != 3);
        kotlin.Pair pair = (kotlin.Pair) next;
        if (pair != null) {
            Call call = (Call) pair.getFirst();
            if (call != null) {
                call.unhold();
            }
        }
    }
}
