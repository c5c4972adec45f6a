/*
 * Keeps the app's settings in one private SharedPreferences file, reading each key with a fixed
 * default and writing it through an editor that is applied without waiting for disk. Many later
 * members are second names for the same keys, so a write through any one name shows up in all of
 * its aliases. Speed-dial slots are stored as one JSON string, which Gson decodes and pads to
 * slots 1 to 9 on every read. The companion object holds one in-memory number that is shared by
 * all instances and never written to the file.
 */
package com.DravaVio.helper

import android.content.Context
import android.content.SharedPreferences
import android.text.format.DateFormat
import app.resources.DrawableRes
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import java.util.HashSet
import model.SpeedDialItem

class PreferenceConfig(private val context: Context) {
    /**
     * getSharedPreferences returns the same object for the same name within a process, so every
     * PreferenceConfig instance reads and writes the same "PhonePreference" values.
     */
    private val prefs: SharedPreferences =
        context.getSharedPreferences("PhonePreference", Context.MODE_PRIVATE)

    var appOpenCountTimes: Int
        get() = prefs.getInt("app_open_count_times", 0)
        set(appOpenCountTimes) {
            // apply() updates the in-memory values at once, so a read right after this setter sees
            // the new count while the disk write finishes in the background; every setter below
            // follows this pattern.
            val editor = prefs.edit()
            editor.putInt("app_open_count_times", appOpenCountTimes)
            editor.apply()
        }

    fun setDialpadBeeps(dialpadBeeps: Boolean) {
        val editor = prefs.edit()
        editor.putBoolean("dialpad_beeps", dialpadBeeps)
        editor.apply()
    }

    fun setAlwaysShowFullscreen(alwaysShowFullscreen: Boolean) {
        val editor = prefs.edit()
        editor.putBoolean("always_show_fullscreen", alwaysShowFullscreen)
        editor.apply()
    }

    fun setThemeScreenModeApp(enabled: Int) {
        val editor = prefs.edit()
        editor.putInt("ThemeScreen_Mode_APP", enabled)
        editor.apply()
    }

    /**
     * The three logged-day markers only ever set their flag to true; nothing in this class clears
     * them, and isAppLogged3Days, isAppLogged7Days and isAppLogged30Days read them back with a
     * default of false.
     */
    fun markAppLogged3Days() {
        val editor = prefs.edit()
        editor.putBoolean("app_logged_3_days", true)
        editor.apply()
    }

    fun markAppLogged7Days() {
        val editor = prefs.edit()
        editor.putBoolean("app_logged_7_days", true)
        editor.apply()
    }

    fun markAppLogged30Days() {
        val editor = prefs.edit()
        editor.putBoolean("app_logged_30_days", true)
        editor.apply()
    }

    /**
     * One-way flag read by isShowIntroScreen; this class has no way to set it back to false.
     */
    fun markIntroScreenShown() {
        val editor = prefs.edit()
        editor.putBoolean("isShowIntroScreen", true)
        editor.apply()
    }

    val isShowIntroScreen: Boolean
        get() = prefs.getBoolean("isShowIntroScreen", false)

    /**
     * Defaults to true; bottomSwipeHintPending reads and writes this same key.
     */
    var isCallHelperButton: Boolean
        get() = prefs.getBoolean("isCallHelperButton", true)
        set(isCallHelperButton) {
            val editor = prefs.edit()
            editor.putBoolean("isCallHelperButton", isCallHelperButton)
            editor.apply()
        }

    var isCallHelperBG: Boolean
        get() = prefs.getBoolean("isCallHelperBG", true)
        set(isCallHelperBG) {
            val editor = prefs.edit()
            editor.putBoolean("isCallHelperBG", isCallHelperBG)
            editor.apply()
        }

    fun setDialpadVibration(dialpadVibration: Boolean) {
        val editor = prefs.edit()
        editor.putBoolean("dialpad_vibration", dialpadVibration)
        editor.apply()
    }

    fun setOpenDialPadLaunch(isOpenDialPadLaunch: Boolean) {
        val editor = prefs.edit()
        editor.putBoolean("open_dial_pad_launch", isOpenDialPadLaunch)
        editor.apply()
    }

    /**
     * Null until first stored; passing null to the setter removes the key, so the getter reads
     * null again.
     */
    var appFirstInstallDate: String?
        get() = prefs.getString("app_first_install_date", null)
        set(date) {
            val editor = prefs.edit()
            editor.putString("app_first_install_date", date)
            editor.apply()
        }

