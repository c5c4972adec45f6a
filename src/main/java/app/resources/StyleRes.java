/*
 * Holds style ids as public static int fields on an abstract class, so callers reach each value as
 * StyleRes.name without an instance. Each number is fixed by its initializer at class load and is
 * read at run time, since the fields are not final. The values do not follow declaration order, so
 * code has to look an id up by its name rather than by its place in the list or by arithmetic on a
 * neighbour.
 */
package app.resources;

public abstract class StyleRes {
   public static int ActionButton = 2132082688;
   public static int Base_Theme_Phone = 2132082810;
   public static int BottomNavigationView = 2132082978;
   public static int BottomNavigationView_Active = 2132082979;
   public static int CallDialogTheme = 2132082980;
   public static int CustomDialogTheme = 2132082984;
   public static int FastScrollerTextAppearance = 2132082985;
   public static int FastScroller_popupTextStyle = 2132082986;
   public static int MyActionButtonOverflow = 2132083009;
   public static int MyActionModeStyle = 2132083010;
   public static int MyActiveIndicatorStyle = 2132083011;
   public static int PauseDialogAnimation = 2132083012;
   public static int PopUpTheme = 2132083027;
   public static int ShapeAppearanceOverlay_App_CircleImageView = 2132083089;
   public static int ShapeAppearanceOverlay_App_Fab = 2132083090;
   public static int ShapeAppearanceOverlay_Cardview_Button = 2132083091;
   /**
    * At 2132083045 this value is lower than the ones declared just above it, e.g. 2132083091 on
    * ShapeAppearanceOverlay_Cardview_Button, so the list is not sorted by value.
    */
   public static int ShapeAppearance_App_CircleImageView = 2132083045;
   public static int Theme_HomeScreen = 2132083260;
   public static int Theme_Phone = 2132083339;
   public static int TitleBarTextAppearance = 2132083454;
   public static int TopPopupMenu = 2132083455;
   public static int TransparentBottomSheetDialogTheme = 2132083456;
   /**
    * The count jumps from 2132083456 on TransparentBottomSheetDialogTheme to 2132083841 here, then
    * rises by one per field down to 2132083902 on text_style_regular_20.
    */
   public static int callDialogBtnLayout = 2132083841;
   public static int call_screen_btn = 2132083842;
   public static int call_screen_btn_layout = 2132083843;
   public static int call_screen_btn_txt = 2132083844;
   public static int shapeCardViewCallDemo = 2132083877;
   public static int shapeCardViewSwipe = 2132083878;
   public static int shapeCardViewSwipeLeft = 2132083879;
   public static int shapeCardViewSwipeRight = 2132083880;
   public static int shapeViewLoader = 2132083881;
   public static int style_Dialpad_Letter = 2132083882;
   public static int style_TextInputTextLayout = 2132083883;
   public static int style_call_keypad_Button_card = 2132083884;
   public static int style_call_keypad_Letter = 2132083885;
   public static int style_call_keypad_number = 2132083886;
   public static int style_details_button = 2132083887;
   public static int style_dialpad_Button = 2132083888;
   public static int style_dialpad_Button_card = 2132083889;
   public static int style_dialpad_Button_card_land = 2132083890;
   public static int style_dialpad_number = 2132083891;
   public static int textStyleMenuItem = 2132083892;
   public static int text_style_medium = 2132083893;
   public static int text_style_medium_12 = 2132083894;
   public static int text_style_medium_14 = 2132083895;
   public static int text_style_medium_16 = 2132083896;
   public static int text_style_medium_24 = 2132083897;
   public static int text_style_regular = 2132083898;
   public static int text_style_regular_12 = 2132083899;
   public static int text_style_regular_14 = 2132083900;
   public static int text_style_regular_16 = 2132083901;
   public static int text_style_regular_20 = 2132083902;
}
