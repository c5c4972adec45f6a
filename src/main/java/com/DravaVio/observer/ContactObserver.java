package com.DravaVio.observer;

import android.content.ContentResolver;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.provider.ContactsContract;

import java.util.concurrent.CancellationException;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

/**
 * Watches the contacts table and runs its callback through a coroutine job that is replaced on
 * every change.
 */
public final class ContactObserver extends ContentObserver {

    private final Uri contactUri;
    private final ContentResolver contentResolver;
    private final Function0<Unit> onCallLogChanged;
    /**
     * Holds only the most recently launched job. It stays null until the first change arrives.
     */
    private Job job;

    /**
     * Initializes the ContactObserver with necessary components for monitoring contact changes.
     *
     * @param contentResolver The ContentResolver used to interact with the content provider.
     * @param handler The Handler on which the observer will work.
     * @param onCallLogChanged The callback to handle contact changes.
     */
    public ContactObserver(final ContentResolver contentResolver, final Handler handler, final Function0<Unit> onCallLogChanged) {
        // Notifications are delivered on the supplied Handler's thread.
        super(handler);
        this.contentResolver    = contentResolver;
        this.onCallLogChanged   = onCallLogChanged;
        contactUri              = ContactsContract.Contacts.CONTENT_URI;
    }

    /**
     * Gives the change-handling coroutine access to the callback.
     */
    public static final Function0<Unit> getOnCallLogChanged(final ContactObserver observer) {
        return observer.onCallLogChanged;
    }

    public final Function0<Unit> getOnCallLogChanged() {
        return this.onCallLogChanged;
    }

    /**
     * Registers the observer to listen for changes to the contact database.
     * This method starts monitoring changes to the contacts content URI.
     */
    public final void register() {
        final Uri uri = this.contactUri;
        // Passing true also reports changes to individual contact rows under Contacts.CONTENT_URI.
        if (uri != null)
            this.contentResolver.registerContentObserver(uri, true, this);
    }

    /**
     * Unregisters the observer, stopping it from listening for contact changes.
     * Cancels any ongoing jobs and unregisters the observer from receiving updates.
     */
    public final void unregister() {
        Job currentJob = this.job;
        // The null check covers unregistering before any change has arrived, when no job has been
        // launched yet.
        if (currentJob != null)
            currentJob.cancel((CancellationException) null);
        this.contentResolver.unregisterContentObserver(this);
    }

    /**
     * Called when a change occurs in the contact database.
     * Cancels any existing job and launches a new coroutine to handle the contact change.
     *
     * @param selfChange Whether this is a self-change notification.
     * @param uri The URI of the contact that changed.
     */
    @Override
    public final void onChange(boolean selfChange, final Uri uri) {
        // The previous job is dealt with before a new one is launched, so successive changes do
        // not pile up parallel jobs.
        Job currentJob = this.job;
        if (currentJob != null)
            currentJob.cancel((CancellationException) null);

        // Overwriting the field means only the newest job can be reached by the next change or by
        // unregister.
        this.job = BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, (scope, continuation) -> ObserverCallbackCoroutineKt.ObserverCallbackCoroutine(this, continuation));
    }
}
