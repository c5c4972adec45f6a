/*
 * Maps 498 names to fixed int values through public static fields, so other code can read a value
 * by naming its field instead of repeating the number. Fields appear in ASCII order of their
 * names, and the values rise strictly in that same order, so no two fields share a value. Every
 * value here is smaller than the single value held in IntegerIds, so none of them collides with
 * it. The class has no methods or instance state, and all access goes through the static fields.
 */
package app.resources;

/**
 * With only static members, instances serve no purpose, and abstract blocks new ViewIds(). The
 * fields are not final, so they are not constant expressions. The compiler therefore does not
 * inline them into other classes, and they cannot be used as case labels in a switch statement.
 * Callers must compare them with if/else chains, and any code with access can reassign them at run
 * time.
 */
public abstract class ViewIds {
    /**
     * Values start at 2131427398, and each later field holds a larger number. When adding or
     * renaming a field, keep both the ASCII name order and the rising values. Otherwise, distinct
     * values can no longer be read off the ordering and must be checked by hand.
     */
    public static int actionbar_title = 2131427398;
    public static int ads_holder = 2131427421;
    /**
     * Names are ordered by character code, not by word. So ads_holder (2131427421) comes before
     * afterTrack (2131427423) because 'd' precedes 'f', whatever the case of later letters.
     */
    public static int afterTrack = 2131427423;
    /**
     * A name followed by a suffixed form of itself sits on adjacent values: appBar is 2131427434
     * and appBar_cc is 2131427435. The shorter name sorts first as a prefix.
     */
    public static int appBar = 2131427434;
    public static int appBar_cc = 2131427435;
    public static int banner_container = 2131427465;
    public static int banner_holder = 2131427468;
    public static int beforeTrack = 2131427472;
    public static int blocked_list = 2131427477;
    /**
     * Each of these left/right pairs takes two consecutive values, left first: 2131427479 and
     * 2131427480. The same pattern holds for every prefixed guideline pair further down.
     */
    public static int bns_gl_left = 2131427479;
    public static int bns_gl_right = 2131427480;
    public static int bottomButtonsGroup = 2131427484;
    public static int bottom_menu_contact = 2131427486;
    public static int bottom_navigation = 2131427487;
    /**
     * The btn_ fields, from btn_accept at 2131427499 to btn_swap at 2131427513, form an unbroken
     * run of 15 consecutive values, one per field in name order.
     */
    public static int btn_accept = 2131427499;
    public static int btn_add_call = 2131427500;
    public static int btn_call = 2131427501;
    public static int btn_continue = 2131427502;
    public static int btn_done = 2131427503;
    public static int btn_end = 2131427504;
    public static int btn_hold = 2131427505;
    public static int btn_keypad = 2131427506;
    public static int btn_merge = 2131427507;
    public static int btn_mute = 2131427508;
    public static int btn_permission = 2131427509;
    public static int btn_sim1 = 2131427510;
    public static int btn_sim2 = 2131427511;
    public static int btn_speaker = 2131427512;
    public static int btn_swap = 2131427513;
    /**
     * The call_ and caller_ fields run 2131427521 through 2131427525, then skip 2131427526 before
     * caller_img at 2131427527. The rising order holds across such gaps.
     */
    public static int call_guideline_left = 2131427521;
    public static int call_guideline_right = 2131427522;
    public static int call_sim_id = 2131427523;
    public static int call_sim_image = 2131427524;
    public static int call_status_txt = 2131427525;
    public static int caller_img = 2131427527;
    public static int caller_name = 2131427528;
    public static int card_view_bg = 2131427530;
    public static int cdsMain = 2131427532;
    public static int cds_guideline_left = 2131427533;
    public static int cds_guideline_right = 2131427534;
    public static int checkbox_block = 2131427544;
    public static int checkbox_item = 2131427545;
    public static int chs_gl_left = 2131427548;
    public static int chs_gl_right = 2131427549;
    public static int circle = 2131427550;
    public static int circle_square = 2131427552;
    public static int cnc_guideline_left = 2131427558;
    public static int cnc_guideline_right = 2131427559;
    public static int company_name_input_layout = 2131427561;
    public static int contact_number = 2131427565;
    public static int contact_number_holder = 2131427566;
    public static int contact_number_type = 2131427567;
    public static int contact_numbers_holder = 2131427568;
    public static int cropImageView = 2131427579;
    public static int custom = 2131427583;
    public static int custom_label_hint = 2131427585;
    public static int dialog_callInfo_layout = 2131427602;
    /**
     * The dialpad_ block fills 2131427603 through 2131427639 with no gaps, 37 fields in all.
     * Digits 0 and 1 take two values each (key and holder), while digits 2 to 9 take three (key,
     * holder, letters). For example, dialpad_5 = 2131427603 + 2·2 + 3·3 = 2131427616.
     */
    public static int dialpad_0 = 2131427603;
    public static int dialpad_0_holder = 2131427604;
    public static int dialpad_1 = 2131427605;
    public static int dialpad_1_holder = 2131427606;
    public static int dialpad_2 = 2131427607;
    public static int dialpad_2_holder = 2131427608;
    public static int dialpad_2_letters = 2131427609;
    public static int dialpad_3 = 2131427610;
    public static int dialpad_3_holder = 2131427611;
    public static int dialpad_3_letters = 2131427612;
    public static int dialpad_4 = 2131427613;
    public static int dialpad_4_holder = 2131427614;
    public static int dialpad_4_letters = 2131427615;
    public static int dialpad_5 = 2131427616;
    public static int dialpad_5_holder = 2131427617;
    public static int dialpad_5_letters = 2131427618;
    public static int dialpad_6 = 2131427619;
    public static int dialpad_6_holder = 2131427620;
    public static int dialpad_6_letters = 2131427621;
    public static int dialpad_7 = 2131427622;
    public static int dialpad_7_holder = 2131427623;
    public static int dialpad_7_letters = 2131427624;
    public static int dialpad_8 = 2131427625;
    public static int dialpad_8_holder = 2131427626;
    public static int dialpad_8_letters = 2131427627;
    public static int dialpad_9 = 2131427628;
    public static int dialpad_9_holder = 2131427629;
    public static int dialpad_9_letters = 2131427630;
    /**
     * After the digits, asterisk sorts next because 'a' follows '9'. Its key and holder take
     * 2131427631 and 2131427632.
     */
    public static int dialpad_asterisk = 2131427631;
    public static int dialpad_asterisk_holder = 2131427632;
    /**
     * dialpad_clear_char has no matching holder or letters field. It occupies the single value
     * 2131427633, between the asterisk and hashtag groups.
     */
    public static int dialpad_clear_char = 2131427633;
    public static int dialpad_hashtag = 2131427634;
    public static int dialpad_hashtag_holder = 2131427635;
    public static int dialpad_holder = 2131427636;
    public static int dialpad_input = 2131427637;
    /**
     * dialpad_plus_letters (2131427638) has no dialpad_plus key field beside it. It sorts after
     * dialpad_input because 'p' follows 'i'.
     */
    public static int dialpad_plus_letters = 2131427638;
    public static int dialpad_wrapper = 2131427639;
    public static int dps_guideline_left = 2131427647;
    public static int dps_guideline_right = 2131427648;
    /**
     * An uppercase letter sorts before an underscore ('T' is 84, '_' is 95). So editText_search
     * (2131427663) precedes edit_search (2131427665).
     */
    public static int editText_search = 2131427663;
    public static int edit_search = 2131427665;
    public static int edt_custom_label = 2131427667;
    public static int et_company_name = 2131427676;
    public static int et_company_title = 2131427677;
    /**
     * The seven et_ fields occupy consecutive values 2131427676 through 2131427682, ordered by the
     * text after the prefix.
     */
    public static int et_first_name = 2131427678;
    public static int et_middle_name = 2131427679;
    public static int et_name_prefix = 2131427680;
    public static int et_name_suffix = 2131427681;
    public static int et_surname = 2131427682;
    public static int fab_action = 2131427686;
    /**
     * Uppercase 'S' (83) sorts before lowercase 's' (115). So fastScroller_contact (2131427688)
     * comes before fastscrollPopupTV (2131427689), even though the names differ only in case at
     * that point.
     */
    public static int fastScroller_contact = 2131427688;
    public static int fastscrollPopupTV = 2131427689;
    public static int first_name_input_layout = 2131427694;
    public static int fit_image = 2131427700;
    public static int fragment_container = 2131427705;
    public static int fragment_list = 2131427707;
    public static int fragment_wrapper = 2131427708;
    public static int frameLyConcat = 2131427709;
    public static int free = 2131427710;
    /**
     * The eight guideline_ fields hold consecutive values 2131427724 through 2131427731.
     * guideline_left_in precedes guideline_left_top because 'i' precedes 't'.
     */
    public static int guideline_bottom = 2131427724;
    public static int guideline_left = 2131427725;
    public static int guideline_left_in = 2131427726;
    public static int guideline_left_top = 2131427727;
    public static int guideline_right = 2131427728;
    public static int guideline_right_in = 2131427729;
    public static int guideline_right_top = 2131427730;
    public static int guideline_top = 2131427731;
    public static int home_main = 2131427738;
    public static int horizontal = 2131427740;
    public static int ic_accept = 2131427742;
    public static int ic_decline = 2131427743;
    /**
     * imageView (2131427752) precedes image_action (2131427753) because 'V' sorts before '_'. The
     * img_ fields that follow fill 24 consecutive values, 2131427755 through 2131427778.
     */
    public static int imageView = 2131427752;
    public static int image_action = 2131427753;
    public static int img_add_contact = 2131427755;
    public static int img_bg = 2131427756;
    public static int img_block = 2131427757;
    public static int img_btn_call_end = 2131427758;
    public static int img_button_bottom = 2131427759;
    public static int img_button_top = 2131427760;
    public static int img_call = 2131427761;
    public static int img_call_end = 2131427762;
    public static int img_contact = 2131427763;
    public static int img_contact_detail = 2131427764;
    public static int img_contact_left = 2131427765;
    public static int img_favorite = 2131427766;
    public static int img_left_swipe = 2131427767;
    public static int img_logo = 2131427768;
    public static int img_msg = 2131427769;
    public static int img_recent_type = 2131427770;
    public static int img_remove_btn = 2131427771;
    public static int img_right_swipe = 2131427772;
    public static int img_select_btn = 2131427773;
    public static int img_sim = 2131427774;
    public static int img_swipe_thumb_bottom = 2131427775;
    public static int img_swipe_thumb_top = 2131427776;
    public static int img_theme = 2131427777;
    public static int img_whats_app = 2131427778;
    /**
     * This pair takes 2131427787 and 2131427788, left before right, like the other prefixed
     * guideline pairs.
     */
    public static int is_guideline_left = 2131427787;
    public static int is_guideline_right = 2131427788;
    /**
     * itemContactFrame (2131427792) sorts before item_blocked_holder because 'C' precedes '_'. The
     * fifteen item_ fields then run without gaps from 2131427793 to 2131427807.
     */
    public static int itemContactFrame = 2131427792;
    public static int item_blocked_holder = 2131427793;
    public static int item_call = 2131427794;
    public static int item_contact_frame = 2131427795;
    public static int item_contact_image = 2131427796;
    public static int item_contact_name = 2131427797;
    public static int item_contact_number = 2131427798;
    public static int item_edit_text = 2131427799;
    public static int item_quick_msg_holder = 2131427800;
    public static int item_recent_call_img = 2131427801;
    public static int item_recent_holder = 2131427802;
    public static int item_recent_image = 2131427803;
    public static int item_recents_date_time = 2131427804;
    public static int item_recents_name = 2131427805;
    public static int item_recents_number = 2131427806;
    public static int item_speed_dial_holder = 2131427807;
    /**
     * The iv_ fields take 23 consecutive values, from 2131427809 to 2131427831.
     */
    public static int iv_back = 2131427809;
    public static int iv_block = 2131427810;
    public static int iv_call = 2131427811;
    public static int iv_clear = 2131427812;
    public static int iv_close = 2131427813;
    public static int iv_company_image = 2131427814;
    public static int iv_contact_image = 2131427815;
    public static int iv_delete = 2131427816;
    public static int iv_first_name_arrow = 2131427817;
    public static int iv_image = 2131427818;
    public static int iv_image_call = 2131427819;
    public static int iv_name_image = 2131427820;
    public static int iv_name_prefix_arrow = 2131427821;
    public static int iv_next = 2131427822;
    public static int iv_open_dialpad = 2131427823;
    public static int iv_phone = 2131427824;
    public static int iv_ringtone_notify = 2131427825;
    public static int iv_search = 2131427826;
    public static int iv_setting = 2131427827;
    public static int iv_sim = 2131427828;
    public static int iv_storage = 2131427829;
    public static int iv_thumb = 2131427830;
    public static int iv_un_block = 2131427831;
    public static int layout_blue = 2131427836;
    public static int layout_bottom = 2131427837;
    public static int layout_contact_info = 2131427838;
    public static int layout_contain = 2131427839;
    public static int layout_fields = 2131427840;
    public static int layout_msg = 2131427843;
    public static int layout_storage = 2131427844;
    public static int layout_white = 2131427846;
    /**
     * From ll1 at 2131427858 through loader_2_left at 2131427887, 30 fields hold consecutive
     * values. Digits sort before 'M', which sorts before '_', so ll5, llMsg and ll_CSD_block
     * follow one another. ll_CSD_block precedes ll_Call because 'S' is below 'a'.
     */
    public static int ll1 = 2131427858;
    public static int ll2 = 2131427859;
    public static int ll3 = 2131427860;
    public static int ll4 = 2131427861;
    public static int ll5 = 2131427862;
    public static int llMsg = 2131427863;
    public static int ll_CSD_block = 2131427864;
    public static int ll_Call = 2131427865;
    public static int ll_add_contact = 2131427866;
    public static int ll_bottom = 2131427867;
    public static int ll_btn = 2131427868;
    public static int ll_company_name = 2131427869;
    public static int ll_dialer_layout = 2131427870;
    public static int ll_empty_view = 2131427871;
    public static int ll_first_name = 2131427872;
    public static int ll_message = 2131427873;
    public static int ll_name_prefix = 2131427874;
    public static int ll_personalize = 2131427875;
    public static int ll_phone_number = 2131427876;
    public static int ll_phone_type = 2131427877;
    public static int ll_phone_view = 2131427878;
    public static int ll_ringtone_view = 2131427879;
    public static int ll_saving_contact = 2131427880;
    public static int ll_sim_view = 2131427881;
    public static int ll_whatsapp = 2131427882;
    public static int ll_write_msg = 2131427883;
    public static int loader_1 = 2131427884;
    public static int loader_1_left = 2131427885;
    public static int loader_2 = 2131427886;
    public static int loader_2_left = 2131427887;
    public static int ls_guideline_left = 2131427889;
    public static int ls_guideline_right = 2131427890;
    /**
     * The ly_ run is the largest unbroken block: 70 fields from 2131427892 to 2131427961. Case
     * still decides the order inside it, so ly_keyPad_holder (2131427931) precedes ly_keypad
     * (2131427932).
     */
    public static int ly_accept = 2131427892;
    public static int ly_action_bar = 2131427893;
    public static int ly_add_call = 2131427894;
    public static int ly_add_contact = 2131427895;
    public static int ly_app_lang = 2131427896;
    public static int ly_audio_holder = 2131427897;
    public static int ly_back = 2131427898;
    public static int ly_background = 2131427899;
    public static int ly_block_contacts = 2131427900;
    public static int ly_block_number = 2131427901;
    public static int ly_bottom = 2131427902;
    public static int ly_button = 2131427903;
    public static int ly_call_dialog = 2131427904;
    public static int ly_call_fullscreen = 2131427905;
    public static int ly_call_group = 2131427906;
    public static int ly_clear = 2131427907;
    public static int ly_contact_block = 2131427908;
    public static int ly_contact_call = 2131427909;
    public static int ly_contact_delete = 2131427910;
    public static int ly_contact_fav = 2131427911;
    public static int ly_contact_message = 2131427912;
    public static int ly_contact_un_block = 2131427913;
    public static int ly_contact_whatsapp = 2131427914;
    public static int ly_contain_cs = 2131427915;
    public static int ly_contain_pf = 2131427916;
    public static int ly_create_contact = 2131427917;
    public static int ly_custom_call_screen = 2131427918;
    public static int ly_decline = 2131427919;
    public static int ly_default_dialPad = 2131427920;
    public static int ly_default_tab = 2131427921;
    public static int ly_dialPad_tone = 2131427922;
    public static int ly_dialPad_vibration = 2131427923;
    public static int ly_end = 2131427924;
    public static int ly_fav_item = 2131427925;
    public static int ly_hide_keypad = 2131427926;
    public static int ly_hold = 2131427927;
    public static int ly_incoming = 2131427928;
    public static int ly_items_holder = 2131427929;
    public static int ly_iv_phone = 2131427930;
    public static int ly_keyPad_holder = 2131427931;
    public static int ly_keypad = 2131427932;
    public static int ly_left_swipe_icon = 2131427933;
    public static int ly_main = 2131427934;
    public static int ly_manage_conference = 2131427935;
    public static int ly_manage_speed_dial = 2131427936;
    public static int ly_merge = 2131427937;
    public static int ly_mute = 2131427938;
    public static int ly_name_content = 2131427939;
    public static int ly_number_holder = 2131427940;
    public static int ly_numbers_holder = 2131427941;
    public static int ly_phone_number = 2131427942;
    public static int ly_privacy_policy = 2131427943;
    public static int ly_pro_app = 2131427944;
    public static int ly_quick_responses = 2131427945;
    public static int ly_rate_us = 2131427946;
    public static int ly_right_swipe_icon = 2131427947;
    public static int ly_ringtone = 2131427948;
    public static int ly_search = 2131427949;
    public static int ly_send_msg = 2131427950;
    public static int ly_setting = 2131427951;
    public static int ly_share_app = 2131427952;
    public static int ly_sound_vibration = 2131427953;
    public static int ly_speaker = 2131427954;
    public static int ly_swap = 2131427955;
    public static int ly_swipe_gesture = 2131427956;
    public static int ly_swipe_left = 2131427957;
    public static int ly_swipe_right = 2131427958;
    public static int ly_theme = 2131427959;
    public static int ly_title_cd = 2131427960;
    public static int ly_top = 2131427961;
    /**
     * The plain name main (2131427963) sorts first, and the five main_ names follow on consecutive
     * values up to 2131427968.
     */
    public static int main = 2131427963;
    public static int main_allCall = 2131427964;
    public static int main_bns = 2131427965;
    public static int main_cc = 2131427966;
    public static int main_cnc = 2131427967;
    public static int main_splash = 2131427968;
    /**
     * menu_add (2131428183) jumps 215 above main_splash (2131427968). Values only need to rise,
     * not stay adjacent. The 24 menu_ fields then run consecutively to 2131428206.
     */
    public static int menu_add = 2131428183;
    public static int menu_add_bg = 2131428184;
    public static int menu_add_to_favourite = 2131428185;
    public static int menu_block = 2131428186;
    public static int menu_contact_add = 2131428187;
    public static int menu_contact_edit = 2131428188;
    public static int menu_contact_set_default = 2131428189;
    public static int menu_contact_share = 2131428190;
    public static int menu_delete = 2131428191;
    public static int menu_help = 2131428192;
    public static int menu_history_clear = 2131428193;
    public static int menu_recent_add_to_contact = 2131428194;
    public static int menu_recent_block_number = 2131428195;
    public static int menu_recent_call = 2131428196;
    public static int menu_recent_copy_number = 2131428197;
    public static int menu_recent_delete = 2131428198;
    public static int menu_recent_details = 2131428199;
    public static int menu_recent_send_message = 2131428200;
    public static int menu_recent_un_block_number = 2131428201;
    public static int menu_remove_from_favourite = 2131428202;
    public static int menu_reset = 2131428203;
    public static int menu_save = 2131428204;
    public static int menu_select_all = 2131428205;
    public static int menu_un_block = 2131428206;
    /**
     * This pair takes 2131428208 and 2131428209, left first.
     */
    public static int mhs_guideline_left = 2131428208;
    public static int mhs_guideline_right = 2131428209;
    public static int middle_name_input_layout = 2131428213;
    public static int name_prefix_input_layout = 2131428249;
    public static int native_ads_dialog = 2131428257;
    public static int native_container = 2131428259;
    /**
     * The navigation_ values are 2131428271, 2131428272, 2131428273, 2131428275 and 2131428276,
     * with 2131428274 skipped between favorites and history.
     */
    public static int navigation_contacts = 2131428271;
    public static int navigation_details = 2131428272;
    public static int navigation_favorites = 2131428273;
    public static int navigation_history = 2131428275;
    public static int navigation_recent = 2131428276;
    public static int not_show = 2131428285;
    /**
     * The two original_ margin fields sit on adjacent values 2131428309 and 2131428310, bottom
     * before top by name.
     */
    public static int original_bottom_margin = 2131428309;
    public static int original_top_margin = 2131428310;
    public static int overflow_menu_icon = 2131428313;
    public static int phone_text_input_layout = 2131428326;
    public static int popup_layout = 2131428329;
    public static int progressBar_chs = 2131428337;
    public static int progressBar_history = 2131428338;
    public static int progress_fpd = 2131428340;
    public static int radio_button = 2131428344;
    /**
     * Digits in names compare character by character, not as numbers. ratio_16_9 (2131428347)
     * sorts before ratio_3_4 (2131428348) because '1' precedes '3', though 16 is larger than 3.
     */
    public static int ratio_16_9 = 2131428347;
    public static int ratio_3_4 = 2131428348;
    public static int ratio_4_3 = 2131428349;
    public static int ratio_9_16 = 2131428350;
    public static int recent_call_list = 2131428351;
    /**
     * Among the recycler names, 'C' and 'V' sort before '_'. So recyclerContact (2131428353) and
     * the recyclerView forms (2131428354 to 2131428358) all come before recycler_contact
     * (2131428359).
     */
    public static int recyclerContact = 2131428353;
    public static int recyclerView = 2131428354;
    public static int recyclerView_fav = 2131428355;
    public static int recyclerView_lang = 2131428356;
    public static int recyclerView_msg = 2131428357;
    public static int recyclerView_recent_type = 2131428358;
    public static int recycler_contact = 2131428359;
    public static int recycler_view = 2131428360;
    public static int ringtone_holder = 2131428373;
    public static int ringtone_view = 2131428374;
    public static int rl_search = 2131428375;
    public static int root_container = 2131428376;
    public static int routeIcon = 2131428378;
    public static int routeName = 2131428379;
    public static int scrollView = 2131428391;
    public static int scrollView_content = 2131428392;
    /**
     * The scs_, sds_, sgs_ and ss_ guideline pairs each hold two consecutive values, left then
     * right. For example, scs_ holds 2131428394 and 2131428395.
     */
    public static int scs_guideline_left = 2131428394;
    public static int scs_guideline_right = 2131428395;
    public static int sds_guideline_left = 2131428396;
    public static int sds_guideline_right = 2131428397;
    public static int sgs_guideline_left = 2131428413;
    public static int sgs_guideline_right = 2131428414;
    public static int shimmer_view_container = 2131428417;
    public static int show_always = 2131428422;
    public static int show_on_touch = 2131428425;
    public static int speed_dial_list = 2131428441;
    public static int square = 2131428447;
    public static int ss_guideline_left = 2131428451;
    public static int ss_guideline_right = 2131428452;
    public static int suffix_name_input_layout = 2131428466;
    public static int surename_input_layout = 2131428468;
    /**
     * The seven switch_ fields run consecutively from 2131428469 to 2131428475. The three
     * switch_call_ ones come first because 'c' precedes 'd' and 's'.
     */
    public static int switch_call_dialog = 2131428469;
    public static int switch_call_fullscreen = 2131428470;
    public static int switch_call_group = 2131428471;
    public static int switch_dialPad_default = 2131428472;
    public static int switch_dialPad_tone = 2131428473;
    public static int switch_dialPad_vibration = 2131428474;
    public static int switch_swipe_gesture = 2131428475;
    /**
     * textView_description and textView_title (2131428502, 2131428503) precede text_msg
     * (2131428507) because 'V' sorts before '_'.
     */
    public static int textView_description = 2131428502;
    public static int textView_title = 2131428503;
    public static int text_msg = 2131428507;
    public static int text_theme = 2131428508;
    public static int thumbIV = 2131428515;
    public static int title_input_layout = 2131428519;
    public static int toolbar = 2131428523;
    public static int toolbar_cc = 2131428524;
    public static int topHoldAddGroup = 2131428526;
    public static int topSwapMergeGroup = 2131428528;
    public static int top_bar_search = 2131428529;
    public static int trackView = 2131428532;
    /**
     * From tv_1 at 2131428544 through txt_whats_app at 2131428624, 81 fields hold consecutive
     * values: 64 tv_ fields, then 17 txt_ ones. tv_1 and tv_2 lead because digits sort before
     * letters.
     */
    public static int tv_1 = 2131428544;
    public static int tv_2 = 2131428545;
    public static int tv_block = 2131428546;
    public static int tv_block_contacts = 2131428547;
    public static int tv_btn_save = 2131428548;
    public static int tv_call_dialog_desc = 2131428549;
    public static int tv_call_dialog_title = 2131428550;
    public static int tv_call_duration = 2131428551;
    public static int tv_call_fullscreen_title = 2131428552;
    public static int tv_call_group_desc = 2131428553;
    public static int tv_call_group_title = 2131428554;
    public static int tv_call_number = 2131428555;
    public static int tv_call_time = 2131428556;
    public static int tv_call_type = 2131428557;
    public static int tv_caller_number = 2131428558;
    public static int tv_cancel = 2131428559;
    public static int tv_company_name = 2131428560;
    public static int tv_contact_block = 2131428561;
    public static int tv_contact_delete = 2131428562;
    public static int tv_contact_details = 2131428563;
    public static int tv_contact_name = 2131428564;
    public static int tv_contact_number = 2131428565;
    public static int tv_contact_un_block = 2131428566;
    public static int tv_content_title = 2131428567;
    public static int tv_default_dialPad_desc = 2131428568;
    public static int tv_default_dialPad_title = 2131428569;
    public static int tv_default_tab_desc = 2131428570;
    public static int tv_default_tab_title = 2131428571;
    public static int tv_default_tab_value = 2131428572;
    public static int tv_delete = 2131428573;
    public static int tv_desc = 2131428574;
    public static int tv_dialPad_tone_desc = 2131428575;
    public static int tv_dialPad_tone_title = 2131428576;
    public static int tv_dialPad_vibration_desc = 2131428577;
    public static int tv_dialPad_vibration_title = 2131428578;
    public static int tv_empty_note = 2131428579;
    public static int tv_having_trouble = 2131428580;
    public static int tv_hide_keypad = 2131428581;
    public static int tv_index = 2131428582;
    public static int tv_left_swipe_note = 2131428583;
    public static int tv_load_more = 2131428584;
    public static int tv_main_title = 2131428585;
    public static int tv_message = 2131428586;
    public static int tv_msg = 2131428587;
    public static int tv_name = 2131428588;
    public static int tv_number = 2131428589;
    public static int tv_ok = 2131428590;
    public static int tv_right_swipe_note = 2131428591;
    public static int tv_ringtone = 2131428592;
    public static int tv_ringtone_title = 2131428593;
    public static int tv_saving_contact = 2131428594;
    public static int tv_saving_title = 2131428595;
    public static int tv_search = 2131428596;
    public static int tv_set_ringtone = 2131428597;
    public static int tv_swipe_gesture_title = 2131428598;
    public static int tv_swipe_left_title = 2131428599;
    public static int tv_swipe_right_title = 2131428600;
    public static int tv_text = 2131428601;
    public static int tv_theme_value = 2131428602;
    public static int tv_time = 2131428603;
    public static int tv_title = 2131428604;
    public static int tv_type = 2131428605;
    public static int tv_version = 2131428606;
    public static int tv_write_your_msg = 2131428607;
    public static int txt_add_contact = 2131428608;
    public static int txt_block = 2131428609;
    public static int txt_ccs_desc = 2131428610;
    public static int txt_ccs_title = 2131428611;
    public static int txt_decline = 2131428612;
    public static int txt_holdInfo = 2131428613;
    public static int txt_name = 2131428614;
    public static int txt_number = 2131428615;
    public static int txt_pf_desc = 2131428616;
    public static int txt_pf_title = 2131428617;
    public static int txt_pro = 2131428618;
    public static int txt_pro_cd = 2131428619;
    public static int txt_pro_cs = 2131428620;
    public static int txt_slide = 2131428621;
    public static int txt_speaker = 2131428622;
    public static int txt_status = 2131428623;
    public static int txt_whats_app = 2131428624;
    /**
     * vertical (2131428630) is followed by the viewPager_ fields at 2131428633 to 2131428635. The
     * last value, viewStub_holdKeypad at 2131428637, is still below IntegerIds.fav_span_count.
     */
    public static int vertical = 2131428630;
    public static int viewPager_bg = 2131428633;
    public static int viewPager_button = 2131428634;
    public static int viewPager_intro = 2131428635;
    /**
     * viewStub_holdInfo (2131428636) precedes viewStub_holdKeypad because 'I' sorts before 'K'.
     */
    public static int viewStub_holdInfo = 2131428636;
    public static int viewStub_holdKeypad = 2131428637;
}
