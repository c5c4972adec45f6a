/*
 * Holds named integer ids as non-final public static int fields of an abstract class with no
 * methods. The values rise strictly with the alphabetical order of the names.
 */
package app.resources;

public abstract class DimenRes {
    public static int action_bar_size = 2131165265;
    public static int ad_cta_text_size_max = 2131165266;
    public static int ad_cta_text_size_min = 2131165267;
    /**
     * Gaps separate some neighbours. ad_cta_text_size_min holds 2131165267 and ad_text_size_11
     * holds 2131165280, and default_handle_width at 2131165318 is followed by icon_contact_24dp at
     * 2131165408, so ids cannot be stepped through by adding 1.
     */
    public static int ad_text_size_11 = 2131165280;
    public static int ad_text_size_14 = 2131165281;
    public static int ad_text_size_16 = 2131165282;
    public static int banner_ads_height = 2131165292;
    public static int btn_height_dialpad = 2131165295;
    public static int call_dialog_radius_15dp = 2131165296;
    public static int call_icon_style_default_66dp = 2131165297;
    public static int call_padding = 2131165298;
    public static int corner_radius_edit = 2131165310;
    public static int crop_padding = 2131165311;
    public static int cta_stroke = 2131165312;
    public static int default_handle_height = 2131165315;
    public static int default_handle_left_padding = 2131165316;
    public static int default_handle_right_padding = 2131165317;
    public static int default_handle_width = 2131165318;
    public static int icon_contact_24dp = 2131165408;
    public static int icon_contact_40dp = 2131165409;
    public static int img_30dp = 2131165410;
    public static int img_size_120 = 2131165411;
    /**
     * Names sort character by character, and the character 0 sorts before d. So margin_40dp
     * (2131165810) comes before margin_4dp (2131165811), which comes before margin_50dp
     * (2131165812), and the number inside a name does not give the field's rank.
     */
    public static int margin_10dp = 2131165803;
    public static int margin_12dp = 2131165804;
    public static int margin_15dp = 2131165805;
    public static int margin_16dp = 2131165806;
    public static int margin_20dp = 2131165807;
    public static int margin_25dp = 2131165808;
    public static int margin_30dp = 2131165809;
    public static int margin_40dp = 2131165810;
    public static int margin_4dp = 2131165811;
    public static int margin_50dp = 2131165812;
    public static int margin_5dp = 2131165813;
    public static int margin_6dp = 2131165814;
    public static int margin_8dp = 2131165815;
    public static int medium_icon_size = 2131165864;
    public static int notification_thumb_size = 2131166088;
    public static int padding_10dp = 2131166091;
    public static int padding_15dp = 2131166092;
    public static int pro_35dp = 2131166093;
    public static int radius_button = 2131166094;
    public static int radius_top = 2131166095;
    public static int res2_bg_radius = 2131166096;
    public static int res2_btn_height = 2131166097;
    public static int size_detail_45dp = 2131166098;
    public static int small_icon_size = 2131166100;
    /**
     * text_size_11 through text_size_28 run from 2131166102 to 2131166109 with one id per field.
     * Before them, small_icon_size at 2131166100 skips 2131166101.
     */
    public static int text_size_11 = 2131166102;
    public static int text_size_12 = 2131166103;
    public static int text_size_14 = 2131166104;
    public static int text_size_16 = 2131166105;
    public static int text_size_18 = 2131166106;
    public static int text_size_20 = 2131166107;
    public static int text_size_24 = 2131166108;
    public static int text_size_28 = 2131166109;
}
