/*
 * Holds a table of public int constants, one per string resource name, that callers hand to the
 * Android resource system instead of writing raw numbers. Fields appear in alphabetical order of
 * name, and their values rise in that same order, in runs of consecutive numbers broken by gaps.
 * Most fields get their value inline, which makes them compile-time constants that the Java
 * compiler copies into each class that reads them. Three deactivate_account fields are instead
 * blank finals filled in by the static initializer at the end, so they are read from this class at
 * run time. The class has no methods and no mutable state.
 */
package com.obletix.feature.account.delete;

/**
 * <p/>
 * Resource strings
 */

final public class R$string {
    /**
     * Lowest value in the table, 2131820544. The names sharing this prefix climb by one per field
     * up to 2131820570 at the toolbar entry, 27 values in all, and the next field continues the
     * count at 2131820571. Inline values are copied into callers at compile time, so editing one
     * here changes nothing in a caller until that caller is recompiled.
     */
    final public static int abc_action_bar_home_description = 2131820544;
    final public static int abc_action_bar_up_description = 2131820545;
    final public static int abc_action_menu_overflow_description = 2131820546;
    final public static int abc_action_mode_done = 2131820547;
    final public static int abc_activity_chooser_view_see_all = 2131820548;
    final public static int abc_activitychooserview_choose_application = 2131820549;
    final public static int abc_capital_off = 2131820550;
    final public static int abc_capital_on = 2131820551;
    final public static int abc_menu_alt_shortcut_label = 2131820552;
    final public static int abc_menu_ctrl_shortcut_label = 2131820553;
    final public static int abc_menu_delete_shortcut_label = 2131820554;
    final public static int abc_menu_enter_shortcut_label = 2131820555;
    final public static int abc_menu_function_shortcut_label = 2131820556;
    final public static int abc_menu_meta_shortcut_label = 2131820557;
    final public static int abc_menu_shift_shortcut_label = 2131820558;
    final public static int abc_menu_space_shortcut_label = 2131820559;
    final public static int abc_menu_sym_shortcut_label = 2131820560;
    final public static int abc_prepend_shortcut_label = 2131820561;
    final public static int abc_search_hint = 2131820562;
    final public static int abc_searchview_description_clear = 2131820563;
    final public static int abc_searchview_description_query = 2131820564;
    final public static int abc_searchview_description_search = 2131820565;
    final public static int abc_searchview_description_submit = 2131820566;
    final public static int abc_searchview_description_voice = 2131820567;
    final public static int abc_shareactionprovider_share_with = 2131820568;
    final public static int abc_shareactionprovider_share_with_application = 2131820569;
    final public static int abc_toolbar_collapse_description = 2131820570;
    /**
     * Eight consecutive values, 2131820571 to 2131820578. The three rank titles each have their
     * own field rather than a base value plus a rank number. Code that picks a title from a rank
     * must map the rank to the right field itself; the class gives no rule for that spacing.
     */
    final public static int achievement_first_story_description = 2131820571;
    final public static int achievement_first_story_title = 2131820572;
    final public static int achievement_list_empty_description = 2131820573;
    final public static int achievement_list_empty_title = 2131820574;
    final public static int achievement_story_approved_description = 2131820575;
    final public static int achievement_story_approved_rank1_title = 2131820576;
    final public static int achievement_story_approved_rank2_title = 2131820577;
    final public static int achievement_story_approved_rank3_title = 2131820578;
    /**
     * Eleven consecutive values, 2131820579 to 2131820589, split between activity status names and
     * referral status names. The class maps no status value to a field. It only supplies the
     * identifiers, so any choice of text for a status is made where these are used.
     */
    final public static int activity_details_screen_activity_status_approved_for_payment = 2131820579;
    final public static int activity_details_screen_activity_status_completed = 2131820580;
    final public static int activity_details_screen_activity_status_not_approved = 2131820581;
    final public static int activity_details_screen_activity_status_paid = 2131820582;
    final public static int activity_details_screen_activity_status_submitted_for_review = 2131820583;
    final public static int activity_details_screen_referral_entry_title = 2131820584;
    final public static int activity_details_screen_referral_status_completed = 2131820585;
    final public static int activity_details_screen_referral_status_completed_description = 2131820586;
    final public static int activity_details_screen_referral_status_paid = 2131820587;
    final public static int activity_details_screen_referral_status_pending = 2131820588;
    final public static int activity_details_screen_referral_status_pending_description = 2131820589;
    /**
     * Eight consecutive values, 2131820590 to 2131820597, for the activity list names.
     */
    final public static int activity_list_screen_empty = 2131820590;
    final public static int activity_list_screen_empty_month = 2131820591;
    final public static int activity_list_screen_empty_title = 2131820592;
    final public static int activity_list_screen_locked = 2131820593;
    final public static int activity_list_screen_payout_label = 2131820594;
    final public static int activity_list_screen_story_label = 2131820595;
    final public static int activity_list_screen_title = 2131820596;
    final public static int activity_list_screen_total = 2131820597;
    /**
     * Jumps to 2131820599, because no field here holds 2131820598, so neighbouring fields are not
     * always one apart. An identifier must be taken from its field by name and never derived by
     * adding an offset to another field.
     */
    final public static int app_name = 2131820599;
    /**
     * Another skip, from 2131820599 to 2131820601, then three consecutive values to 2131820603,
     * followed by the two usage-stats entries at 2131820604 and 2131820605.
     */
    final public static int app_update_screen_apk_source = 2131820601;
    final public static int app_update_screen_message = 2131820602;
    final public static int app_update_screen_play_source = 2131820603;
    final public static int app_usage_stats_permission_description = 2131820604;
    final public static int app_usage_stats_permission_title = 2131820605;
    /**
     * 2131820606 stands alone; the next field starts at 2131820611, leaving four values with no
     * field in this class.
     */
    final public static int appbar_scrolling_view_behavior = 2131820606;
    /**
     * Twelve consecutive values, 2131820611 to 2131820622. The gender choices here are separate
     * identifiers from the similarly named user_profile_gender fields further down (2131821163 to
     * 2131821166), so swapping one set for the other changes which resource is looked up.
     */
    final public static int auth_user_details_action = 2131820611;
    final public static int auth_user_details_confirmation_message = 2131820612;
    final public static int auth_user_details_confirmation_title = 2131820613;
    final public static int auth_user_details_explanation_link = 2131820614;
    final public static int auth_user_details_explanation_message = 2131820615;
    final public static int auth_user_details_gender = 2131820616;
    final public static int auth_user_details_gender_error = 2131820617;
    final public static int auth_user_details_gender_female = 2131820618;
    final public static int auth_user_details_gender_male = 2131820619;
    final public static int auth_user_details_gender_other = 2131820620;
    final public static int auth_user_details_title = 2131820621;
    final public static int auth_user_details_underage_error = 2131820622;
    /**
     * Six consecutive values, 2131820623 to 2131820628.
     */
    final public static int barcode_product_brand_label = 2131820623;
    final public static int barcode_product_no_images = 2131820624;
    final public static int barcode_product_product_label = 2131820625;
    final public static int barcode_product_retry = 2131820626;
    final public static int barcode_use_camera = 2131820627;
    final public static int barcode_use_scanner = 2131820628;
    /**
     * The barcode run ends at 2131820628, and the numbering resumes here at 2131820646, skipping
     * seventeen values.
     */
    final public static int bottom_sheet_behavior = 2131820646;
    /**
     * Seven camera entries in a row, 2131820647 through 2131820653. Each error kind has its own
     * identifier rather than one shared identifier for all of them.
     */
    final public static int camera_error_generic = 2131820647;
    final public static int camera_error_permission = 2131820648;
    final public static int camera_error_storage = 2131820649;
    final public static int camera_photo_reset = 2131820650;
    final public static int camera_rotate_landscape = 2131820651;
    final public static int camera_rotate_portrait = 2131820652;
    final public static int camera_use_external = 2131820653;
    /**
     * Three counter entries at 2131820655 to 2131820657, with 2131820654 having no field. The chip
     * and clear-text entries follow at 2131820658 and 2131820659.
     */
    final public static int character_counter_content_description = 2131820655;
    final public static int character_counter_overflowed_content_description = 2131820656;
    final public static int character_counter_pattern = 2131820657;
    final public static int chip_text = 2131820658;
    final public static int clear_text_end_icon_content_description = 2131820659;
    /**
     * Numbering resumes at 2131820682 after 2131820659 and gives five consecutive values up to
     * 2131820686, with title and description kept as separate identifiers for each channel name.
     */
    final public static int communication_preferences_email_description = 2131820682;
    final public static int communication_preferences_email_title = 2131820683;
    final public static int communication_preferences_phone_description = 2131820684;
    final public static int communication_preferences_phone_title = 2131820685;
    final public static int communication_preferences_title = 2131820686;
    /**
     * First of five deactivate_account names whose values run from 2131820688 to 2131820692 with
     * no gap. Only this field and the message field are set inline; the three between them are
     * filled by the static initializer.
     */
    final public static int deactivate_account_action = 2131820688;
    /**
     * Declared final with no initializer, so Java requires exactly one assignment in a static
     * initializer and rejects any other. It receives 2131820689 at the end of the class. It is not
     * a constant expression, so callers read it from this class at run time rather than holding a
     * copied value.
     */
    final public static int deactivate_account_cancel;
    final public static int deactivate_account_confirm;
    final public static int deactivate_account_logout;
    /**
     * Set inline to 2131820692, which closes the run begun at 2131820688 once the static
     * initializer has given 2131820689 to 2131820691 to the three fields above.
     */
    final public static int deactivate_account_message = 2131820692;
    /**
     * 2131820694 follows after a one-value gap. The next field then jumps to 2131820735, skipping
     * forty values.
     */
    final public static int error_icon_content_description = 2131820694;
    /**
     * 2131820735 to 2131820737 are consecutive, covering the dropdown name and the two fab names.
     */
    final public static int exposed_dropdown_menu_content_description = 2131820735;
    final public static int fab_transformation_scrim_behavior = 2131820736;
    final public static int fab_transformation_sheet_behavior = 2131820737;
    /**
     * Three poll-answer values, 2131820740 to 2131820742, after two skipped values.
     */
    final public static int feed_poll_answer_dismiss = 2131820740;
    final public static int feed_poll_answer_share = 2131820741;
    final public static int feed_poll_answer_submit = 2131820742;
    /**
     * Twenty-nine consecutive values, 2131820743 to 2131820771. Each error kind has a separate
     * _action and _message identifier, for example 2131820748 and 2131820749 for the network
     * error, so the two are looked up separately for each kind.
     */
    final public static int feed_screen_card_completed_message = 2131820743;
    final public static int feed_screen_card_file_not_found_error_action = 2131820744;
    final public static int feed_screen_card_file_not_found_error_message = 2131820745;
    final public static int feed_screen_card_generic_error_action = 2131820746;
    final public static int feed_screen_card_generic_error_message = 2131820747;
    final public static int feed_screen_card_network_error_action = 2131820748;
    final public static int feed_screen_card_network_error_message = 2131820749;
    final public static int feed_screen_card_no_network_error_action = 2131820750;
    final public static int feed_screen_card_no_network_error_message = 2131820751;
    final public static int feed_screen_card_storage_error_action = 2131820752;
    final public static int feed_screen_card_storage_error_message = 2131820753;
    final public static int feed_screen_card_uploading_message = 2131820754;
    final public static int feed_screen_dismiss_action_cancel = 2131820755;
    final public static int feed_screen_dismiss_action_confirm = 2131820756;
    final public static int feed_screen_dismiss_disabled_message = 2131820757;
    final public static int feed_screen_dismiss_message = 2131820758;
    final public static int feed_screen_dismiss_notification = 2131820759;
    final public static int feed_screen_dismiss_undo = 2131820760;
    final public static int feed_screen_empty_message = 2131820761;
    final public static int feed_screen_empty_title = 2131820762;
    final public static int feed_screen_error_google_play_services = 2131820763;
    final public static int feed_screen_error_location_unavailable = 2131820764;
    final public static int feed_screen_error_location_unavailable_title = 2131820765;
    final public static int feed_screen_error_mock_location = 2131820766;
    final public static int feed_screen_error_mock_location_title = 2131820767;
    final public static int feed_screen_error_offline = 2131820768;
    final public static int feed_screen_error_offline_title = 2131820769;
    final public static int feed_screen_error_title = 2131820770;
    final public static int feed_screen_locked_card_confirmation = 2131820771;
    /**
     * Ten consecutive values, 2131820772 to 2131820781, for the feedback names, with the email and
     * subject entries at the end.
     */
    final public static int feedback_dialog_no = 2131820772;
    final public static int feedback_dialog_opinion_negative_title = 2131820773;
    final public static int feedback_dialog_opinion_positive_title = 2131820774;
    final public static int feedback_dialog_refused_feedback = 2131820775;
    final public static int feedback_dialog_send_opinion_no = 2131820776;
    final public static int feedback_dialog_send_opinion_yes = 2131820777;
    final public static int feedback_dialog_title = 2131820778;
    final public static int feedback_dialog_yes = 2131820779;
    final public static int feedback_email = 2131820780;
    final public static int feedback_subject = 2131820781;
    /**
     * Ten values, 2131820784 to 2131820793, after two skipped values. The intro, details and
     * summary names each have their own submit identifier.
     */
    final public static int gdpr_consent_details_message = 2131820784;
    final public static int gdpr_consent_details_submit = 2131820785;
    final public static int gdpr_consent_intro_message = 2131820786;
    final public static int gdpr_consent_intro_submit = 2131820787;
    final public static int gdpr_consent_intro_title = 2131820788;
    final public static int gdpr_consent_summary_message = 2131820789;
    final public static int gdpr_consent_summary_privacy_policy = 2131820790;
    final public static int gdpr_consent_summary_submit = 2131820791;
    final public static int gdpr_consent_summary_terms_and_conditions = 2131820792;
    final public static int gdpr_consent_summary_title = 2131820793;
    /**
     * Nine general-purpose values, 2131820794 to 2131820802. These are distinct from
     * feature-specific fields with similar names, such as the yes and no entries in the feedback
     * group at 2131820779 and 2131820772.
     */
    final public static int generic_close = 2131820794;
    final public static int generic_error_network = 2131820795;
    final public static int generic_error_network_short = 2131820796;
    final public static int generic_failed_error = 2131820797;
    final public static int generic_no = 2131820798;
    final public static int generic_please_wait = 2131820799;
    final public static int generic_retry = 2131820800;
    final public static int generic_save = 2131820801;
    final public static int generic_yes = 2131820802;
    /**
     * Six help values run from 2131820807 to 2131820812, but help_subject sits at 2131820817 after
     * a four-value gap, so the help names do not form one unbroken block.
     */
    final public static int help_body_bee_id = 2131820807;
    final public static int help_body_device = 2131820808;
    final public static int help_body_phone_number = 2131820809;
    final public static int help_body_version = 2131820810;
    final public static int help_email = 2131820811;
    final public static int help_email_client_chooser = 2131820812;
    final public static int help_subject = 2131820817;
    final public static int hide_bottom_view_on_scroll_behavior = 2131820818;
    /**
     * Five consecutive tab values, 2131820819 to 2131820823.
     */
    final public static int home_tab_achievements = 2131820819;
    final public static int home_tab_activity = 2131820820;
    final public static int home_tab_feed = 2131820821;
    final public static int home_tab_profile = 2131820822;
    final public static int home_tab_settings = 2131820823;
    final public static int icon_content_description = 2131820824;
    /**
     * Two values, 2131820826 and 2131820827. After them the table skips to 2131820934, the largest
     * gap in the class at 106 values.
     */
    final public static int landing_action = 2131820826;
    final public static int landing_tagline = 2131820827;
    /**
     * Seven consecutive values, 2131820934 to 2131820940.
     */
    final public static int marketing_consent_action = 2131820934;
    final public static int marketing_consent_communication_toggle = 2131820935;
    final public static int marketing_consent_footer = 2131820936;
    final public static int marketing_consent_privacy_link = 2131820937;
    final public static int marketing_consent_push_notification_toggle = 2131820938;
    final public static int marketing_consent_terms_link = 2131820939;
    final public static int marketing_consent_title = 2131820940;
    /**
     * Two values, 2131820943 and 2131820944, after a two-value gap.
     */
    final public static int media_source_camera = 2131820943;
    final public static int media_source_gallery = 2131820944;
    /**
     * These names run from 2131820945 to 2131820979. The only hole inside the run is 2131820947,
     * between the chip entry at 2131820946 and the badge suffix at 2131820948.
     */
    final public static int mtrl_badge_numberless_content_description = 2131820945;
    final public static int mtrl_chip_close_icon_content_description = 2131820946;
    final public static int mtrl_exceed_max_badge_number_suffix = 2131820948;
    final public static int mtrl_picker_a11y_next_month = 2131820949;
    final public static int mtrl_picker_a11y_prev_month = 2131820950;
    final public static int mtrl_picker_announce_current_selection = 2131820951;
    final public static int mtrl_picker_cancel = 2131820952;
    final public static int mtrl_picker_confirm = 2131820953;
    final public static int mtrl_picker_date_header_selected = 2131820954;
    final public static int mtrl_picker_date_header_title = 2131820955;
    final public static int mtrl_picker_date_header_unselected = 2131820956;
    final public static int mtrl_picker_day_of_week_column_header = 2131820957;
    final public static int mtrl_picker_invalid_format = 2131820958;
    final public static int mtrl_picker_invalid_format_example = 2131820959;
    final public static int mtrl_picker_invalid_format_use = 2131820960;
    final public static int mtrl_picker_invalid_range = 2131820961;
    final public static int mtrl_picker_navigate_to_year_description = 2131820962;
    final public static int mtrl_picker_out_of_range = 2131820963;
    final public static int mtrl_picker_range_header_only_end_selected = 2131820964;
    final public static int mtrl_picker_range_header_only_start_selected = 2131820965;
    final public static int mtrl_picker_range_header_selected = 2131820966;
    final public static int mtrl_picker_range_header_title = 2131820967;
    final public static int mtrl_picker_range_header_unselected = 2131820968;
    final public static int mtrl_picker_save = 2131820969;
    final public static int mtrl_picker_text_input_date_hint = 2131820970;
    final public static int mtrl_picker_text_input_date_range_end_hint = 2131820971;
    final public static int mtrl_picker_text_input_date_range_start_hint = 2131820972;
    final public static int mtrl_picker_text_input_day_abbr = 2131820973;
    final public static int mtrl_picker_text_input_month_abbr = 2131820974;
    final public static int mtrl_picker_text_input_year_abbr = 2131820975;
    final public static int mtrl_picker_toggle_to_calendar_input_mode = 2131820976;
    final public static int mtrl_picker_toggle_to_day_selection = 2131820977;
    final public static int mtrl_picker_toggle_to_text_input_mode = 2131820978;
    final public static int mtrl_picker_toggle_to_year_selection = 2131820979;
    /**
     * Six values, 2131820981 to 2131820986, in three title and description pairs sorted by name:
     * general, submission, upload.
     */
    final public static int notification_channel_general_description = 2131820981;
    final public static int notification_channel_general_title = 2131820982;
    final public static int notification_channel_submission_description = 2131820983;
    final public static int notification_channel_submission_title = 2131820984;
    final public static int notification_channel_upload_description = 2131820985;
    final public static int notification_channel_upload_title = 2131820986;
    /**
     * Three consecutive values, 2131820987 to 2131820989.
     */
    final public static int parental_consent_action = 2131820987;
    final public static int parental_consent_message = 2131820988;
    final public static int parental_consent_title = 2131820989;
    /**
     * Five values, 2131820990 to 2131820994: one for the toggle description and four for the path
     * names.
     */
    final public static int password_toggle_content_description = 2131820990;
    final public static int path_password_eye = 2131820991;
    final public static int path_password_eye_mask_strike_through = 2131820992;
    final public static int path_password_eye_mask_visible = 2131820993;
    final public static int path_password_strike_through = 2131820994;
    /**
     * Eight consecutive values, 2131820995 to 2131821002.
     */
    final public static int phone_number_action = 2131820995;
    final public static int phone_number_blocked_error = 2131820996;
    final public static int phone_number_contact_us = 2131820997;
    final public static int phone_number_country_input = 2131820998;
    final public static int phone_number_explanation_link = 2131820999;
    final public static int phone_number_explanation_message = 2131821000;
    final public static int phone_number_phone_number_input = 2131821001;
    final public static int phone_number_title = 2131821002;
    /**
     * 2131821004 sits after a one-value gap and before a 33-value gap that ends at
     * search_menu_title, 2131821038.
     */
    final public static int referral_invite_message = 2131821004;
    final public static int search_menu_title = 2131821038;
    /**
     * Eleven consecutive values, 2131821040 to 2131821050, one for each settings name.
     */
    final public static int settings_application_version = 2131821040;
    final public static int settings_communication_preference_link = 2131821041;
    final public static int settings_deactivate_action = 2131821042;
    final public static int settings_faq_link = 2131821043;
    final public static int settings_help_link = 2131821044;
    final public static int settings_highlight = 2131821045;
    final public static int settings_message = 2131821046;
    final public static int settings_open_source_link = 2131821047;
    final public static int settings_privacy_link = 2131821048;
    final public static int settings_terms_link = 2131821049;
    final public static int settings_website_link = 2131821050;
    /**
     * 2131821051 directly follows the settings run.
     */
    final public static int status_bar_notification_info_overflow = 2131821051;
    /**
     * Nine values, 2131821052 to 2131821060: four title and description pairs plus one support
     * message.
     */
    final public static int story_info_pending_description = 2131821052;
    final public static int story_info_pending_title = 2131821053;
    final public static int story_info_rejected_description = 2131821054;
    final public static int story_info_rejected_title = 2131821055;
    final public static int story_info_story_unpaid_yet_description = 2131821056;
    final public static int story_info_story_unpaid_yet_title = 2131821057;
    final public static int story_info_support_message = 2131821058;
    final public static int story_info_unpaid_story_completed_description = 2131821059;
    final public static int story_info_unpaid_story_completed_title = 2131821060;
    /**
     * Twenty-four consecutive values, 2131821061 to 2131821084. Each numbered paragraph and step
     * name carries its own identifier, so paragraph2 is 2131821063 among the approval names but
     * 2131821081 among the payment names.
     */
    final public static int submission_approval_message = 2131821061;
    final public static int submission_approval_paragraph1 = 2131821062;
    final public static int submission_approval_paragraph2 = 2131821063;
    final public static int submission_approval_paragraph3 = 2131821064;
    final public static int submission_approval_submit = 2131821065;
    final public static int submission_approval_title = 2131821066;
    final public static int submission_confirmation_action_submit = 2131821067;
    final public static int submission_confirmation_screen_explanation_step_1 = 2131821068;
    final public static int submission_confirmation_screen_explanation_step_2 = 2131821069;
    final public static int submission_confirmation_screen_explanation_step_3 = 2131821070;
    final public static int submission_confirmation_screen_no_paypal = 2131821071;
    final public static int submission_confirmation_screen_no_paypal_action = 2131821072;
    final public static int submission_confirmation_screen_paypal_dialog_message1 = 2131821073;
    final public static int submission_confirmation_screen_subtitle = 2131821074;
    final public static int submission_confirmation_screen_title = 2131821075;
    final public static int submission_confirmation_screen_valid_paypal = 2131821076;
    final public static int submission_payment_footer = 2131821077;
    final public static int submission_payment_footer_insert = 2131821078;
    final public static int submission_payment_message = 2131821079;
    final public static int submission_payment_paragraph1 = 2131821080;
    final public static int submission_payment_paragraph2 = 2131821081;
    final public static int submission_payment_paragraph3 = 2131821082;
    final public static int submission_payment_submit = 2131821083;
    final public static int submission_payment_title = 2131821084;
    /**
     * Fifty-six consecutive values, 2131821094 to 2131821149, after nine skipped values. The five
     * checkbox selection names are separate identifiers, 2131821108 to 2131821112, and the class
     * chooses between none of them.
     */
    final public static int survey_answer_skipped = 2131821094;
    final public static int survey_back_to_feed = 2131821095;
    final public static int survey_begin_action = 2131821096;
    final public static int survey_card_in_progress = 2131821097;
    final public static int survey_card_in_progress_message = 2131821098;
    final public static int survey_card_photo_label = 2131821099;
    final public static int survey_card_review_task = 2131821100;
    final public static int survey_card_upload = 2131821101;
    final public static int survey_card_upload_error = 2131821102;
    final public static int survey_card_upload_error_message = 2131821103;
    final public static int survey_card_upload_message = 2131821104;
    final public static int survey_card_video_label = 2131821105;
    final public static int survey_checkbox_dialog_content = 2131821106;
    final public static int survey_checkbox_dialog_title = 2131821107;
    final public static int survey_checkbox_select = 2131821108;
    final public static int survey_checkbox_select_exactly = 2131821109;
    final public static int survey_checkbox_select_max = 2131821110;
    final public static int survey_checkbox_select_min = 2131821111;
    final public static int survey_checkbox_select_min_max = 2131821112;
    final public static int survey_choose = 2131821113;
    final public static int survey_current_question = 2131821114;
    final public static int survey_editing = 2131821115;
    final public static int survey_error_dialog_action = 2131821116;
    final public static int survey_error_dialog_title = 2131821117;
    final public static int survey_error_empty_mandatory_field = 2131821118;
    final public static int survey_error_max_words = 2131821119;
    final public static int survey_error_min_max_value = 2131821120;
    final public static int survey_error_min_words = 2131821121;
    final public static int survey_exit_dialog_cancel = 2131821122;
    final public static int survey_exit_dialog_exit = 2131821123;
    final public static int survey_exit_dialog_question = 2131821124;
    final public static int survey_exit_dialog_save = 2131821125;
    final public static int survey_image_skip = 2131821126;
    final public static int survey_locked_countdown = 2131821127;
    final public static int survey_media_retake = 2131821128;
    final public static int survey_none_action = 2131821129;
    final public static int survey_not_found_message = 2131821130;
    final public static int survey_optional = 2131821131;
    final public static int survey_other = 2131821132;
    final public static int survey_other_please_specify = 2131821133;
    final public static int survey_photo_label = 2131821134;
    final public static int survey_radio_select = 2131821135;
    final public static int survey_screen_out_action = 2131821136;
    final public static int survey_screen_out_question = 2131821137;
    final public static int survey_screen_out_rationale = 2131821138;
    final public static int survey_screen_out_show_rationale_action = 2131821139;
    final public static int survey_screen_out_skip_rationale_action = 2131821140;
    final public static int survey_search = 2131821141;
    final public static int survey_skip = 2131821142;
    final public static int survey_slider_input_header = 2131821143;
    final public static int survey_slider_input_skip = 2131821144;
    final public static int survey_submit_action = 2131821145;
    final public static int survey_submit_action_short = 2131821146;
    final public static int survey_submit_question = 2131821147;
    final public static int survey_video_label = 2131821148;
    final public static int survey_video_skip = 2131821149;
    /**
     * Four values, 2131821150 to 2131821153, kept as string resources like every other field in
     * the table.
     */
    final public static int url_faq = 2131821150;
    final public static int url_privacy_policy = 2131821151;
    final public static int url_terms_and_conditions = 2131821152;
    final public static int url_website = 2131821153;
    /**
     * Twenty-five consecutive values, 2131821154 to 2131821178. The deactivate names here
     * (2131821155 to 2131821158) are identifiers separate from the deactivate_account ones, so
     * changing one set leaves the other untouched.
     */
    final public static int user_profile_birth_date_hint = 2131821154;
    final public static int user_profile_deactivate_action = 2131821155;
    final public static int user_profile_deactivate_cancel = 2131821156;
    final public static int user_profile_deactivate_deactivate = 2131821157;
    final public static int user_profile_deactivate_message = 2131821158;
    final public static int user_profile_email_hint = 2131821159;
    final public static int user_profile_first_name_hint = 2131821160;
    final public static int user_profile_full_name_empty_hint = 2131821161;
    final public static int user_profile_gender_dialog_title = 2131821162;
    final public static int user_profile_gender_female = 2131821163;
    final public static int user_profile_gender_hint = 2131821164;
    final public static int user_profile_gender_male = 2131821165;
    final public static int user_profile_gender_other = 2131821166;
    final public static int user_profile_invite_friends_action = 2131821167;
    final public static int user_profile_invite_friends_hint = 2131821168;
    final public static int user_profile_last_name_hint = 2131821169;
    final public static int user_profile_payment_block = 2131821170;
    final public static int user_profile_paypal_hint = 2131821171;
    final public static int user_profile_personal_block = 2131821172;
    final public static int user_profile_phone_hint = 2131821173;
    final public static int user_profile_profile_full_name = 2131821174;
    final public static int user_profile_referral_hint = 2131821175;
    final public static int user_profile_reset_changes = 2131821176;
    final public static int user_profile_save_changes = 2131821177;
    final public static int user_profile_title = 2131821178;
    /**
     * Six consecutive values, 2131821179 to 2131821184.
     */
    final public static int verification_code_change_link = 2131821179;
    final public static int verification_code_contact_support_message = 2131821180;
    final public static int verification_code_countdown_message = 2131821181;
    final public static int verification_code_message = 2131821182;
    final public static int verification_code_retry_action = 2131821183;
    final public static int verification_code_title = 2131821184;
    /**
     * Last field and highest value, 2131821189, four values after the verification run ends.
     */
    final public static int web_view_file_downloading_message = 2131821189;

    static {
        // Runs once, when the class is initialized, for example on the first read of one of these
        // three fields. Reading an inline constant does not start it, because that value is
        // already copied into the caller. These assignments are not constant expressions, so
        // unlike the other fields, these three cannot serve as case labels in a switch.
        deactivate_account_cancel = 2131820689;
        // 2131820690, one above the cancel value, which keeps the deactivate_account run
        // consecutive.
        deactivate_account_confirm = 2131820690;
        // 2131820691, the last value before the message field's inline 2131820692.
        deactivate_account_logout = 2131820691;
    }
}
