/*
 * Holds a flat table of named int identifiers, one public static field per name, with no methods
 * or logic; other code reads them by field reference. Each value is distinct, all share the high
 * bits 0x7f0b, and values rise with the field name in ASCII order, so the table is sorted both by
 * name and by value.
 */
package com.bumptech.glide;

/**
 * Declared abstract with only static members, so it cannot be instantiated directly and fields are
 * reached as m_2.name. The fields are not final, so they are not compile-time constants. The
 * compiler does not inline them into callers, they cannot serve as switch case labels, and any
 * assignment at run time changes what every later reader sees.
 */
public abstract class m_2 {
   /**
    * This is the only accessibility_action entry. It sorts before the custom actions because 'a'
    * precedes 'c', which gives it the smaller value 0x7f0b0010.
    */
   public static int accessibility_action_clickable_span = 0x7f0b0010;
   /**
    * Custom action numbers follow string order, not numeric order: _0 is 0x7f0b0011 and _1 is
    * 0x7f0b0012, then _10 through _19 come next, so _2 lands at 0x7f0b001d. Code must not compute
    * an action's id as _0 plus its index; for example, _1 + 1 gives 0x7f0b0013, which is _10.
    */
   public static int accessibility_custom_action_0 = 0x7f0b0011;
   public static int accessibility_custom_action_1 = 0x7f0b0012;
   public static int accessibility_custom_action_10 = 0x7f0b0013;
   public static int accessibility_custom_action_11 = 0x7f0b0014;
   public static int accessibility_custom_action_12 = 0x7f0b0015;
   public static int accessibility_custom_action_13 = 0x7f0b0016;
   public static int accessibility_custom_action_14 = 0x7f0b0017;
   public static int accessibility_custom_action_15 = 0x7f0b0018;
   public static int accessibility_custom_action_16 = 0x7f0b0019;
   public static int accessibility_custom_action_17 = 0x7f0b001a;
   public static int accessibility_custom_action_18 = 0x7f0b001b;
   public static int accessibility_custom_action_19 = 0x7f0b001c;
   public static int accessibility_custom_action_2 = 0x7f0b001d;
   public static int accessibility_custom_action_20 = 0x7f0b001e;
   public static int accessibility_custom_action_21 = 0x7f0b001f;
   public static int accessibility_custom_action_22 = 0x7f0b0020;
   public static int accessibility_custom_action_23 = 0x7f0b0021;
   public static int accessibility_custom_action_24 = 0x7f0b0022;
   public static int accessibility_custom_action_25 = 0x7f0b0023;
   public static int accessibility_custom_action_26 = 0x7f0b0024;
   public static int accessibility_custom_action_27 = 0x7f0b0025;
   public static int accessibility_custom_action_28 = 0x7f0b0026;
   public static int accessibility_custom_action_29 = 0x7f0b0027;
   public static int accessibility_custom_action_3 = 0x7f0b0028;
   public static int accessibility_custom_action_30 = 0x7f0b0029;
   public static int accessibility_custom_action_31 = 0x7f0b002a;
   /**
    * After _3 (0x7f0b0028), _30 and _31 take the next two values, so _4 through _9 run
    * contiguously from 0x7f0b002b to 0x7f0b0030.
    */
   public static int accessibility_custom_action_4 = 0x7f0b002b;
   public static int accessibility_custom_action_5 = 0x7f0b002c;
   public static int accessibility_custom_action_6 = 0x7f0b002d;
   public static int accessibility_custom_action_7 = 0x7f0b002e;
   public static int accessibility_custom_action_8 = 0x7f0b002f;
   public static int accessibility_custom_action_9 = 0x7f0b0030;
   /**
    * Values are not contiguous across the table: _9 ends at 0x7f0b0030 and action_bar starts at
    * 0x7f0b0034. So neither a field's position nor an offset from an earlier field yields a later
    * value.
    */
   public static int action_bar = 0x7f0b0034;
   public static int action_bar_activity_content = 0x7f0b0035;
   public static int action_bar_container = 0x7f0b0036;
   public static int action_bar_root = 0x7f0b0037;
   public static int action_bar_spinner = 0x7f0b0038;
   public static int action_bar_subtitle = 0x7f0b0039;
   public static int action_bar_title = 0x7f0b003a;
   public static int action_container = 0x7f0b003b;
   public static int action_context_bar = 0x7f0b003c;
   public static int action_divider = 0x7f0b003d;
   public static int action_image = 0x7f0b003e;
   public static int action_menu_divider = 0x7f0b003f;
   public static int action_menu_presenter = 0x7f0b0040;
   public static int action_mode_bar = 0x7f0b0041;
   public static int action_mode_bar_stub = 0x7f0b0042;
   public static int action_mode_close_button = 0x7f0b0043;
   /**
    * action_text follows action_mode_close_button (0x7f0b0043) at 0x7f0b0045. actions, at
    * 0x7f0b0047, sorts after it because '_' (0x5F) precedes 's' (0x73).
    */
   public static int action_text = 0x7f0b0045;
   public static int actions = 0x7f0b0047;
   public static int activity_chooser_view_content = 0x7f0b0048;
   public static int add = 0x7f0b005a;
   public static int alertTitle = 0x7f0b0060;
   public static int async = 0x7f0b0081;
   public static int blocking = 0x7f0b0096;
   public static int buttonPanel = 0x7f0b00be;
   /**
    * checkbox precedes checked since 'b' precedes 'e', giving 0x7f0b00d7 and 0x7f0b00da.
    */
   public static int checkbox = 0x7f0b00d7;
   public static int checked = 0x7f0b00da;
   public static int chronometer = 0x7f0b00db;
   public static int content = 0x7f0b00f2;
   public static int contentPanel = 0x7f0b00f3;
   public static int custom = 0x7f0b00ff;
   public static int customPanel = 0x7f0b0100;
   public static int decor_content_parent = 0x7f0b0107;
   public static int default_activity_button = 0x7f0b0108;
   public static int dialog_button = 0x7f0b0111;
   public static int edit_query = 0x7f0b0150;
   /**
    * The same rule puts expand_activities_button before expanded_menu, because at the seventh
    * character '_' precedes 'e'.
    */
   public static int expand_activities_button = 0x7f0b0164;
   public static int expanded_menu = 0x7f0b0165;
   public static int forever = 0x7f0b0178;
   public static int fragment_container_view_tag = 0x7f0b017a;
   public static int glide_custom_view_target_tag = 0x7f0b0183;
   public static int group_divider = 0x7f0b0187;
   public static int home = 0x7f0b0198;
   public static int icon = 0x7f0b01a0;
   public static int icon_group = 0x7f0b01a1;
   public static int image = 0x7f0b01a7;
   public static int info = 0x7f0b01c6;
   public static int italic = 0x7f0b01ce;
   public static int line1 = 0x7f0b020c;
   public static int line3 = 0x7f0b020d;
   /**
    * Uppercase letters sort before '_' in ASCII, so listMode (0x7f0b020f) precedes list_item
    * (0x7f0b0211).
    */
   public static int listMode = 0x7f0b020f;
   public static int list_item = 0x7f0b0211;
   public static int message = 0x7f0b036f;
   public static int multiply = 0x7f0b0398;
   /**
    * none, normal and the notification_ names run in plain prefix order. A name that is a prefix
    * of a longer one, such as notification_main_column before notification_main_column_container,
    * takes the smaller value.
    */
   public static int none = 0x7f0b03ba;
   public static int normal = 0x7f0b03bb;
   public static int notification_background = 0x7f0b03be;
   public static int notification_main_column = 0x7f0b03bf;
   public static int notification_main_column_container = 0x7f0b03c0;
   public static int off = 0x7f0b03c1;
   public static int on = 0x7f0b03c5;
   public static int parentPanel = 0x7f0b03de;
   public static int progress_circular = 0x7f0b03f3;
   public static int progress_horizontal = 0x7f0b03f5;
   public static int radio = 0x7f0b03f7;
   public static int right_icon = 0x7f0b0412;
   public static int right_side = 0x7f0b0413;
   public static int screen = 0x7f0b0423;
   public static int scrollIndicatorDown = 0x7f0b0425;
   public static int scrollIndicatorUp = 0x7f0b0426;
   public static int scrollView = 0x7f0b0427;
   public static int search_badge = 0x7f0b042e;
   public static int search_bar = 0x7f0b042f;
   public static int search_button = 0x7f0b0430;
   public static int search_close_btn = 0x7f0b0431;
   public static int search_edit_frame = 0x7f0b0432;
   public static int search_go_btn = 0x7f0b0433;
   public static int search_mag_icon = 0x7f0b0434;
   public static int search_plate = 0x7f0b0435;
   public static int search_src_text = 0x7f0b0436;
   public static int search_voice_btn = 0x7f0b0437;
   public static int select_dialog_listview = 0x7f0b043a;
   public static int shortcut = 0x7f0b0442;
   public static int spacer = 0x7f0b0457;
   public static int special_effects_controller_view_tag = 0x7f0b0458;
   public static int split_action_bar = 0x7f0b045b;
   public static int src_atop = 0x7f0b0460;
   public static int src_in = 0x7f0b0461;
   public static int src_over = 0x7f0b0462;
   public static int submenuarrow = 0x7f0b0470;
   public static int submit_area = 0x7f0b0471;
   public static int tabMode = 0x7f0b047c;
   public static int tag_accessibility_actions = 0x7f0b047d;
   public static int tag_accessibility_clickable_spans = 0x7f0b047e;
   public static int tag_accessibility_heading = 0x7f0b047f;
   public static int tag_accessibility_pane_title = 0x7f0b0480;
   public static int tag_on_apply_window_listener = 0x7f0b0482;
   public static int tag_on_receive_content_listener = 0x7f0b0483;
   public static int tag_on_receive_content_mime_types = 0x7f0b0484;
   public static int tag_screen_reader_focusable = 0x7f0b0485;
   public static int tag_state_description = 0x7f0b0486;
   public static int tag_transition_group = 0x7f0b0488;
   public static int tag_unhandled_key_event_manager = 0x7f0b0489;
   public static int tag_unhandled_key_listeners = 0x7f0b048a;
   public static int tag_window_insets_animation_callback = 0x7f0b048b;
   /**
    * text, text2 and textSpacerNoButtons show a digit ('2', 0x32) sorting before an uppercase
    * letter ('S', 0x53), giving 0x7f0b048d and then 0x7f0b048f.
    */
   public static int text = 0x7f0b048c;
   public static int text2 = 0x7f0b048d;
   public static int textSpacerNoButtons = 0x7f0b048f;
   public static int textSpacerNoTitle = 0x7f0b0490;
   public static int time = 0x7f0b04a4;
   /**
    * title at 0x7f0b04a5 precedes titleDividerNoCustom and title_template, since 'D' (0x44) sorts
    * before '_' (0x5F).
    */
   public static int title = 0x7f0b04a5;
   public static int titleDividerNoCustom = 0x7f0b04a6;
   public static int title_template = 0x7f0b04a8;
   public static int topPanel = 0x7f0b04af;
   public static int unchecked = 0x7f0b0511;
   public static int uniform = 0x7f0b0512;
   public static int up = 0x7f0b0514;
   public static int view_tree_lifecycle_owner = 0x7f0b0521;
   public static int view_tree_saved_state_registry_owner = 0x7f0b0523;
   public static int view_tree_view_model_store_owner = 0x7f0b0524;
   public static int visible_removing_fragment_view_tag = 0x7f0b0526;
   /**
    * This is the largest value in the table, 0x7f0b052d, matching wrap_content's place as the last
    * name in order. Any new field must keep its value distinct from every entry above.
    */
   public static int wrap_content = 0x7f0b052d;
}
