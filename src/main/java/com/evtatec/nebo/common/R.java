package com.evtatec.nebo.common;

public final class R
{

    private R()
    {
    }

    public static final class attr
    {
        public static int bullet_drawable = 2130968743;
        public static int bullet_padding = 2130968744;
        public static int state_uoc_critical = 2130969971;
        public static int state_uoc_ok = 2130969972;
        public static int state_uoc_unknown = 2130969973;
        public static int state_uoc_warning = 2130969974;
        public static int state_uoc_watch = 2130969975;

        private attr()
        {
        }
    }

    public static final class bool
    {
        public static int light_status_bar = 2131034142;

        private bool()
        {
        }
    }

    public static final class color
    {
        public static int Grey600 = 2131099648;
        public static int NeBlue = 2131099649;
        public static int NeBlue_desaturated = 2131099650;
        public static int UIBlack = 2131099659;
        public static int UIGrayDark = 2131099660;
        public static int UIGrayLight = 2131099661;
        public static int UIGrayMedium = 2131099662;
        public static int UIGraySuperDark = 2131099663;
        public static int UIGraySuperLight = 2131099664;
        public static int UIGrayUltraLight = 2131099665;
        public static int black = 2131099706;
        public static int black_thumbnail_background_special_case = 2131099708;
        public static int colorInvalidNotebookCover = 2131099730;
        public static int color_blind_red = 2131099731;
        public static int color_selected_grid_item = 2131099732;
        public static int color_sign_out = 2131099733;
        public static int color_sync_failed = 2131099734;
        public static int coverColorBanana = 2131099749;
        public static int coverColorCobalt = 2131099750;
        public static int coverColorCorn = 2131099751;
        public static int coverColorCyan = 2131099752;
        public static int coverColorEmerald = 2131099753;
        public static int coverColorFlamingo = 2131099754;
        public static int coverColorLavender = 2131099755;
        public static int coverColorLime = 2131099756;
        public static int coverColorMagenta = 2131099757;
        public static int coverColorMaya = 2131099758;
        public static int coverColorMint = 2131099759;
        public static int coverColorOlive = 2131099760;
        public static int coverColorOrange = 2131099761;
        public static int coverColorOrchid = 2131099762;
        public static int coverColorPurple = 2131099763;
        public static int coverColorRaspberry = 2131099764;
        public static int coverColorSalmon = 2131099765;
        public static int coverColorSand = 2131099766;
        public static int default_folder_cover_color = 2131099775;
        public static int default_notebook_cover_color = 2131099777;
        public static int ghostBlack = 2131099831;
        public static int hintBlack = 2131099849;
        public static int inactiveBlack = 2131099850;
        public static int languagePillBackground = 2131099851;
        public static int new_feature_indicator_color = 2131100712;
        public static int secondaryBlack = 2131100743;
        public static int uoc_color = 2131100898;
        public static int uoc_critical = 2131100899;
        public static int uoc_ok = 2131100900;
        public static int uoc_unknown = 2131100901;
        public static int uoc_warning = 2131100902;
        public static int uoc_watch = 2131100903;
        public static int viewpager_indicator_selected = 2131100910;
        public static int viewpager_indicator_unselected = 2131100911;
        public static int colorAmber = 0x7f0604f6;
        public static int colorBlue = 0x7f0604f7;
        public static int colorFuchsia = 0x7f0604f8;
        public static int colorGreen = 0x7f0604f9;
        public static int colorIndigo = 0x7f0604fa;
        public static int colorLime = 0x7f0604fb;
        public static int colorPurple = 0x7f0604fc;
        public static int colorRed = 0x7f0604fd;
        public static int colorTaupe = 0x7f0604fe;
        public static int colorTurquoise = 0x7f0604ff;
        public static int default_cover_color = 0x7f060500;

        private color()
        {
        }
    }

