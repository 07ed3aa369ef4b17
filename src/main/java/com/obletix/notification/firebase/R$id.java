/*
 * Holds named int id constants, with no methods or instances. The values are distinct and rise in
 * the same order as the ASCII-sorted names, with irregular gaps. Each id must therefore be
 * referenced by its own name.
 */
package com.obletix.notification.firebase;

public final class R$id {
  /**
   * The action_ values are not contiguous, with gaps after action_container and after
   * action_image.
   */
  public static final int action_container = 2131296312;

  public static final int action_divider = 2131296314;

  public static final int action_image = 2131296315;

  public static final int action_text = 2131296321;

  public static final int actions = 2131296322;

  public static final int adjust_height = 2131296341;

  public static final int adjust_width = 2131296342;

  public static final int async = 2131296354;

  public static final int auto = 2131296358;

  public static final int blocking = 2131296374;

  public static final int bottom = 2131296375;

  public static final int chronometer = 2131296406;

  public static final int dark = 2131296433;

  public static final int end = 2131296471;

  public static final int forever = 2131296525;

  public static final int icon = 2131296556;

  public static final int icon_group = 2131296558;

  public static final int icon_only = 2131296559;

  public static final int info = 2131296568;

  public static final int italic = 2131296579;

  public static final int left = 2131296591;

  public static final int light = 2131296617;

  public static final int line1 = 2131296618;

  public static final int line3 = 2131296619;

  /**
   * From none through notification_survey the eight values run without a gap.
   */
  public static final int none = 2131296677;

  public static final int normal = 2131296678;

  public static final int notification_background = 2131296679;

  public static final int notification_generic = 2131296680;

  public static final int notification_main_column = 2131296681;

  public static final int notification_main_column_container = 2131296682;

  public static final int notification_media = 2131296683;

  public static final int notification_survey = 2131296684;

  /**
   * right, right_icon and right_side form another unbroken run of three values.
   */
  public static final int right = 2131296785;

  public static final int right_icon = 2131296786;

  public static final int right_side = 2131296787;

  /**
   * Values jump sharply before standard, so no range of values can be assumed to cover a named
   * group.
   */
  public static final int standard = 2131297131;

  public static final int start = 2131297132;

  /**
   * The three tag_ ids form one more gapless run.
   */
  public static final int tag_transition_group = 2131297322;

  public static final int tag_unhandled_key_event_manager = 2131297323;

  public static final int tag_unhandled_key_listeners = 2131297324;

  public static final int text = 2131297329;

  public static final int text2 = 2131297330;

  public static final int time = 2131297345;

  public static final int title = 2131297346;

  public static final int top = 2131297350;

  /**
   * wide has the largest value and ends the list, matching its last place in name order.
   */
  public static final int wide = 2131297628;
}
