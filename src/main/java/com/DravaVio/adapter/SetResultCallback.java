/*
 * Passes the result of a block action, a LinkedHashSet, to the onBlockResult of the object given
 * at construction, along with the stored flag.
 */
package com.DravaVio.adapter;

import java.util.LinkedHashSet;

import com.DravaVio.fragments.ContactDetailsFragment;

public final class SetResultCallback implements f5.l_2 {
    public final int kind;
    public final boolean flag;
    public final Object target;

    /**
     * The target type must match the kind: ContactAdapter for 0, FavoriteContactsAdapter for 1,
     * and ContactDetailsFragment otherwise. A mismatch fails the cast when invoke runs.
     */
    public SetResultCallback(int kind, Object obj, boolean flag) {
        this.kind = kind;
        this.flag = flag;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        // The value returned by the chosen onBlockResult becomes the result of invoke.
        switch (this.kind) {
            case 0:
                LinkedHashSet linkedHashSet = (LinkedHashSet) obj;
                return ContactAdapter.onBlockResult(this.flag, (ContactAdapter) this.target, linkedHashSet);
            case 1:
                LinkedHashSet linkedHashSet2 = (LinkedHashSet) obj;
                return FavoriteContactsAdapter.onBlockResult(this.flag, (FavoriteContactsAdapter) this.target, linkedHashSet2);
            default:
                LinkedHashSet linkedHashSet3 = (LinkedHashSet) obj;
                return ContactDetailsFragment.onBlockResult(this.flag, (ContactDetailsFragment) this.target, linkedHashSet3);
        }
    }
}