    public static final class dimen
    {
        public static int button_resting_elevation = 2131165283;
        public static int dialog_horizontal_space = 2131165372;
        public static int dialog_padding = 2131165373;
        public static int dialog_padding_start_end = 2131165374;
        public static int dialog_vertical_space = 2131165375;
        public static int overflow_menu_width = 2131166413;
        public static int pager_indicator_padding = 2131166418;
        public static int pager_indicator_size = 2131166419;
        public static int pill_padding_start_end = 2131166424;
        public static int pill_padding_top_bottom = 2131166425;
        public static int pill_radius = 2131166426;
        public static int smallpill_padding_start_end = 2131166567;
        public static int smallpill_padding_top_bottom = 2131166568;
        public static int smallpill_radius = 2131166569;
        public static int spacing_0dp = 2131166571;
        public static int spacing_12dp = 2131166572;
        public static int spacing_16dp = 2131166573;
        public static int spacing_20dp = 2131166574;
        public static int spacing_24dp = 2131166575;
        public static int spacing_2dp = 2131166576;
        public static int spacing_36dp = 2131166577;
        public static int spacing_3dp = 2131166578;
        public static int spacing_4dp = 2131166579;
        public static int spacing_5dp = 2131166580;
        public static int spacing_6dp = 2131166581;
        public static int spacing_8dp = 2131166582;
        public static int standard_button_padding = 2131166590;
        public static int standard_button_size = 2131166591;
        public static int standard_edittext_size = 2131166592;
        public static int standard_textview_size = 2131166593;
        public static int text_size_11sp = 2131166722;
        public static int text_size_12sp = 2131166723;
        public static int text_size_14sp = 2131166724;
        public static int text_size_16sp = 2131166725;
        public static int text_size_18sp = 2131166726;
        public static int text_size_20sp = 2131166727;
        public static int text_size_8sp = 2131166728;
        public static int toolbar_elevation = 2131166736;
        public static int toolbar_height_large = 2131166737;
        public static int toolbar_height_small = 2131166738;

        private dimen()
        {
        }
    }

    public static final class drawable
    {
        public static int background_rounded = 2131230891;
        public static int circular_progressbar = 2131230913;
        public static int drag_elevation_rounded = 2131230957;
        public static int drag_elevation_squared = 2131230958;
        public static int ic_2d_diagram = 2131230997;
        public static int ic_2d_draft = 2131230998;
        public static int ic_2d_draft_red_pill = 2131230999;
        public static int ic_2d_math = 2131231000;
        public static int ic_2d_sketch = 2131231001;
        public static int ic_add = 2131231003;
        public static int ic_add_blank_page = 2131231004;
        public static int ic_add_circle = 2131231005;
        public static int ic_add_disabled = 2131231006;
        public static int ic_add_red_pill = 2131231007;
        public static int ic_arrow_back = 2131231011;
        public static int ic_arrow_downward = 2131231016;
        public static int ic_arrow_forward = 2131231017;
        public static int ic_arrow_upward = 2131231020;
        public static int ic_camera = 2131231034;
        public static int ic_check = 2131231035;
        public static int ic_chevron_down = 2131231042;
        public static int ic_chevron_up = 2131231043;
        public static int ic_clear = 2131231044;
        public static int ic_close = 2131231047;
        public static int ic_collection = 2131231056;
        public static int ic_collection_special = 2131231057;
        public static int ic_delete = 2131231068;
        public static int ic_delete_outline = 2131231070;
        public static int ic_download = 2131231073;
        public static int ic_edit = 2131231076;
        public static int ic_edit_outline = 2131231077;
        public static int ic_empty = 2131231078;
        public static int ic_info = 2131231125;
        public static int ic_lightbulb_outline = 2131231136;
        public static int ic_list = 2131231139;
        public static int ic_more_vert = 2131231152;
        public static int ic_more_vertical = 2131231153;
        public static int ic_more_vertical_new_feature = 2131231154;
        public static int ic_more_vertical_w12 = 2131231155;
        public static int ic_new_feature_menu_indicator = 2131231165;
        public static int ic_pager_indicator_default = 2131231174;
        public static int ic_quiz_outline = 2131231184;
        public static int ic_recover = 2131231187;
        public static int ic_redo = 2131231188;
        public static int ic_refresh = 2131231189;
        public static int ic_search = 2131231191;
        public static int ic_share = 2131231195;
        public static int ic_undo = 2131231225;
        public static int pill_background = 2131231434;
        public static int smallpill_background = 2131231490;
        public static int smallpill_background_off = 2131231491;
        public static int smallpill_background_off_red = 2131231492;
        public static int smallpill_background_red = 2131231493;
        public static int toolbar_button_selector = 2131231528;
        public static int ic_copy = 0x7f080366;
        public static int ic_error_cloud = 0x7f080367;
        public static int ic_note = 0x7f080368;
        public static int ic_sort = 0x7f0801e2;

