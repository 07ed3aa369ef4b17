/*
 * Holds named int constants for drawable resources, with no methods or instances. The values are
 * distinct and rise in the same order as the ASCII-sorted names, but with gaps. Code should
 * therefore look each one up by name rather than compute one from another.
 */
package com.obletix.notification.firebase;

public final class R$drawable {
  /**
   * The nineteen common_ constants occupy one unbroken run of values, each one greater than the
   * last.
   */
  public static final int common_full_open_on_phone = 2131230905;

  public static final int common_google_signin_btn_icon_dark = 2131230906;

  public static final int common_google_signin_btn_icon_dark_focused = 2131230907;

  public static final int common_google_signin_btn_icon_dark_normal = 2131230908;

  public static final int common_google_signin_btn_icon_dark_normal_background = 2131230909;

  public static final int common_google_signin_btn_icon_disabled = 2131230910;

  public static final int common_google_signin_btn_icon_light = 2131230911;

  public static final int common_google_signin_btn_icon_light_focused = 2131230912;

  public static final int common_google_signin_btn_icon_light_normal = 2131230913;

  public static final int common_google_signin_btn_icon_light_normal_background = 2131230914;

  public static final int common_google_signin_btn_text_dark = 2131230915;

  public static final int common_google_signin_btn_text_dark_focused = 2131230916;

  public static final int common_google_signin_btn_text_dark_normal = 2131230917;

  public static final int common_google_signin_btn_text_dark_normal_background = 2131230918;

  public static final int common_google_signin_btn_text_disabled = 2131230919;

  public static final int common_google_signin_btn_text_light = 2131230920;

  public static final int common_google_signin_btn_text_light_focused = 2131230921;

  public static final int common_google_signin_btn_text_light_normal = 2131230922;

  public static final int common_google_signin_btn_text_light_normal_background = 2131230923;

  /**
   * After the common_ run the values jump, so nothing may assume the next constant is one greater.
   */
  public static final int googleg_disabled_color_18 = 2131230985;

  public static final int googleg_standard_color_18 = 2131230986;

  /**
   * ic_bee_primary sits alone, with gaps in value on both sides.
   */
  public static final int ic_bee_primary = 2131230996;

  /**
   * The notification_ constants skip one value after notification_action_background, then run
   * without gaps through notify_panel_notification_icon_bg.
   */
  public static final int notification_action_background = 2131231084;

  public static final int notification_bg = 2131231086;

  public static final int notification_bg_low = 2131231087;

  public static final int notification_bg_low_normal = 2131231088;

  public static final int notification_bg_low_pressed = 2131231089;

  public static final int notification_bg_normal = 2131231090;

  public static final int notification_bg_normal_pressed = 2131231091;

  public static final int notification_icon_background = 2131231092;

  public static final int notification_template_icon_bg = 2131231093;

  public static final int notification_template_icon_low_bg = 2131231094;

  public static final int notification_tile_bg = 2131231095;

  public static final int notify_panel_notification_icon_bg = 2131231096;
}
