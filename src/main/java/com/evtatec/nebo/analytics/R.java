package com.evtatec.nebo.analytics;

public final class R {
  private R() {}

  public static final class bool {
    public static int pref_analytics_log_crash_default=2131034151;

    public static int pref_analytics_log_event_default=2131034152;

    private bool() {}
  }

  public static final class dimen {
    public static int accept_screen_horizontal_padding_internal=2131165266;

    public static int accept_screen_padding_lateral=2131165268;

    public static int accept_screen_vertical_padding_external=2131165270;

    public static int accept_screen_vertical_padding_internal=2131165271;

    public static int analytics_artwork_size=2131165272;

    public static int landscape_layout_max_height=2131165431;

    public static int privacy_policy_artwork_size=2131166449;

    public static int privacy_screen_vertical_padding_buttons=2131166450;

    private dimen() {}
  }

  public static final class string {
    public static int analytics_accept=2131951746;

    public static int analytics_deny=2131951747;

    public static int analytics_subtitle1=2131951748;

    public static int analytics_subtitle2=2131951749;

    public static int analytics_title=2131951750;

    public static int personalize_analytics_cancel=2131953232;

    public static int personalize_analytics_save=2131953233;

    public static int personalize_analytics_subtitle=2131953234;

    public static int pref_analytics_log_crash_key=2131953303;

    public static int pref_analytics_log_crash_label=2131953304;

    public static int pref_analytics_log_crash_need_restart=2131953305;

    public static int pref_analytics_log_crash_summary_off=2131953306;

    public static int pref_analytics_log_crash_summary_on=2131953307;

    public static int pref_analytics_log_event_false=2131953308;

    public static int pref_analytics_log_event_key=2131953309;

    public static int pref_analytics_log_event_label=2131953310;

    public static int pref_analytics_log_event_true=2131953311;

    public static int pref_privacy_policy=2131953484;

    public static int pref_privacy_policy_url=2131953485;

    public static int privacy_policy_accept=2131953527;

    public static int privacy_policy_back=2131953528;

    public static int privacy_policy_do_not_accept=2131953529;

    public static int privacy_policy_signin=2131953530;

    public static int privacy_policy_subtitle=2131953531;

    public static int privacy_policy_subtitle2=2131953532;

    public static int privacy_policy_subtitle_notes=2131953533;

    public static int privacy_policy_title=2131953534;

    public static int settings_group_privacy=2131953602;

    private string() {}
  }
}
