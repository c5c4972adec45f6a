package com.DravaVio.activity

import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.DravaVio.extensions.getAppPreferences
import com.DravaVio.extensions.isCallScreeningRoleHeld
import com.DravaVio.extensions.showToastFromResource
import com.google.android.material.navigation.NavigationBarView
import com.DravaVio.activity.AppResources

// Callbacks of MainHomeScreen: activity result, navigation item selection
// and window insets. Each one delegates to the MainHomeScreen instance.
class MainHomeCallbacks(val screen: MainHomeScreen) :
    ActivityResultCallback<ActivityResult>,
    NavigationBarView.OnItemSelectedListener,
    OnApplyWindowInsetsListener {

    // Checks the call screening role status when the activity result arrives.
    override fun onActivityResult(result: ActivityResult) {

        // Check if the caller ID (call screening) role has been successfully set
        if (!screen.isCallScreeningRoleHeld()) {

            // Update preference to reflect that role was not set
            screen.getAppPreferences().setCallerIdPromptShown(false)

            // Show toast informing user to make the app the default caller ID app
            screen.showToastFromResource(AppResources.StringRes.must_make_default_caller_id_app, 1)
        }
    }

    // Delegates navigation item selection to MainHomeScreen.
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // The result comes back unchanged from MainHomeScreen, so the handling of the selected
        // item and the Boolean returned are both decided there.
        return screen.onNavigationItemSelected(item)
    }

    // Delegates window insets handling to MainHomeScreen.
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // The insets MainHomeScreen returns are passed back as they are, so whether any are
        // consumed is decided entirely in that screen.
        return screen.onApplyWindowInsets(view, insets)
    }

}
