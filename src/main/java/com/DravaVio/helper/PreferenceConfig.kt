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

/**
 * Wraps the private "PhonePreference" file. Every setter uses apply(), so a getter on this
 * instance sees the new value at once, while the disk write finishes in the background.
 */
class PreferenceConfig(private val context: Context) {
    private val prefs: SharedPreferences =
        context.getSharedPreferences("PhonePreference", Context.MODE_PRIVATE)

    /**
     * Passing null removes the key, so appLanguage then reads back as null.
     */
    fun setAppLanguage(appLanguage: String?) {
        val editor = prefs.edit()
        editor.putString("app_language", appLanguage)
        editor.apply()
    }


    fun setAppOpenCountTimes(appOpenCountTimes: Int) {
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
     * The logged-day flags are only ever set to true here. No method in this class clears them.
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

    fun markIntroScreenShown() {
        val editor = prefs.edit()
        editor.putBoolean("isShowIntroScreen", true)
        editor.apply()
    }

    fun isIntroScreenShown(): Boolean {
        return prefs.getBoolean("isShowIntroScreen", false)
    }

    fun setCallHelperButton(isCallHelperButton: Boolean) {
        val editor = prefs.edit()
        editor.putBoolean("isCallHelperButton", isCallHelperButton)
        editor.apply()
    }

    fun setCallHelperBG(isCallHelperBG: Boolean) {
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
     * A null date removes the key, and the getter then returns null.
     */
    fun setAppFirstInstallDate(date: String?) {
        val editor = prefs.edit()
        editor.putString("app_first_install_date", date)
        editor.apply()
    }

    fun setAppLastOpenedDate(date: String?) {
        val editor = prefs.edit()
        editor.putString("app_last_opened_date", date)
        editor.apply()
    }

    fun setGroupSubSequentialCalls(groupSubsequentialCalls: Boolean) {
        val editor = prefs.edit()
        editor.putBoolean("group_sub_sequential_calls", groupSubsequentialCalls)
        editor.apply()
    }

    /**
     * A null value removes the key, and todayDate then reads back as an empty string.
     */
    fun setTodayDate(todayDate: String?) {
        val editor = prefs.edit()
        editor.putString("todayDate", todayDate)
        editor.apply()
    }

    fun setNotificationReActive(isReActive: Boolean) {
        val editor = prefs.edit()
        editor.putBoolean("isNotificationReActive", isReActive)
        editor.apply()
    }

    fun setLastUsedViewPage(lastUsedViewPage: Int) {
        val editor = prefs.edit()
        editor.putInt("last_used_view_page", lastUsedViewPage)
        editor.apply()
    }

    fun setSwipeEnabled(swipeEnabled: Boolean) {
        val editor = prefs.edit()
        editor.putBoolean("swipe_enabled", swipeEnabled)
        editor.apply()
    }

    fun setSwipeTypeLeft(type: Int) {
        val editor = prefs.edit()
        editor.putInt("swipe_type_left", type)
        editor.apply()
    }

    fun setSwipeTypeRight(type: Int) {
        val editor = prefs.edit()
        editor.putInt("swipe_type_right", type)
        editor.apply()
    }

    fun isAppLogged30Days(): Boolean {
        return prefs.getBoolean("app_logged_30_days", false)
    }

    fun isLocalAccountInitialized(): Boolean {
        return prefs.getBoolean("was_local_account_initialized", false)
    }

    fun isGroupSubSequentialCalls(): Boolean {
        return prefs.getBoolean("group_sub_sequential_calls", true)
    }

    fun isAppLogged3Days(): Boolean {
        return prefs.getBoolean("app_logged_3_days", false)
    }

    fun isAppLogged7Days(): Boolean {
        return prefs.getBoolean("app_logged_7_days", false)
    }

    fun setDefaultPage(defaultPage: Int) {
        val editor = prefs.edit()
        editor.putInt("default_page", defaultPage)
        editor.apply()
    }


    /**
     * A null value removes the key, and adsData then reads back as an empty string, not null.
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

    fun isNotificationReActive(): Boolean {
        return prefs.getBoolean("isNotificationReActive", false)
    }

    fun setBlockUnknownNumber(blockUnknownNumber: Boolean) {
        val editor = prefs.edit()
        editor.putBoolean("block_unknown_number", blockUnknownNumber)
        editor.apply()
    }

    /**
     * Holds the JSON list that getSpeedDialValues parses. A null value removes the key and leaves
     * only the nine empty slots.
     */
    fun setSpeedDial(items: String?) {
        val editor = prefs.edit()
        editor.putString("speed_dial", items)
        editor.apply()
    }

    /**
     * Until a set is stored, this returns a set holding the single entry ".".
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

    fun getAppOpenCountTimes(): Int {
        return prefs.getInt("app_open_count_times", 0)
    }

    fun isAlwaysShowFullscreen(): Boolean {
        return prefs.getBoolean("always_show_fullscreen", true)
    }

    fun getThemeScreenModeApp(): Int {
        // Returns 1001 until a mode has been stored.
        return prefs.getInt("ThemeScreen_Mode_APP", 1001)
    }

    fun getAppFirstInstallDate(): String? {
        return prefs.getString("app_first_install_date", null)
    }

    fun getAppLastOpenedDate(): String? {
        return prefs.getString("app_last_opened_date", null)
    }

    fun isStartNameWithSurname(): Boolean {
        return prefs.getBoolean("start_name_with_surname", false)
    }

    /**
     * Until this key is stored, the value follows the device's 24-hour setting. This class has no
     * setter for it.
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

    fun isCallHelperButton(): Boolean {
        return prefs.getBoolean("isCallHelperButton", true)
    }

    fun isCallHelperBG(): Boolean {
        return prefs.getBoolean("isCallHelperBG", true)
    }

    fun isBlockUnknownNumber(): Boolean {
        return prefs.getBoolean("block_unknown_number", false)
    }

    val adsData:String?
        get() = prefs.getString("ads_data", "")

    val appLanguage:String?
        get() = prefs.getString("app_language", null)

    /**
     * Defaults apply until a value is stored: defaultPage 4, lastUsedViewPage 2, swipeTypeLeft 4,
     * swipeTypeRight 1.
     */
    val defaultPage:Int
        get() = prefs.getInt("default_page", 4)

    val lastUsedViewPage:Int
        get() = prefs.getInt("last_used_view_page", 2)

    val swipeTypeLeft:Int
        get() = prefs.getInt("swipe_type_left", 4)

    val swipeTypeRight:Int
        get() = prefs.getInt("swipe_type_right", 1)

    val selectedBgId:Int
        get() = prefs.getInt("selectedBGId", DrawableRes.call_bg_1)

    val selectedButtonStyle:Int
        get() = prefs.getInt("selectedButtonStyle", 0)

    /**
     * Never null, because a missing key yields the empty-string default.
     */
    val todayDate:String
        get() = prefs.getString("todayDate", "")!!

    val isSwipeEnabled:Boolean
        get() = prefs.getBoolean("swipe_enabled", true)

    /**
     * Always returns at least one entry for each id from 1 to 9. Stored entries come first in
     * their stored order, and missing ids are appended after them. For example, stored [3] gives
     * ids 3,1,2,4,5,6,7,8,9.
     */
    fun getSpeedDialValues(): ArrayList<SpeedDialItem> {
        val speedDialType: Type = object : TypeToken<ArrayList<SpeedDialItem>>() {}.type
        var speedDialValues = Gson().fromJson<ArrayList<SpeedDialItem>>(
            prefs.getString("speed_dial", "")!!,
            speedDialType
        )
        // Gson returns null for the empty-string default, so an unset key ends up here.
        if (speedDialValues == null) {
            speedDialValues = ArrayList()
        }
        // Fill in an empty entry for every slot 1..9 that has none
        for (i in 1..9) {
            val speedDial = SpeedDialItem(i, "", "")


            // Entries with ids outside 1..9, or with duplicate ids, are kept as they are. Only
            // absent ids get a blank slot.
            if (speedDialValues.find {it.id==i}==null) {
                speedDialValues.add(speedDial)
            }
        }
        return speedDialValues
    }

    companion object {
        /**
         * Held in memory only and shared by every instance. It is -1 until set and returns to -1
         * when the process restarts.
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
    }
}
