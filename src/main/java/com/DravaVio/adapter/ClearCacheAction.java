package com.DravaVio.adapter;

import com.DravaVio.helper.EventPoster;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A no-argument action that closes ContactAdapter's selection mode and announces a contact update
 * through EventPoster.
 */
public final class ClearCacheAction implements Function0<Unit> {
    public final int kind;
    public final ContactAdapter adapter;

    /**
     * The kind is stored, but invoke does the same thing for every kind.
     */
    public ClearCacheAction(ContactAdapter contactAdapter, int kind) {
        this.kind = kind;
        this.adapter = contactAdapter;
    }

    @Override
    public final Unit invoke() {
        // Each branch ends the adapter's action mode and then posts EVENT_CONTACT_UPDATE, so
        // listeners reload contacts after the mode has closed.
        switch (this.kind) {
            case 0:
                this.adapter.finishActionMode();
                EventPoster.postEvent(EventPoster.EVENT_CONTACT_UPDATE);
                return Unit.INSTANCE;
            default:
                this.adapter.finishActionMode();
                EventPoster.postEvent(EventPoster.EVENT_CONTACT_UPDATE);
                return Unit.INSTANCE;
        }
    }
}
