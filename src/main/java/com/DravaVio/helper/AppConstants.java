/*
 * Central holder of the app's fixed values: integer codes for theme modes, pages, SIM slots, call
 * types, call and notification states, list view types, swipe actions, photo changes and request
 * codes, plus string keys, intent extra names and broadcast action names. Other code reads these
 * as static fields, so a value's meaning stays consistent wherever it is compared or stored. A few
 * static helpers sit alongside: a shared list of letter background colour values, two platform
 * version checks, and a lookup that turns a permission request code into the Android permission
 * string it stands for.
 */
package com.DravaVio.helper;

import android.os.Build;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Declared abstract and holding only static members, so it is used through the class name and
 * never needs an instance.
 */
public abstract class AppConstants {

    /**
     * DEFAULT_APP_SCREEN and APP_SCREEN_AUTO share 1001, so the default theme mode is the
     * automatic one; the three modes run 1001 to 1003.
     */
    public static final int DEFAULT_APP_SCREEN          = 1001;
    public static final int APP_SCREEN_AUTO             = 1001;
    public static final int APP_SCREEN_LIGHT            = 1002;
    public static final int APP_SCREEN_DARK             = 1003;

    /**
     * Page indices are 0 to 2; PAGE_LAST_USED is 4, outside that range, and 3 is left unused.
     */
    public static final int PAGE_FAVOURITE              = 0;
    public static final int PAGE_RECENT                 = 1;
    public static final int PAGE_CONTACT                = 2;
    public static final int PAGE_LAST_USED              = 4;

    /**
     * SIM slots are zero-based (0 and 1), so -1 marks a call whose slot is not known.
     */
    public static final int SIM_NO_UNKNOWN              = -1;
    public static final int SIM_NO_1                    = 0;
    public static final int SIM_NO_2                    = 1;

    /**
     * Values 1 to 7 follow the numbering of the platform's CallLog.Calls type constants, and 0 is
     * added here to mean no filter on type.
     */
    public static final int CALL_TYPE_ALL               = 0;
    public static final int CALL_TYPE_INCOMING          = 1;
    public static final int CALL_TYPE_OUTGOING          = 2;
    public static final int CALL_TYPE_MISSED            = 3;
    public static final int CALL_TYPE_VOICEMAIL         = 4;
    public static final int CALL_TYPE_REJECTED          = 5;
    public static final int CALL_TYPE_BLOCKED           = 6;
    public static final int ANSWERED_EXTERNALLY_TYPE    = 7;

    public static final String SCREEN_TYPE_RECENT       = "RecentScreen";
    public static final String SCREEN_TYPE_CONTACT      = "ContactScreen";

    /**
     * NOTIFICATION_* and CALL_* states share the values 0 to 4 in the same order, but 5 differs:
     * UNKNOWN in one set and ENDED in the other, so the two sets match only below 5.
     */
    public static final int NOTIFICATION_INCOMING       = 0;
    public static final int NOTIFICATION_DIALING        = 1;
    public static final int NOTIFICATION_ONGOING        = 2;
    public static final int NOTIFICATION_HOLDING        = 3;
    public static final int NOTIFICATION_CONFORANCE     = 4;
    public static final int NOTIFICATION_UNKNOWN        = 5;

    public static final int CALL_INCOMING               = 0;
    public static final int CALL_DIALING                = 1;
    public static final int CALL_ONGOING                = 2;
    public static final int CALL_HOLDING                = 3;
    public static final int CALL_CONFORANCE             = 4;
    public static final int CALL_ENDED                  = 5;

    /**
     * Each list row kind has its own value from 0 to 6; a duplicate here would make two kinds of
     * row indistinguishable.
     */
    public static final int VIEW_TYPE_TITLE             = 0;
    public static final int VIEW_TYPE_CONTENT_CONTACT   = 1;
    public static final int VIEW_TYPE_CONTENT_RECENT    = 2;
    public static final int VIEW_TYPE_CONTENT_OTHER     = 3;
    public static final int VIEW_TYPE_LOAD_MORE         = 4;
    public static final int VIEW_TYPE_ADS_BANNER_NATIVE = 5;
    public static final int VIEW_TYPE_FREQUENT_NUMBER   = 6;

