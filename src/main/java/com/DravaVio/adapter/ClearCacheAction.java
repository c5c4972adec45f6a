package com.DravaVio.adapter;

import com.DravaVio.helper.EventPoster;

/**
 * Both kinds do the same thing: end the adapter's action mode, then post event 5.
 */
public final class ClearCacheAction implements f5.a_2 {
    public final int kind;
    public final ContactAdapter adapter;

    public ClearCacheAction(ContactAdapter contactAdapter, int i) {
        this.kind = i;
        this.adapter = contactAdapter;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.adapter.finishActionMode();
                EventPoster.postEvent(5);
                return u4.q_2.INSTANCE;
            default:
                this.adapter.finishActionMode();
                EventPoster.postEvent(5);
                return u4.q_2.INSTANCE;
        }
    }
}
