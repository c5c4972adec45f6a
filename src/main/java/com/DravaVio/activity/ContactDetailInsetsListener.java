/*
 * A single object implements both OnApplyWindowInsetsListener and OnItemSelectedListener for
 * ContactDetailScreen. onNavigationItemSelected forwards the menu item to onBottomNavItemSelected
 * and returns its boolean. onApplyWindowInsets forwards to applyWindowInsets and returns the
 * insets that method produces.
 */
package com.DravaVio.activity;

import android.view.MenuItem;
import android.view.View;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import com.google.android.material.navigation.NavigationBarView;

public final class ContactDetailInsetsListener implements OnApplyWindowInsetsListener, NavigationBarView.OnItemSelectedListener {
    public final ContactDetailScreen screen;

    public ContactDetailInsetsListener(ContactDetailScreen contactDetailScreen) {
        this.screen = contactDetailScreen;
    }

    @Override // com.google.android.material.navigation.NavigationBarView.OnItemSelectedListener
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        return this.screen.onBottomNavItemSelected(menuItem);
    }

    @Override // androidx.core.view.OnApplyWindowInsetsListener
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        return this.screen.applyWindowInsets(view, insets);
    }
}
