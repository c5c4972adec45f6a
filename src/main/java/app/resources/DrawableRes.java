/*
 * Holds named integer ids as non-final public static int fields of an abstract class with no
 * methods, read through the class name. From bg_bottom_card_white to selector_recent the names run
 * in alphabetical order and the values rise with them. The fields after that keep rising in value
 * but start the alphabet over at ic_call_callback. Every value is distinct, and because none is
 * final, none can label a switch case.
 */
package app.resources;

public abstract class DrawableRes {
    public static int bg_bottom_card_white = 2131230909;
    public static int bg_bottom_dialog_dn = 2131230910;
    public static int bg_btn_callscreen = 2131230911;
    public static int bg_btn_callscreen_disabled = 2131230912;
	public static int bg_btn_callscreen_normal = 2131230913;
	public static int bg_btn_callscreen_selected = 2131230914;
	public static int bg_conference_info = 2131230915;
	public static int bg_contact_option_round = 2131230916;
	public static int bg_custom_dialog = 2131230917;
	public static int bg_custom_dialog_popup = 2131230918;
    public static int bg_details_content = 2131230919;
    public static int bg_empty_rectangle = 2131230920;
    public static int bg_intro_bottom = 2131230921;
    public static int bg_keypad_call = 2131230922;
    public static int bg_keypad_dialpad = 2131230923;
    public static int bg_recent_type = 2131230924;
    public static int bg_response2 = 2131230925;
    public static int bg_round = 2131230926;
    public static int bg_round_button_select = 2131230927;
	public static int bg_round_save_to = 2131230928;
	public static int bg_search = 2131230929;
	public static int bg_swipe_card = 2131230930;
	public static int bg_top_card_blue = 2131230931;
	/**
	 * Names compare character by character, so call_bg_10 (2131230941) sits between call_bg_1
	 * (2131230940) and call_bg_2 (2131230942). Adding an offset of 1 to call_bg_1's id therefore
	 * gives call_bg_10, not call_bg_2.
	 */
	public static int call_bg_1 = 2131230940;
	public static int call_bg_10 = 2131230941;
	public static int call_bg_2 = 2131230942;
	public static int call_bg_3 = 2131230943;
	public static int call_bg_4 = 2131230944;
	public static int call_bg_5 = 2131230945;
	public static int call_bg_6 = 2131230946;
	public static int call_bg_7 = 2131230947;
	public static int call_bg_8 = 2131230948;
	public static int call_bg_9 = 2131230949;
	/**
	 * call_btn_1 and call_btn_2 directly follow call_bg_9 at 2131230950 and 2131230951, but
	 * custom_thumb then jumps to 2131230971.
	 */
	public static int call_btn_1 = 2131230950;
	public static int call_btn_2 = 2131230951;
	public static int custom_thumb = 2131230971;
	public static int custom_track = 2131230972;
	public static int ic_accept = 2131230983;
	public static int ic_accept2 = 2131230984;
	public static int ic_add_call = 2131230985;
	public static int ic_add_contacts = 2131230986;
	public static int ic_add_msg = 2131230987;
	public static int ic_add_photo = 2131230988;
	public static int ic_arrow_down = 2131230990;
	public static int ic_arrow_drop_down_fill = 2131230991;
	public static int ic_arrow_left = 2131230992;
	public static int ic_arrow_right = 2131230993;
    public static int ic_arrow_up = 2131230994;
	public static int ic_back = 2131230995;
    public static int ic_backspace = 2131230996;
	public static int ic_bluetooth = 2131230997;
	public static int ic_call = 2131230998;
	/**
	 * ic_call holds 2131230998 and ic_call_block holds 2131231003, with four values between them
	 * that no field here holds. ic_call_conference (2131231005) to ic_call_end (2131231008) also
	 * skips 2131231006 and 2131231007, so names that sort next to each other need not have
	 * adjacent ids.
	 */
	public static int ic_call_block = 2131231003;
	public static int ic_call_btn = 2131231004;
	public static int ic_call_conference = 2131231005;
    public static int ic_call_end = 2131231008;
    public static int ic_call_end_conference = 2131231009;
	public static int ic_call_missed = 2131231010;
	public static int ic_call_outgoing = 2131231011;
	public static int ic_call_recieve = 2131231012;
    public static int ic_call_reject = 2131231013;
    public static int ic_call_unknown = 2131231014;
    public static int ic_call_voicemail = 2131231015;
    public static int ic_chat = 2131231016;
    public static int ic_check = 2131231017;
    public static int ic_close = 2131231020;
	public static int ic_company = 2131231021;
	public static int ic_conference_call_info = 2131231022;
    public static int ic_contact_edit = 2131231023;
    public static int ic_contact_ringtone = 2131231024;
    public static int ic_contacts = 2131231025;
    public static int ic_contacts_fill = 2131231026;
	public static int ic_delete = 2131231027;
	public static int ic_details = 2131231028;
    public static int ic_details_fill = 2131231029;
    public static int ic_dialpad = 2131231030;
    public static int ic_dialpad_btn = 2131231031;
    public static int ic_favorite = 2131231032;
    public static int ic_favorite_fill = 2131231033;
	public static int ic_headset = 2131231034;
	public static int ic_helper = 2131231035;
    public static int ic_history = 2131231036;
    /**
     * Some icons form groups with adjacent ids. ic_hold, ic_hold_normal and ic_hold_selected hold
     * 2131231037 to 2131231039, the three mute fields follow the same pattern, and the five
     * speaker fields run from 2131231073 to 2131231077.
     */
    public static int ic_hold = 2131231037;
    public static int ic_hold_normal = 2131231038;
	public static int ic_hold_selected = 2131231039;
	public static int ic_icon_notification = 2131231040;
	public static int ic_launcher_foreground = 2131231042;
	public static int ic_merge = 2131231046;
	public static int ic_microphone_off = 2131231047;
	public static int ic_microphone_on = 2131231048;
	public static int ic_more_menu = 2131231049;
	public static int ic_mute = 2131231054;
	public static int ic_mute_normal = 2131231055;
	public static int ic_mute_selected = 2131231056;
	public static int ic_personalize = 2131231057;
	public static int ic_phone = 2131231058;
	public static int ic_recent = 2131231059;
	public static int ic_recent_fill = 2131231060;
    public static int ic_remove_photo = 2131231061;
    public static int ic_reset = 2131231062;
    public static int ic_search = 2131231063;
	public static int ic_select_all = 2131231065;
	public static int ic_selected = 2131231066;
	public static int ic_settings = 2131231067;
	public static int ic_share = 2131231068;
    /**
     * Sorting by name interleaves each SIM icon with its call-button variant, giving ic_sim1
     * 2131231069, ic_sim1_call_button 2131231070, ic_sim2 2131231071 and ic_sim2_call_button
     * 2131231072. The storage sim1 and sim2 fields likewise sit at 2131231080 and 2131231081.
     */
    public static int ic_sim1 = 2131231069;
	public static int ic_sim1_call_button = 2131231070;
	public static int ic_sim2 = 2131231071;
	public static int ic_sim2_call_button = 2131231072;
	public static int ic_speaker = 2131231073;
	public static int ic_speaker_normal = 2131231074;
	public static int ic_speaker_off = 2131231075;
	public static int ic_speaker_on = 2131231076;

