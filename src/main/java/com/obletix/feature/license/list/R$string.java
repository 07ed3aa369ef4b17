/*
 * Maps string names to fixed int identifiers, one public constant per name, with no methods and no
 * state beyond these values. Every field but one is a compile-time constant, so a class that reads
 * it has the number copied in when that class is compiled. The exception is
 * settings_open_source_link, a blank final that only the static initializer at the end assigns, so
 * it is read from this class at run time. Values rise by one per entry in name order, with jumps
 * where numbers are skipped.
 */
package com.obletix.feature.license.list;

/**
 * Declared final with only static fields and no declared constructor, so the compiler supplies a
 * public no-argument constructor; any instance would carry no data, and every use goes through the
 * static fields. The '$' is part of this top-level class name, so other code must spell the name
 * R$string exactly. The class holds 392 fields whose values lie between 2131820544 and 2131821189,
 * a range of 646 numbers, so some numbers in that range belong to no field.
 */
public final class R$string {

  /**
   * A public static final int with a literal initializer is a constant variable, so a class
   * compiled against this one gets 2131820544 copied into itself instead of reading the field.
   * Changing a number here leaves already compiled callers holding the old value until they are
   * rebuilt. The abc_ run goes from 2131820544 to 2131820570, 27 consecutive values.
   */
  public final static int abc_action_bar_home_description = 2131820544;
  public final static int abc_action_bar_up_description = 2131820545;
  public final static int abc_action_menu_overflow_description = 2131820546;
  public final static int abc_action_mode_done = 2131820547;
  public final static int abc_activity_chooser_view_see_all = 2131820548;
  public final static int abc_activitychooserview_choose_application = 2131820549;
  public final static int abc_capital_off = 2131820550;
  public final static int abc_capital_on = 2131820551;
  public final static int abc_menu_alt_shortcut_label = 2131820552;
  public final static int abc_menu_ctrl_shortcut_label = 2131820553;
  public final static int abc_menu_delete_shortcut_label = 2131820554;
  public final static int abc_menu_enter_shortcut_label = 2131820555;
  public final static int abc_menu_function_shortcut_label = 2131820556;
  public final static int abc_menu_meta_shortcut_label = 2131820557;
  public final static int abc_menu_shift_shortcut_label = 2131820558;
  public final static int abc_menu_space_shortcut_label = 2131820559;
  public final static int abc_menu_sym_shortcut_label = 2131820560;
  public final static int abc_prepend_shortcut_label = 2131820561;
  public final static int abc_search_hint = 2131820562;
  public final static int abc_searchview_description_clear = 2131820563;
  public final static int abc_searchview_description_query = 2131820564;
  public final static int abc_searchview_description_search = 2131820565;
  public final static int abc_searchview_description_submit = 2131820566;
  public final static int abc_searchview_description_voice = 2131820567;
  public final static int abc_shareactionprovider_share_with = 2131820568;
  public final static int abc_shareactionprovider_share_with_application = 2131820569;
  public final static int abc_toolbar_collapse_description = 2131820570;
  /**
   * The eight achievement_ constants run from 2131820571 to 2131820578 with no gap, starting one
   * past abc_toolbar_collapse_description at 2131820570. If two fields shared a number, code
   * comparing the ints could not tell them apart.
   */
  public final static int achievement_first_story_description = 2131820571;
  public final static int achievement_first_story_title = 2131820572;
  public final static int achievement_list_empty_description = 2131820573;
  public final static int achievement_list_empty_title = 2131820574;
  public final static int achievement_story_approved_description = 2131820575;
  public final static int achievement_story_approved_rank1_title = 2131820576;
  public final static int achievement_story_approved_rank2_title = 2131820577;
  public final static int achievement_story_approved_rank3_title = 2131820578;
  /**
   * The activity_details_screen_ values 2131820579 through 2131820589 are eleven consecutive ints.
   * Because each is distinct, a stored id can be matched with == against any one of them; for
   * example 2131820587 equals only activity_details_screen_referral_status_paid.
   */
  public final static int activity_details_screen_activity_status_approved_for_payment = 2131820579;
  public final static int activity_details_screen_activity_status_completed = 2131820580;
  public final static int activity_details_screen_activity_status_not_approved = 2131820581;
  public final static int activity_details_screen_activity_status_paid = 2131820582;
  public final static int activity_details_screen_activity_status_submitted_for_review = 2131820583;
  public final static int activity_details_screen_referral_entry_title = 2131820584;
  public final static int activity_details_screen_referral_status_completed = 2131820585;
  public final static int activity_details_screen_referral_status_completed_description = 2131820586;
  public final static int activity_details_screen_referral_status_paid = 2131820587;
  public final static int activity_details_screen_referral_status_pending = 2131820588;
  public final static int activity_details_screen_referral_status_pending_description = 2131820589;
  /**
   * The activity_list_screen_ run covers 2131820590 to 2131820597, eight values, continuing
   * directly from the previous block.
   */
  public final static int activity_list_screen_empty = 2131820590;
  public final static int activity_list_screen_empty_month = 2131820591;
  public final static int activity_list_screen_empty_title = 2131820592;
  public final static int activity_list_screen_locked = 2131820593;
  public final static int activity_list_screen_payout_label = 2131820594;
  public final static int activity_list_screen_story_label = 2131820595;
  public final static int activity_list_screen_title = 2131820596;
  public final static int activity_list_screen_total = 2131820597;
  /**
   * app_name is 2131820599, two past activity_list_screen_total at 2131820597. No field in this
   * class holds 2131820598, so matching that number against these constants finds nothing.
   */
  public final static int app_name = 2131820599;
  /**
   * app_update_screen_ takes 2131820601 to 2131820603. No field holds 2131820600, so the step from
   * app_name is two rather than one.
   */
  public final static int app_update_screen_apk_source = 2131820601;
  public final static int app_update_screen_message = 2131820602;
  public final static int app_update_screen_play_source = 2131820603;
  public final static int app_usage_stats_permission_description = 2131820604;
  public final static int app_usage_stats_permission_title = 2131820605;
  /**
   * appbar_scrolling_view_behavior is 2131820606. The auth_user_details_ block that follows starts
   * at 2131820611, so 2131820607 through 2131820610, four numbers, belong to no field here.
   */
  public final static int appbar_scrolling_view_behavior = 2131820606;
  /**
   * The auth_user_details_ constants span 2131820611 to 2131820622, twelve consecutive values;
   * auth_user_details_underage_error closes the run at 2131820622.
   */
  public final static int auth_user_details_action = 2131820611;
  public final static int auth_user_details_confirmation_message = 2131820612;
  public final static int auth_user_details_confirmation_title = 2131820613;
  public final static int auth_user_details_explanation_link = 2131820614;
  public final static int auth_user_details_explanation_message = 2131820615;
  public final static int auth_user_details_gender = 2131820616;
  public final static int auth_user_details_gender_error = 2131820617;
  public final static int auth_user_details_gender_female = 2131820618;
  public final static int auth_user_details_gender_male = 2131820619;
  public final static int auth_user_details_gender_other = 2131820620;
  public final static int auth_user_details_title = 2131820621;
  public final static int auth_user_details_underage_error = 2131820622;
  /**
   * The six barcode_ values go from 2131820623 to 2131820628, following straight on from
   * auth_user_details_underage_error.
   */
  public final static int barcode_product_brand_label = 2131820623;
  public final static int barcode_product_no_images = 2131820624;
  public final static int barcode_product_product_label = 2131820625;
  public final static int barcode_product_retry = 2131820626;
  public final static int barcode_use_camera = 2131820627;
  public final static int barcode_use_scanner = 2131820628;
  /**
   * bottom_sheet_behavior is 2131820646, eighteen past barcode_use_scanner at 2131820628, so the
   * seventeen numbers 2131820629 to 2131820645 match no field.
   */
  public final static int bottom_sheet_behavior = 2131820646;
  /**
   * The camera_ block holds seven consecutive values, 2131820647 through 2131820653.
   */
  public final static int camera_error_generic = 2131820647;
  public final static int camera_error_permission = 2131820648;
  public final static int camera_error_storage = 2131820649;
  public final static int camera_photo_reset = 2131820650;
  public final static int camera_rotate_landscape = 2131820651;
  public final static int camera_rotate_portrait = 2131820652;
  public final static int camera_use_external = 2131820653;
  /**
   * character_counter_ starts at 2131820655 after camera_use_external at 2131820653, so 2131820654
   * belongs to no field; the three character_counter_ values end at 2131820657.
   */
  public final static int character_counter_content_description = 2131820655;
  public final static int character_counter_overflowed_content_description = 2131820656;
  public final static int character_counter_pattern = 2131820657;
  public final static int chip_text = 2131820658;
  public final static int clear_text_end_icon_content_description = 2131820659;
  /**
   * communication_preferences_ runs from 2131820682 to 2131820686. The previous field,
   * clear_text_end_icon_content_description, is 2131820659, so 2131820660 through 2131820681,
   * twenty-two numbers, match no field.
   */
  public final static int communication_preferences_email_description = 2131820682;
  public final static int communication_preferences_email_title = 2131820683;
  public final static int communication_preferences_phone_description = 2131820684;
  public final static int communication_preferences_phone_title = 2131820685;
  public final static int communication_preferences_title = 2131820686;
  /**
   * The five deactivate_account_ values are 2131820688 to 2131820692; 2131820687 belongs to no
   * field.
   */
  public final static int deactivate_account_action = 2131820688;
  public final static int deactivate_account_cancel = 2131820689;
  public final static int deactivate_account_confirm = 2131820690;
  public final static int deactivate_account_logout = 2131820691;
  public final static int deactivate_account_message = 2131820692;
  public final static int error_icon_content_description = 2131820694;
  /**
   * exposed_dropdown_menu_content_description is 2131820735, forty-one past
   * error_icon_content_description at 2131820694, so the forty numbers 2131820695 to 2131820734
   * match no field.
   */
  public final static int exposed_dropdown_menu_content_description = 2131820735;
  public final static int fab_transformation_scrim_behavior = 2131820736;
  public final static int fab_transformation_sheet_behavior = 2131820737;
  /**
   * The feed_ constants form one unbroken run of 32 values, 2131820740 through 2131820771, from
   * feed_poll_answer_dismiss to feed_screen_locked_card_confirmation.
   */
  public final static int feed_poll_answer_dismiss = 2131820740;
  public final static int feed_poll_answer_share = 2131820741;
  public final static int feed_poll_answer_submit = 2131820742;
  public final static int feed_screen_card_completed_message = 2131820743;
  public final static int feed_screen_card_file_not_found_error_action = 2131820744;
  public final static int feed_screen_card_file_not_found_error_message = 2131820745;
  public final static int feed_screen_card_generic_error_action = 2131820746;
  public final static int feed_screen_card_generic_error_message = 2131820747;
  public final static int feed_screen_card_network_error_action = 2131820748;
  public final static int feed_screen_card_network_error_message = 2131820749;
  public final static int feed_screen_card_no_network_error_action = 2131820750;
  public final static int feed_screen_card_no_network_error_message = 2131820751;
  public final static int feed_screen_card_storage_error_action = 2131820752;
  public final static int feed_screen_card_storage_error_message = 2131820753;
  public final static int feed_screen_card_uploading_message = 2131820754;
  public final static int feed_screen_dismiss_action_cancel = 2131820755;
  public final static int feed_screen_dismiss_action_confirm = 2131820756;
  public final static int feed_screen_dismiss_disabled_message = 2131820757;
  public final static int feed_screen_dismiss_message = 2131820758;
  public final static int feed_screen_dismiss_notification = 2131820759;
  public final static int feed_screen_dismiss_undo = 2131820760;
  public final static int feed_screen_empty_message = 2131820761;
  public final static int feed_screen_empty_title = 2131820762;
  public final static int feed_screen_error_google_play_services = 2131820763;
  public final static int feed_screen_error_location_unavailable = 2131820764;
  public final static int feed_screen_error_location_unavailable_title = 2131820765;
  public final static int feed_screen_error_mock_location = 2131820766;
  public final static int feed_screen_error_mock_location_title = 2131820767;
  public final static int feed_screen_error_offline = 2131820768;
  public final static int feed_screen_error_offline_title = 2131820769;
  public final static int feed_screen_error_title = 2131820770;
  public final static int feed_screen_locked_card_confirmation = 2131820771;
  /**
   * feedback_ continues at 2131820772 and ends with feedback_subject at 2131820781, ten
   * consecutive values.
   */
  public final static int feedback_dialog_no = 2131820772;
  public final static int feedback_dialog_opinion_negative_title = 2131820773;
  public final static int feedback_dialog_opinion_positive_title = 2131820774;
  public final static int feedback_dialog_refused_feedback = 2131820775;
  public final static int feedback_dialog_send_opinion_no = 2131820776;
  public final static int feedback_dialog_send_opinion_yes = 2131820777;
  public final static int feedback_dialog_title = 2131820778;
  public final static int feedback_dialog_yes = 2131820779;
  public final static int feedback_email = 2131820780;
  public final static int feedback_subject = 2131820781;
  /**
   * The gdpr_consent_ block is ten values, 2131820784 to 2131820793. Its start is three past
   * feedback_subject, so 2131820782 and 2131820783 match no field.
   */
  public final static int gdpr_consent_details_message = 2131820784;
  public final static int gdpr_consent_details_submit = 2131820785;
  public final static int gdpr_consent_intro_message = 2131820786;
  public final static int gdpr_consent_intro_submit = 2131820787;
  public final static int gdpr_consent_intro_title = 2131820788;
  public final static int gdpr_consent_summary_message = 2131820789;
  public final static int gdpr_consent_summary_privacy_policy = 2131820790;
  public final static int gdpr_consent_summary_submit = 2131820791;
  public final static int gdpr_consent_summary_terms_and_conditions = 2131820792;
  public final static int gdpr_consent_summary_title = 2131820793;
  /**
   * The nine generic_ constants run from 2131820794 to 2131820802 without a gap.
   */
  public final static int generic_close = 2131820794;
  public final static int generic_error_network = 2131820795;
  public final static int generic_error_network_short = 2131820796;
  public final static int generic_failed_error = 2131820797;
  public final static int generic_no = 2131820798;
  public final static int generic_please_wait = 2131820799;
  public final static int generic_retry = 2131820800;
  public final static int generic_save = 2131820801;
  public final static int generic_yes = 2131820802;
  /**
   * help_ takes 2131820807 through 2131820812 for its first six names, then help_subject jumps to
   * 2131820817, so 2131820813 to 2131820816, four numbers, match no field.
   */
  public final static int help_body_bee_id = 2131820807;
  public final static int help_body_device = 2131820808;
  public final static int help_body_phone_number = 2131820809;
  public final static int help_body_version = 2131820810;
  public final static int help_email = 2131820811;
  public final static int help_email_client_chooser = 2131820812;
  public final static int help_subject = 2131820817;
  public final static int hide_bottom_view_on_scroll_behavior = 2131820818;
  /**
   * home_tab_ covers 2131820819 to 2131820823, five values, one past
   * hide_bottom_view_on_scroll_behavior at 2131820818.
   */
  public final static int home_tab_achievements = 2131820819;
  public final static int home_tab_activity = 2131820820;
  public final static int home_tab_feed = 2131820821;
  public final static int home_tab_profile = 2131820822;
  public final static int home_tab_settings = 2131820823;
  public final static int icon_content_description = 2131820824;
  public final static int landing_action = 2131820826;
  public final static int landing_tagline = 2131820827;
  /**
   * The five license_ values are spaced unevenly: 2131820828, 2131820838, 2131820859, 2131820868
   * and 2131820893, steps of 10, 21, 9 and 25. Code must use these exact constants rather than
   * computing one from another by an offset.
   */
  public final static int license_amazon = 2131820828;
  public final static int license_apache_20 = 2131820838;
  public final static int license_glide = 2131820859;
  public final static int license_mit = 2131820868;
  public final static int license_realm = 2131820893;
  /**
   * marketing_consent_ holds seven consecutive values, 2131820934 to 2131820940, forty-one past
   * license_realm at 2131820893.
   */
  public final static int marketing_consent_action = 2131820934;
  public final static int marketing_consent_communication_toggle = 2131820935;
  public final static int marketing_consent_footer = 2131820936;
  public final static int marketing_consent_privacy_link = 2131820937;
  public final static int marketing_consent_push_notification_toggle = 2131820938;
  public final static int marketing_consent_terms_link = 2131820939;
  public final static int marketing_consent_title = 2131820940;
  public final static int media_source_camera = 2131820943;
  public final static int media_source_gallery = 2131820944;
  /**
   * The mtrl_ names number 34. They start at 2131820945, skip 2131820947 between the close-icon
   * and max-badge entries, and then run unbroken from 2131820949 to 2131820979.
   */
  public final static int mtrl_badge_numberless_content_description = 2131820945;
  public final static int mtrl_chip_close_icon_content_description = 2131820946;
  public final static int mtrl_exceed_max_badge_number_suffix = 2131820948;
  public final static int mtrl_picker_a11y_next_month = 2131820949;
  public final static int mtrl_picker_a11y_prev_month = 2131820950;
  public final static int mtrl_picker_announce_current_selection = 2131820951;
  public final static int mtrl_picker_cancel = 2131820952;
  public final static int mtrl_picker_confirm = 2131820953;
  public final static int mtrl_picker_date_header_selected = 2131820954;
  public final static int mtrl_picker_date_header_title = 2131820955;
  public final static int mtrl_picker_date_header_unselected = 2131820956;
  public final static int mtrl_picker_day_of_week_column_header = 2131820957;
  public final static int mtrl_picker_invalid_format = 2131820958;
  public final static int mtrl_picker_invalid_format_example = 2131820959;
  public final static int mtrl_picker_invalid_format_use = 2131820960;
  public final static int mtrl_picker_invalid_range = 2131820961;
  public final static int mtrl_picker_navigate_to_year_description = 2131820962;
  public final static int mtrl_picker_out_of_range = 2131820963;
  public final static int mtrl_picker_range_header_only_end_selected = 2131820964;
  public final static int mtrl_picker_range_header_only_start_selected = 2131820965;
  public final static int mtrl_picker_range_header_selected = 2131820966;
  public final static int mtrl_picker_range_header_title = 2131820967;
  public final static int mtrl_picker_range_header_unselected = 2131820968;
  public final static int mtrl_picker_save = 2131820969;
  public final static int mtrl_picker_text_input_date_hint = 2131820970;
  public final static int mtrl_picker_text_input_date_range_end_hint = 2131820971;
  public final static int mtrl_picker_text_input_date_range_start_hint = 2131820972;
  public final static int mtrl_picker_text_input_day_abbr = 2131820973;
  public final static int mtrl_picker_text_input_month_abbr = 2131820974;
  public final static int mtrl_picker_text_input_year_abbr = 2131820975;
  public final static int mtrl_picker_toggle_to_calendar_input_mode = 2131820976;
  public final static int mtrl_picker_toggle_to_day_selection = 2131820977;
  public final static int mtrl_picker_toggle_to_text_input_mode = 2131820978;
  public final static int mtrl_picker_toggle_to_year_selection = 2131820979;
  /**
   * notification_channel_ spans 2131820981 to 2131820986, six values; 2131820980 belongs to no
   * field.
   */
  public final static int notification_channel_general_description = 2131820981;
  public final static int notification_channel_general_title = 2131820982;
  public final static int notification_channel_submission_description = 2131820983;
  public final static int notification_channel_submission_title = 2131820984;
  public final static int notification_channel_upload_description = 2131820985;
  public final static int notification_channel_upload_title = 2131820986;
  /**
   * parental_consent_ takes 2131820987 to 2131820989, password_toggle_content_description
   * 2131820990, and the four path_ names 2131820991 to 2131820994, eight consecutive values in
   * all.
   */
  public final static int parental_consent_action = 2131820987;
  public final static int parental_consent_message = 2131820988;
  public final static int parental_consent_title = 2131820989;
  public final static int password_toggle_content_description = 2131820990;
  public final static int path_password_eye = 2131820991;
  public final static int path_password_eye_mask_strike_through = 2131820992;
  public final static int path_password_eye_mask_visible = 2131820993;
  public final static int path_password_strike_through = 2131820994;
  /**
   * The eight phone_number_ constants run from 2131820995 to 2131821002 without a gap.
   */
  public final static int phone_number_action = 2131820995;
  public final static int phone_number_blocked_error = 2131820996;
  public final static int phone_number_contact_us = 2131820997;
  public final static int phone_number_country_input = 2131820998;
  public final static int phone_number_explanation_link = 2131820999;
  public final static int phone_number_explanation_message = 2131821000;
  public final static int phone_number_phone_number_input = 2131821001;
  public final static int phone_number_title = 2131821002;
  /**
   * referral_invite_message is 2131821004 and the next field, search_menu_title, is 2131821038, so
   * the thirty-three numbers 2131821005 to 2131821037 match no field.
   */
  public final static int referral_invite_message = 2131821004;
  public final static int search_menu_title = 2131821038;
  /**
   * The eleven settings_ names cover 2131821040 to 2131821050 as one run. The eighth of them gets
   * its value from the static initializer rather than from an initializer on its own line.
   */
  public final static int settings_application_version = 2131821040;
  public final static int settings_communication_preference_link = 2131821041;
  public final static int settings_deactivate_action = 2131821042;
  public final static int settings_faq_link = 2131821043;
  public final static int settings_help_link = 2131821044;
  public final static int settings_highlight = 2131821045;
  public final static int settings_message = 2131821046;
  /**
   * This field has no initializer, so it is a blank final that must be assigned exactly once in a
   * static initializer. The block below gives it 2131821047, the value between settings_message at
   * 2131821046 and settings_privacy_link at 2131821048. Because it is not a constant variable, it
   * cannot be a switch case label or an annotation value, and each read loads the field and
   * triggers class initialization instead of using a copied number.
   */
  public final static int settings_open_source_link;
  public final static int settings_privacy_link = 2131821048;
  public final static int settings_terms_link = 2131821049;
  public final static int settings_website_link = 2131821050;
  /**
   * status_bar_notification_info_overflow is 2131821051. The nine story_info_ names that follow
   * run unbroken from 2131821052 to 2131821060.
   */
  public final static int status_bar_notification_info_overflow = 2131821051;
  public final static int story_info_pending_description = 2131821052;
  public final static int story_info_pending_title = 2131821053;
  public final static int story_info_rejected_description = 2131821054;
  public final static int story_info_rejected_title = 2131821055;
  public final static int story_info_story_unpaid_yet_description = 2131821056;
  public final static int story_info_story_unpaid_yet_title = 2131821057;
  public final static int story_info_support_message = 2131821058;
  public final static int story_info_unpaid_story_completed_description = 2131821059;
  public final static int story_info_unpaid_story_completed_title = 2131821060;
  /**
   * The submission_ names fill 2131821061 to 2131821084 in three groups: six submission_approval_
   * values, ten submission_confirmation_ values and eight submission_payment_ values, 24 in all,
   * with no gap.
   */
  public final static int submission_approval_message = 2131821061;
  public final static int submission_approval_paragraph1 = 2131821062;
  public final static int submission_approval_paragraph2 = 2131821063;
  public final static int submission_approval_paragraph3 = 2131821064;
  public final static int submission_approval_submit = 2131821065;
  public final static int submission_approval_title = 2131821066;
  public final static int submission_confirmation_action_submit = 2131821067;
  public final static int submission_confirmation_screen_explanation_step_1 = 2131821068;
  public final static int submission_confirmation_screen_explanation_step_2 = 2131821069;
  public final static int submission_confirmation_screen_explanation_step_3 = 2131821070;
  public final static int submission_confirmation_screen_no_paypal = 2131821071;
  public final static int submission_confirmation_screen_no_paypal_action = 2131821072;
  public final static int submission_confirmation_screen_paypal_dialog_message1 = 2131821073;
  public final static int submission_confirmation_screen_subtitle = 2131821074;
  public final static int submission_confirmation_screen_title = 2131821075;
  public final static int submission_confirmation_screen_valid_paypal = 2131821076;
  public final static int submission_payment_footer = 2131821077;
  public final static int submission_payment_footer_insert = 2131821078;
  public final static int submission_payment_message = 2131821079;
  public final static int submission_payment_paragraph1 = 2131821080;
  public final static int submission_payment_paragraph2 = 2131821081;
  public final static int submission_payment_paragraph3 = 2131821082;
  public final static int submission_payment_submit = 2131821083;
  public final static int submission_payment_title = 2131821084;
  /**
   * The 56 survey_ constants run from 2131821094 to 2131821149 without a gap. They start ten past
   * submission_payment_title at 2131821084, so 2131821085 through 2131821093 match no field.
   */
  public final static int survey_answer_skipped = 2131821094;
  public final static int survey_back_to_feed = 2131821095;
  public final static int survey_begin_action = 2131821096;
  public final static int survey_card_in_progress = 2131821097;
  public final static int survey_card_in_progress_message = 2131821098;
  public final static int survey_card_photo_label = 2131821099;
  public final static int survey_card_review_task = 2131821100;
  public final static int survey_card_upload = 2131821101;
  public final static int survey_card_upload_error = 2131821102;
  public final static int survey_card_upload_error_message = 2131821103;
  public final static int survey_card_upload_message = 2131821104;
  public final static int survey_card_video_label = 2131821105;
  public final static int survey_checkbox_dialog_content = 2131821106;
  public final static int survey_checkbox_dialog_title = 2131821107;
  public final static int survey_checkbox_select = 2131821108;
  public final static int survey_checkbox_select_exactly = 2131821109;
  public final static int survey_checkbox_select_max = 2131821110;
  public final static int survey_checkbox_select_min = 2131821111;
  public final static int survey_checkbox_select_min_max = 2131821112;
  public final static int survey_choose = 2131821113;
  public final static int survey_current_question = 2131821114;
  public final static int survey_editing = 2131821115;
  public final static int survey_error_dialog_action = 2131821116;
  public final static int survey_error_dialog_title = 2131821117;
  public final static int survey_error_empty_mandatory_field = 2131821118;
  public final static int survey_error_max_words = 2131821119;
  public final static int survey_error_min_max_value = 2131821120;
  public final static int survey_error_min_words = 2131821121;
  public final static int survey_exit_dialog_cancel = 2131821122;
  public final static int survey_exit_dialog_exit = 2131821123;
  public final static int survey_exit_dialog_question = 2131821124;
  public final static int survey_exit_dialog_save = 2131821125;
  public final static int survey_image_skip = 2131821126;
  public final static int survey_locked_countdown = 2131821127;
  public final static int survey_media_retake = 2131821128;
  public final static int survey_none_action = 2131821129;
  public final static int survey_not_found_message = 2131821130;
  public final static int survey_optional = 2131821131;
  public final static int survey_other = 2131821132;
  public final static int survey_other_please_specify = 2131821133;
  public final static int survey_photo_label = 2131821134;
  public final static int survey_radio_select = 2131821135;
  public final static int survey_screen_out_action = 2131821136;
  public final static int survey_screen_out_question = 2131821137;
  public final static int survey_screen_out_rationale = 2131821138;
  public final static int survey_screen_out_show_rationale_action = 2131821139;
  public final static int survey_screen_out_skip_rationale_action = 2131821140;
  public final static int survey_search = 2131821141;
  public final static int survey_skip = 2131821142;
  public final static int survey_slider_input_header = 2131821143;
  public final static int survey_slider_input_skip = 2131821144;
  public final static int survey_submit_action = 2131821145;
  public final static int survey_submit_action_short = 2131821146;
  public final static int survey_submit_question = 2131821147;
  public final static int survey_video_label = 2131821148;
  public final static int survey_video_skip = 2131821149;
  /**
   * The four url_ values are 2131821150 to 2131821153, directly after survey_video_skip.
   */
  public final static int url_faq = 2131821150;
  public final static int url_privacy_policy = 2131821151;
  public final static int url_terms_and_conditions = 2131821152;
  public final static int url_website = 2131821153;
  /**
   * user_profile_ is the second-longest unbroken run here after survey_: 25 values, from
   * 2131821154 to 2131821178.
   */
  public final static int user_profile_birth_date_hint = 2131821154;
  public final static int user_profile_deactivate_action = 2131821155;
  public final static int user_profile_deactivate_cancel = 2131821156;
  public final static int user_profile_deactivate_deactivate = 2131821157;
  public final static int user_profile_deactivate_message = 2131821158;
  public final static int user_profile_email_hint = 2131821159;
  public final static int user_profile_first_name_hint = 2131821160;
  public final static int user_profile_full_name_empty_hint = 2131821161;
  public final static int user_profile_gender_dialog_title = 2131821162;
  public final static int user_profile_gender_female = 2131821163;
  public final static int user_profile_gender_hint = 2131821164;
  public final static int user_profile_gender_male = 2131821165;
  public final static int user_profile_gender_other = 2131821166;
  public final static int user_profile_invite_friends_action = 2131821167;
  public final static int user_profile_invite_friends_hint = 2131821168;
  public final static int user_profile_last_name_hint = 2131821169;
  public final static int user_profile_payment_block = 2131821170;
  public final static int user_profile_paypal_hint = 2131821171;
  public final static int user_profile_personal_block = 2131821172;
  public final static int user_profile_phone_hint = 2131821173;
  public final static int user_profile_profile_full_name = 2131821174;
  public final static int user_profile_referral_hint = 2131821175;
  public final static int user_profile_reset_changes = 2131821176;
  public final static int user_profile_save_changes = 2131821177;
  public final static int user_profile_title = 2131821178;
  /**
   * The six verification_code_ constants occupy 2131821179 to 2131821184.
   */
  public final static int verification_code_change_link = 2131821179;
  public final static int verification_code_contact_support_message = 2131821180;
  public final static int verification_code_countdown_message = 2131821181;
  public final static int verification_code_message = 2131821182;
  public final static int verification_code_retry_action = 2131821183;
  public final static int verification_code_title = 2131821184;
  /**
   * This is the largest value in the class, 2131821189; 2131821185 through 2131821188 match no
   * field. It is 645 above the smallest, 2131820544, and 15662458 below Integer.MAX_VALUE, so
   * every value fits in an int without overflow.
   */
  public final static int web_view_file_downloading_message = 2131821189;

  static {
    // Runs once when the class is initialized, and it is the only assignment to
    // settings_open_source_link. Without it compilation fails, because a blank static final field
    // must be definitely assigned by the end of static initialization.
    settings_open_source_link = 2131821047;
  }
}
