/*
 * Named integer layout resource identifiers. ClonesAdapter inflates list_row for each collapsed
 * row and passes expandable_list_row to its base adapter as the card layout.
 */
package com.dordedex.clonebuster.core;

/**
 * Each value must equal the identifier that the resource table gives that layout; otherwise
 * inflate loads a different layout or throws because it cannot find one.
 */
public final class LayoutRes {

	/**
	 * Main activity
	 */
	public static final int activity_core = 2130903065;
	
	/**
	 * Main screen
	 */
	public static final int main_screen = 2130903068;
	
	/**
	 * ExpandableList row
	 */
	public static final int expandable_list_row = 2130903066;

	
	/**
	 * List row (title, image and delete button)
	 */
	public static final int list_row = 2130903067;
	
	/**
	 * Support library layouts
	 */
	public static final int abc_action_bar_title_item = 2130903040;
	/**
	 * These values rise by one starting at abc_action_bar_title_item. The four app layouts above
	 * fill the gap between abc_simple_dropdown_hint and notification_media_action.
	 */
	public static final int abc_action_bar_up_container = 2130903041;
	public static final int abc_action_bar_view_list_nav_layout = 2130903042;
	public static final int abc_action_menu_item_layout = 2130903043;
	public static final int abc_action_menu_layout = 2130903044;
	public static final int abc_action_mode_bar = 2130903045;
	public static final int abc_action_mode_close_item_material = 2130903046;
	public static final int abc_activity_chooser_view = 2130903047;
	public static final int abc_activity_chooser_view_list_item = 2130903048;
	public static final int abc_alert_dialog_material = 2130903049;
	public static final int abc_dialog_title_material = 2130903050;
	public static final int abc_expanded_menu_layout = 2130903051;
	public static final int abc_list_menu_item_checkbox = 2130903052;
	public static final int abc_list_menu_item_icon = 2130903053;
	public static final int abc_list_menu_item_layout = 2130903054;
	public static final int abc_list_menu_item_radio = 2130903055;
	public static final int abc_popup_menu_item_layout = 2130903056;
	public static final int abc_screen_content_include = 2130903057;
	public static final int abc_screen_simple = 2130903058;
	public static final int abc_screen_simple_overlay_action_mode = 2130903059;
	public static final int abc_screen_toolbar = 2130903060;
	public static final int abc_search_dropdown_item_icons_2line = 2130903061;
	public static final int abc_search_view = 2130903062;
	public static final int abc_select_dialog_material = 2130903063;
	public static final int abc_simple_dropdown_hint = 2130903064;
	/**
	 * No two constants in this class share a value, so each name inflates its own layout; a
	 * duplicate would make two names load the same layout.
	 */
	public static final int notification_media_action = 2130903069;
	public static final int notification_media_cancel_action = 2130903070;
	public static final int notification_template_big_media = 2130903071;
	public static final int notification_template_big_media_narrow = 2130903072;
	public static final int notification_template_lines = 2130903073;
	public static final int notification_template_media = 2130903074;
	public static final int notification_template_part_chronometer = 2130903075;
	public static final int notification_template_part_time = 2130903076;
	public static final int select_dialog_item_material = 2130903077;
	public static final int select_dialog_multichoice_material = 2130903078;
	public static final int select_dialog_singlechoice_material = 2130903079;
	public static final int slider_preference_dialog = 2130903080;
	public static final int support_simple_spinner_dropdown_item = 2130903081;
}
