/*
 * Dialog key listener that consumes two keys on both down and up events. Because the listener
 * reports those keys as handled, the dialog's own back and search handling never sees them.
 */
package com.DravaVio.fragments;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class BackKeyListener implements DialogInterface.OnKeyListener {
    // Consumes the back (4) and search (84) keys.
    @Override
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        return i == 4 || i == 84;
    }
}