        private drawable()
        {
        }
    }

    public static final class id
    {
        public static int mock_anchor_view = 2131362504;
        public static int activity_web_view_chrome = 0x7f0a0049;
        public static int buttonNoConnectionOK = 0x7f0a063b;
        public static int tooSmallLink = 0x7f0a063c;
        public static int web_view_button_back = 0x7f0a0592;
        public static int web_view_button_forward = 0x7f0a0594;
        public static int web_view_content = 0x7f0a0596;
        public static int web_view_progress_bar = 0x7f0a0597;
        public static int web_view_progress_bar_overlap = 0x7f0a0598;
        public static int web_view_web_view = 0x7f0a0599;

        private id()
        {
        }
    }

    public static final class string
    {
        public static int application_mimetype = 2131951800;
        public static int cannot_connect_message_sso = 2131951860;
        public static int cannot_connect_sso_retry = 2131951861;
        public static int cannot_connect_title = 2131951862;
        public static int cant_download_language = 2131951864;
        public static int chrome_class_name = 2131951875;
        public static int chrome_package_name = 2131951876;
        public static int content_scheme = 2131951934;
        public static int current_layout_name = 2131952015;
        public static int debug_uoc = 2131952029;
        public static int debug_uoc_na = 2131952030;
        public static int dialog_cancel = 2131952044;
        public static int dialog_feature_not_available_message = 2131952050;
        public static int dialog_ok = 2131952059;
        public static int dms_date_format_general = 2131952090;
        public static int dms_date_format_today_12h = 2131952091;
        public static int dms_date_format_today_24h = 2131952092;
        public static int dms_date_format_week = 2131952093;
        public static int dms_date_format_week_24h = 2131952094;
        public static int dms_date_format_yesterday = 2131952095;
        public static int dms_date_format_yesterday_24h = 2131952096;
        public static int docx_mimetype = 2131952121;
        public static int error_no_app_installed_to_open_url = 2131952203;
        public static int export_to_nebo = 2131952231;
        public static int export_to_pdf = 2131952232;
        public static int export_to_png = 2131952233;
        public static int export_to_powerpoint = 2131952234;
        public static int export_to_svg = 2131952235;
        public static int export_to_word = 2131952236;
        public static int file_scheme = 2131952411;
        public static int google_doc_mimetype = 2131952475;
        public static int google_sheet_mimetype = 2131952477;
        public static int google_sign_in = 2131952478;
        public static int host = 2131952517;
        public static int is_last_window_shown = 2131952564;
        public static int last_window_x_position = 2131952583;
        public static int last_window_y_position = 2131952584;
        public static int later = 2131952585;
        public static int mimetype_all_wildcard = 2131952740;
        public static int nebo_file_matcher = 2131952831;
        public static int network_off = 2131952840;
        public static int pdf_mimetype = 2131952990;
        public static int ppt_package_name = 2131953253;
        public static int pptx_mimetype = 2131953255;
        public static int share_as_text = 2131953606;
        public static int sign_in = 2131953679;
        public static int sign_in_dialog_other_method = 2131953680;
        public static int sign_in_dialog_subtitle = 2131953681;
        public static int sign_in_dialog_title = 2131953682;
        public static int sign_in_no_internet_cancel = 2131953683;
        public static int sign_in_no_internet_description = 2131953684;
        public static int sign_in_no_internet_try_again = 2131953685;
        public static int sign_out = 2131953686;
        public static int snackbar_retry = 2131953688;
        public static int standard_camera_directory = 2131953704;
        public static int view_in_browser = 2131953916;
        public static int window_manager_bundle = 2131953923;
        public static int word_class_name = 2131953924;
        public static int word_package_name = 2131953925;
        public static int neb_freemium_main_dialog_button_label = 0x7f130957;
        public static int sso_url = 0x7f130826;
        public static int tutorial_too_small_links_contact_support = 0x7f130958;
        public static int tutorial_too_small_links_message = 0x7f130959;
        public static int tutorial_too_small_links_skip = 0x7f13095a;