    public static final String CONTACT_ID_VALUE         = "contact_id_value";
    public static final String PHONE_NUMBER_VALUE       = "phone_number_value";
    public static final String PHONE_NUMBER_DIALPAD_VALUE = "phone_number_dialpad_value";

    public static final String CALL_INFO_MODEL          = "call_info_model";
    public static final String EXTRA_CALL_ID            = "extra_callID";

    /**
     * Marks which screen started the next one, as 0, 1 or 2.
     */
    public static final int SCREEN_FROM_DIALPAD         = 0;
    public static final int SCREEN_FROM_SEARCH          = 1;
    public static final int SCREEN_FROM_CALL            = 2;

    /**
     * Actions a swipe can trigger, with 0 meaning swipe does nothing; SWIPE_MODE_* below chooses
     * the direction, not the action.
     */
    public static final int SWIPE_NONE                  = 0;
    public static final int SWIPE_CALL                  = 1;
    public static final int SWIPE_BLOCK                 = 2;
    public static final int SWIPE_DELETE                = 3;
    public static final int SWIPE_SMS                   = 4;

    public static final int SWIPE_MODE_LEFT             = 0;
    public static final int SWIPE_MODE_RIGHT            = 1;

    /**
     * 101 and 102 lie outside both 100 and the 201 to 209 range used by the permission codes
     * below, so the codes stay distinct.
     */
    public static final int SINGLE_PERMISSION           = 101;
    public static final int MULTIPLE_PERMISSION         = 102;

    /**
     * Only the string values matter once data is saved or sent in an intent: renaming a constant
     * is harmless, but changing its string loses anything already stored or passed under the old
     * one.
     */
    public static final String PREFS_KEY                = "PhonePreference";
    public static final String KEY_SWIPE_TYPE_LEFT      = "swipe_type_left";
    public static final String KEY_SWIPE_TYPE_RIGHT     = "swipe_type_right";
    public static final String KEY_SWIPE_ENABLED        = "swipe_enabled";
    public static final String KEY_BLOCK_UNKNOWN_NUMBER = "block_unknown_number";
    public static final String KEY_INCOMING_CALL_FULLSCREEN = "always_show_fullscreen";
    public static final String KEY_USE_24_HOUR_TIME_FORMAT = "use_24_hour_time_format";
    public static final String KEY_LAST_USED_VIEW_PAGE  = "last_used_view_page";
    public static final String KEY_GROUP_SUB_SEQUENTIAL_CALLS = "group_sub_sequential_calls";
    public static final String KEY_APP_LANGUAGE         = "app_language";
    public static final String KEY_HELPER_CALL_BUTTON   = "isCallHelperButton";

    public static final String EXTRA_SOURCE_URI         = "sourceUri";
    public static final String EXTRA_DESTINATION_URI    = "destinationUri";
    public static final String EXTRA_ASPECT_RATIO_FIX   = "isFixAspectRatio";
    public static final String EXTRAS_IS_THIRD_PARTY_INTENT = "isThirdPartyIntent";

    public static final String KEY_IGNORED_CONTACT_SOURCES = "ignored_contact_sources_2";
    public static final String KEY_DEFAULT_PAGE         = "default_page";
    public static final String KEY_SCREEN_TYPE          = "ScreenType";
    public static final String KEY_SCREEN_MODE          = "ThemeScreen_Mode_APP";
    public static final String KEY_PHONE                = "phone";
    public static final String KEY_CALL_SCREEN_DIALOG   = "call_screen_dialog";
    public static final String KEY_DIALPAD_VIBRATION    = "dialpad_vibration";
    public static final String KEY_DIALPAD_BEEPS        = "dialpad_beeps";
    public static final String KEY_PHONE_NUMBER         = "phoneNumber";
    public static final String KEY_SPEED_DIAL           = "speed_dial";
    public static final String KEY_SIM_INDEX            = "sim_index_add_call";
    public static final String KEY_CONTACT_ID           = "contact_id";
    public static final String KEY_CALL_TYPE            = "call_type";
    public static final String KEY_WAS_LOCAL_ACCOUNT_INITIALIZED = "was_local_account_initialized";
    public static final String KEY_OPEN_DIAL_PAD_LAUNCH = "open_dial_pad_launch";
    public static final String KEY_START_NAME_WITH_SURNAME = "start_name_with_surname";
    public static final String KEY_SELECTED_CALL_BG_ID  = "selectedBGId";
    public static final String KEY_SELECTED_CALL_BUTTON_STYLE = "selectedButtonStyle";
    public static final String KEY_HELPER_CALL_BG       = "isCallHelperBG";

