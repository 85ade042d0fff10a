/*
 * Named integer string resource identifiers, grouped by feature in the comments, which code passes
 * to getString or to dialog builders in place of literal text.
 */
package com.dordedex.clonebuster.core;

public final class StringRes {

	/**
	 * Common
	 */
	public static final int app_name = 2131165208;
	
	/**
	 * AppRater
	 */
	public static final int dialog_title = 2131165198;
	public static final int rate_message = 2131165202;
	public static final int later = 2131165199;
	public static final int no_thanks = 2131165200;
	public static final int rate = 2131165201;
	/**
	 * OK labels the positive button of the new-version dialog in FirstRunClickListener.
	 */
	public static final int OK = 2131165203;
	
	/**
	 * Menu actions
	 */
	public static final int action_exit = 2131165204;
	public static final int action_go_pro = 2131165205;
	public static final int action_share = 2131165206;
	
	/**
	 * AdMob
	 */
	public static final int admob_id = 2131165207;
	
	/**
	 * Main screen.
	 */
	public static final int confirm_alert = 2131165210;
	/**
	 * new_version_dialog is the message of the dialog that FirstRunClickListener shows after the
	 * first-run dialog is clicked.
	 */
	public static final int new_version_dialog = 2131165223;
	public static final int no = 2131165224;
	public static final int deleting = 2131165211;
	public static final int close = 2131165209;
	public static final int separator = 2131165243;
	public static final int no_more_duplicates = 2131165225;
	
	/**
	 * Dialogs
	 */
	public static final int dialog_message = 2131165212;
	/**
	 * ResponseReceiver takes the message id of the horizontal progress dialog from the broadcast's
	 * literal extra, not from a constant in this class.
	 */
	public static final int dialog_message_analyzing = 2131165213;
	/**
	 * dialog_message_comparing is the message of the spinner dialog that ResponseReceiver shows
	 * while duplicates are compared.
	 */
	public static final int dialog_message_comparing = 2131165214;
	public static final int no_sd_dialog = 2131165226;
	
	/**
	 * Notification strings.
	 */
	public static final int notification_content = 2131165227;
	public static final int notification_extra = 2131165228;
	
	/**
	 * Duplicated count
	 */
	public static final int duplicated_images = 2131165215;
	public static final int duplicated_images_one_row = 2131165216;
	
	/**
	 * Preferences
	 */
	public static final int pref_sensitivity = 2131165230;
	
	/**
	 * Promote actions
	 */
	public static final int promote_dialog = 2131165235;
	public static final int promote_dialog_choose_app = 2131165236;
	public static final int promote_dialog_twice = 2131165237;
	/**
	 * promote_text takes one format argument, which ShareDialogListener fills with the activity's
	 * deleted count.
	 */
	public static final int promote_text = 2131165238;

	/**
	 * Rate dialog buttons
	 */
	public static final int rate_dialog1 = 2131165239;
	public static final int rate_dialog2 = 2131165240;
	public static final int rate_no_thanks = 2131165241;
	public static final int rate_remind_me = 2131165242;

	/**
	 * Share
	 */
	public static final int shareText = 2131165244;
	
	
	/**
	 * Listview with groups strings.
	 */
	public static final int slider_default = 2131165245;
	public static final int toast_not_deleted_row = 2131165246;
	
	/**
	 * Yes
	 */
	public static final int yes = 2131165247;
	
	/**
	 * EU cookies dialog
	 */
	public static final int eu_cookies_button_text = 2131165248;
	public static final int eu_cookies_content = 2131165249;
	public static final int eu_cookies_title = 2131165250;
	
	/**
	 * Other strings
	 */
	public static final int accept = 2131165255;
	/**
	 * Each identifier in this class is distinct; two names sharing a value would load the same
	 * text.
	 */
	public static final int amazon_market_url = 2131165256;
	public static final int auth_google_play_services_client_facebook_display_name = 2131165257;
	public static final int auth_google_play_services_client_google_display_name = 2131165258;
	public static final int com_crashlytics_android_build_id = 2131165259;
	public static final int create_calendar_message = 2131165260;
	public static final int create_calendar_title = 2131165261;
	public static final int decline = 2131165262;
	public static final int error = 2131165219;
	public static final int expandorcollapsecard = 2131165220;
	public static final int header = 2131165221;
	public static final int menu_settings = 2131165222;
	public static final int number_of_groups = 2131165229;
	/**
	 * ShareDialogListener appends package_name_free directly after play_market_url, so the two
	 * strings must join into one valid link.
	 */
	public static final int package_name_free = 2131165263;
	public static final int package_name_pro = 2131165264;
	public static final int play_market_url = 2131165265;
	public static final int promo_notification_content = 2131165231;
	public static final int promo_notification_settings_summary = 2131165232;
	public static final int promo_notification_settings_title = 2131165233;
	public static final int promo_notification_title = 2131165234;
	public static final int status_bar_notification_info_overflow = 2131165266;
	public static final int store_picture_message = 2131165267;
	public static final int store_picture_title = 2131165268;
	public static final int eliminar_foto = 2131165217;
	public static final int eliminar_todas = 2131165218;
	
	/**
	 * Support library strings
	 */
	public static final int abc_action_bar_home_description = 2131165184;
	/**
	 * The values are not ordered by group; for example, abc_action_bar_home_description_format
	 * comes right after eu_cookies_title. Taken together, the values fill every integer from
	 * abc_action_bar_home_description up to store_picture_title with no gaps.
	 */
	public static final int abc_action_bar_home_description_format = 2131165251;
	public static final int abc_action_bar_home_subtitle_description_format = 2131165252;
	public static final int abc_action_bar_up_description = 2131165185;
	public static final int abc_action_menu_overflow_description = 2131165186;
	public static final int abc_action_mode_done = 2131165187;
	public static final int abc_activity_chooser_view_see_all = 2131165188;
	public static final int abc_activitychooserview_choose_application = 2131165189;
	public static final int abc_search_hint = 2131165253;
	public static final int abc_searchview_description_clear = 2131165190;
	public static final int abc_searchview_description_query = 2131165191;
	public static final int abc_searchview_description_search = 2131165192;
	public static final int abc_searchview_description_submit = 2131165193;
	public static final int abc_searchview_description_voice = 2131165194;
	public static final int abc_shareactionprovider_share_with = 2131165195;
	public static final int abc_shareactionprovider_share_with_application = 2131165196;
	public static final int abc_toolbar_collapse_description = 2131165254;
	public static final int common_google_play_services_unknown_issue = 2131165197;
}
