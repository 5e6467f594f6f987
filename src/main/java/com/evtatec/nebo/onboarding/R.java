package com.evtatec.nebo.onboarding;

public final class R {
  private R() {
  }

  public static final class dimen {
    public static int onboarding_headline_text_size;

    public static int onboarding_image_max_height;

    public static int onboarding_indicator_padding;

    public static int onboarding_language_selection_screen_max_width;

    public static int onboarding_language_selection_search_margin_bottom;

    public static int onboarding_margin_horizontal;

    public static int onboarding_margin_under_headline;

    public static int onboarding_selection_screen_title_margin_top;

    public static int onboarding_selection_screens_title_margin_bottom;

    public static int onboarding_subhead_text_size;

    public static int onboarding_text_max_width;

    public static int onboarding_text_min_width;

    static {
      onboarding_headline_text_size = 2131166401;
      onboarding_image_max_height = 2131166402;
      onboarding_indicator_padding = 2131166403;
      onboarding_language_selection_screen_max_width = 2131166404;
      onboarding_language_selection_search_margin_bottom = 2131166405;
      onboarding_margin_horizontal = 2131166406;
      onboarding_margin_under_headline = 2131166407;
      onboarding_selection_screen_title_margin_top = 2131166408;
      onboarding_selection_screens_title_margin_bottom = 2131166409;
      onboarding_subhead_text_size = 2131166410;
      onboarding_text_max_width = 2131166411;
      onboarding_text_min_width = 2131166412;
    }

    private dimen() {
    }
  }

  public static final class drawable {
    public static int ic_cloud_sync = 0x7f080372;

    public static int ic_easy_sharing = 0x7f080373;

    public static int ic_insights = 0x7f080374;

    public static int ic_intuitive_editing_bg = 0x7f080375;

    public static int ic_intuitive_editing_fg = 0x7f080376;

    public static int ic_page_and_documents = 0x7f080377;

    public static int ic_smart_objects_bg = 0x7f080378;

    public static int ic_smart_objects_fg = 0x7f080379;

    public static int ic_verified_outlined = 0x7f08037a;

    public static int onboarding_bts_january = 0x7f08037b;

    public static int onboarding_nebo6_paywall_illustration = 0x7f08037c;

    public static int language_selection_button_background;

    static {
      language_selection_button_background = 2131231250;
    }

    private drawable() {
    }
  }

  public static final class id {
    public static int dialog_illustration = 0x7f0a0662;

    public static int dialog_message = 0x7f0a0663;

    public static int onboarding_bottom_guide = 0x7f0a0664;

    public static int onboarding_get_started_panel = 0x7f0a0665;

    public static int onboarding_headline = 0x7f0a0666;

    public static int onboarding_illustration_bg = 0x7f0a0667;

    public static int onboarding_illustration_fg = 0x7f0a0668;

    public static int onboarding_left_guide = 0x7f0a0669;

    public static int onboarding_middle_guide = 0x7f0a066a;

    public static int onboarding_next_button = 0x7f0a066b;

    public static int onboarding_optional_caption = 0x7f0a066c;

    public static int onboarding_page_type_selection_confirm_button = 0x7f0a066d;

    public static int onboarding_page_type_selection_content = 0x7f0a066e;

    public static int onboarding_page_type_selection_content_scrollview = 0x7f0a066f;

    public static int onboarding_page_type_selection_document_choice = 0x7f0a0670;

    public static int onboarding_page_type_selection_note_choice = 0x7f0a0671;

    public static int onboarding_page_type_selection_title = 0x7f0a0672;

    public static int onboarding_pager = 0x7f0a0673;

    public static int onboarding_pager_indicator = 0x7f0a0674;

    public static int onboarding_pager_indicator_guide = 0x7f0a0675;

    public static int onboarding_pen_detection_area = 0x7f0a0676;

    public static int onboarding_pen_detection_panel_done = 0x7f0a0677;

    public static int onboarding_pen_detection_panel_pen = 0x7f0a0678;

    public static int onboarding_pen_detection_panel_write_here = 0x7f0a0679;

    public static int onboarding_right_guide = 0x7f0a067a;

    public static int onboarding_step_action = 0x7f0a067b;

    public static int onboarding_subhead = 0x7f0a067c;

    public static int onboarding_writing_position_left_bottom = 0x7f0a067d;

    public static int onboarding_writing_position_left_middle = 0x7f0a067e;

    public static int onboarding_writing_position_left_top = 0x7f0a067f;

