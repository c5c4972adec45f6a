/*
 * Base fragment for contact lists. Subclasses must supply updateList to accept a new list of
 * contacts, and the base class holds one bottom bar callback that others set and read.
 */
package com.DravaVio.fragments;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import model.Contact;

public abstract class SelectableListFragment extends Fragment {
    /**
     * Stays null until setListener is called, so readers must check for null.
     */
    private listeners.BottomBarVisibilityCallback listener;

    public abstract void updateList(ArrayList<Contact> arrayList);

    public final listeners.BottomBarVisibilityCallback getListener() {
        return this.listener;
    }

    public final void setListener(listeners.BottomBarVisibilityCallback bottomBarVisibilityCallback) {
        this.listener = bottomBarVisibilityCallback;
    }
}