    var appLastOpenedDate: String?
        get() = prefs.getString("app_last_opened_date", null)
        set(date) {
            val editor = prefs.edit()
            editor.putString("app_last_opened_date", date)
            editor.apply()
        }

    /**
     * Read by isGroupSubSequentialCalls and groupCalls, which treat an absent key as true.
     */
    fun setGroupSubSequentialCalls(groupSubsequentialCalls: Boolean) {
        val editor = prefs.edit()
        editor.putBoolean("group_sub_sequential_calls", groupSubsequentialCalls)
        editor.apply()
    }

    /**
     * A null value removes the key, and getTodayDate() then reads back an empty string.
     */
    fun setTodayDate(todayDate: String?) {
        val editor = prefs.edit()
        editor.putString("todayDate", todayDate)
        editor.apply()
    }

    var isNotificationReActive: Boolean
        get() = prefs.getBoolean("isNotificationReActive", false)
        set(isReActive) {
            val editor = prefs.edit()
            editor.putBoolean("isNotificationReActive", isReActive)
            editor.apply()
        }

    /**
     * Read back by lastUsedViewPage and its alias lastUsedTab.
     */
    fun setLastUsedViewPage(lastUsedViewPage: Int) {
        val editor = prefs.edit()
        editor.putInt("last_used_view_page", lastUsedViewPage)
        editor.apply()
    }

    var isSwipeEnabled: Boolean
        get() = prefs.getBoolean("swipe_enabled", true)
        set(swipeEnabled) {
            val editor = prefs.edit()
            editor.putBoolean("swipe_enabled", swipeEnabled)
            editor.apply()
        }

    var swipeTypeLeft: Int
        get() = prefs.getInt("swipe_type_left", 4)
        set(type) {
            val editor = prefs.edit()
            editor.putInt("swipe_type_left", type)
            editor.apply()
        }

    var swipeTypeRight: Int
        get() = prefs.getInt("swipe_type_right", 1)
        set(type) {
            val editor = prefs.edit()
            editor.putInt("swipe_type_right", type)
            editor.apply()
        }

    val isAppLogged30Days: Boolean
        get() = prefs.getBoolean("app_logged_30_days", false)

    /**
     * Pairs with markLocalAccountInitialized, which can only set the flag to true.
     */
    fun isLocalAccountInitialized(): Boolean {
        return prefs.getBoolean("was_local_account_initialized", false)
    }

    fun isGroupSubSequentialCalls(): Boolean {
        return prefs.getBoolean("group_sub_sequential_calls", true)
    }

    val isAppLogged3Days: Boolean
        get() = prefs.getBoolean("app_logged_3_days", false)

    val isAppLogged7Days: Boolean
        get() = prefs.getBoolean("app_logged_7_days", false)

    /**
     * Read back by getDefaultPage and its alias defaultTab.
     */
    fun setDefaultPage(defaultPage: Int) {
        val editor = prefs.edit()
        editor.putInt("default_page", defaultPage)
        editor.apply()
    }


    /**
     * Read back through adsData and its aliases adAppId and adsCredentials2 as an empty string
     * when absent; a null value removes the key.
     */
    fun setAdsData(adData: String?) {
        val editor = prefs.edit()
        editor.putString("ads_data", adData)
        editor.apply()
    }


    fun setCallEndCount(callEndCount: Int) {
        val editor = prefs.edit()
        editor.putInt("callEndCount", callEndCount)
        editor.apply()
    }

    fun getCallEndCount(): Int {
        return prefs.getInt("callEndCount", 0)
    }

    /**
     * This one key backs isBlockUnknownNumber, isBlockContactsEnabled and isCallScreeningEnabled,
     * so turning it on turns on all three.
     */
    fun setBlockUnknownNumber(blockUnknownNumber: Boolean) {
        val editor = prefs.edit()
        editor.putBoolean("block_unknown_number", blockUnknownNumber)
        editor.apply()
    }

    /**
     * Expects a JSON array of SpeedDialItem. Text that Gson cannot parse makes getSpeedDialValues
     * throw, while null removes the key and reads back as an empty list padded to nine slots.
     */
    fun setSpeedDial(items: String?) {
        val editor = prefs.edit()
        editor.putString("speed_dial", items)
        editor.apply()
    }