	public static int ic_speaker_selected = 2131231077;
    public static int ic_storage_gmail = 2131231078;
    public static int ic_storage_phone = 2131231079;
	public static int ic_storage_sim1 = 2131231080;
	public static int ic_storage_sim2 = 2131231081;

	public static int ic_swap = 2131231082;
	public static int ic_swipe_circle = 2131231083;
	public static int ic_swipe_instruction_bg = 2131231084;
	public static int ic_take_photo = 2131231085;
	public static int ic_unblock = 2131231086;
	public static int ic_user = 2131231087;
	public static int ic_whatsapp = 2131231088;

	public static int img_add_photo = 2131231100;
    public static int img_contact_default = 2131231101;
    public static int img_fast_scroll_handle = 2131231102;
    public static int img_fast_scroll_thumb = 2131231103;
	/**
	 * img_intro_1 to img_intro_5 are consecutive, from 2131231104 to 2131231108. With only single
	 * digits, their name order and numeric order agree, unlike the call_bg set.
	 */
	public static int img_intro_1 = 2131231104;
	public static int img_intro_2 = 2131231105;
	public static int img_intro_3 = 2131231106;
	public static int img_intro_4 = 2131231107;
	public static int img_intro_5 = 2131231108;
    public static int img_logo_default = 2131231109;
	/**
	 * pro_badge jumps from img_logo_default's 2131231109 to 2131231339, and the four selector
	 * fields then follow one by one up to 2131231343.
	 */
	public static int pro_badge = 2131231339;
	public static int selector_contact = 2131231340;
    public static int selector_details = 2131231341;
    public static int selector_fav = 2131231342;
	public static int selector_recent = 2131231343;
	/** Phone type icons of CreateNewContactScreen: ids after the last one in use. */
	public static int ic_call_callback = 2131231347;
	/**
	 * After ic_call_callback's 2131231347, the fields from ic_call_generic to ic_fax_work rise one
	 * at a time to 2131231354. They sort alphabetically among themselves but come after
	 * selector_recent, so from here the position in the file follows value, not name.
	 */
	public static int ic_call_generic = 2131231348;
	public static int ic_call_home = 2131231349;
	public static int ic_call_mobile = 2131231350;
	public static int ic_call_work = 2131231351;
	public static int ic_chevron_down = 2131231352;
	public static int ic_fax_home = 2131231353;
	public static int ic_fax_work = 2131231354;
}
