package com.DravaVio.adapter;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Two-argument click callback for RecentCallsAdapter that rebinds the clicked view using the
 * position captured at construction.
 */
public final class ItemClickCallback implements Function2<View, Integer, Unit> {
    public final RecentCallsAdapter adapter;
    public final int position;

    public ItemClickCallback(RecentCallsAdapter recentCallsAdapter, int position) {
        this.adapter = recentCallsAdapter;
        this.position = position;
    }

    @Override
    public final Unit invoke(View obj, Integer obj2) {
        View view = (View) obj;
        ((Integer) obj2).getClass();
        this.adapter.bindRecentCallView(this.position, view);
        return Unit.INSTANCE;
    }
}
