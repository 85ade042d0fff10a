/*
 * Holds named int constants that all share the high half 0x7f02 and differ only in the low 16
 * bits. The 83 values run without gaps from 0x7f020000 to 0x7f020052, each used exactly once, so
 * every name maps to one value and every value back to one name. Each field is a static final int
 * set from a literal, so Java copies the value into any class that reads it at compile time. A
 * changed value therefore reaches those classes only after they are recompiled too.
 */
package com.dordedex.clonebuster.core;

public final class DrawableResources {
    /**
     * Constants prefixed abc_ take the first contiguous block, 0x7f020000 through 0x7f02003a, and
     * their values rise line by line in the same alphabetical order as their names.
     */
    public static final int abc_ab_share_pack_mtrl_alpha=0x7f020000;
    public static final int abc_btn_borderless_material=0x7f020001;
    public static final int abc_btn_check_material=0x7f020002;
    public static final int abc_btn_check_to_on_mtrl_000=0x7f020003;
    public static final int abc_btn_check_to_on_mtrl_015=0x7f020004;
    public static final int abc_btn_default_mtrl_shape=0x7f020005;
    public static final int abc_btn_radio_material=0x7f020006;
    public static final int abc_btn_radio_to_on_mtrl_000=0x7f020007;
    public static final int abc_btn_radio_to_on_mtrl_015=0x7f020008;
    public static final int abc_btn_rating_star_off_mtrl_alpha=0x7f020009;
    public static final int abc_btn_rating_star_on_mtrl_alpha=0x7f02000a;
    public static final int abc_btn_switch_to_on_mtrl_00001=0x7f02000b;
    public static final int abc_btn_switch_to_on_mtrl_00012=0x7f02000c;
    public static final int abc_cab_background_internal_bg=0x7f02000d;
    public static final int abc_cab_background_top_material=0x7f02000e;
    public static final int abc_cab_background_top_mtrl_alpha=0x7f02000f;
    public static final int abc_dialog_material_background_dark=0x7f020010;
    public static final int abc_dialog_material_background_light=0x7f020011;
    public static final int abc_edit_text_material=0x7f020012;
    public static final int abc_ic_ab_back_mtrl_am_alpha=0x7f020013;
    public static final int abc_ic_clear_mtrl_alpha=0x7f020014;
    public static final int abc_ic_commit_search_api_mtrl_alpha=0x7f020015;
    public static final int abc_ic_go_search_api_mtrl_alpha=0x7f020016;
    public static final int abc_ic_menu_copy_mtrl_am_alpha=0x7f020017;
    public static final int abc_ic_menu_cut_mtrl_alpha=0x7f020018;
    public static final int abc_ic_menu_moreoverflow_mtrl_alpha=0x7f020019;
    public static final int abc_ic_menu_paste_mtrl_am_alpha=0x7f02001a;
    public static final int abc_ic_menu_selectall_mtrl_alpha=0x7f02001b;
    public static final int abc_ic_menu_share_mtrl_alpha=0x7f02001c;
    public static final int abc_ic_search_api_mtrl_alpha=0x7f02001d;
    public static final int abc_ic_voice_search_api_mtrl_alpha=0x7f02001e;
    public static final int abc_item_background_holo_dark=0x7f02001f;
    public static final int abc_item_background_holo_light=0x7f020020;
    public static final int abc_list_divider_mtrl_alpha=0x7f020021;
    public static final int abc_list_focused_holo=0x7f020022;
    public static final int abc_list_longpressed_holo=0x7f020023;
    public static final int abc_list_pressed_holo_dark=0x7f020024;
    public static final int abc_list_pressed_holo_light=0x7f020025;
    /**
     * Each dark/light pair in this class sits on consecutive values with dark first, as here with
     * 0x26 and 0x27, because both the names and the values follow alphabetical order.
     */
    public static final int abc_list_selector_background_transition_holo_dark=0x7f020026;
    public static final int abc_list_selector_background_transition_holo_light=0x7f020027;
    public static final int abc_list_selector_disabled_holo_dark=0x7f020028;
    public static final int abc_list_selector_disabled_holo_light=0x7f020029;
    public static final int abc_list_selector_holo_dark=0x7f02002a;
    public static final int abc_list_selector_holo_light=0x7f02002b;
    public static final int abc_menu_hardkey_panel_mtrl_mult=0x7f02002c;
    public static final int abc_popup_background_mtrl_mult=0x7f02002d;
    public static final int abc_ratingbar_full_material=0x7f02002e;
    public static final int abc_spinner_mtrl_am_alpha=0x7f02002f;
    public static final int abc_spinner_textfield_background_material=0x7f020030;
    public static final int abc_switch_thumb_material=0x7f020031;
    public static final int abc_switch_track_mtrl_alpha=0x7f020032;
    public static final int abc_tab_indicator_material=0x7f020033;
    public static final int abc_tab_indicator_mtrl_alpha=0x7f020034;
    public static final int abc_text_cursor_mtrl_alpha=0x7f020035;
    public static final int abc_textfield_activated_mtrl_alpha=0x7f020036;
    public static final int abc_textfield_default_mtrl_alpha=0x7f020037;
    public static final int abc_textfield_search_activated_mtrl_alpha=0x7f020038;
    public static final int abc_textfield_search_default_mtrl_alpha=0x7f020039;
    public static final int abc_textfield_search_material=0x7f02003a;
    /**
     * Names without the abc_ prefix continue the count at 0x7f02003b, so the two blocks meet with
     * no gap between 0x3a and 0x3b.
     */
    public static final int card_background_white=0x7f02003b;
    public static final int collapse=0x7f02003c;
    public static final int delete=0x7f02003d;
    public static final int delete_pressed=0x7f02003e;
    public static final int expand=0x7f02003f;
    public static final int gradient_bg=0x7f020040;
    public static final int gradient_bg_hover=0x7f020041;
    public static final int header=0x7f020042;
    public static final int ic_action_share=0x7f020043;
    public static final int ic_launcher=0x7f020044;
    public static final int ic_menu_exit=0x7f020045;
    public static final int image_bg=0x7f020046;
    public static final int list_selector=0x7f020047;
    public static final int loading=0x7f020048;
    /**
     * This constant is out of step with its neighbours. It is declared between loading (0x48) and
     * remove_all (0x49) but holds 0x52, the highest value in the class, so source order does not
     * track numeric order here.
     */
    public static final int notification_template_icon_bg=0x7f020052;
    /**
     * From here the count resumes at 0x49, directly after loading, and rises one step per line up
     * to splash at 0x51.
     */
    public static final int remove_all=0x7f020049;
    public static final int remove_all_background=0x7f02004a;
    public static final int remove_all_end=0x7f02004b;
    public static final int remove_all_pressed=0x7f02004c;
    public static final int remove_pressed=0x7f02004d;
    public static final int remove_row_background=0x7f02004e;
    public static final int row_closed=0x7f02004f;
    public static final int row_opened=0x7f020050;
    /**
     * This 0x51 sits one below notification_template_icon_bg's 0x52, and together they close the
     * range with no value skipped or repeated.
     */
    public static final int splash=0x7f020051;
}
