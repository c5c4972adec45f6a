/*
 * Holds named integer ids as public static int fields, one per name, with no methods; other code
 * reads a field such as ColorRes.white through the class name. The fields are not final, so none
 * is a compile-time constant: each read fetches the current value at run time, any code can assign
 * a new one, and no field can serve as a case label in a switch. Names are declared in
 * alphabetical order and the values rise strictly with that order, so no two fields here start
 * with the same value.
 */
package app.resources;

public abstract class ColorRes {
    public static int black = 2131099707;
    public static int bottom_navigation_selector = 2131099709;
    public static int color_bg_alert_dialog = 2131099730;
    public static int color_bg_popup_dialog = 2131099731;

    /**
     * Many names come as a base, _dark and _light triple with neighbouring ids, as color_bg_tab,
     * color_bg_tab_dark and color_bg_tab_light do with 2131099732, 2131099733 and 2131099734.
     */
    public static int color_bg_tab = 2131099732;
    public static int color_bg_tab_dark = 2131099733;
    public static int color_bg_tab_light = 2131099734;
    public static int color_bottom_active_bg = 2131099735;
    public static int color_bottom_active_bg_dark = 2131099736;

    public static int color_bottom_active_bg_light = 2131099737;
    public static int color_bottom_icon = 2131099738;
    public static int color_bottom_icon_dark = 2131099739;
    public static int color_bottom_icon_fill = 2131099740;
	public static int color_bottom_icon_fill_dark = 2131099741;
    public static int color_bottom_icon_fill_light = 2131099742;
	public static int color_bottom_icon_light = 2131099743;

    /**
     * Names compare character by character, so the suffix 0 sorts before 100 and 100 before 50.
     * color_bottom_shadow_0, _100 and _50 therefore get 2131099744, 2131099745 and 2131099746 in
     * that order, and the shadow_bg groups below follow the same rule.
     */
    public static int color_bottom_shadow_0 = 2131099744;
    public static int color_bottom_shadow_100 = 2131099745;

	public static int color_bottom_shadow_50 = 2131099746;
	public static int color_call_blue = 2131099747;
	public static int color_call_blue_dark = 2131099748;
	public static int color_call_blue_light = 2131099749;

    public static int color_call_green = 2131099750;
    public static int color_call_green_dark = 2131099751;
    public static int color_call_green_light = 2131099752;
    public static int color_dial_pad_bg = 2131099753;

	public static int color_icon_main = 2131099754;
	public static int color_icon_main_dark = 2131099755;
	public static int color_icon_main_light = 2131099756;
	public static int color_icon_sub = 2131099757;

    public static int color_icon_sub_dark = 2131099758;
    public static int color_icon_sub_light = 2131099759;
    /**
     * Some families keep only the _dark and _light forms, with no base name, as
     * color_recent_text_selected does with 2131099760 and 2131099761.
     */
    public static int color_recent_text_selected_dark = 2131099760;
	public static int color_recent_text_selected_light = 2131099761;

    public static int color_recent_text_unselected_dark = 2131099762;
    public static int color_recent_text_unselected_light = 2131099763;
    public static int color_recent_type_selected = 2131099764;
    public static int color_recent_type_selected_dark = 2131099765;

    public static int color_recent_type_selected_light = 2131099766;
    public static int color_recent_type_unselected = 2131099767;
    public static int color_recent_type_unselected_dark = 2131099768;
    public static int color_recent_type_unselected_light = 2131099769;

	public static int color_screen_bg = 2131099770;
	public static int color_screen_bg_dark = 2131099771;
	public static int color_screen_bg_light = 2131099772;
	public static int color_search_bg = 2131099773;

    public static int color_search_bg_dark = 2131099774;
    public static int color_search_bg_light = 2131099775;
    public static int color_selected = 2131099776;
    public static int color_selected_bg_icon_dark = 2131099777;

    public static int color_selected_bg_icon_light = 2131099778;
    public static int color_selected_bg_icon_tint = 2131099779;
    public static int color_selected_dark = 2131099780;
    public static int color_selected_light = 2131099781;

	public static int color_selector_radio = 2131099782;
	public static int color_shadow_bg_dark_0 = 2131099783;
	public static int color_shadow_bg_dark_100 = 2131099784;
	public static int color_shadow_bg_dark_50 = 2131099785;

    public static int color_shadow_bg_light_0 = 2131099786;
    public static int color_shadow_bg_light_100 = 2131099787;
    public static int color_shadow_bg_light_50 = 2131099788;
    /**
     * Values step by one except at gaps. color_shadow_bg_light_50 holds 2131099788 and
     * color_swipe_blue holds 2131099790, so no field in this class holds 2131099789. A larger jump
     * follows color_view_divider at 2131099807, before green at 2131099875.
     */
    public static int color_swipe_blue = 2131099790;

	public static int color_swipe_green = 2131099791;
	public static int color_text_dark = 2131099792;
	public static int color_text_desc_dark = 2131099793;
	public static int color_text_desc_light = 2131099794;

    public static int color_text_h2 = 2131099795;
	public static int color_text_h2_dark = 2131099796;
	public static int color_text_h2_light = 2131099797;
	public static int color_text_light = 2131099798;

    public static int color_text_main = 2131099799;
    public static int color_text_recent_selected = 2131099800;
    public static int color_text_recent_unSelected = 2131099801;
    public static int color_text_red = 2131099802;

    public static int color_text_selected = 2131099803;
    public static int color_text_sub = 2131099804;
    public static int color_text_white = 2131099805;
    public static int color_transparent = 2131099806;

	public static int color_view_divider = 2131099807;
	public static int green = 2131099875;
	public static int ic_launcher_background = 2131099879;

    /**
     * From here every id is separated from the last by a gap (2131100604, 2131100613, 2131100626,
     * 2131100629), so adding 1 to one id does not reach the next field.
     */
    public static int overlay = 2131100604;
    public static int red = 2131100613;
    public static int text_input_box_stroke = 2131100626;
    public static int white = 2131100629;

    public static int windowBackground = 2131100630;
    public static int yellow = 2131100631;
}