    public static final String KEY_TODAY_DATE           = "todayDate";
    public static final String KEY_APP_LAUNCH_COUNT     = "appLaunchCount";
    public static final String KEY_LAST_OPENED_DATE     = "app_last_opened_date";
    public static final String KEY_CALL_END_COUNT       = "callEndCount";
    public static final String KEY_INTRO_SCREEN_SHOW    = "isShowIntroScreen";
    public static final String KEY_SCREEN_OPEN_FROM     = "isOpenActivityFrom";
    public static final String KEY_ADS_DATA             = "ads_data";
    public static final String KEY_NOTIFICATION_REACTIVE_USER = "isNotificationReActive";

    public static final String KEY_INSTALL_DATE         = "app_first_install_date";
    public static final String KEY_LOGGED_3_DAYS        = "app_logged_3_days";
    public static final String KEY_LOGGED_7_DAYS        = "app_logged_7_days";
    public static final String KEY_LOGGED_30_DAYS       = "app_logged_30_days";
    public static final String OPEN_COUNT_KEY           = "app_open_count_times";

    /**
     * getPermissionName maps all nine 2xx codes; requestCode_CALL_PHONE (100) has no mapping and
     * yields an empty string there.
     */
    public static final int    requestCode_CALL_PHONE           = 100;
    public static final int    PERMISSION_CODE_READ_PHONE_STATE = 201;
    public static final int    PERMISSION_CODE_CALL_PHONE       = 202;
    public static final int    PERMISSION_CODE_BLUETOOTH_CONNECT= 203;
    public static final int    READ_SYNC_SETTINGS_PERMISSION    = 204;
    public static final int    PERMISSION_CODE_READ_CONTACTS    = 205;
    public static final int    PERMISSION_CODE_WRITE_CONTACTS   = 206;
    public static final int    PERMISSION_CODE_READ_CALL        = 207;
    public static final int    PERMISSION_CODE_WRITE_CALL       = 208;
    public static final int    PERMISSION_CODE_SMS_PERMISSION   = 209;

    /**
     * These action strings are written out in full, each starting with the same text as PATH, but
     * none is built from it.
     */
    public static final String MUTE_CLICK                   = "com.DravaVio.mute_click";
    public static final String SPEAKER_CLICK                = "com.DravaVio.speaker_click";
    public static final String ACCEPT_CALL                  = "com.DravaVio.accept_call";
    public static final String DECLINE_CALL                 = "com.DravaVio.decline_call";
    public static final String ACTION_FINISH_CALL_SCREEN    = "com.DravaVio.ACTION_FINISH_CALL_SCREEN";
    public static final String ACTION_REMOVE_CALL_DIALOG    = "com.DravaVio.ACTION_REMOVE_CALL_DIALOG";

    /**
     * The four request codes are 0, 1, 3 and 4, so each is distinct and 2 is unused.
     */
    public static final int REQUEST_CODE_ACCEPT             = 0;
    public static final int REQUEST_CODE_DECLINE            = 1;
    public static final int REQUEST_CODE_SPEAKER            = 3;
    public static final int REQUEST_CODE_MUTE               = 4;

    /**
     * Both tone lengths are 100 milliseconds.
     */
    public static final long DTMF_TONE_LENGTH_MS            = 100;
    public static final long DIALPAD_TONE_LENGTH_MS         = 100;

