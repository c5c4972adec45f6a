/*
 * Holds integer identifiers keyed by field name, one per layout entry, for other code to read by
 * static reference. No value here is computed or checked: each field is a public static int set by
 * its initializer when the class loads, and callers pass the number on wherever such an id is
 * expected. Because the fields are not final, they are not compile-time constants, so they cannot
 * serve as switch case labels and are read at run time.
 */
package app.resources;

/**
 * Declared abstract and holding only static fields, so it acts as a namespace and its values are
 * reached as LayoutRes.name without making an instance.
 */
public abstract class LayoutRes {
   /**
    * There is one shared copy of each field per class, so an assignment to it anywhere changes the
    * value that every later reader sees.
    */
   public static int actionbar_title = 2131623964;
   public static int activity_app_language_screen = 2131623965;
   public static int activity_blocked_number_screen = 2131623966;
   public static int activity_call = 2131623967;
   public static int activity_call_dialog_screen = 2131623968;
   public static int activity_call_history_screen = 2131623969;
   public static int activity_contact_detail_screen = 2131623970;
   public static int activity_create_new_contact_screen = 2131623971;
   public static int activity_custom_crop = 2131623972;
   public static int activity_customize_call_style_screen = 2131623973;
   public static int activity_dial_pad_screen = 2131623974;
   public static int activity_intro_screen = 2131623975;
   public static int activity_launch_screen = 2131623976;
   public static int activity_main_home_screen = 2131623977;
   public static int activity_quick_message = 2131623978;
   public static int activity_select_contact_screen = 2131623979;
   public static int activity_settings_screen = 2131623980;
   public static int activity_speed_dial_screen = 2131623981;
   public static int activity_swipe_gesture_screen = 2131623982;
   /**
    * Values rise by one per field in declaration order but jump where a run ends, e.g. from
    * 2131623982 on activity_swipe_gesture_screen to 2131624010 here, so one id cannot be derived
    * from another by adding an offset.
    */
   public static int bottom_dialog_layout = 2131624010;
   public static int dialog_block = 2131624030;
   public static int dialog_block_multiple_number = 2131624031;
   public static int dialog_delete = 2131624032;
   public static int dialog_item_choose = 2131624033;
   public static int dialog_number_label = 2131624034;
   public static int dialog_set_default_call = 2131624035;
   public static int dialog_sim_choose = 2131624036;
   public static int fastscroller_popup = 2131624037;
   public static int fastscroller_track_thumb = 2131624038;
   public static int fragment_contact = 2131624039;
   public static int fragment_contact_details = 2131624040;
   public static int fragment_contact_history = 2131624041;
   public static int fragment_favorite = 2131624042;
   public static int fragment_progress_dialog = 2131624043;
   public static int fragment_recent = 2131624044;
   public static int item_audio_choose_dialog = 2131624047;
   public static int item_banner_view = 2131624048;
   public static int item_blocked_number_view = 2131624049;
   public static int item_call_history = 2131624050;
   public static int item_checkbox_number = 2131624051;
   public static int item_conference_list = 2131624052;
   public static int item_contact_add_view = 2131624053;
   public static int item_contact_display_view = 2131624054;
   public static int item_contact_info = 2131624055;
   public static int item_dialpad_contact_view = 2131624056;
   public static int item_dialpad_other = 2131624057;
   public static int item_dialpad_recent_call_view = 2131624058;
   public static int item_dialpad_title_view = 2131624059;
   public static int item_fav_contact_view = 2131624060;
   public static int item_frequent_contact_view = 2131624061;
   public static int item_lang_view = 2131624062;
   public static int item_load_more_view = 2131624063;
   public static int item_phone_storage = 2131624064;
   public static int item_phone_type_view = 2131624065;
   public static int item_quick_msg_view = 2131624066;
   public static int item_radio_default_call = 2131624067;
   public static int item_recent_call_view = 2131624068;
   public static int item_recent_title_view = 2131624069;
   public static int item_recent_type_view = 2131624070;
   public static int item_speed_dial_view = 2131624071;
   public static int item_title_view = 2131624072;
   public static int layout_hold_info = 2131624073;
   /**
    * Another jump, from 2131624073 on layout_hold_info to 2131624203 here, after which the count
    * again rises by one per field.
    */
   public static int page_custom_call_screen = 2131624203;
   public static int page_custom_call_screen_bottom = 2131624204;
   public static int page_intro_screen = 2131624205;
   public static int popup_custom_layout = 2131624206;
   public static int response_style_1 = 2131624207;
   public static int response_style_default = 2131624208;
   public static int view_call_keypad = 2131624214;
   public static int view_dialpad = 2131624215;
   public static int view_image_choose_ly = 2131624216;
   public static int view_item_choose_ly = 2131624217;
   public static int view_permission_dialog = 2131624218;
   public static int view_radio_item_setting_dialog = 2131624219;
}
