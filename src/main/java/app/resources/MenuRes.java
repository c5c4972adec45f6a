/*
 * Holds menu ids as public static non-final int fields on an abstract class; callers read them by
 * name, and the values rise with gaps.
 */
package app.resources;

public abstract class MenuRes {
   public static int bottom_menu_contact = 2131755008;
   public static int bottom_menu_home = 2131755009;
   public static int contact_action_menu = 2131755010;
   public static int contact_detail_menu = 2131755011;
   public static int menu_custom_crop = 2131755014;
   public static int menu_helper = 2131755015;
   public static int menu_quick_msg = 2131755016;
   public static int options_menu_recent_item = 2131755017;
}