    /**
     * With no stored set, the default set holding a single "." is returned; nothing in this class
     * writes this key, and blockedContactKeys returns the same value.
     */
    fun getIgnoredContactSources(): HashSet<String> {
        return prefs.getStringSet(
            "ignored_contact_sources_2",
            hashSetOf(".")
        ) as HashSet<String>
    }

    fun markLocalAccountInitialized() {
        val editor = prefs.edit()
        editor.putBoolean("was_local_account_initialized", true)
        editor.apply()
    }

    fun isAlwaysShowFullscreen(): Boolean {
        return prefs.getBoolean("always_show_fullscreen", true)
    }

    /**
     * An absent key reads as 1001; themeMode and themeScreenModeApp return the same value.
     */
    fun getThemeScreenModeApp(): Int {
        return prefs.getInt("ThemeScreen_Mode_APP", 1001)
    }

    /**
     * This class has no setter for start_name_with_surname; the same holds for call_screen_dialog,
     * selectedBGId and selectedButtonStyle.
     */
    fun isStartNameWithSurname(): Boolean {
        return prefs.getBoolean("start_name_with_surname", false)
    }

    /**
     * With no stored value, the fallback is the device's current 24-hour setting from DateFormat.
     * That setting is checked again on every call, so the result follows system changes until a
     * value is stored.
     */
    fun isUse24HourTimeFormat(): Boolean {
        return prefs.getBoolean(
            "use_24_hour_time_format",
            DateFormat.is24HourFormat(context)
        )
    }

    fun isDialpadBeeps(): Boolean {
        return prefs.getBoolean("dialpad_beeps", true)
    }

    fun isDialpadVibration(): Boolean {
        return prefs.getBoolean("dialpad_vibration", true)
    }

    fun isOpenDialPadLaunch(): Boolean {
        return prefs.getBoolean("open_dial_pad_launch", false)
    }

    fun isCallScreenDialog(): Boolean {
        return prefs.getBoolean("call_screen_dialog", true)
    }

    fun isBlockUnknownNumber(): Boolean {
        return prefs.getBoolean("block_unknown_number", false)
    }

    val adsData:String?
        get() = prefs.getString("ads_data", "")

    var appLanguage:String?
        get() = prefs.getString("app_language", null)
        set(appLanguage) {
            val editor = prefs.edit()
            editor.putString("app_language", appLanguage)
            editor.apply()
        }

    /**
     * Defaults apply until a value is stored: defaultPage 4, lastUsedViewPage 2 (swipeTypeLeft 4,
     * swipeTypeRight 1 above).
     */
    fun getDefaultPage(): Int = prefs.getInt("default_page", 4)

    val lastUsedViewPage:Int
        get() = prefs.getInt("last_used_view_page", 2)

    /**
     * The default is a drawable resource id, so an absent key yields that background.
     */
    fun getSelectedBgId(): Int = prefs.getInt("selectedBGId", DrawableRes.call_bg_1)

    fun getSelectedButtonStyle(): Int = prefs.getInt("selectedButtonStyle", 0)

    fun getTodayDate(): String = prefs.getString("todayDate", "")!!

    fun getSpeedDialValues(): ArrayList<SpeedDialItem> {
        // TypeToken keeps the generic element type at runtime, so Gson builds SpeedDialItem
        // objects rather than maps.
        val speedDialType: Type = object : TypeToken<ArrayList<SpeedDialItem>>() {}.type
        var speedDialValues = Gson().fromJson<ArrayList<SpeedDialItem>>(
            prefs.getString("speed_dial", "")!!,
            speedDialType
        )
        // Gson returns null for the empty default string, so an absent key starts from an empty
        // list here.
        if (speedDialValues == null) {
            speedDialValues = ArrayList()
        }
        // Fill in an empty entry for every slot 1..9 that has none
        for (i in 1..9) {
            val speedDial = SpeedDialItem(i, "", "")


            // Existing entries keep their stored order and missing slots are appended after them:
            // a stored list with only id 3 comes back as ids 3, 1, 2, 4, 5, 6, 7, 8, 9. Entries
            // with ids outside 1 to 9 are kept as they are.
            if (speedDialValues.find {it.id==i}==null) {
                speedDialValues.add(speedDial)
            }
        }
        // Each call decodes a new list, and the padding is not written back; changes reach storage
        // only through setSpeedDial.
        return speedDialValues
    }

    // The same values under the names and call forms the screens use.
    var themeMode: Int
        get() = getThemeScreenModeApp()
        set(mode) = setThemeScreenModeApp(mode)

