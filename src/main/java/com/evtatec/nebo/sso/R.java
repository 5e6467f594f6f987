package com.evtatec.nebo.sso;

public final class R {
  private R() {}

  public static final class color {
    /**
     * Warning banner background color.
     *
     */
    public static int warning_banner_bgcolor=2131100912;

    /**
     * Warning banner foreground color.
     *
     */
    public static int warning_banner_fgcolor=2131100913;

    private color() {}

  }

  public static final class dimen {
    /**
     * Maximum width of the accept screen view.
     */
    public static int accept_screen_max_width=2131165267;

    public static int accept_screen_section_logo_size=2131165269;

    /**
     * Line spacing extra for warning banner.
     *
     */
    public static int warning_banner_line_spacing_extra=2131166778;

    /**
     * Padding for warning banner.
     *
     */
    public static int warning_banner_padding=2131166779;

    private dimen() {}

  }

  public static final class drawable {
    public static int commitment_artwork = 0x7f08037d;

    public static int ic_signin=2131231201;

    private drawable() {}

  }

  public static final class id {
    public static int activity_helpus_commitment_bullet1 = 0x7f0a0686;

    public static int activity_helpus_commitment_bullet2 = 0x7f0a0687;

    public static int activity_helpus_commitment_bullet3 = 0x7f0a0688;

    public static int activity_helpus_commitment_image = 0x7f0a0689;

    public static int activity_helpus_commitment_title = 0x7f0a068a;

    public static int activity_helpus_disable = 0x7f0a068b;

    public static int activity_helpus_enable = 0x7f0a068c;

    public static int activity_helpus_footnote = 0x7f0a068d;

    public static int activity_helpus_improve_bullet1 = 0x7f0a068e;

    public static int activity_helpus_improve_bullet2 = 0x7f0a068f;

    public static int activity_helpus_improve_bullet3 = 0x7f0a0690;

    public static int activity_helpus_improve_title = 0x7f0a0691;

    public static int activity_helpus_subtitle = 0x7f0a0692;

    public static int help_us_buttons_container = 0x7f0a0693;

    public static int activity_web_view_chrome=2131361865;

    public static int web_view_button_back=2131363218;

    public static int web_view_button_close=2131363219;

    public static int web_view_button_forward=2131363220;

    public static int web_view_button_refresh=2131363221;

    public static int web_view_content=2131363222;

    public static int web_view_progress_bar=2131363223;

    public static int web_view_progress_bar_overlap=2131363224;

    public static int web_view_web_view=2131363225;

    private id() {}

  }

  public static final class layout {
    public static int dialog_help_us = 0x7f0d0169;

    public static int web_view_layout=2131558709;

    private layout() {}

  }

  public static final class string {
    public static int sso_helpus_title = 0x7f130990;

    /**
     * Banner invite to activate an account
     */
    public static int banner_activate_account=2131951820;

    /**
     * Banner invite to sign in
     */
    public static int banner_invite_sign_in=2131951821;

    /**
     * Text for the back button on the not authorized popup
     */
    public static int organization_popup_not_authorized_back=2131952916;

    /**
     * Text for the not authorized popup message
     */
    public static int organization_popup_not_authorized_message=2131952917;

    /**
     * Title for the not authorized popup
     */
    public static int organization_popup_not_authorized_title=2131952918;

    /**
     * Text for the later button
     */
    public static int sso_later_button=2131953690;

    /**
     * Text for the resend button
     */
    public static int sso_resend_button=2131953695;

    /**
     * Text for the sent button
     */
    public static int sso_sent_button=2131953696;

    /**
     * Text for the sign in button
     */
    public static int sso_sign_in_button=2131953697;

    /**
     * Text for button to dismiss the token invalidated dialog
     */
    public static int sso_token_invalidated_dialog_later=2131953698;

    /**
     * Text for button to log in again from the token invalidated dialog
     */
    public static int sso_token_invalidated_dialog_login=2131953699;

    /**
     * Main text of the token invalidated dialog
     */
    public static int sso_token_invalidated_dialog_message=2131953700;

    /**
     * Title of the token invalidated dialog
     */
    public static int sso_token_invalidated_dialog_title=2131953701;

    private string() {}

  }
}
