package com.DravaVio.observer;

import android.content.ContentResolver;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.provider.CallLog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Forwards every call-log change to a no-argument callback. Notifications arrive on the thread of
 * the Handler passed to the constructor.
 */
public final class CallLogObserver extends ContentObserver {

    private final Uri CALL_LOG_URI;
    private final ContentResolver contentResolver;
    private final Function0<Unit> onCallLogChanged;
    private final Handler handler;

    public CallLogObserver(final ContentResolver contentResolver, final Handler handler, final Function0<Unit> onCallLogChanged) {
        // The Handler decides which thread onChange runs on; with a null Handler, delivery happens
        // on a binder thread instead.
        super(handler);
        this.contentResolver    = contentResolver;
        this.handler            = handler;
        this.onCallLogChanged   = onCallLogChanged;
        CALL_LOG_URI            = CallLog.Calls.CONTENT_URI;
    }

    /**
     * Registers the observer to monitor changes in the Call Log database.
     *
     * This method ensures that the observer will be notified of any changes to the Call Log.
     */
    public final void register() {
        final Uri uri = this.CALL_LOG_URI;
        // Passing true also reports changes to individual call entries under the calls URI, not
        // only to the table URI itself.
        if (uri != null)
            this.contentResolver.registerContentObserver(uri, true, this);
    }

    /**
     * Unregisters the observer from monitoring changes in the Call Log database.
     *
     * This method ensures that the observer will no longer be notified of changes to the Call Log.
     */
    public final void unregister() {
        this.contentResolver.unregisterContentObserver(this);
    }

    /**
     * Called when the Call Log content changes.
     *
     * This method is triggered when changes are detected in the Call Log. It executes the provided
     * callback to handle the change.
     *
     * @param selfChange Whether this is a self-change notification.
     * @param uri The URI of the Call Log that was changed.
     */
    @Override
    public final void onChange(boolean selfChange, final Uri uri) {
        // selfChange and uri are ignored, and every notification invokes the callback. A burst of
        // changes therefore triggers the callback once per change.
        this.onCallLogChanged.invoke();
    }
}
