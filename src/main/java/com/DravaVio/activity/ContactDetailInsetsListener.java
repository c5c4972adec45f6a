/*
 * A single object implements both f0_2 and o_2 for ContactDetailScreen. b(t_2) forwards the menu
 * item to onBottomNavItemSelected and returns its boolean. c(View, c3_2) forwards to
 * applyWindowInsets and returns the c3_2 that method produces.
 */
package com.DravaVio.activity;

import android.view.View;
import androidx.appcompat.view.menu.t_2;
import androidx.core.view.c3_2;
import androidx.core.view.f0_2;
import com.google.android.material.navigation.o_2;

public final class ContactDetailInsetsListener implements f0_2, o_2 {
    public final ContactDetailScreen screen;

    public ContactDetailInsetsListener(ContactDetailScreen contactDetailScreen) {
        this.screen = contactDetailScreen;
    }

    @Override // com.google.android.material.navigation.o_2
    public boolean b(t_2 menuItem) {
        return ContactDetailScreen.onBottomNavItemSelected(this.screen, menuItem);
    }

    @Override // androidx.core.view.f0_2
    public c3_2 c(View view, c3_2 insets) {
        return ContactDetailScreen.applyWindowInsets(this.screen, view, insets);
    }
}