    val themeScreenModeApp: Int
        @JvmName("themeScreenModeApp") get() = getThemeScreenModeApp()

    var callEndCount: Int
        @JvmName("callEndCount") get() = getCallEndCount()
        @JvmName("callEndCount") set(count) = setCallEndCount(count)

    val speedDialValues: ArrayList<SpeedDialItem>
        @JvmName("speedDialValues") get() = getSpeedDialValues()

    val defaultTab: Int get() = getDefaultPage()

    var lastUsedTab: Int
        get() = lastUsedViewPage
        set(page) = setLastUsedViewPage(page)

    /**
     * leftSwipe, leftSwipeAction and primaryContactAction all read swipe_type_left, and the three
     * right-hand names read swipe_type_right, so setting swipeTypeLeft or swipeTypeRight changes
     * all three of its aliases.
     */
    val leftSwipe: Int get() = swipeTypeLeft
    val rightSwipe: Int get() = swipeTypeRight
    val leftSwipeAction: Int get() = swipeTypeLeft
    val rightSwipeAction: Int get() = swipeTypeRight
    val primaryContactAction: Int get() = swipeTypeLeft
    val secondaryContactAction: Int get() = swipeTypeRight

    val isDialpadVibrationEnabled: Boolean get() = isDialpadVibration()
    val isDialpadBeepEnabled: Boolean get() = isDialpadBeeps()
    val openDialPadAtLaunch: Boolean get() = isOpenDialPadLaunch()
    val alwaysShowCallScreen: Boolean get() = isAlwaysShowFullscreen()
    val showCallEndDialog: Boolean get() = isCallScreenDialog()
    /**
     * Java-style getter name for the same call_screen_dialog value that showCallEndDialog returns.
     */
    fun getIsCallScreenDialog(): Boolean = isCallScreenDialog()
    val groupCalls: Boolean get() = isGroupSubSequentialCalls()
    val startWithSurname: Boolean get() = isStartNameWithSurname()

    val savedBg: Int get() = getSelectedBgId()
    val savedButtonStyle: Int get() = getSelectedButtonStyle()

    // The style screen's swipe hints are pending while the helper flags are set.
    var topSwipeHintPending: Boolean
        get() = isCallHelperBG
        set(pending) { isCallHelperBG = pending }

    var bottomSwipeHintPending: Boolean
        get() = isCallHelperButton
        set(pending) { isCallHelperButton = pending }

    val blockedContactKeys: HashSet<String> get() = getIgnoredContactSources()

    fun isBlockContactsEnabled(): Boolean = isBlockUnknownNumber()
    fun setBlockContactsEnabled(enabled: Boolean) = setBlockUnknownNumber(enabled)
    fun isCallScreeningEnabled(): Boolean = isBlockUnknownNumber()

    val adAppId: String? get() = adsData
    var adsCredentials2: String?
        get() = adsData
        set(credentials) = setAdsData(credentials)

    fun setNotificationsEnabled(enabled: Boolean) {
        isNotificationReActive = enabled
    }

    /**
     * Whether home asks for the default dialer role; cleared when the user declines it.
     */
    var askToSetDefaultDialer: Boolean
        get() = prefs.getBoolean("ask_to_set_default_dialer", true)
        set(ask) {
            val editor = prefs.edit()
            editor.putBoolean("ask_to_set_default_dialer", ask)
            editor.apply()
        }

    /**
     * Writes the argument straight into askToSetDefaultDialer, so passing true keeps the prompt
     * active and false turns it off.
     */
    fun setCallerIdPromptShown(ask: Boolean) {
        askToSetDefaultDialer = ask
    }

    companion object {
        /**
         * Kept only in memory: it starts at -1 in each process, is shared by every instance, and
         * is lost when the process ends.
         */
        private var callEndInterFreq = -1

        var CALL_END_INTER_FREQ:Int
            get() {
                try {
                    return callEndInterFreq
                } catch (ignored: Exception) {
                }
                return callEndInterFreq
            }
            set(freq) {
                try {
                    callEndInterFreq = freq
                } catch (_: Exception) {
                }
            }

        /**
         * Function forms of CALL_END_INTER_FREQ that read and write the same field.
         */
        fun getCallEndInterFreq(): Int = CALL_END_INTER_FREQ

        fun setCallEndInterFreq(freq: Int) {
            CALL_END_INTER_FREQ = freq
        }
    }
}
