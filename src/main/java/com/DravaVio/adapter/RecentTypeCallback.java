package com.DravaVio.adapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import model.QuickMessage;

/**
 * Kind 0 forwards an item click and any other kind a delete click, both for the same QuickMessage.
 * The argument (the clicked View) is not used.
 */
public final class RecentTypeCallback implements Function1<Object, Unit> {
    public final int kind;
    public final QuickMessageAdapter adapter;
    public final QuickMessage message;

    public RecentTypeCallback(QuickMessageAdapter quickMessageAdapter, QuickMessage quickMessage, int kind) {
        this.kind = kind;
        this.adapter = quickMessageAdapter;
        this.message = quickMessage;
    }

    @Override
    public final Unit invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return this.adapter.getOnClick().invoke(this.message);
            default:
                return this.adapter.getOnDeleteClicked().invoke(this.message);
        }
    }
}
