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
    public static int language_selection_button_background;

    static {
      language_selection_button_background = 2131231250;
    }

    private drawable() {
    }
  }

  public static final class id {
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
    public static int onboarding_language_selection;

    static {
      onboarding_language_selection = 2131558586;
    }

    private layout() {
    }
  }

  public static final class string {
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
    public static int Theme_AppCompat_Translucent;

    static {
      Theme_AppCompat_Translucent = 2132017932;
    }

    private style() {
    }
  }
}
