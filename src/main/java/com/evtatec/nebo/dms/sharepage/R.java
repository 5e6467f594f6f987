package com.evtatec.nebo.dms.sharepage;

public final class R
{
  private R()
  {
    // empty
  }

  public static final class dimen
  {
    private dimen()
    {
      // empty
    }

    public static int share_page_thumbnail_background_border = 0x7f070563;
    public static int share_page_thumbnail_width = 0x7f070564;
  }

  public static final class drawable
  {
    private drawable()
    {
      // empty
    }

    public static int ic_account_circle = 0x7f08011a;
    public static int ic_person_add = 0x7f0801cf;
    public static int ic_signal_wifi_off = 0x7f0801e0;
    public static int share_page_thumbnail_border = 0x7f080300;
  }

  public static final class id
  {
    private id()
    {
      // empty
    }

    public static int auto_complete_contact_view = 0x7f0a0079;
    public static int buttons_container = 0x7f0a00a7;
    public static int share_page_buttons = 0x7f0a041a;
    public static int share_page_cancel_button = 0x7f0a041b;
    public static int share_page_contact_avatar = 0x7f0a041c;
    public static int share_page_contact_email = 0x7f0a041d;
    public static int share_page_contact_list = 0x7f0a041e;
    public static int share_page_contact_name = 0x7f0a041f;
    public static int share_page_contact_remove_button = 0x7f0a0420;
    public static int share_page_contact_row_delete = 0x7f0a0421;
    public static int share_page_contact_row_mail = 0x7f0a0422;
    public static int share_page_invite_message = 0x7f0a0423;
    public static int share_page_invite_message_container = 0x7f0a0424;
    public static int share_page_invite_people = 0x7f0a0425;
    public static int share_page_invite_to = 0x7f0a0426;
    public static int share_page_no_internet = 0x7f0a0427;
    public static int share_page_private_access_group = 0x7f0a0428;
    public static int share_page_private_access_summary = 0x7f0a0429;
    public static int share_page_private_access_title = 0x7f0a042a;
    public static int share_page_publish = 0x7f0a042b;
    public static int share_page_publish_button = 0x7f0a042c;
    public static int share_page_publish_private_switch = 0x7f0a042d;
    public static int share_page_publish_progress = 0x7f0a042e;
    public static int share_page_publish_status = 0x7f0a042f;
    public static int share_page_send_button = 0x7f0a0430;
    public static int share_page_share_button = 0x7f0a0431;
    public static int share_page_share_button_publication_barrier = 0x7f0a0432;
    public static int share_page_thumbnail = 0x7f0a0433;
    public static int share_page_thumbnail_progress = 0x7f0a0434;
    public static int share_page_title = 0x7f0a0435;
    public static int share_page_toolbar = 0x7f0a0436;
    public static int share_page_unpublish_button = 0x7f0a0437;
  }

  public static final class layout
  {
    private layout()
    {
      // empty
    }

    public static int share_page_contact_layout = 0x7f0d00ed;
    public static int share_page_contact_row = 0x7f0d00ee;
    public static int share_page_dialog_contact_list = 0x7f0d00ef;
    public static int share_page_invite_dialog = 0x7f0d00f0;
    public static int share_page_publish = 0x7f0d00f1;
    public static int share_page_publish_action_buttons = 0x7f0d00f2;
  }

  public static final class string
  {
    private string()
    {
      // empty
    }

    public static int invite_people = 0x7f1303b3;
    public static int privacy_policy_url = 0x7f13077f;
    public static int share_note_private_summary_off = 0x7f1307c8;
    public static int share_note_private_summary_on = 0x7f1307c9;
    public static int share_page_accept = 0x7f1307ca;
    public static int share_page_cancel = 0x7f1307cb;
    public static int share_page_consent_explanation = 0x7f1307cc;
    public static int share_page_contact_input_error = 0x7f1307cd;
    public static int share_page_decline = 0x7f1307ce;
    public static int share_page_dialog_title = 0x7f1307cf;
    public static int share_page_disabled_cellular_label = 0x7f1307d0;
    public static int share_page_error_message = 0x7f1307d1;
    public static int share_page_error_retrieve = 0x7f1307d2;
    public static int share_page_fetching_data = 0x7f1307d3;
    public static int share_page_intent_chooser_title = 0x7f1307d4;
    public static int share_page_invite_people_address_hint = 0x7f1307d5;
    public static int share_page_invite_people_message_hint = 0x7f1307d6;
    public static int share_page_invite_people_send = 0x7f1307d7;
    public static int share_page_learn_more = 0x7f1307d8;
    public static int share_page_no_internet_label = 0x7f1307d9;
    public static int share_page_private_access = 0x7f1307da;
    public static int share_page_private_summary_off = 0x7f1307db;
    public static int share_page_private_summary_on = 0x7f1307dc;
    public static int share_page_publish = 0x7f1307dd;
    public static int share_page_publish_publish_progress = 0x7f1307de;
    public static int share_page_share = 0x7f1307df;
    public static int share_page_share_link_app_chooser_title = 0x7f1307e0;
    public static int share_page_sign_in = 0x7f1307e1;
    public static int share_page_status_deleted = 0x7f1307e2;
    public static int share_page_status_outdated = 0x7f1307e3;
    public static int share_page_status_published = 0x7f1307e4;
    public static int share_page_status_publishing = 0x7f1307e5;
    public static int share_page_status_unpublished = 0x7f1307e6;
    public static int share_page_unpublish = 0x7f1307e7;
    public static int share_page_unpublish_explanatory_subline = 0x7f1307e8;
    public static int share_page_unsigned_explanation = 0x7f1307e9;
    public static int share_page_update = 0x7f1307ea;
    public static int unpublish_dialog_message = 0x7f1308d7;
    public static int unpublish_dialog_negative = 0x7f1308d8;
    public static int unpublish_dialog_positive = 0x7f1308d9;
    public static int unpublish_dialog_title = 0x7f1308da;
    public static int untitled = 0x7f1308dc;
  }
}
