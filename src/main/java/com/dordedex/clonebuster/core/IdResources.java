/*
 * Holds named int constants that all share the high half 0x7f0e and fill every low value from
 * 0x0000 to 0x0077 exactly once. Names are declared in alphabetical order, not value order, so a
 * given value has to be found by searching rather than by position. As with any static final int
 * set from a literal, each value is copied into the classes that use it when they compile, so an
 * edit here reaches them only after they are recompiled.
 */
package com.dordedex.clonebuster.core;

public final class IdResources {
    /**
     * Although it comes first alphabetically, action0 holds 0x66. The next line, action_bar, is
     * 0x42, and the one after that is 0x00, the lowest value.
     */
    public static final int action0=0x7f0e0066;
    public static final int action_bar=0x7f0e0042;
    public static final int action_bar_activity_content=0x7f0e0000;
    public static final int action_bar_container=0x7f0e0041;
    public static final int action_bar_root=0x7f0e003d;
    public static final int action_bar_spinner=0x7f0e0001;
    public static final int action_bar_subtitle=0x7f0e0026;
    public static final int action_bar_title=0x7f0e0025;
    public static final int action_context_bar=0x7f0e0043;
    public static final int action_divider=0x7f0e006a;
    /**
     * action_exit holds 0x77, the top of the range. The arithmetic 0x77 - 0x00 + 1 = 120 matches
     * the number of constants, which is why no value inside the range is free.
     */
    public static final int action_exit=0x7f0e0077;
    public static final int action_menu_divider=0x7f0e0002;
    public static final int action_menu_presenter=0x7f0e0003;
    public static final int action_mode_bar=0x7f0e003f;
    public static final int action_mode_bar_stub=0x7f0e003e;
    public static final int action_mode_close_button=0x7f0e0027;
    public static final int action_share=0x7f0e0075;
    public static final int activity_chooser_view_content=0x7f0e0028;
    public static final int activity_expandablelistitem_card_content=0x7f0e005f;
    /**
     * ad (0x5d) and ad_holder (0x5c) run against their name order, which shows how neighbouring
     * lines can have falling values.
     */
    public static final int ad=0x7f0e005d;
    public static final int ad_holder=0x7f0e005c;
    public static final int adjust_height=0x7f0e0016;
    public static final int adjust_width=0x7f0e0017;
    public static final int alertTitle=0x7f0e0032;
    public static final int always=0x7f0e0018;
    public static final int beginning=0x7f0e0013;
    public static final int buttonPanel=0x7f0e0038;
    public static final int cancel_action=0x7f0e0067;
    public static final int checkbox=0x7f0e003a;
    public static final int chronometer=0x7f0e006d;
    public static final int collapseActionView=0x7f0e0019;
    public static final int contentPanel=0x7f0e0033;
    public static final int core_main_layout=0x7f0e0051;
    public static final int custom=0x7f0e0037;
    public static final int customPanel=0x7f0e0036;
    public static final int decor_content_parent=0x7f0e0040;
    public static final int default_activity_button=0x7f0e002b;
    public static final int deleteAllButton=0x7f0e0055;
    public static final int dialog=0x7f0e001d;
    public static final int disableHome=0x7f0e000c;
    public static final int dropdown=0x7f0e001e;
    public static final int duplicatedImagesLiteral=0x7f0e0057;
    public static final int duplicated_images=0x7f0e0061;
    public static final int edit_query=0x7f0e0044;
    public static final int end=0x7f0e0014;
    public static final int end_padder=0x7f0e0072;
    public static final int expand_activities_button=0x7f0e0029;
    public static final int expandable_list_item_header=0x7f0e005e;
    public static final int expanded_menu=0x7f0e0039;
    /**
     * The simple name header also exists in DrawableResources with 0x7f020042. The two values
     * differ in the second byte (0x0e here, 0x02 there), so they are distinct. A static import of
     * both would leave the bare name ambiguous.
     */
    public static final int header=0x7f0e0053;
    public static final int home=0x7f0e0004;
    public static final int homeAsUp=0x7f0e000d;
    public static final int icon=0x7f0e002d;
    public static final int ifRoom=0x7f0e001a;
    public static final int image=0x7f0e002a;
    public static final int imageView1=0x7f0e0065;
    public static final int info=0x7f0e0071;
    public static final int line1=0x7f0e006b;
    public static final int line3=0x7f0e006f;
    public static final int list=0x7f0e005a;
    /**
     * listMode, normal and tabMode hold 0x09, 0x0a and 0x0b in that order, one of several runs
     * where consecutive values go to names that sit apart alphabetically.
     */
    public static final int listMode=0x7f0e0009;
    public static final int list_image=0x7f0e0063;
    public static final int list_item=0x7f0e002c;
    public static final int media_actions=0x7f0e0069;
    public static final int menu_settings=0x7f0e0076;
    public static final int middle=0x7f0e0015;
    public static final int multiply=0x7f0e0020;
    public static final int never=0x7f0e001b;
    public static final int no_more_duplicates=0x7f0e005b;
    public static final int none=0x7f0e000e;
    public static final int normal=0x7f0e000a;
    public static final int numberOfDuplicatedImages=0x7f0e0056;
    public static final int parentPanel=0x7f0e002f;
    public static final int progress_circular=0x7f0e0005;
    public static final int progress_horizontal=0x7f0e0006;
    public static final int radio=0x7f0e003c;
    public static final int screen=0x7f0e0021;
    public static final int scrollView=0x7f0e0034;
    /**
     * The search_ names, together with submit_area, fill 0x45 to 0x4f, but alphabetical order
     * scrambles that block: badge is 0x46, bar is 0x45 and button is 0x47.
     */
    public static final int search_badge=0x7f0e0046;
    public static final int search_bar=0x7f0e0045;
    public static final int search_button=0x7f0e0047;
    public static final int search_close_btn=0x7f0e004c;
    public static final int search_edit_frame=0x7f0e0048;
    public static final int search_go_btn=0x7f0e004e;
    public static final int search_mag_icon=0x7f0e0049;
    public static final int search_plate=0x7f0e004a;
    public static final int search_src_text=0x7f0e004b;
    public static final int search_voice_btn=0x7f0e004f;
    public static final int select_dialog_listview=0x7f0e0050;
    public static final int separator=0x7f0e0059;
    public static final int shortcut=0x7f0e003b;
    public static final int showCustom=0x7f0e000f;
    public static final int showHome=0x7f0e0010;
    public static final int showTitle=0x7f0e0011;
    public static final int slider_preference_layout=0x7f0e0073;
    public static final int slider_preference_seekbar=0x7f0e0074;
    /**
     * splash likewise repeats a DrawableResources name, with 0x7f0e0052 here against 0x7f020051
     * there.
     */
    public static final int splash=0x7f0e0052;
    public static final int split_action_bar=0x7f0e0007;
    public static final int src_atop=0x7f0e0022;
    public static final int src_in=0x7f0e0023;
    public static final int src_over=0x7f0e0024;
    public static final int status_bar_latest_event_content=0x7f0e0068;
    public static final int sub_header=0x7f0e0054;
    public static final int submit=0x7f0e0062;
    public static final int submit_area=0x7f0e004d;
    public static final int tabMode=0x7f0e000b;
    public static final int text=0x7f0e0070;
    public static final int text2=0x7f0e006e;
    public static final int textSpacerNoButtons=0x7f0e0035;
    public static final int text_container=0x7f0e0060;
    public static final int time=0x7f0e006c;
    public static final int title=0x7f0e002e;
    public static final int title_template=0x7f0e0031;
    public static final int toogle_item=0x7f0e0064;
    public static final int topPanel=0x7f0e0030;
    public static final int totalSize=0x7f0e0058;
    public static final int up=0x7f0e0008;
    public static final int useLogo=0x7f0e0012;
    public static final int withText=0x7f0e001c;
    /**
     * wrap_content ends the alphabetical list yet holds 0x1f, the last value of the low block that
     * stops just before multiply at 0x20.
     */
    public static final int wrap_content=0x7f0e001f;
}
