/*
 * Serves as one callback type for SettingsScreen, where the mode fixed at construction picks the
 * action. Click modes cast their argument to a View and then toggle a setting, open a screen or
 * open the store. Modes 13 and 14 build an ItemPickerDialog whose callback is a new handler in
 * mode 12 or 11, and those modes receive the picked DialogDataModel. Theme and default tab values
 * are read from and written to the app preferences.
 */
package com.DravaVio.activity

import androidx.appcompat.app.AppCompatDelegate
import com.DravaVio.extensions.getAppPreferences
import com.DravaVio.extensions.openProInMarket
import app.dialog.ItemPickerDialog
import model.DialogDataModel
import resources.StringRes

class SettingsClickHandler(private val screen: SettingsScreen, private val mode: Int) : (Any?) -> Unit {

    /**
     * Each branch yields Unit, so the when expression returns Unit as invoke requires.
     */
    override fun invoke(param1: Any?) {
        // The argument type depends on the mode: a View passed to mode 11 or 12, or a
        // DialogDataModel passed to a click mode, throws ClassCastException.
        return when (mode) {
            // Modes 19, 18, 16, 15, 8 and 7 pass the clicked View straight to a SettingsScreen
            // method.
            19 -> screen.rateApp(param1 as android.view.View)
            18 -> screen.toggleCallGroup(param1 as android.view.View)
            17 -> {
                val it = param1 as android.view.View
                screen.openProInMarket()
            }
            16 -> screen.toggleCallFullscreen(param1 as android.view.View)
            15 -> screen.toggleDialPadDefault(param1 as android.view.View)
            // Builds the default tab choices with ids 0, 1, 2 and 4 and marks the one equal to the
            // stored defaultTab; a stored value outside those leaves none marked.
            14 -> {
                val it = param1 as android.view.View
                val listItems = ArrayList<DialogDataModel>()
                val favourite = screen.getString(StringRes.str_tab_favourites)
                // Preferences are read again for each item, so every flag reflects the stored
                // defaultTab at the moment the picker is built.
                val isSelectedFavourite = if (getAppPreferences(context = screen).defaultTab == 0) true else false
                listItems.add(
                    DialogDataModel(
                        favourite,
                        0,
                        "Favourites",
                        isSelectedFavourite
                    )
                )
                val recent = screen.getString(StringRes.str_tab_recent)
                val isSelectedRecent = if (1 == getAppPreferences(context = screen).defaultTab) true else false
                listItems.add(
                    DialogDataModel(
                        recent,
                        1,
                        "Recent",
                        isSelectedRecent
                    )
                )
                val contact = screen.getString(StringRes.str_tab_contact)
                val isSelectedContact = if (2 == getAppPreferences(context = screen).defaultTab) true else false
                listItems.add(
                    DialogDataModel(
                        contact,
                        2,
                        "Contact",
                        isSelectedContact
                    )
                )
                val lastSelected = screen.getString(StringRes.str_tab_last_used)
                val isSelectedLastSelected = if (4 == getAppPreferences(context = screen).defaultTab) true else false
                listItems.add(
                    DialogDataModel(
                        lastSelected,
                        4,
                        "Last Used",
                        isSelectedLastSelected
                    )
                )
                val title = screen.getString(StringRes.str_setting_default_tab)
                // The picker's callback is a mode 11 handler, so the chosen item reaches
                // onDefaultTabSelected; the dialog object itself is not stored.
                ItemPickerDialog(screen,
                    items = listItems,
                    title = title,
                    positiveButtonText = "Page",
                    callback = SettingsClickHandler(screen, 11))
                Unit
            }
            // Saves the picked id as themeMode, refreshes the screen's theme text, then applies
            // it. For example, id 1003 sets MODE_NIGHT_YES, while an id outside 1001 to 1003 is
            // stored but leaves the night mode unchanged.
            12 -> {
                val item = param1 as DialogDataModel
                getAppPreferences(context = screen).themeMode = item.id
                screen.updateThemeValue()
                when (getAppPreferences(context = screen).themeMode) {
                    1001 -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
                    1002 -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                    1003 -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                }
                Unit
            }
            // Lists Light, Dark and System default with ids 1002, 1003 and 1001, marks the stored
            // themeMode, and hands the picked item to a mode 12 handler.
            13 -> {
                val it = param1 as android.view.View
                val listItems = ArrayList<DialogDataModel>()
                listItems.add(DialogDataModel(
                    screen.getString(StringRes.str_theme_light),
                    1002,
                    "Light",
                    if (1002 == getAppPreferences(context = screen).themeMode) true else false))
                listItems.add(DialogDataModel(
                    screen.getString(StringRes.str_theme_dark),
                    1003,
                    "Dark",
                    if (1003 == getAppPreferences(context = screen).themeMode) true else false))
                listItems.add(DialogDataModel(
                    screen.getString(StringRes.str_theme_system),
                    1001,
                    "System default",
                    if (1001 == getAppPreferences(context = screen).themeMode) true else false))
                val title = screen.getString(StringRes.str_setting_screen_mode)
                ItemPickerDialog(screen,
                    items = listItems,
                    title = title,
                    positiveButtonText = "Theme",
                    callback = SettingsClickHandler(screen, 12))
                Unit
            }
            // param1 is the item the default tab picker returns.
            11 -> screen.onDefaultTabSelected(param1 as DialogDataModel)
            8 -> screen.toggleDialPadTone(param1 as android.view.View)
            7 -> screen.toggleDialPadVibration(param1 as android.view.View)
            // Modes 2 to 6 and 9 only start a screen of this app with no extras; their View
            // argument is cast but not used.
            6 -> {
                val it = param1 as android.view.View
                screen.startActivity(android.content.Intent(screen, com.DravaVio.activity.CustomizeCallStyleScreen::class.java))
            }
            5 -> {
                val it = param1 as android.view.View
                screen.startActivity(android.content.Intent(screen, com.DravaVio.activity.AppLanguageScreen::class.java))
            }
            4 -> {
                val it = param1 as android.view.View
                screen.startActivity(android.content.Intent(screen, com.DravaVio.activity.SwipeGestureScreen::class.java))
            }
            3 -> {
                val it = param1 as android.view.View
                screen.startActivity(android.content.Intent(screen, com.DravaVio.activity.SpeedDialScreen::class.java))
            }
            2 -> {
                val it = param1 as android.view.View
                screen.startActivity(android.content.Intent(screen, com.DravaVio.activity.BlockedNumberScreen::class.java))
            }
            1 -> {
                val it = param1 as android.view.View
                // Opens the system sound settings; the intent is given FLAG_ACTIVITY_NEW_TASK
                // before it starts.
                val intent = android.content.Intent(android.provider.Settings.ACTION_SOUND_SETTINGS)
                intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
                screen.startActivity(intent)
            }
            0 -> screen.openPrivacyPolicy(param1 as android.view.View)
            // Mode 10 does the same as mode 17. Any mode without a branch, such as 20 or a
            // negative value, reaches the else branch and shares the app.
            10 -> {
                val it = param1 as android.view.View
                screen.openProInMarket()
            }
            9 -> {
                val it = param1 as android.view.View
                screen.startActivity(android.content.Intent(screen, QuickMessageActivity::class.java))
            }
            else -> screen.shareApp(param1 as android.view.View)
        }
    }
}