    public static int onboarding_writing_position_right_bottom = 0x7f0a0680;

    public static int onboarding_writing_position_right_middle = 0x7f0a0681;

    public static int onboarding_writing_position_right_top = 0x7f0a0682;

    public static int text_container = 0x7f0a0683;

    public static int language_list;

    public static int onboarding_continue;

    public static int onboarding_language_main_content;

    public static int onboarding_language_subtitle;

    public static int onboarding_language_title;

    public static int progress_bar;

    public static int search_language;

    public static int search_language_no_result_icon;

    public static int search_language_no_result_label;

    public static int txt_network_info;

    static {
      language_list = 2131362410;
      onboarding_continue = 2131362603;
      onboarding_language_main_content = 2131362604;
      onboarding_language_subtitle = 2131362605;
      onboarding_language_title = 2131362606;
      progress_bar = 2131362748;
      search_language = 2131362819;
      search_language_no_result_icon = 2131362820;
      search_language_no_result_label = 2131362821;
      txt_network_info = 2131363083;
    }

    private id() {
    }
  }

  public static final class layout {
    public static int dialog_illustration_layout = 0x7f0d0162;

    public static int onboarding_activity = 0x7f0d0163;

    public static int onboarding_fragment = 0x7f0d0164;

    public static int onboarding_get_started = 0x7f0d0165;

    public static int onboarding_page_type_selection = 0x7f0d0166;

    public static int onboarding_pen_detection = 0x7f0d0167;

    public static int onboarding_writing_position = 0x7f0d0168;

    public static int onboarding_language_selection;

    static {
      onboarding_language_selection = 2131558586;
    }

    private layout() {
    }
  }

  public static final class string {
    public static int onboarding_cloud_sync_heading = 0x7f13097d;

    public static int onboarding_cloud_sync_subhead = 0x7f13097e;

    public static int onboarding_easy_sharing_heading = 0x7f13097f;

    public static int onboarding_easy_sharing_subhead = 0x7f130980;

    public static int onboarding_intuitive_editing_heading = 0x7f130981;

    public static int onboarding_intuitive_editing_subhead = 0x7f130982;

    public static int onboarding_message_january_bts_2025 = 0x7f130983;

    public static int onboarding_no_action = 0x7f130984;

    public static int onboarding_pages_and_documents_heading = 0x7f130985;

    public static int onboarding_pages_and_documents_subhead = 0x7f130986;

    public static int onboarding_paywall_action = 0x7f130987;

    public static int onboarding_paywall_desc = 0x7f130988;

    public static int onboarding_paywall_disclaimer = 0x7f130989;

    public static int onboarding_paywall_paid_action = 0x7f13098a;

    public static int onboarding_paywall_title = 0x7f13098b;

    public static int onboarding_signin_action = 0x7f13098c;

    public static int onboarding_smart_objects_heading = 0x7f13098d;

    public static int onboarding_smart_objects_subhead = 0x7f13098e;

    public static int onboarding_title_january_bts_2025 = 0x7f13098f;

    public static int onboarding_continue;

    public static int onboarding_language_search_hint;

    public static int onboarding_language_search_no_result;

    public static int onboarding_language_selection_subtitle;

    public static int onboarding_language_selection_title;

    public static int onboarding_sample_folder_name;

    public static int onboarding_sample_my_collection;

    public static int onboarding_sample_notebook2024_name;

    static {
      onboarding_continue = 2131952898;
      onboarding_language_search_hint = 2131952899;
      onboarding_language_search_no_result = 2131952900;
      onboarding_language_selection_subtitle = 2131952901;
      onboarding_language_selection_title = 2131952902;
      onboarding_sample_folder_name = 2131952904;
      onboarding_sample_my_collection = 2131952905;
      onboarding_sample_notebook2024_name = 2131952906;
    }

    private string() {
    }
  }

  public static final class style {
    public static int OnBoardingPaywall_Button_Period = 0x7f14068a;

    public static int OnBoardingPaywall_Caption = 0x7f14068b;

    public static int OnBoardingPaywall_Description = 0x7f14068c;

    public static int OnBoardingPaywall_Title = 0x7f14068d;

    public static int OnBoardingTheme_AlertDialogLegal = 0x7f14068e;

    public static int Theme_AppCompat_Translucent;

    static {
      Theme_AppCompat_Translucent = 2132017932;
    }

    private style() {
    }
  }

  public static final class color {
    public static int promotional_onboarding_button_struck_text_color = 0x7f060503;
  }
}
