/*
 * Maps text-entry names to int identifiers, one public static final int field per name, with no
 * methods and no instances. Every value is distinct, and the values rise in the same order as the
 * names sort by character code. Most fields are constant variables, so the compiler copies their
 * literal values into each class that reads them. The five home_tab fields are different: they are
 * blank finals set once in the static block, so readers fetch them from this class at run time.
 * That static block also places their values into the gap between
 * hide_bottom_view_on_scroll_behavior and icon_content_description.
 */
package com.obletix.feature.home;

/**
 * The dollar sign is an ordinary identifier character here, so this is a top-level class named
 * R$string rather than a nested class, and callers must spell it that way. Being final with only
 * static members, it is used purely as a namespace: code reads fields such as R$string.app_name
 * and never needs an object. Callers should treat every value as an opaque key. Comparing two
 * values for equality is meaningful, but arithmetic on them is not, because the numbering has
 * gaps.
 */
public final class R$string {
    /**
     * From here through abc_toolbar_collapse_description, 27 fields take the consecutive values
     * 0x7f110000 through 0x7f11001a. Because each initializer is a constant expression, a class
     * that reads one of these fields compiles the literal number into its own code. Changing a
     * value here therefore does not reach callers until they are recompiled as well; a stale
     * caller keeps the old number.
     */
    public static final int abc_action_bar_home_description = 0x7f110000;
    public static final int abc_action_bar_up_description = 0x7f110001;
    public static final int abc_action_menu_overflow_description = 0x7f110002;
    public static final int abc_action_mode_done = 0x7f110003;
    public static final int abc_activity_chooser_view_see_all = 0x7f110004;
    public static final int abc_activitychooserview_choose_application = 0x7f110005;
    public static final int abc_capital_off = 0x7f110006;
    public static final int abc_capital_on = 0x7f110007;
    public static final int abc_menu_alt_shortcut_label = 0x7f110008;
    public static final int abc_menu_ctrl_shortcut_label = 0x7f110009;
    public static final int abc_menu_delete_shortcut_label = 0x7f11000a;
    public static final int abc_menu_enter_shortcut_label = 0x7f11000b;
    public static final int abc_menu_function_shortcut_label = 0x7f11000c;
    public static final int abc_menu_meta_shortcut_label = 0x7f11000d;
    public static final int abc_menu_shift_shortcut_label = 0x7f11000e;
    public static final int abc_menu_space_shortcut_label = 0x7f11000f;
    public static final int abc_menu_sym_shortcut_label = 0x7f110010;
    public static final int abc_prepend_shortcut_label = 0x7f110011;
    public static final int abc_search_hint = 0x7f110012;
    public static final int abc_searchview_description_clear = 0x7f110013;
    public static final int abc_searchview_description_query = 0x7f110014;
    public static final int abc_searchview_description_search = 0x7f110015;
    public static final int abc_searchview_description_submit = 0x7f110016;
    public static final int abc_searchview_description_voice = 0x7f110017;
    public static final int abc_shareactionprovider_share_with = 0x7f110018;
    public static final int abc_shareactionprovider_share_with_application = 0x7f110019;
    public static final int abc_toolbar_collapse_description = 0x7f11001a;
    /**
     * Eight consecutive values from 0x7f11001b to 0x7f110022 follow on directly from the previous
     * block. The numbering continues the name order rather than restarting per prefix, so
     * inserting a name in the middle shifts the expected position of everything after it.
     */
    public static final int achievement_first_story_description = 0x7f11001b;
    public static final int achievement_first_story_title = 0x7f11001c;
    public static final int achievement_list_empty_description = 0x7f11001d;
    public static final int achievement_list_empty_title = 0x7f11001e;
    public static final int achievement_story_approved_description = 0x7f11001f;
    public static final int achievement_story_approved_rank1_title = 0x7f110020;
    public static final int achievement_story_approved_rank2_title = 0x7f110021;
    public static final int achievement_story_approved_rank3_title = 0x7f110022;
    /**
     * The activity_details_screen and activity_list_screen names share one unbroken run from
     * 0x7f110023 to 0x7f110035. The 19 fields fill exactly those 19 values.
     */
    public static final int activity_details_screen_activity_status_approved_for_payment = 0x7f110023;
    public static final int activity_details_screen_activity_status_completed = 0x7f110024;
    public static final int activity_details_screen_activity_status_not_approved = 0x7f110025;
    public static final int activity_details_screen_activity_status_paid = 0x7f110026;
    public static final int activity_details_screen_activity_status_submitted_for_review = 0x7f110027;
    public static final int activity_details_screen_referral_entry_title = 0x7f110028;
    public static final int activity_details_screen_referral_status_completed = 0x7f110029;
    public static final int activity_details_screen_referral_status_completed_description = 0x7f11002a;
    public static final int activity_details_screen_referral_status_paid = 0x7f11002b;
    public static final int activity_details_screen_referral_status_pending = 0x7f11002c;
    public static final int activity_details_screen_referral_status_pending_description = 0x7f11002d;
    public static final int activity_list_screen_empty = 0x7f11002e;
    public static final int activity_list_screen_empty_month = 0x7f11002f;
    public static final int activity_list_screen_empty_title = 0x7f110030;
    public static final int activity_list_screen_locked = 0x7f110031;
    public static final int activity_list_screen_payout_label = 0x7f110032;
    public static final int activity_list_screen_story_label = 0x7f110033;
    public static final int activity_list_screen_title = 0x7f110034;
    public static final int activity_list_screen_total = 0x7f110035;
    /**
     * The value steps from 0x7f110035 to 0x7f110037 here, skipping one number. Adjacent names
     * therefore do not imply adjacent values. No caller should compute one identifier from another
     * by adding an offset, and no caller should assume a dense range.
     */
    public static final int app_name = 0x7f110037;
    public static final int app_update_screen_apk_source = 0x7f110039;
    public static final int app_update_screen_message = 0x7f11003a;
    public static final int app_update_screen_play_source = 0x7f11003b;
    /**
     * These two names share the prefix app_usage_stats_permission, and their values are only one
     * apart. Even so, the numbers encode nothing about pairing. If a caller needs a matching title
     * and description, it must name both fields explicitly.
     */
    public static final int app_usage_stats_permission_description = 0x7f11003c;
    public static final int app_usage_stats_permission_title = 0x7f11003d;
    /**
     * In character-code order, appbar comes after app_usage, because the underscore (0x5F) sorts
     * before the letter b (0x62). The values 0x7f11003c and 0x7f11003e follow the same rule, so
     * the ordering rule is byte order, not dictionary order that ignores punctuation.
     */
    public static final int appbar_scrolling_view_behavior = 0x7f11003e;
    /**
     * The auth_user_details entries run without gaps from 0x7f110043 to 0x7f11004e, twelve fields
     * in all.
     */
    public static final int auth_user_details_action = 0x7f110043;
    public static final int auth_user_details_confirmation_message = 0x7f110044;
    public static final int auth_user_details_confirmation_title = 0x7f110045;
    public static final int auth_user_details_explanation_link = 0x7f110046;
    public static final int auth_user_details_explanation_message = 0x7f110047;
    public static final int auth_user_details_gender = 0x7f110048;
    public static final int auth_user_details_gender_error = 0x7f110049;
    public static final int auth_user_details_gender_female = 0x7f11004a;
    public static final int auth_user_details_gender_male = 0x7f11004b;
    public static final int auth_user_details_gender_other = 0x7f11004c;
    public static final int auth_user_details_title = 0x7f11004d;
    public static final int auth_user_details_underage_error = 0x7f11004e;
    public static final int barcode_product_brand_label = 0x7f11004f;
    public static final int barcode_product_no_images = 0x7f110050;
    public static final int barcode_product_product_label = 0x7f110051;
    public static final int barcode_product_retry = 0x7f110052;
    public static final int barcode_use_camera = 0x7f110053;
    public static final int barcode_use_scanner = 0x7f110054;
    /**
     * The sequence jumps from 0x7f110054 to 0x7f110066 between barcode_use_scanner and
     * bottom_sheet_behavior. This is another reason the spacing between values must not be relied
     * on.
     */
    public static final int bottom_sheet_behavior = 0x7f110066;
    public static final int camera_error_generic = 0x7f110067;
    public static final int camera_error_permission = 0x7f110068;
    public static final int camera_error_storage = 0x7f110069;
    public static final int camera_photo_reset = 0x7f11006a;
    public static final int camera_rotate_landscape = 0x7f11006b;
    public static final int camera_rotate_portrait = 0x7f11006c;
    public static final int camera_use_external = 0x7f11006d;
    /**
     * Three character_counter names, then chip_text and clear_text_end_icon_content_description,
     * take the unbroken range 0x7f11006f to 0x7f110073.
     */
    public static final int character_counter_content_description = 0x7f11006f;
    public static final int character_counter_overflowed_content_description = 0x7f110070;
    public static final int character_counter_pattern = 0x7f110071;
    public static final int chip_text = 0x7f110072;
    public static final int clear_text_end_icon_content_description = 0x7f110073;
    /**
     * Five communication_preferences fields use 0x7f11008a to 0x7f11008e. The deactivate_account
     * group then resumes two values later, at 0x7f110090.
     */
    public static final int communication_preferences_email_description = 0x7f11008a;
    public static final int communication_preferences_email_title = 0x7f11008b;
    public static final int communication_preferences_phone_description = 0x7f11008c;
    public static final int communication_preferences_phone_title = 0x7f11008d;
    public static final int communication_preferences_title = 0x7f11008e;
    public static final int deactivate_account_action = 0x7f110090;
    public static final int deactivate_account_cancel = 0x7f110091;
    public static final int deactivate_account_confirm = 0x7f110092;
    public static final int deactivate_account_logout = 0x7f110093;
    public static final int deactivate_account_message = 0x7f110094;
    public static final int error_icon_content_description = 0x7f110096;
    /**
     * A large jump follows, from 0x7f110096 to 0x7f1100bf. The values then continue in single
     * steps through fab_transformation_sheet_behavior at 0x7f1100c1.
     */
    public static final int exposed_dropdown_menu_content_description = 0x7f1100bf;
    public static final int fab_transformation_scrim_behavior = 0x7f1100c0;
    public static final int fab_transformation_sheet_behavior = 0x7f1100c1;
    /**
     * Thirty-two fields from feed_poll_answer_dismiss (0x7f1100c4) to
     * feed_screen_locked_card_confirmation (0x7f1100e3) are consecutive. feed_poll sorts before
     * feed_screen because p precedes s. Both sort before feedback below because the underscore
     * byte is lower than b.
     */
    public static final int feed_poll_answer_dismiss = 0x7f1100c4;
    public static final int feed_poll_answer_share = 0x7f1100c5;
    public static final int feed_poll_answer_submit = 0x7f1100c6;
    public static final int feed_screen_card_completed_message = 0x7f1100c7;
    public static final int feed_screen_card_file_not_found_error_action = 0x7f1100c8;
    public static final int feed_screen_card_file_not_found_error_message = 0x7f1100c9;
    public static final int feed_screen_card_generic_error_action = 0x7f1100ca;
    public static final int feed_screen_card_generic_error_message = 0x7f1100cb;
    public static final int feed_screen_card_network_error_action = 0x7f1100cc;
    public static final int feed_screen_card_network_error_message = 0x7f1100cd;
    public static final int feed_screen_card_no_network_error_action = 0x7f1100ce;
    public static final int feed_screen_card_no_network_error_message = 0x7f1100cf;
    public static final int feed_screen_card_storage_error_action = 0x7f1100d0;
    public static final int feed_screen_card_storage_error_message = 0x7f1100d1;
    public static final int feed_screen_card_uploading_message = 0x7f1100d2;
    public static final int feed_screen_dismiss_action_cancel = 0x7f1100d3;
    public static final int feed_screen_dismiss_action_confirm = 0x7f1100d4;
    public static final int feed_screen_dismiss_disabled_message = 0x7f1100d5;
    public static final int feed_screen_dismiss_message = 0x7f1100d6;
    public static final int feed_screen_dismiss_notification = 0x7f1100d7;
    public static final int feed_screen_dismiss_undo = 0x7f1100d8;
    public static final int feed_screen_empty_message = 0x7f1100d9;
    public static final int feed_screen_empty_title = 0x7f1100da;
    /**
     * The error names here come in message and title pairs for location_unavailable, mock_location
     * and offline. For each pair the message value is one below the title value, as in 0x7f1100dc
     * and 0x7f1100dd. That follows only from name sorting, since _title sorts after the bare name.
     */
    public static final int feed_screen_error_google_play_services = 0x7f1100db;
    public static final int feed_screen_error_location_unavailable = 0x7f1100dc;
    public static final int feed_screen_error_location_unavailable_title = 0x7f1100dd;
    public static final int feed_screen_error_mock_location = 0x7f1100de;
    public static final int feed_screen_error_mock_location_title = 0x7f1100df;
    public static final int feed_screen_error_offline = 0x7f1100e0;
    public static final int feed_screen_error_offline_title = 0x7f1100e1;
    public static final int feed_screen_error_title = 0x7f1100e2;
    public static final int feed_screen_locked_card_confirmation = 0x7f1100e3;
    /**
     * Ten feedback entries occupy 0x7f1100e4 through 0x7f1100ed. The gdpr_consent block then
     * begins two values later, at 0x7f1100f0.
     */
    public static final int feedback_dialog_no = 0x7f1100e4;
    public static final int feedback_dialog_opinion_negative_title = 0x7f1100e5;
    public static final int feedback_dialog_opinion_positive_title = 0x7f1100e6;
    public static final int feedback_dialog_refused_feedback = 0x7f1100e7;
    public static final int feedback_dialog_send_opinion_no = 0x7f1100e8;
    public static final int feedback_dialog_send_opinion_yes = 0x7f1100e9;
    public static final int feedback_dialog_title = 0x7f1100ea;
    public static final int feedback_dialog_yes = 0x7f1100eb;
    public static final int feedback_email = 0x7f1100ec;
    public static final int feedback_subject = 0x7f1100ed;
    public static final int gdpr_consent_details_message = 0x7f1100f0;
    public static final int gdpr_consent_details_submit = 0x7f1100f1;
    public static final int gdpr_consent_intro_message = 0x7f1100f2;
    public static final int gdpr_consent_intro_submit = 0x7f1100f3;
    public static final int gdpr_consent_intro_title = 0x7f1100f4;
    public static final int gdpr_consent_summary_message = 0x7f1100f5;
    public static final int gdpr_consent_summary_privacy_policy = 0x7f1100f6;
    public static final int gdpr_consent_summary_submit = 0x7f1100f7;
    public static final int gdpr_consent_summary_terms_and_conditions = 0x7f1100f8;
    public static final int gdpr_consent_summary_title = 0x7f1100f9;
    /**
     * The nine generic_ entries run from 0x7f1100fa to 0x7f110102. The value 0x7f110100 falls
     * mid-group, showing that the low bytes roll over from 0xff to 0x100 without any special
     * handling.
     */
    public static final int generic_close = 0x7f1100fa;
    public static final int generic_error_network = 0x7f1100fb;
    public static final int generic_error_network_short = 0x7f1100fc;
    public static final int generic_failed_error = 0x7f1100fd;
    public static final int generic_no = 0x7f1100fe;
    public static final int generic_please_wait = 0x7f1100ff;
    public static final int generic_retry = 0x7f110100;
    public static final int generic_save = 0x7f110101;
    public static final int generic_yes = 0x7f110102;
    /**
     * The help_ entries fill 0x7f110107 to 0x7f11010c. help_subject then appears at 0x7f110111, so
     * even a single prefix can span a gap.
     */
    public static final int help_body_bee_id = 0x7f110107;
    public static final int help_body_device = 0x7f110108;
    public static final int help_body_phone_number = 0x7f110109;
    public static final int help_body_version = 0x7f11010a;
    public static final int help_email = 0x7f11010b;
    public static final int help_email_client_chooser = 0x7f11010c;
    public static final int help_subject = 0x7f110111;
    /**
     * This value, 0x7f110112, is the last one before the range that the static block assigns to
     * the home_tab fields (0x7f110113 to 0x7f110117). icon_content_description resumes at
     * 0x7f110118. A new constant placed into that range would collide with a home_tab value.
     */
    public static final int hide_bottom_view_on_scroll_behavior = 0x7f110112;
    public static final int icon_content_description = 0x7f110118;
    public static final int landing_action = 0x7f11011a;
    public static final int landing_tagline = 0x7f11011b;
    /**
     * Seven marketing_consent fields take 0x7f110186 through 0x7f11018c. This follows a jump from
     * landing_tagline at 0x7f11011b.
     */
    public static final int marketing_consent_action = 0x7f110186;
    public static final int marketing_consent_communication_toggle = 0x7f110187;
    public static final int marketing_consent_footer = 0x7f110188;
    public static final int marketing_consent_privacy_link = 0x7f110189;
    public static final int marketing_consent_push_notification_toggle = 0x7f11018a;
    public static final int marketing_consent_terms_link = 0x7f11018b;
    public static final int marketing_consent_title = 0x7f11018c;
    public static final int media_source_camera = 0x7f11018f;
    public static final int media_source_gallery = 0x7f110190;
    /**
     * The mtrl_ entries skip 0x7f110193 between the chip and exceed names. From
     * mtrl_picker_a11y_next_month onward, 31 picker fields are consecutive, ending at 0x7f1101b3.
     * The a11y names sort first because the digit 1 comes before the letter n.
     */
    public static final int mtrl_badge_numberless_content_description = 0x7f110191;
    public static final int mtrl_chip_close_icon_content_description = 0x7f110192;
    public static final int mtrl_exceed_max_badge_number_suffix = 0x7f110194;
    public static final int mtrl_picker_a11y_next_month = 0x7f110195;
    public static final int mtrl_picker_a11y_prev_month = 0x7f110196;
    public static final int mtrl_picker_announce_current_selection = 0x7f110197;
    public static final int mtrl_picker_cancel = 0x7f110198;
    public static final int mtrl_picker_confirm = 0x7f110199;
    public static final int mtrl_picker_date_header_selected = 0x7f11019a;
    public static final int mtrl_picker_date_header_title = 0x7f11019b;
    public static final int mtrl_picker_date_header_unselected = 0x7f11019c;
    public static final int mtrl_picker_day_of_week_column_header = 0x7f11019d;
    public static final int mtrl_picker_invalid_format = 0x7f11019e;
    public static final int mtrl_picker_invalid_format_example = 0x7f11019f;
    public static final int mtrl_picker_invalid_format_use = 0x7f1101a0;
    public static final int mtrl_picker_invalid_range = 0x7f1101a1;
    public static final int mtrl_picker_navigate_to_year_description = 0x7f1101a2;
    public static final int mtrl_picker_out_of_range = 0x7f1101a3;
    public static final int mtrl_picker_range_header_only_end_selected = 0x7f1101a4;
    public static final int mtrl_picker_range_header_only_start_selected = 0x7f1101a5;
    public static final int mtrl_picker_range_header_selected = 0x7f1101a6;
    public static final int mtrl_picker_range_header_title = 0x7f1101a7;
    public static final int mtrl_picker_range_header_unselected = 0x7f1101a8;
    public static final int mtrl_picker_save = 0x7f1101a9;
    public static final int mtrl_picker_text_input_date_hint = 0x7f1101aa;
    public static final int mtrl_picker_text_input_date_range_end_hint = 0x7f1101ab;
    public static final int mtrl_picker_text_input_date_range_start_hint = 0x7f1101ac;
    public static final int mtrl_picker_text_input_day_abbr = 0x7f1101ad;
    public static final int mtrl_picker_text_input_month_abbr = 0x7f1101ae;
    public static final int mtrl_picker_text_input_year_abbr = 0x7f1101af;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 0x7f1101b0;
    public static final int mtrl_picker_toggle_to_day_selection = 0x7f1101b1;
    public static final int mtrl_picker_toggle_to_text_input_mode = 0x7f1101b2;
    public static final int mtrl_picker_toggle_to_year_selection = 0x7f1101b3;
    /**
     * Six notification_channel fields use 0x7f1101b5 to 0x7f1101ba. Each channel contributes a
     * description immediately followed by its title.
     */
    public static final int notification_channel_general_description = 0x7f1101b5;
    public static final int notification_channel_general_title = 0x7f1101b6;
    public static final int notification_channel_submission_description = 0x7f1101b7;
    public static final int notification_channel_submission_title = 0x7f1101b8;
    public static final int notification_channel_upload_description = 0x7f1101b9;
    public static final int notification_channel_upload_title = 0x7f1101ba;
    /**
     * The parental_consent, password, path and phone_number names form one unbroken run of sixteen
     * values, from 0x7f1101bb to 0x7f1101ca.
     */
    public static final int parental_consent_action = 0x7f1101bb;
    public static final int parental_consent_message = 0x7f1101bc;
    public static final int parental_consent_title = 0x7f1101bd;
    public static final int password_toggle_content_description = 0x7f1101be;
    public static final int path_password_eye = 0x7f1101bf;
    public static final int path_password_eye_mask_strike_through = 0x7f1101c0;
    public static final int path_password_eye_mask_visible = 0x7f1101c1;
    public static final int path_password_strike_through = 0x7f1101c2;
    public static final int phone_number_action = 0x7f1101c3;
    public static final int phone_number_blocked_error = 0x7f1101c4;
    public static final int phone_number_contact_us = 0x7f1101c5;
    public static final int phone_number_country_input = 0x7f1101c6;
    public static final int phone_number_explanation_link = 0x7f1101c7;
    public static final int phone_number_explanation_message = 0x7f1101c8;
    public static final int phone_number_phone_number_input = 0x7f1101c9;
    public static final int phone_number_title = 0x7f1101ca;
    public static final int referral_invite_message = 0x7f1101cc;
    /**
     * This entry sits at 0x7f1101ee, well above referral_invite_message at 0x7f1101cc. The
     * settings entries then begin two values higher, at 0x7f1101f0.
     */
    public static final int search_menu_title = 0x7f1101ee;
    /**
     * The settings, status_bar, story_info and submission names continue without a break from
     * 0x7f1101f0 to 0x7f11021c, covering 11, 1, 9 and 24 fields respectively.
     */
    public static final int settings_application_version = 0x7f1101f0;
    public static final int settings_communication_preference_link = 0x7f1101f1;
    public static final int settings_deactivate_action = 0x7f1101f2;
    public static final int settings_faq_link = 0x7f1101f3;
    public static final int settings_help_link = 0x7f1101f4;
    public static final int settings_highlight = 0x7f1101f5;
    public static final int settings_message = 0x7f1101f6;
    public static final int settings_open_source_link = 0x7f1101f7;
    public static final int settings_privacy_link = 0x7f1101f8;
    public static final int settings_terms_link = 0x7f1101f9;
    public static final int settings_website_link = 0x7f1101fa;
    public static final int status_bar_notification_info_overflow = 0x7f1101fb;
    public static final int story_info_pending_description = 0x7f1101fc;
    public static final int story_info_pending_title = 0x7f1101fd;
    public static final int story_info_rejected_description = 0x7f1101fe;
    public static final int story_info_rejected_title = 0x7f1101ff;
    public static final int story_info_story_unpaid_yet_description = 0x7f110200;
    public static final int story_info_story_unpaid_yet_title = 0x7f110201;
    public static final int story_info_support_message = 0x7f110202;
    public static final int story_info_unpaid_story_completed_description = 0x7f110203;
    public static final int story_info_unpaid_story_completed_title = 0x7f110204;
    public static final int submission_approval_message = 0x7f110205;
    public static final int submission_approval_paragraph1 = 0x7f110206;
    public static final int submission_approval_paragraph2 = 0x7f110207;
    public static final int submission_approval_paragraph3 = 0x7f110208;
    public static final int submission_approval_submit = 0x7f110209;
    public static final int submission_approval_title = 0x7f11020a;
    public static final int submission_confirmation_action_submit = 0x7f11020b;
    public static final int submission_confirmation_screen_explanation_step_1 = 0x7f11020c;
    public static final int submission_confirmation_screen_explanation_step_2 = 0x7f11020d;
    public static final int submission_confirmation_screen_explanation_step_3 = 0x7f11020e;
    public static final int submission_confirmation_screen_no_paypal = 0x7f11020f;
    public static final int submission_confirmation_screen_no_paypal_action = 0x7f110210;
    public static final int submission_confirmation_screen_paypal_dialog_message1 = 0x7f110211;
    public static final int submission_confirmation_screen_subtitle = 0x7f110212;
    public static final int submission_confirmation_screen_title = 0x7f110213;
    public static final int submission_confirmation_screen_valid_paypal = 0x7f110214;
    public static final int submission_payment_footer = 0x7f110215;
    public static final int submission_payment_footer_insert = 0x7f110216;
    public static final int submission_payment_message = 0x7f110217;
    public static final int submission_payment_paragraph1 = 0x7f110218;
    public static final int submission_payment_paragraph2 = 0x7f110219;
    public static final int submission_payment_paragraph3 = 0x7f11021a;
    public static final int submission_payment_submit = 0x7f11021b;
    public static final int submission_payment_title = 0x7f11021c;
    /**
     * The survey_ names are the largest single block: 56 consecutive values from 0x7f110226 to
     * 0x7f11025d. Within them, longer names that share a prefix come right after the shorter one;
     * for example, survey_submit_action_short (0x7f11025a) immediately follows
     * survey_submit_action (0x7f110259).
     */
    public static final int survey_answer_skipped = 0x7f110226;
    public static final int survey_back_to_feed = 0x7f110227;
    public static final int survey_begin_action = 0x7f110228;
    public static final int survey_card_in_progress = 0x7f110229;
    public static final int survey_card_in_progress_message = 0x7f11022a;
    public static final int survey_card_photo_label = 0x7f11022b;
    public static final int survey_card_review_task = 0x7f11022c;
    public static final int survey_card_upload = 0x7f11022d;
    public static final int survey_card_upload_error = 0x7f11022e;
    public static final int survey_card_upload_error_message = 0x7f11022f;
    public static final int survey_card_upload_message = 0x7f110230;
    public static final int survey_card_video_label = 0x7f110231;
    public static final int survey_checkbox_dialog_content = 0x7f110232;
    public static final int survey_checkbox_dialog_title = 0x7f110233;
    public static final int survey_checkbox_select = 0x7f110234;
    public static final int survey_checkbox_select_exactly = 0x7f110235;
    public static final int survey_checkbox_select_max = 0x7f110236;
    public static final int survey_checkbox_select_min = 0x7f110237;
    public static final int survey_checkbox_select_min_max = 0x7f110238;
    public static final int survey_choose = 0x7f110239;
    public static final int survey_current_question = 0x7f11023a;
    public static final int survey_editing = 0x7f11023b;
    public static final int survey_error_dialog_action = 0x7f11023c;
    public static final int survey_error_dialog_title = 0x7f11023d;
    public static final int survey_error_empty_mandatory_field = 0x7f11023e;
    public static final int survey_error_max_words = 0x7f11023f;
    public static final int survey_error_min_max_value = 0x7f110240;
    public static final int survey_error_min_words = 0x7f110241;
    public static final int survey_exit_dialog_cancel = 0x7f110242;
    public static final int survey_exit_dialog_exit = 0x7f110243;
    public static final int survey_exit_dialog_question = 0x7f110244;
    public static final int survey_exit_dialog_save = 0x7f110245;
    public static final int survey_image_skip = 0x7f110246;
    public static final int survey_locked_countdown = 0x7f110247;
    public static final int survey_media_retake = 0x7f110248;
    public static final int survey_none_action = 0x7f110249;
    public static final int survey_not_found_message = 0x7f11024a;
    public static final int survey_optional = 0x7f11024b;
    public static final int survey_other = 0x7f11024c;
    public static final int survey_other_please_specify = 0x7f11024d;
    public static final int survey_photo_label = 0x7f11024e;
    public static final int survey_radio_select = 0x7f11024f;
    public static final int survey_screen_out_action = 0x7f110250;
    public static final int survey_screen_out_question = 0x7f110251;
    public static final int survey_screen_out_rationale = 0x7f110252;
    public static final int survey_screen_out_show_rationale_action = 0x7f110253;
    public static final int survey_screen_out_skip_rationale_action = 0x7f110254;
    public static final int survey_search = 0x7f110255;
    public static final int survey_skip = 0x7f110256;
    public static final int survey_slider_input_header = 0x7f110257;
    public static final int survey_slider_input_skip = 0x7f110258;
    public static final int survey_submit_action = 0x7f110259;
    public static final int survey_submit_action_short = 0x7f11025a;
    public static final int survey_submit_question = 0x7f11025b;
    public static final int survey_video_label = 0x7f11025c;
    public static final int survey_video_skip = 0x7f11025d;
    /**
     * The four url_ fields take 0x7f11025e to 0x7f110261. They directly precede the user_profile
     * run, which begins at 0x7f110262.
     */
    public static final int url_faq = 0x7f11025e;
    public static final int url_privacy_policy = 0x7f11025f;
    public static final int url_terms_and_conditions = 0x7f110260;
    public static final int url_website = 0x7f110261;
    /**
     * Twenty-five user_profile fields run from 0x7f110262 to 0x7f11027a. payment_block sorts
     * before paypal_hint because m precedes p, even though both start with pay.
     */
    public static final int user_profile_birth_date_hint = 0x7f110262;
    public static final int user_profile_deactivate_action = 0x7f110263;
    public static final int user_profile_deactivate_cancel = 0x7f110264;
    public static final int user_profile_deactivate_deactivate = 0x7f110265;
    public static final int user_profile_deactivate_message = 0x7f110266;
    public static final int user_profile_email_hint = 0x7f110267;
    public static final int user_profile_first_name_hint = 0x7f110268;
    public static final int user_profile_full_name_empty_hint = 0x7f110269;
    public static final int user_profile_gender_dialog_title = 0x7f11026a;
    public static final int user_profile_gender_female = 0x7f11026b;
    public static final int user_profile_gender_hint = 0x7f11026c;
    public static final int user_profile_gender_male = 0x7f11026d;
    public static final int user_profile_gender_other = 0x7f11026e;
    public static final int user_profile_invite_friends_action = 0x7f11026f;
    public static final int user_profile_invite_friends_hint = 0x7f110270;
    public static final int user_profile_last_name_hint = 0x7f110271;
    public static final int user_profile_payment_block = 0x7f110272;
    public static final int user_profile_paypal_hint = 0x7f110273;
    public static final int user_profile_personal_block = 0x7f110274;
    public static final int user_profile_phone_hint = 0x7f110275;
    public static final int user_profile_profile_full_name = 0x7f110276;
    public static final int user_profile_referral_hint = 0x7f110277;
    public static final int user_profile_reset_changes = 0x7f110278;
    public static final int user_profile_save_changes = 0x7f110279;
    public static final int user_profile_title = 0x7f11027a;
    /**
     * The six verification_code fields end at 0x7f110280. web_view_file_downloading_message at
     * 0x7f110285 is the highest value held by any field in the class.
     */
    public static final int verification_code_change_link = 0x7f11027b;
    public static final int verification_code_contact_support_message = 0x7f11027c;
    public static final int verification_code_countdown_message = 0x7f11027d;
    public static final int verification_code_message = 0x7f11027e;
    public static final int verification_code_retry_action = 0x7f11027f;
    public static final int verification_code_title = 0x7f110280;
    public static final int web_view_file_downloading_message = 0x7f110285;
    /**
     * These five fields have no initializer, so Java requires the static block to assign each one
     * exactly once. Omitting an assignment or adding a second one is a compile error. Because they
     * are not constant expressions, they cannot appear as switch case labels or annotation element
     * values. Any read of them also triggers initialization of this class, which runs the static
     * block first.
     */
    public static final int home_tab_achievements;
    public static final int home_tab_activity;
    public static final int home_tab_feed;
    public static final int home_tab_profile;
    public static final int home_tab_settings;

    // Assigned at class init, so these are not compile-time constants
    static {
        // The values 0x7f110113 through 0x7f110117 follow the five names in alphabetical order and
        // fill the slot between hide_bottom_view_on_scroll_behavior and icon_content_description,
        // so they duplicate no other field. Readers look these fields up at run time rather than
        // copying them, so a new number here reaches callers without recompiling them.
        home_tab_achievements = 0x7f110113;
        home_tab_activity = 0x7f110114;
        home_tab_feed = 0x7f110115;
        home_tab_profile = 0x7f110116;
        home_tab_settings = 0x7f110117;
    }
}