        private string()
        {
        }
    }

    public static final class style
    {
        public static int AppEditText = 2132017165;
        public static int DebugView = 2132017477;
        public static int Grid = 2132017485;
        public static int GridEmptyState = 2132017486;
        public static int GridEmptyState_Image = 2132017487;
        public static int GridEmptyState_Subtitle = 2132017488;
        public static int GridEmptyState_Title = 2132017489;
        public static int LanguagePillText = 2132017491;
        public static int LanguagePillText_Mini = 2132017492;
        public static int Style_Button_Borderless_Colored = 2132017747;
        public static int Style_Button_Colored = 2132017748;
        public static int ThemeOverlay_App_Toolbar_Background = 2132018111;
        public static int ThemeOverlay_App_Toolbar_Dialog = 2132018112;
        public static int itemTextViewDetailStyle = 2132018813;
        public static int itemTextViewStyle = 2132018814;
        public static int itemTextViewStyle_Dms = 2132018815;
        public static int itemTextViewStyle_Rmc = 2132018816;
        public static int parentItemTextViewStyle = 2132018818;
        public static int parentItemTextViewStyle_Rmc = 2132018819;
        public static int AutoSize_Dialog = 0x7f140010;

        private style()
        {
        }
    }

    public static final class styleable
    {
        public static int[] PageIndicator = {2130968743, 2130968744};
        public static int PageIndicator_bullet_drawable = 0;
        public static int PageIndicator_bullet_padding = 1;
        public static int[] uoc_state = {2130969971, 2130969972, 2130969973, 2130969974, 2130969975};
        public static int uoc_state_state_uoc_critical = 0;
        public static int uoc_state_state_uoc_ok = 1;
        public static int uoc_state_state_uoc_unknown = 2;
        public static int uoc_state_state_uoc_warning = 3;
        public static int uoc_state_state_uoc_watch = 4;
        public static int[] SquareImageView = { 0x7f0403cf };
        public static int SquareImageView_master_size = 0;

        private styleable()
        {
        }
    }

    public static final class transition
    {
        public static int resize = 2132148224;

        private transition()
        {
        }
    }

    public static final class anim {
        public static int enter_from_left = 0x7f01001c;
        public static int enter_from_right = 0x7f01001d;
        public static int exit_to_left = 0x7f01001f;
        public static int exit_to_right = 0x7f010020;
    }

    public static final class integer {
        public static int tutorial_min_height_dp = 0x7f0b006a;
        public static int tutorial_min_width_dp = 0x7f0b006b;
    }

    public static final class layout {
        public static int activity_web_view = 0x7f0d0158;
        public static int dialog_no_connection = 0x7f0d0159;
        public static int screen_too_small = 0x7f0d015a;
    }
}