    public static final String PATH                         = "com.DravaVio.";

    /**
     * Unlike the broadcast actions above, these action names carry no package prefix.
     */
    public static final String ACTION_CREATE_NEW_CONTACT                = "create_new_contact";
    public static final String ACTION_ADD_TO_A_CONTACT                  = "add_to_a_contact";
    public static final String ACTION_CREATE_NEW_CONTACT_WITH_NUMBER    = "create_new_contact_with_number";
    public static final String ACTION_EDIT_CONTACT                      = "edit_contact";
    public static final String ACTION_ADD_TO_A_CONTACT_FROM_APP         = "add_to_a_contact_from_my_app";

    /**
     * Four distinct photo outcomes, numbered from 1.
     */
    public static final int PHOTO_ADDED                     = 1;
    public static final int PHOTO_REMOVED                   = 2;
    public static final int PHOTO_CHANGED                   = 3;
    public static final int PHOTO_UNCHANGED                 = 4;
    public static final String TELEGRAM_PACKAGE             = "org.telegram.messenger";
    public static final String VIBER_PACKAGE                = "com.viber.voip";
    /**
     * Date-format patterns: "hh" is the 12-hour clock (01 to 12) with "a" adding the AM/PM marker,
     * while "HH" is 00 to 23; for example 14:05 formats as "02:05 PM" with the first and "14:05"
     * with the second.
     */
    public static final String TIME_FORMAT_12               = "hh:mm a";
    public static final String TIME_FORMAT_24               = "HH:mm";

    /**
     * Twelve Long values held in an ArrayList built from an array; the list itself can be changed,
     * since ArrayList is mutable.
     */
    private static final ArrayList<Long> letterBGColors = new ArrayList<>(Arrays.asList(new Long[]{3436392238L, 3438705665L, 3437644313L, 3439314688L, 3423261040L, 3426324029L, 3422583146L, 3422591142L,
            3438291047L, 3429122739L, 3424225785L, 3422718161L}));

    /**
     * Returns the same shared list each time, not a copy, so any change a caller makes is seen by
     * every later caller.
     */
    public static final ArrayList<Long> getLetterBGColors() {
        return letterBGColors;
    }

    /**
     * API level 33 is Android 13; any newer level also returns true.
     */
    public static final boolean isAndroid13OrLater() {
        return Build.VERSION.SDK_INT >= 33;
    }

    /**
     * API level 29 is Android 10; the check is inclusive, so devices at 29 and above return true.
     */
    public static final boolean isAndroid10OrLater() {
        return Build.VERSION.SDK_INT >= 29;
    }

    /**
     * Maps each of the nine 2xx permission codes to its android.permission string, for example
     * PERMISSION_CODE_READ_CALL (207) to READ_CALL_LOG and PERMISSION_CODE_SMS_PERMISSION (209) to
     * SEND_SMS.
     */
    public static final String getPermissionName(int requestCode) {
        switch (requestCode) {
            case PERMISSION_CODE_READ_PHONE_STATE:
                return "android.permission.READ_PHONE_STATE";
            case PERMISSION_CODE_CALL_PHONE:
                return "android.permission.CALL_PHONE";
            case READ_SYNC_SETTINGS_PERMISSION:
                return "android.permission.READ_SYNC_SETTINGS";
            case PERMISSION_CODE_READ_CONTACTS:
                return "android.permission.READ_CONTACTS";
            case PERMISSION_CODE_WRITE_CONTACTS:
                return "android.permission.WRITE_CONTACTS";
            case PERMISSION_CODE_READ_CALL:
                return "android.permission.READ_CALL_LOG";
            case PERMISSION_CODE_WRITE_CALL:
                return "android.permission.WRITE_CALL_LOG";
            case PERMISSION_CODE_BLUETOOTH_CONNECT:
                return "android.permission.BLUETOOTH_CONNECT";
            case PERMISSION_CODE_SMS_PERMISSION:
                return "android.permission.SEND_SMS";
        }
        // Any other code, such as 100 or 101, falls through the switch and gets an empty string
        // rather than null.
        return "";
    }

}
