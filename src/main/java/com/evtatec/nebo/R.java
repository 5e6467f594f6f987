package com.evtatec.nebo;

public final class R {
  private R() {}

  public static final class anim {
    public static int popup_open_anim = 0x7f010032;

    public static int zoom_locked_shake_anim = 0x7f010040;

    private anim() {}
  }

  public static final class array {
    public static int com_google_firebase_crashlytics_build_ids_arch = 0x7f030001;

    public static int com_google_firebase_crashlytics_build_ids_build_id = 0x7f030002;

    public static int com_google_firebase_crashlytics_build_ids_lib = 0x7f030003;

    public static int dark_mode_entries_label = 0x7f030009;

    public static int dark_mode_entries_values = 0x7f03000a;

    public static int default_predefined_ink_colors = 0x7f03000b;

    public static int pref_angle_unit_options_label = 0x7f030010;

    public static int pref_angle_unit_values = 0x7f030011;

    public static int pref_approximation_options_label = 0x7f030012;

    public static int pref_approximation_values = 0x7f030013;

    public static int pref_interactivity_strike_through_document_labels = 0x7f030014;

    public static int pref_interactivity_strike_through_document_values = 0x7f030015;

    public static int pref_interactivity_strike_through_note_labels = 0x7f030016;

    public static int pref_interactivity_strike_through_note_values = 0x7f030017;

    public static int pref_interactivity_strike_through_pdf_labels = 0x7f030018;

    public static int pref_interactivity_strike_through_pdf_values = 0x7f030019;

    public static int pref_interactivity_underline_words_document_labels = 0x7f03001a;

    public static int pref_interactivity_underline_words_document_values = 0x7f03001b;

    public static int pref_interactivity_underline_words_note_labels = 0x7f03001c;

    public static int pref_interactivity_underline_words_note_values = 0x7f03001d;

    public static int pref_interactivity_underline_words_pdf_labels = 0x7f03001e;

    public static int pref_interactivity_underline_words_pdf_values = 0x7f03001f;

    public static int suggested_language_keys = 0x7f030069;

    public static int initial_notebooks_language_identifiers = 0x7f03006a;

    private array() {}
  }

  public static final class attr {
    public static int artworkDrawable = 0x7f040049;

    public static int neboAssetPath = 0x7f040469;

    public static int premiumFeature = 0x7f0404be;

    public static int showChildIndicator = 0x7f040529;

    public static int sidePanelTheme = 0x7f040533;

    public static int sideToolbarDividerColor = 0x7f040536;

    public static int textAppearanceSubhead = 0x7f0405f2;

    public static int website_url = 0x7f0406b3;

    public static int custom_attr = 0x7f0406b9;

    private attr() {}
  }

  public static final class bool {
    public static int allow_adjust_sdk = 0x7f050002;

    public static int allow_backup = 0x7f050003;

    public static int auto_sync_show_illustration = 0x7f050004;

    public static int backup_reminder_show_illustration = 0x7f050005;

    public static int compact_ui = 0x7f050006;

    public static int custom_play_services_check = 0x7f050008;

    public static int editing_light_status_bar = 0x7f05000a;

    public static int enable_app_rating = 0x7f05000b;

    public static int enable_cpi_writing_position = 0x7f05000c;

    public static int enable_freemium_business_model = 0x7f05000d;

    public static int enable_haptic_feedback_check = 0x7f05000e;

    public static int enable_nebo_inspector_trigger = 0x7f05000f;

    public static int enable_open_link_from_inline_selection = 0x7f050010;

    public static int enable_share_page_grid = 0x7f050011;

    public static int export_enabled = 0x7f050015;

    public static int extract_native_libs = 0x7f050016;

    public static int fullscreen_dialog = 0x7f050017;

    public static int grid_light_status_bar = 0x7f050018;

    public static int import_enabled = 0x7f050019;

    public static int is_ai_available_for_flavor = 0x7f05001c;

    public static int leak_canary_enabled = 0x7f05001d;

    public static int manage_languages_enabled = 0x7f050020;

    public static int mandatory_login = 0x7f050021;

    public static int open_play_store_to_update = 0x7f050023;

    public static int pen_detection_enabled = 0x7f050024;

    public static int pls_migration_show_illustration = 0x7f050026;

    public static int pref_enable_CPI_default = 0x7f050029;

    public static int pref_enable_autosync_enabled_default = 0x7f05002a;

    public static int pref_enable_data_over_cellular_default = 0x7f05002b;

    public static int pref_enable_keyboard_interactions_default = 0x7f05002c;

    public static int pref_enable_pen_haptic_feedback_default = 0x7f05002d;

    public static int pref_enable_prompter_default = 0x7f05002e;

    public static int pref_enable_share_notes_default = 0x7f05002f;

    public static int pref_enable_solver_default = 0x7f050030;

    public static int pref_enable_writingposition_default = 0x7f050031;

    public static int pref_internal_dms_early_access_features_default_value = 0x7f050032;

    public static int pref_internal_pre_rating_after_purchase_default_value = 0x7f050033;

    public static int pref_internal_preprod_sso_default = 0x7f050034;

    public static int show_debug_menu = 0x7f050036;

    public static int show_debug_message = 0x7f050037;

    public static int show_debug_view = 0x7f050038;

    public static int side_panel_fullscreen = 0x7f050039;

    public static int side_panel_side_by_side = 0x7f05003a;

    public static int sso_enabled = 0x7f05003b;

    public static int use_analytics = 0x7f05003d;

    public static int add_language_notebooks = 0x7f05003f;

    public static int open_onboarding_before_tuto_in_menu = 0x7f050040;

    public static int reset_on_restart = 0x7f050041;

    private bool() {}
  }

  public static final class color {
    public static int banner_corrupted_background_color = 0x7f060033;

    public static int banner_feedback_background_color = 0x7f060034;

    public static int banner_foreground_dark_color = 0x7f060035;

    public static int banner_foreground_light_color = 0x7f060036;

    public static int banner_marketing_background_color = 0x7f060037;

    public static int banner_warning_background_color = 0x7f060038;

    public static int brand_color = 0x7f06003d;

    public static int brand_color_dark = 0x7f06003e;

    public static int corrupted_banner_background = 0x7f060063;

    public static int corrupted_page_warning = 0x7f060064;

    public static int debug_dpi = 0x7f06007e;

    public static int dropbox_blue = 0x7f0600b1;

    public static int editing_status_bar = 0x7f0600b2;

    public static int google_blue = 0x7f0600b8;

    public static int google_sign_in_text = 0x7f0600b9;

    public static int grid_background = 0x7f0600ba;

    public static int grid_status_bar = 0x7f0600bc;

    public static int grid_view_page_item_background = 0x7f0600bd;

    public static int grid_view_page_item_background_selector = 0x7f0600be;

    public static int grid_view_page_item_border_selector = 0x7f0600bf;

    public static int grid_view_page_item_info_background = 0x7f0600c0;

    public static int grid_view_page_item_title_color = 0x7f0600c1;

    public static int lock_background_color = 0x7f0600cd;

    public static int lock_foreground_color = 0x7f0600ce;

    public static int notebook_debug_info = 0x7f06042b;

    public static int page_fail_background_color = 0x7f060430;

    public static int page_pattern_background_color = 0x7f060431;

    public static int page_pattern_color = 0x7f060432;

    public static int page_pattern_selection_stroke_selector = 0x7f060433;

    public static int pdf_background_color = 0x7f060434;

    public static int pdf_optim_overlay_scrim = 0x7f060435;

    public static int powered_by_iink_gradient = 0x7f060437;

    public static int renewal_offer_cta = 0x7f060441;

    public static int side_panel_background = 0x7f0604ab;

    public static int splashscreen_background_color = 0x7f0604ac;

    public static int warning_message_card_background = 0x7f0604f2;

    public static int warning_message_tint = 0x7f0604f3;

    public static int what_s_new_background_color = 0x7f0604f4;

    public static int writing_position_button_color = 0x7f0604f5;

    public static int UIBlack = 0x7f06000b;

    public static int inactiveBlack = 0x7f0600ca;

    private color() {}
  }

  public static final class dimen {
    public static int about_row_button_height = 0x7f070051;

    public static int backup_discover_dialog_message_max_width = 0x7f07005d;

    public static int banner_horizontal_padding = 0x7f07005e;

    public static int canvas_drop_target_stroke_width = 0x7f070064;

    public static int child_pages_side_panel_width = 0x7f070068;

    public static int child_pages_side_panel_width_large = 0x7f070069;

    public static int cloud_settings_list_icon_size = 0x7f07006b;

    public static int cloud_settings_list_item_height = 0x7f07006c;

    public static int elevation_toolbar = 0x7f0700ce;

    public static int grid_item_thumbnail_padding = 0x7f0700de;

    public static int grid_item_title_padding = 0x7f0700df;

    public static int grid_toolbar_elevation = 0x7f0700e0;

    public static int grid_toolbar_padding = 0x7f0700e1;

    public static int grid_view_page_item_bottom_margin = 0x7f0700e2;

    public static int grid_view_page_item_left_margin = 0x7f0700e3;

    public static int grid_view_page_item_right_margin = 0x7f0700e4;

    public static int grid_view_page_item_top_margin = 0x7f0700e5;

    public static int help_custom_tab_corner_radius_max = 0x7f0700eb;

    public static int logo_ink_height = 0x7f0700f9;

    public static int page_drag_shadow_corner = 0x7f0704ce;

    public static int page_drag_shadow_padding = 0x7f0704cf;

    public static int page_fragment_loading_progress_height = 0x7f0704d0;

    public static int page_fragment_loading_progress_width = 0x7f0704d1;

    public static int pls_migration_illustration_height = 0x7f0704db;

    public static int pls_migration_illustration_width = 0x7f0704dc;

    public static int pls_migration_margin_bottom = 0x7f0704dd;

    public static int pls_migration_margin_horizontal = 0x7f0704de;

    public static int pls_migration_margin_top = 0x7f0704df;

    public static int pls_migration_text_margin_vertical = 0x7f0704e0;

    public static int pls_migration_text_max_width = 0x7f0704e1;

    public static int pls_migration_title_margin_top = 0x7f0704e2;

    public static int pref_font_size_default_value = 0x7f0704e3;

    public static int pref_font_size_max_value = 0x7f0704e4;

    public static int pref_font_size_min_value = 0x7f0704e5;

    public static int pref_line_height_default_value = 0x7f0704e6;

    public static int pref_line_height_max_value = 0x7f0704e7;

    public static int pref_line_height_min_value = 0x7f0704e8;

    public static int pref_pagepreview_height = 0x7f0704e9;

    public static int search_history_item_icon_pading = 0x7f07054f;

    public static int search_history_item_padding_end = 0x7f070550;

    public static int settings_padding = 0x7f070560;

    public static int side_panel_width = 0x7f070565;

    public static int side_settings_artwork_size = 0x7f070566;

    public static int status_bar_height = 0x7f070582;

    public static int thumbnail_col_primary_width = 0x7f07060d;

    private dimen() {}
  }

  public static final class drawable {
    public static int credit_item_list_background = 0x7f0800de;

    public static int cross_sell_illustration = 0x7f0800df;

    public static int data_collect = 0x7f0800e2;

    public static int fail_to_load_placeholder = 0x7f0800f9;

    public static int fancy_whats_new_bottom_gradient = 0x7f0800fa;

    public static int fancy_whats_new_top_gradient = 0x7f0800fb;

    public static int freemium_banner = 0x7f080102;

    public static int google_sign_in_button_background = 0x7f08010c;

    public static int google_sign_in_button_background_ripple = 0x7f08010d;

    public static int ic_archive_24 = 0x7f080122;

    public static int ic_arrow_right = 0x7f08012a;

    public static int ic_baseline_lock_24 = 0x7f08012d;

    public static int ic_baseline_lock_open_24 = 0x7f08012e;

    public static int ic_bookopen_24 = 0x7f08012f;

    public static int ic_bug = 0x7f080130;

    public static int ic_cloud_outline = 0x7f08014e;

    public static int ic_content_copy_std = 0x7f080156;

    public static int ic_content_cut = 0x7f080157;

    public static int ic_content_paste = 0x7f080158;

    public static int ic_display = 0x7f08015f;

    public static int ic_double_tap = 0x7f080160;

    public static int ic_dropbox = 0x7f080162;

    public static int ic_duplicate = 0x7f080163;

    public static int ic_error = 0x7f08016a;

    public static int ic_freeform_page = 0x7f080181;

    public static int ic_gdrive = 0x7f080183;

    public static int ic_google_logo = 0x7f080184;

    public static int ic_grid = 0x7f080185;

    public static int ic_grid_view = 0x7f080186;

    public static int ic_help = 0x7f08018b;

    public static int ic_help_fill = 0x7f08018c;

    public static int ic_history = 0x7f080193;

    public static int ic_image = 0x7f080194;

    public static int ic_interactivity = 0x7f080196;

    public static int ic_launcher_background = 0x7f08019c;

    public static int ic_launcher_foreground = 0x7f08019d;

    public static int ic_launcher_monochrome = 0x7f08019e;

    public static int ic_lineheightbigger_24 = 0x7f0801a1;

    public static int ic_lineheightsmaller_24 = 0x7f0801a2;

    public static int ic_list_view = 0x7f0801a4;

    public static int ic_lock = 0x7f0801a5;

    public static int ic_math_24 = 0x7f0801a9;

    public static int ic_menu_burger = 0x7f0801aa;

    public static int ic_navigate_next = 0x7f0801b9;

    public static int ic_notebook_outlined = 0x7f0801bf;

    public static int ic_offline = 0x7f0801c1;

    public static int ic_open_in = 0x7f0801c2;

    public static int ic_paste = 0x7f0801c9;

    public static int ic_pdf = 0x7f0801ca;

    public static int ic_pen_24 = 0x7f0801cc;

    public static int ic_restore_from_trash = 0x7f0801d6;

    public static int ic_settings = 0x7f0801d9;

    public static int ic_settings_outline = 0x7f0801da;

    public static int ic_shield_24 = 0x7f0801dd;

    public static int ic_sidepanel = 0x7f0801de;

    public static int ic_signal_cellular_alt_24 = 0x7f0801df;

    public static int ic_sort = 0x7f0801e2;

    public static int ic_spen_cursor_highlighter = 0x7f0801e4;

    public static int ic_spen_cursor_pen = 0x7f0801e5;

    public static int ic_structured_page = 0x7f0801e6;

    public static int ic_tag_textmixed_24 = 0x7f0801ee;

    public static int ic_textsizebigger_24 = 0x7f0801f0;

    public static int ic_textsizesmaller_24 = 0x7f0801f1;

    public static int ic_top_triangle = 0x7f0801f8;

    public static int ic_userfull_48 = 0x7f0801fd;

    public static int ic_useroutline_24 = 0x7f0801fe;

    public static int ic_useroutline_48 = 0x7f0801ff;

    public static int ic_warning = 0x7f080200;

    public static int ic_warning_outlined = 0x7f080201;

    public static int ic_writingposition_light_portrait_rightbottom = 0x7f080202;

    public static int ic_writingposition_light_portrait_rightmiddle = 0x7f080203;

    public static int ic_writingposition_light_portrait_righttop = 0x7f080204;

    public static int language_screen_background_1 = 0x7f080210;

    public static int language_screen_background_2 = 0x7f080211;

    public static int lenovo_migration_ai = 0x7f080215;

    public static int lenovo_migration_logo = 0x7f080216;

    public static int lenovo_migration_perf = 0x7f080217;

    public static int lenovo_migration_transfer = 0x7f080218;

    public static int lenovo_migration_ui = 0x7f080219;

    public static int lock_icon_state = 0x7f08021e;

    public static int nav_back_to_close_avd = 0x7f080297;

    public static int nav_close_to_back_avd = 0x7f080298;

    public static int nav_icon_help = 0x7f080299;

    public static int nav_icon_notebooks = 0x7f08029a;

    public static int nav_icon_settings = 0x7f08029b;

    public static int nav_icon_trash = 0x7f08029c;

    public static int navigation_icon_selector = 0x7f08029e;

    public static int oem_offer_hanvon_illustration = 0x7f0802ae;

    public static int oem_offer_lenovo_illustration = 0x7f0802af;

    public static int oem_offer_motorola_illustration = 0x7f0802b0;

    public static int oem_offer_nec_illustration = 0x7f0802b1;

    public static int oem_offer_samsung_illustration = 0x7f0802b2;

    public static int oem_offer_tcl_illustration = 0x7f0802b3;

    public static int onboarding_slide1_layer1 = 0x7f0802b4;

    public static int onboarding_slide1_layer2 = 0x7f0802b5;

    public static int onboarding_slide1_layer3 = 0x7f0802b6;

    public static int onboarding_slide2_layer1 = 0x7f0802b7;

    public static int onboarding_slide2_layer2 = 0x7f0802b8;

    public static int onboarding_slide2_layer3 = 0x7f0802b9;

    public static int onboarding_slide3_layer1 = 0x7f0802ba;

    public static int onboarding_slide3_layer2 = 0x7f0802bb;

    public static int onboarding_slide3_layer3 = 0x7f0802bc;

    public static int page_pattern_blank = 0x7f0802bd;

    public static int page_pattern_dots = 0x7f0802be;

    public static int page_pattern_grid = 0x7f0802bf;

    public static int page_pattern_lines = 0x7f0802c0;

    public static int page_preview_border_background = 0x7f0802c1;

    public static int pdf_optim_overlay_pill = 0x7f0802c6;

    public static int pdf_thumbnail_page_background = 0x7f0802c7;

    public static int pls_auto_sync_announcement = 0x7f0802cc;

    public static int pls_migration_illustration_step1 = 0x7f0802cd;

    public static int pls_migration_illustration_step2_no_sync = 0x7f0802ce;

    public static int pls_migration_illustration_step2_sync = 0x7f0802cf;

    public static int powered_by_iink_artwork = 0x7f0802d4;

    public static int prerating = 0x7f0802d6;

    public static int renewal_offer_banner = 0x7f0802eb;

    public static int renewal_offer_illustration = 0x7f0802ec;

    public static int retail_qr_tag_canvas = 0x7f0802ed;

    public static int retail_qr_tag_gridview = 0x7f0802ee;

    public static int round_red_background = 0x7f0802f1;

    public static int splashscreen_brandingimage = 0x7f08030b;

    public static int tooltip_ai = 0x7f080329;

    public static int tooltip_formats = 0x7f08032a;

    public static int whats_new_pdf_optimization = 0x7f080352;

    public static int banner_january_bts_2025 = 0x7f080353;

    public static int business_announcement_bottom_left_background = 0x7f080354;

    public static int business_announcement_bottom_right_background = 0x7f080355;

    public static int business_announcement_illustration = 0x7f080356;

    public static int business_announcement_top_left_background = 0x7f080357;

    public static int business_announcement_top_right_background = 0x7f080358;

    public static int ic_arrow_left_24 = 0x7f080359;

    public static int ic_check_16 = 0x7f08035a;

    public static int ic_checkmark = 0x7f080141;

    public static int ic_close = 0x7f080147;

    public static int ic_delete = 0x7f08015c;

    public static int ic_lasso_rectangle_32 = 0x7f08035b;

    public static int ic_menu = 0x7f08035c;

    public static int ic_search = 0x7f0801d7;

    public static int nebo_ic_check_blue = 0x7f08035d;

    private drawable() {}
  }

  public static final class id {
    public static int about_pwrd_iink = 0x7f0a000e;

    public static int ai_pane = 0x7f0a004f;

    public static int app_debug_dpi = 0x7f0a0060;

    public static int app_debug_notebook = 0x7f0a0061;

    public static int app_debug_userObjectCount = 0x7f0a0062;

    public static int app_debug_view = 0x7f0a0063;

    public static int app_moremenu_debugCorrupt = 0x7f0a0064;

    public static int app_moremenu_debugCrash = 0x7f0a0065;

    public static int app_moremenu_debugUnloadPage = 0x7f0a0066;

    public static int app_moremenu_debug_toggle_inter_font_tracking = 0x7f0a0067;

    public static int app_moremenu_debug_toggle_pen_detected = 0x7f0a0068;

    public static int app_moremenu_debug_toggle_typeset_box_display = 0x7f0a0069;

    public static int artwork_preference_illustration = 0x7f0a006b;

    public static int autosync_imageview = 0x7f0a007f;

    public static int background_color_list = 0x7f0a0085;

    public static int background_color_list_title = 0x7f0a0086;

    public static int background_dialog_title = 0x7f0a0087;

    public static int background_pattern_list = 0x7f0a0088;

    public static int background_pattern_list_title = 0x7f0a0089;

    public static int backup_discover_dialog_image = 0x7f0a008b;

    public static int backup_discover_dialog_message = 0x7f0a008c;

    public static int buttons_container = 0x7f0a00a7;

    public static int buttons_layout = 0x7f0a00a8;

    public static int cancel_button = 0x7f0a00ab;

    public static int child_pages_list = 0x7f0a00bb;

    public static int child_pages_side_panel = 0x7f0a00bc;

    public static int child_pages_side_panel_guideline = 0x7f0a00bd;

    public static int child_pages_widget = 0x7f0a00be;

    public static int close_button = 0x7f0a00c8;

    public static int cloud_provider_progress = 0x7f0a00ca;

    public static int color_pill_view = 0x7f0a00e9;

    public static int content_constraint_layout = 0x7f0a00f9;

    public static int credit_detail_container = 0x7f0a0102;

    public static int credit_details_content = 0x7f0a0103;

    public static int credit_item = 0x7f0a0104;

    public static int credits_list = 0x7f0a0105;

    public static int cross_sell_cta = 0x7f0a0106;

    public static int cross_sell_illustration = 0x7f0a0107;

    public static int cross_sell_message = 0x7f0a0108;

    public static int cross_sell_title = 0x7f0a0109;

    public static int cross_sell_toolbar = 0x7f0a010a;

    public static int data_collect_dialog = 0x7f0a0113;

    public static int discoverability_tooltip = 0x7f0a012c;

    public static int document_rendering_view = 0x7f0a013d;

    public static int double_tap_add_block_camera = 0x7f0a013e;

    public static int double_tap_add_block_diagram = 0x7f0a013f;

    public static int double_tap_add_block_math = 0x7f0a0140;

    public static int double_tap_add_block_picture = 0x7f0a0141;

    public static int double_tap_add_block_sketch = 0x7f0a0142;

    public static int double_tap_add_blocks = 0x7f0a0143;

    public static int double_tap_add_objects_category = 0x7f0a0144;

    public static int double_tap_add_section_draft = 0x7f0a0145;

    public static int double_tap_add_sections = 0x7f0a0146;

    public static int double_tap_add_sections_category = 0x7f0a0147;

    public static int download_missing_language_message = 0x7f0a0148;

    public static int download_missing_language_progress = 0x7f0a0149;

    public static int editing_activity_frame_layout = 0x7f0a018d;

    public static int editing_activity_secondary_toolbar = 0x7f0a018e;

    public static int editing_activity_toolbar = 0x7f0a018f;

    public static int editing_constraint_layout = 0x7f0a0190;

    public static int editing_content_touch_interceptor = 0x7f0a0191;

    public static int editing_layout = 0x7f0a0192;

    public static int editing_menu_group_document = 0x7f0a0193;

    public static int editing_menu_group_help = 0x7f0a0194;

    public static int editing_menu_group_preferences = 0x7f0a0195;

    public static int editing_menu_group_primary_actions = 0x7f0a0196;

    public static int editing_menu_group_sharing = 0x7f0a0197;

    public static int editing_page_widget_side_panel_toggle = 0x7f0a0198;

    public static int editing_update_page_title = 0x7f0a0199;

    public static int editing_view_banner = 0x7f0a019a;

    public static int editing_view_more_menu_add = 0x7f0a019b;

    public static int editing_view_more_menu_ai_quiz = 0x7f0a019c;

    public static int editing_view_more_menu_ai_summarize = 0x7f0a019d;

    public static int editing_view_more_menu_clearAll = 0x7f0a019e;

    public static int editing_view_more_menu_clear_all_annotations = 0x7f0a019f;

    public static int editing_view_more_menu_configure_background = 0x7f0a01a0;

    public static int editing_view_more_menu_export = 0x7f0a01a1;

    public static int editing_view_more_menu_help = 0x7f0a01a2;

    public static int editing_view_more_menu_pdf_optimization = 0x7f0a01a3;

    public static int editing_view_more_menu_print = 0x7f0a01a4;

    public static int editing_view_more_menu_redo = 0x7f0a01a5;

    public static int editing_view_more_menu_search = 0x7f0a01a6;

    public static int editing_view_more_menu_share_page = 0x7f0a01a7;

    public static int editing_view_more_menu_toggle_active_pen_mode = 0x7f0a01a8;

    public static int editing_view_more_menu_toggle_conversion_preview = 0x7f0a01a9;

    public static int editing_view_more_menu_toggle_freeform_alignment_guides = 0x7f0a01aa;

    public static int editing_view_more_menu_toggle_tap_keyboard = 0x7f0a01ab;

    public static int editing_view_more_menu_typesetAll = 0x7f0a01ac;

    public static int editing_view_more_menu_undo = 0x7f0a01ad;

    public static int export_annotation_options = 0x7f0a01bd;

    public static int export_background_color_options = 0x7f0a01be;

    public static int export_background_pattern_options = 0x7f0a01bf;

    public static int export_button = 0x7f0a01c0;

    public static int export_combine_options = 0x7f0a01c1;

    public static int export_description = 0x7f0a01c2;

    public static int export_dialog_configuration_container = 0x7f0a01c3;

    public static int export_dialog_container = 0x7f0a01c4;

    public static int export_dialog_progress_container = 0x7f0a01c5;

    public static int export_filename = 0x7f0a01c6;

    public static int export_filename_category = 0x7f0a01c7;

    public static int export_filename_container = 0x7f0a01c8;

    public static int export_flatten_options = 0x7f0a01c9;

    public static int export_options_category = 0x7f0a01ca;

    public static int export_progress_bar = 0x7f0a01cb;

    public static int export_type = 0x7f0a01cc;

    public static int export_type_label = 0x7f0a01cd;

    public static int fancy_whats_new_cta = 0x7f0a01cf;

    public static int fancy_whats_new_illustration = 0x7f0a01d0;

    public static int fancy_whats_new_message = 0x7f0a01d1;

    public static int fancy_whats_new_title = 0x7f0a01d2;

    public static int fancy_whats_new_toolbar = 0x7f0a01d3;

    public static int feedback_edit_text = 0x7f0a01d4;

    public static int feedback_edittext_container = 0x7f0a01d5;

    public static int feedback_sent_body = 0x7f0a01d6;

    public static int feedback_sent_title = 0x7f0a01d7;

    public static int folder_title = 0x7f0a01f0;

    public static int fragment_container = 0x7f0a01f3;

    public static int history_item_text = 0x7f0a020c;

    public static int hits = 0x7f0a020d;

    public static int init_content_progress = 0x7f0a022e;

    public static int language_pill = 0x7f0a026b;

    public static int licences_content = 0x7f0a0277;

    public static int long_press_add_block = 0x7f0a027f;

    public static int long_press_add_block_camera = 0x7f0a0280;

    public static int long_press_add_block_diagram = 0x7f0a0281;

    public static int long_press_add_block_math = 0x7f0a0282;

    public static int long_press_add_block_picture = 0x7f0a0283;

    public static int long_press_add_block_sketch = 0x7f0a0284;

    public static int long_press_add_blocks = 0x7f0a0285;

    public static int long_press_add_section_draft = 0x7f0a0286;

    public static int long_press_add_sections = 0x7f0a0287;

    public static int long_press_manage_space = 0x7f0a0288;

    public static int long_press_paste = 0x7f0a0289;

    public static int main_activity_compose_dialog_host = 0x7f0a028d;

    public static int main_activity_paywall = 0x7f0a028e;

    public static int manage_pages_delete = 0x7f0a0290;

    public static int manage_pages_deselect_all = 0x7f0a0291;

    public static int manage_pages_dialog_compose = 0x7f0a0292;

    public static int manage_pages_dialog_fragment_toolbar = 0x7f0a0293;

    public static int manage_pages_dialog_fragment_toolbar_container = 0x7f0a0294;

    public static int manage_pages_menu_group_ai_quiz = 0x7f0a0295;

    public static int manage_pages_menu_group_ai_summarize = 0x7f0a0296;

    public static int manage_pages_menu_group_selection = 0x7f0a0297;

    public static int manage_pages_menu_group_sharing = 0x7f0a0298;

    public static int manage_pages_select_all = 0x7f0a0299;

    public static int nav_hits = 0x7f0a02f9;

    public static int navigation_icon_state_main = 0x7f0a0303;

    public static int navigation_icon_state_nested = 0x7f0a0304;

    public static int nested_viewpager_host = 0x7f0a0307;

    public static int new_page_insertion_feedback_layout = 0x7f0a030b;

    public static int new_page_insertion_feedback_timer_progress_bar = 0x7f0a030c;

    public static int no_internet_connection = 0x7f0a030f;

    public static int note_creation_dialog_compose = 0x7f0a0313;

    public static int note_creation_dialog_fragment_container = 0x7f0a0314;

    public static int note_creation_dialog_fragment_toolbar = 0x7f0a0315;

    public static int note_editing_dialog_compose = 0x7f0a0316;

    public static int note_edition_dialog_fragment_toolbar = 0x7f0a0317;

    public static int ok_button = 0x7f0a0327;

    public static int page_background_notebook_warning = 0x7f0a0346;

    public static int page_delete_selection = 0x7f0a0347;

    public static int page_duplicate = 0x7f0a0348;

    public static int page_edit = 0x7f0a0349;

    public static int page_export = 0x7f0a034a;

    public static int page_fragment_loading_progressBar = 0x7f0a034b;

    public static int page_fragment_placeholder = 0x7f0a034c;

    public static int page_fragment_view_pager = 0x7f0a034d;

    public static int page_fragment_view_pager_touch_overlay = 0x7f0a034e;

    public static int page_id_page_view_key = 0x7f0a034f;

    public static int page_indicator_widget = 0x7f0a0350;

    public static int page_inline_selection_ai = 0x7f0a0351;

    public static int page_inline_selection_ai_explain = 0x7f0a0352;

    public static int page_inline_selection_ai_group = 0x7f0a0353;

    public static int page_inline_selection_ai_quiz = 0x7f0a0354;

    public static int page_inline_selection_ai_summarize = 0x7f0a0355;

    public static int page_inline_selection_base_group = 0x7f0a0356;

    public static int page_inline_selection_bold = 0x7f0a0357;

    public static int page_inline_selection_convert = 0x7f0a0358;

    public static int page_inline_selection_copy = 0x7f0a0359;

    public static int page_inline_selection_copy_as = 0x7f0a035a;

    public static int page_inline_selection_copy_as_diagram = 0x7f0a035b;

    public static int page_inline_selection_copy_as_group = 0x7f0a035c;

    public static int page_inline_selection_copy_as_math = 0x7f0a035d;

    public static int page_inline_selection_copy_as_sketch = 0x7f0a035e;

    public static int page_inline_selection_copy_as_text = 0x7f0a035f;

    public static int page_inline_selection_cut = 0x7f0a0360;

    public static int page_inline_selection_delete = 0x7f0a0361;

    public static int page_inline_selection_double_underline = 0x7f0a0362;

    public static int page_inline_selection_highlight = 0x7f0a0363;

    public static int page_inline_selection_indent = 0x7f0a0364;

    public static int page_inline_selection_indent_decrease = 0x7f0a0365;

    public static int page_inline_selection_indent_group = 0x7f0a0366;

    public static int page_inline_selection_indent_increase = 0x7f0a0367;

    public static int page_inline_selection_learn = 0x7f0a0368;

    public static int page_inline_selection_link = 0x7f0a0369;

    public static int page_inline_selection_list = 0x7f0a036a;

    public static int page_inline_selection_list_as_checklist = 0x7f0a036b;

    public static int page_inline_selection_list_as_ordered = 0x7f0a036c;

    public static int page_inline_selection_list_as_text = 0x7f0a036d;

    public static int page_inline_selection_list_as_unordered = 0x7f0a036e;

    public static int page_inline_selection_list_group = 0x7f0a036f;

    public static int page_inline_selection_paste = 0x7f0a0370;

    public static int page_inline_selection_strike_through = 0x7f0a0371;

    public static int page_inline_selection_styles = 0x7f0a0372;

    public static int page_inline_selection_styles_group = 0x7f0a0373;

    public static int page_inline_selection_underline = 0x7f0a0374;

    public static int page_item_advanced_menu = 0x7f0a0375;

    public static int page_item_more_menu_debug = 0x7f0a0376;

    public static int page_item_more_menu_delete = 0x7f0a0377;

    public static int page_item_more_menu_duplicate_page = 0x7f0a0378;

    public static int page_item_more_menu_export = 0x7f0a0379;

    public static int page_item_more_menu_move = 0x7f0a037a;

    public static int page_item_more_menu_rename_page = 0x7f0a037b;

    public static int page_move_selection = 0x7f0a037c;

    public static int page_pattern_card = 0x7f0a037d;

    public static int page_pattern_illustration = 0x7f0a037e;

    public static int page_preview = 0x7f0a037f;

    public static int page_preview_ink_test_here_label = 0x7f0a0380;

    public static int page_preview_ink_test_view = 0x7f0a0381;

    public static int page_preview_layout = 0x7f0a0382;

    public static int page_preview_loading = 0x7f0a0383;

    public static int page_select_all = 0x7f0a0384;

    public static int page_share = 0x7f0a0385;

    public static int page_title = 0x7f0a0386;

    public static int page_title_container = 0x7f0a0387;

    public static int page_unselect_all = 0x7f0a0388;

    public static int pdf_optim_overlay_message = 0x7f0a0391;

    public static int pdf_optim_overlay_root = 0x7f0a0392;

    public static int permanent_banner = 0x7f0a03a0;

    public static int permanent_banner_action = 0x7f0a03a1;

    public static int permanent_banner_close = 0x7f0a03a2;

    public static int permanent_banner_message = 0x7f0a03a3;

    public static int permanent_banner_secondary_action = 0x7f0a03a4;

    public static int pls_migration_bottom_guide = 0x7f0a03a6;

    public static int pls_migration_cta = 0x7f0a03a7;

    public static int pls_migration_illustration = 0x7f0a03a8;

    public static int pls_migration_progress = 0x7f0a03a9;

    public static int pls_migration_text = 0x7f0a03aa;

    public static int pls_migration_title = 0x7f0a03ab;

    public static int pls_migration_top_guide = 0x7f0a03ac;

    public static int preference_badge_count = 0x7f0a03b3;

    public static int preference_widget_badge = 0x7f0a03b4;

    public static int preference_widget_icon_caret = 0x7f0a03b5;

    public static int preference_widget_new_feature = 0x7f0a03b6;

    public static int progressBar = 0x7f0a03bb;

    public static int renewal_banner_action_button = 0x7f0a03d9;

    public static int renewal_banner_card = 0x7f0a03da;

    public static int renewal_banner_description = 0x7f0a03db;

    public static int renewal_banner_illustration = 0x7f0a03dc;

    public static int renewal_banner_title = 0x7f0a03dd;

    public static int retail_qr_toolbar_badge = 0x7f0a03e1;

    public static int search_next = 0x7f0a0407;

    public static int search_previous = 0x7f0a0409;

    public static int search_results_layout = 0x7f0a040a;

    public static int secondary_toolbar_container = 0x7f0a040d;

    public static int secondary_toolbar_search_progressBar = 0x7f0a040e;

    public static int side_trash_empty = 0x7f0a0441;

    public static int side_trash_recover_all = 0x7f0a0442;

    public static int side_trash_select = 0x7f0a0443;

    public static int spen_qt_center_image = 0x7f0a0453;

    public static int submit_button = 0x7f0a0471;

    public static int subtitle_text_view = 0x7f0a0472;

    public static int title_text_view = 0x7f0a04bb;

    public static int toolbar_add_block_camera = 0x7f0a04c0;

    public static int toolbar_add_block_diagram = 0x7f0a04c1;

    public static int toolbar_add_block_math = 0x7f0a04c2;

    public static int toolbar_add_block_picture = 0x7f0a04c3;

    public static int toolbar_add_block_sketch = 0x7f0a04c4;

    public static int toolbar_add_blocks = 0x7f0a04c5;

    public static int toolbar_add_blocks_category = 0x7f0a04c6;

    public static int toolbar_add_section_draft = 0x7f0a04c7;

    public static int toolbar_add_sections = 0x7f0a04c8;

    public static int toolbar_add_sections_category = 0x7f0a04c9;

    public static int top_container = 0x7f0a04d6;

    public static int transient_banner = 0x7f0a04d8;

    public static int transient_banner_action = 0x7f0a04d9;

    public static int transient_banner_message = 0x7f0a04da;

    public static int transient_banner_progress = 0x7f0a04db;

    public static int transient_banner_secondary_action = 0x7f0a04dc;

    public static int trash_delete_all_pages = 0x7f0a04e7;

    public static int trash_delete_selection_menu_item = 0x7f0a04e8;

    public static int trash_deselect_all_menu_item = 0x7f0a04e9;

    public static int trash_empty_state = 0x7f0a04ea;

    public static int trash_empty_state_image = 0x7f0a04eb;

    public static int trash_empty_state_message = 0x7f0a04ec;

    public static int trash_loading_progress = 0x7f0a04ed;

    public static int trash_pages_select = 0x7f0a04ee;

    public static int trash_recover_all_pages = 0x7f0a04ef;

    public static int trash_recycler_view = 0x7f0a04f0;

    public static int trash_restore_selection_menu_item = 0x7f0a04f1;

    public static int trash_select_all_menu_item = 0x7f0a04f2;

    public static int txt_copyright = 0x7f0a0505;

    public static int txt_feedback_sent_link = 0x7f0a0507;

    public static int txt_feedback_sent_message = 0x7f0a0508;

    public static int whats_new_dialog_close = 0x7f0a059b;

    public static int writing_position_left_bottom = 0x7f0a05aa;

    public static int writing_position_left_middle = 0x7f0a05ab;

    public static int writing_position_left_top = 0x7f0a05ac;

    public static int writing_position_right_bottom = 0x7f0a05ad;

    public static int writing_position_right_middle = 0x7f0a05ae;

    public static int writing_position_right_top = 0x7f0a05af;

    public static int zoom_feedback_divider = 0x7f0a05b2;

    public static int zoom_feedback_lock_icon = 0x7f0a05b3;

    public static int zoom_feedback_lock_notif = 0x7f0a05b4;

    public static int zoom_feedback_lock_toggle = 0x7f0a05b5;

    public static int zoom_feedback_value = 0x7f0a05b6;

    public static int zoom_feedback_widget = 0x7f0a05b7;

    public static int zoom_indicator_panel = 0x7f0a05b8;

    public static int action_close_search = 0x7f0a05c3;

    public static int action_notebook = 0x7f0a05c4;

    public static int action_pdf_import = 0x7f0a05c5;

    public static int action_raw_content_page = 0x7f0a05c6;

    public static int action_search = 0x7f0a05c7;

    public static int action_text_page = 0x7f0a05c8;

    public static int activity_main_app_bar = 0x7f0a05c9;

    public static int activity_main_app_bar_container = 0x7f0a05ca;

    public static int activity_main_toolbar_layout = 0x7f0a05cb;

    public static int bottom_navigation = 0x7f0a05cc;

    public static int business_announcement_dialog = 0x7f0a05cd;

    public static int constraint_layout = 0x7f0a05ce;

    public static int debug_search_open = 0x7f0a05cf;

    public static int dropbox_button = 0x7f0a05d0;

    public static int edittext_search = 0x7f0a05d1;

    public static int explanationText_not_verified = 0x7f0a05d2;

    public static int folder_view_fragment_container = 0x7f0a05d3;

    public static int fragment_cloud_provider_list = 0x7f0a05d4;

    public static int gdrive_button = 0x7f0a05d5;

    public static int grid_activity_grid_guideline = 0x7f0a05d6;

    public static int grid_activity_side_by_side_layout = 0x7f0a05d7;

    public static int grid_activity_side_panel = 0x7f0a05d8;

    public static int grid_activity_sidepanel_guideline = 0x7f0a05d9;

    public static int grid_empty_state = 0x7f0a05da;

    public static int grid_empty_state_image = 0x7f0a05db;

    public static int grid_empty_state_subtitle = 0x7f0a05dc;

    public static int grid_empty_state_title = 0x7f0a05dd;

    public static int grid_search_view = 0x7f0a05de;

    public static int grid_sort_component = 0x7f0a05df;

    public static int grid_view_banner = 0x7f0a05e0;

    public static int grid_view_container_cover = 0x7f0a05e1;

    public static int grid_view_loading_progress = 0x7f0a05e2;

    public static int grid_view_more_menu_delete = 0x7f0a05e3;

    public static int grid_view_more_menu_edit = 0x7f0a05e4;

    public static int grid_view_more_menu_export = 0x7f0a05e5;

    public static int grid_view_more_menu_search = 0x7f0a05e6;

    public static int grid_view_more_menu_select = 0x7f0a05e7;

    public static int grid_view_more_menu_sync = 0x7f0a05e8;

    public static int grid_view_page_item_bottom_bar = 0x7f0a05e9;

    public static int grid_view_page_item_container = 0x7f0a05ea;

    public static int grid_view_page_item_error_icon = 0x7f0a05eb;

    public static int grid_view_page_item_forbidden = 0x7f0a05ec;

    public static int grid_view_page_item_loading_progress = 0x7f0a05ed;

    public static int grid_view_page_item_selected = 0x7f0a05ee;

    public static int grid_view_page_item_thumbnail = 0x7f0a05ef;

    public static int grid_view_page_item_thumbnail_container = 0x7f0a05f0;

    public static int grid_view_page_item_toolbar_metadata = 0x7f0a05f1;

    public static int grid_view_page_item_toolbar_page_title = 0x7f0a05f2;

    public static int grid_view_page_item_top_info_background = 0x7f0a05f3;

    public static int grid_view_page_item_top_info_count = 0x7f0a05f4;

    public static int grid_view_page_item_top_info_hlimit = 0x7f0a05f5;

    public static int grid_view_page_item_top_info_image = 0x7f0a05f6;

    public static int grid_view_page_item_top_info_vlimit = 0x7f0a05f7;

    public static int grid_view_toolbar_actions = 0x7f0a05f8;

    public static int grid_view_toolbar_language_pill = 0x7f0a05f9;

    public static int grid_view_toolbar_notebook_name = 0x7f0a05fa;

    public static int img_banner_large = 0x7f0a05fb;

    public static int launch_nebo_button = 0x7f0a05fc;

    public static int main_activity_content_overlay = 0x7f0a05fd;

    public static int main_activity_grid_guideline = 0x7f0a05fe;

    public static int main_activity_loading_progress = 0x7f0a05ff;

    public static int main_activity_origin_toolbar = 0x7f0a0600;

    public static int main_activity_side_by_side_layout = 0x7f0a0601;

    public static int main_activity_side_panel = 0x7f0a0602;

    public static int main_activity_sidepanel_guideline = 0x7f0a0603;

    public static int main_activity_toolbar = 0x7f0a0604;

    public static int main_add_page_button = 0x7f0a0605;

    public static int main_container = 0x7f0a0606;

    public static int main_empty_state = 0x7f0a0607;

    public static int main_empty_state_image = 0x7f0a0608;

    public static int main_empty_state_subtitle = 0x7f0a0609;

    public static int main_empty_state_title = 0x7f0a060a;

    public static int main_fragment_layout = 0x7f0a060b;

    public static int main_search_view = 0x7f0a060c;

    public static int main_view_banner = 0x7f0a060d;

    public static int main_view_loading_progress = 0x7f0a060e;

    public static int main_view_more_menu_export = 0x7f0a060f;

    public static int main_view_more_menu_import = 0x7f0a0610;

    public static int main_view_more_menu_search = 0x7f0a0611;

    public static int main_view_more_menu_select = 0x7f0a0612;

    public static int notebook_title = 0x7f0a0613;

    public static int notebook_title_language_pill = 0x7f0a0614;

    public static int notebooks_migration_progress = 0x7f0a0615;

    public static int onedrive_button = 0x7f0a0616;

    public static int page_counter_action_button = 0x7f0a0617;

    public static int page_counter_caption = 0x7f0a0618;

    public static int page_counter_description = 0x7f0a0619;

    public static int page_counter_title = 0x7f0a061a;

    public static int page_rename = 0x7f0a061b;

    public static int pages_counter_view = 0x7f0a061c;

    public static int pages_grid_add_page_button = 0x7f0a061d;

    public static int pages_grid_recyclerView = 0x7f0a061e;

    public static int pdf_background_effect = 0x7f0a061f;

    public static int resend_button = 0x7f0a0620;

    public static int side_navigation_app_bar_frame = 0x7f0a0621;

    public static int side_navigation_fragment_container = 0x7f0a0622;

    public static int side_navigation_toolbar = 0x7f0a0623;

    public static int side_navigation_view_appbarlayout = 0x7f0a0624;

    public static int side_panel_books = 0x7f0a0625;

    public static int side_panel_help = 0x7f0a0626;

    public static int side_panel_settings = 0x7f0a0627;

    public static int side_panel_trash = 0x7f0a0628;

    public static int sign_in_button_no_sso = 0x7f0a0629;

    public static int sign_in_button_not_verified = 0x7f0a062a;

    public static int sso_account = 0x7f0a062b;

    public static int sso_and_cloud = 0x7f0a062c;

    public static int sso_block = 0x7f0a062d;

    public static int sso_mail = 0x7f0a062e;

    public static int toolbar_container = 0x7f0a062f;

    public static int trashed_pages_toolbar = 0x7f0a0630;

    public static int trashed_pages_toolbar_container = 0x7f0a0631;

    public static int user_profile_no_sso = 0x7f0a0632;

    public static int user_profile_not_verified = 0x7f0a0633;

    public static int view_cloud_provider_icon = 0x7f0a0634;

    public static int view_cloud_provider_name = 0x7f0a0635;

    public static int whats_new_feature_desc = 0x7f0a0636;

    public static int whats_new_feature_icon = 0x7f0a0637;

    public static int whats_new_feature_title = 0x7f0a0638;

    public static int whats_new_features = 0x7f0a0639;

    public static int whats_new_progress_label = 0x7f0a063a;

    private id() {}
  }

  public static final class integer {
    public static int BUILD_NUMBER = 0x7f0b0000;

    public static int migration_step_two_duration = 0x7f0b003e;

    public static int transient_banner_duration = 0x7f0b0069;

    private integer() {}
  }

  public static final class layout {
    public static int activity_licences = 0x7f0d001c;

    public static int artwork_preference = 0x7f0d001e;

    public static int autosync_announcement_dialog = 0x7f0d0020;

    public static int background_color_pill_view = 0x7f0d0021;

    public static int background_pattern_pill_view = 0x7f0d0022;

    public static int backup_discover_dialog_layout = 0x7f0d0023;

    public static int banner = 0x7f0d0024;

    public static int child_pages_fragment = 0x7f0d0027;

    public static int credit_detail = 0x7f0d002d;

    public static int credit_detail_activity = 0x7f0d002e;

    public static int credits_activity = 0x7f0d002f;

    public static int credits_button = 0x7f0d0030;

    public static int credits_list = 0x7f0d0031;

    public static int crop_image_dialog = 0x7f0d0032;

    public static int cross_sell_dialog_layout = 0x7f0d0033;

    public static int debug_layout = 0x7f0d0035;

    public static int download_missing_language_dialog = 0x7f0d0048;

    public static int editing_activity = 0x7f0d0049;

    public static int editing_content_layout = 0x7f0d004a;

    public static int editing_toolbar_title = 0x7f0d004b;

    public static int export_dialog_layout = 0x7f0d004e;

    public static int export_type_spinner_item = 0x7f0d004f;

    public static int fancy_whats_new_dialog_layout = 0x7f0d0050;

    public static int feedback_sent_dialog = 0x7f0d0051;

    public static int history_item = 0x7f0d0056;

    public static int history_item_clear = 0x7f0d0057;

    public static int init_content_activity = 0x7f0d005c;

    public static int manage_pages_dialog = 0x7f0d0083;

    public static int note_creation_dialog = 0x7f0d00b2;

    public static int note_editing_dialog = 0x7f0d00b3;

    public static int page_background_layout = 0x7f0d00bb;

    public static int page_fragment = 0x7f0d00bc;

    public static int page_indicator_widget = 0x7f0d00bd;

    public static int page_preview_preference = 0x7f0d00be;

    public static int page_title_dialog = 0x7f0d00bf;

    public static int pdf_optimization_overlay = 0x7f0d00c0;

    public static int pls_migration_activity = 0x7f0d00c2;

    public static int preference_badges = 0x7f0d00c4;

    public static int preference_cloud_provider = 0x7f0d00c8;

    public static int preference_writing_position = 0x7f0d00d6;

    public static int renewal_offer_banner_view = 0x7f0d00da;

    public static int search_results = 0x7f0d00db;

    public static int share_feedback_dialog = 0x7f0d00ec;

    public static int side_help_footer = 0x7f0d00f3;

    public static int spen_qt_center_view = 0x7f0d00f5;

    public static int trash_fragment = 0x7f0d0105;

    public static int zoom_panel_view = 0x7f0d0136;

    public static int activity_credit_detail = 0x7f0d013b;

    public static int activity_credits = 0x7f0d013c;

    public static int activity_editing = 0x7f0d013d;

    public static int activity_main = 0x7f0d013e;

    public static int editing_view_toolbar = 0x7f0d013f;

    public static int folder_grid_view = 0x7f0d0140;

    public static int fragment_cloud_provider_list = 0x7f0d0141;

    public static int fragment_page = 0x7f0d0142;

    public static int grid_search_action_view = 0x7f0d0143;

    public static int grid_view_page_item = 0x7f0d0144;

    public static int grid_view_pdf_item = 0x7f0d0145;

    public static int grid_view_toolbar = 0x7f0d0146;

    public static int main_activity = 0x7f0d0147;

    public static int main_view_fragment = 0x7f0d0148;

    public static int notebook_title = 0x7f0d0149;

    public static int pages_counter_view = 0x7f0d014a;

    public static int pages_grid_view = 0x7f0d014b;

    public static int preference_nebo_badge = 0x7f0d014c;

    public static int preference_nebo_pro_banner = 0x7f0d014d;

    public static int reveal_nav_original_toolbar = 0x7f0d014e;

    public static int search_component = 0x7f0d014f;

    public static int side_nav_cloud_menu_layout = 0x7f0d0150;

    public static int side_navigation_view = 0x7f0d0151;

    public static int trash_screen_toolbar = 0x7f0d0152;

    public static int trashed_pages_layout = 0x7f0d0153;

    public static int user_profile_layout = 0x7f0d0154;

    public static int view_cloud_provider = 0x7f0d0155;

    public static int whats_new_activity = 0x7f0d0156;

    public static int whats_new_feature_desc = 0x7f0d0157;

    private layout() {}
  }

  public static final class menu {
    public static int double_tap_add_block_menu = 0x7f0f0003;

    public static int editing_view_debug_more_menu = 0x7f0f0004;

    public static int editing_view_more_menu = 0x7f0f0005;

    public static int long_press_add_and_paste_menu = 0x7f0f0007;

    public static int manage_pages_menu = 0x7f0f0008;

    public static int manage_pages_mode_menu = 0x7f0f0009;

    public static int page_inline_selection_menu = 0x7f0f0010;

    public static int page_item_more_menu = 0x7f0f0011;

    public static int page_selection_menu = 0x7f0f0012;

    public static int side_trash = 0x7f0f0013;

    public static int trash_selection_mode_menu = 0x7f0f0014;

    public static int trashed_pages_menu = 0x7f0f0015;

    public static int trashed_pages_selection_mode_menu = 0x7f0f0016;

    public static int whats_new_dialog_actions = 0x7f0f001a;

    public static int grid_view_more_menu = 0x7f0f001b;

    public static int main_view_more_menu = 0x7f0f001c;

    private menu() {}
  }

  public static final class mipmap {
    public static int ic_launcher = 0x7f100000;

    public static int ic_launcher_round = 0x7f100001;

    private mipmap() {}
  }

  public static final class plurals {
    public static int delete_trashed_pages_no_cloud = 0x7f110002;

    public static int delete_trashed_pages_with_cloud = 0x7f110003;

    public static int freemium_banner_trial_title = 0x7f110005;

    public static int freemium_pages_count = 0x7f110006;

    public static int manage_pages_delete_confirm_message = 0x7f110008;

    public static int manage_pages_delete_confirm_title = 0x7f110009;

    public static int note_selected_count = 0x7f11000b;

    public static int page_selected_count = 0x7f11000d;

    public static int search_hits = 0x7f110011;

    public static int search_hits_pages = 0x7f110012;

    public static int selected_pages = 0x7f110016;

    public static int trashed_folder_detail_remaining_pages = 0x7f11001d;

    public static int trashed_notebook_detail_deleted_notes = 0x7f11001e;

    public static int trashed_notebook_detail_deleted_pages = 0x7f11001f;

    public static int trashed_notebook_detail_remaining_pages = 0x7f110020;

    public static int delete_pages = 0x7f110025;

    public static int grid_delete_popup_message = 0x7f110026;

    private plurals() {}
  }

  public static final class raw {
    public static int eula = 0x7f120002;

    public static int tooltip_video_board = 0x7f12000a;

    public static int tooltip_video_document = 0x7f12000b;

    public static int tooltip_video_notebook = 0x7f12000c;

    public static int tooltip_video_pdf = 0x7f12000d;

    public static int onboarding_background_video = 0x7f12001b;

    private raw() {}
  }

  public static final class string {
    public static int about_app_name = 0x7f13001f;

    public static int feedback_server_url = 0x7f130f00;

    public static int about_copyright = 0x7f130020;

    public static int about_credits = 0x7f130021;

    public static int about_facebook = 0x7f130022;

    public static int about_free_app_suffix = 0x7f130023;

    public static int about_instagram = 0x7f130024;

    public static int about_license = 0x7f130025;

    public static int about_twitter = 0x7f130026;

    public static int about_version = 0x7f130027;

    public static int about_website = 0x7f130028;

    public static int about_youtube = 0x7f130029;

    public static int action_add = 0x7f13002a;

    public static int action_back = 0x7f13002b;

    public static int action_camera = 0x7f13002c;

    public static int action_diagram = 0x7f13002f;

    public static int action_manage_space = 0x7f130032;

    public static int action_math = 0x7f130033;

    public static int action_paste = 0x7f130034;

    public static int action_picture = 0x7f130035;

    public static int action_section_draft = 0x7f130036;

    public static int action_sketch = 0x7f130037;

    public static int app_more_menu_about = 0x7f13008d;

    public static int app_more_menu_addblock = 0x7f13008e;

    public static int app_more_menu_advanced = 0x7f13008f;

    public static int app_more_menu_clearAll = 0x7f130090;

    public static int app_more_menu_clear_all_annotations = 0x7f130091;

    public static int app_more_menu_configure_background = 0x7f130092;

    public static int app_more_menu_confirm_clearAll = 0x7f130093;

    public static int app_more_menu_convertAll = 0x7f130094;

    public static int app_more_menu_delete = 0x7f130095;

    public static int app_more_menu_disable_active_pen_mode = 0x7f130096;

    public static int app_more_menu_disable_conversion_preview = 0x7f130097;

    public static int app_more_menu_disable_freeform_alignment_guides = 0x7f130098;

    public static int app_more_menu_disable_tap_for_keyboard = 0x7f130099;

    public static int app_more_menu_enable_active_pen_mode = 0x7f13009a;

    public static int app_more_menu_enable_conversion_preview = 0x7f13009b;

    public static int app_more_menu_enable_freeform_alignment_guides = 0x7f13009c;

    public static int app_more_menu_export = 0x7f13009d;

    public static int app_more_menu_exportToMSWord = 0x7f13009e;

    public static int app_more_menu_exportToPDF = 0x7f13009f;

    public static int app_more_menu_exportToPNG = 0x7f1300a0;

    public static int app_more_menu_exportToSVG = 0x7f1300a1;

    public static int app_more_menu_help = 0x7f1300a2;

    public static int app_more_menu_import = 0x7f1300a3;

    public static int app_more_menu_knowledge_base = 0x7f1300a4;

    public static int app_more_menu_languages = 0x7f1300a5;

    public static int app_more_menu_move = 0x7f1300a6;

    public static int app_more_menu_pdf_optimization = 0x7f1300a7;

    public static int app_more_menu_print = 0x7f1300a8;

    public static int app_more_menu_redo = 0x7f1300a9;

    public static int app_more_menu_rename_page = 0x7f1300aa;

    public static int app_more_menu_search = 0x7f1300ab;

    public static int app_more_menu_search_history_clear = 0x7f1300ac;

    public static int app_more_menu_select = 0x7f1300ad;

    public static int app_more_menu_settings = 0x7f1300ae;

    public static int app_more_menu_shareAsText = 0x7f1300af;

    public static int app_more_menu_share_page = 0x7f1300b0;

    public static int app_more_menu_tap_for_keyboard = 0x7f1300b1;

    public static int app_more_menu_tutorial = 0x7f1300b2;

    public static int app_more_menu_undo = 0x7f1300b3;

    public static int app_more_menu_viewInBrowser = 0x7f1300b4;

    public static int app_name = 0x7f1300b5;

    public static int autoRefreshTitle = 0x7f1300b9;

    public static int auto_sync_alert_dialog_text = 0x7f1300ba;

    public static int auto_sync_alert_dialog_title = 0x7f1300bb;

    public static int backup_discover_dialog_confirm = 0x7f1300bc;

    public static int backup_discover_dialog_message = 0x7f1300bd;

    public static int backup_discover_dialog_title = 0x7f1300be;

    public static int backup_error_alert_message = 0x7f1300bf;

    public static int backup_error_alert_support = 0x7f1300c0;

    public static int backup_error_alert_title = 0x7f1300c1;

    public static int backup_error_not_enough_room = 0x7f1300c2;

    public static int backup_not_enough_room = 0x7f1300c3;

    public static int backup_not_enough_room_message = 0x7f1300c4;

    public static int backup_notes_error_alert_message = 0x7f1300c5;

    public static int backup_progress_title = 0x7f1300c6;

    public static int backup_support_url = 0x7f1300c7;

    public static int backup_sync_prepare_folders = 0x7f1300c8;

    public static int backup_sync_prepare_notebooks = 0x7f1300c9;

    public static int backup_to_sync_folders = 0x7f1300ca;

    public static int backup_to_sync_notebooks = 0x7f1300cb;

    public static int banner_low_storage_message = 0x7f1300ce;

    public static int banner_low_storage_setting = 0x7f1300cf;

    public static int billing_unavailable_dialog_message = 0x7f1300d1;

    public static int billing_unavailable_dialog_title = 0x7f1300d2;

    public static int camera_missing_permission_alert_dialog_message = 0x7f1300f0;

    public static int camera_missing_permission_alert_dialog_settings_button = 0x7f1300f1;

    public static int camera_missing_permission_alert_dialog_title = 0x7f1300f2;

    public static int certificate_dialog_label = 0x7f1300f9;

    public static int certificate_dialog_title = 0x7f1300fa;

    public static int check_internet_access = 0x7f1300fe;

    public static int check_internet_access_alert = 0x7f1300ff;

    public static int child_page_background_dialog_title = 0x7f130101;

    public static int child_page_count = 0x7f130102;

    public static int cloud_provider_dropbox = 0x7f130109;

    public static int cloud_provider_gdrive = 0x7f13010a;

    public static int cloud_settings_account = 0x7f13010b;

    public static int cloud_settings_activity_name = 0x7f13010c;

    public static int cloud_sync_allows_to = 0x7f13010d;

    public static int com_google_firebase_crashlytics_mapping_file_id = 0x7f13011a;

    public static int com_google_firebase_crashlytics_version_control_info = 0x7f13011b;

    public static int confirm_clear_all_content_message = 0x7f130134;

    public static int confirm_clear_all_message = 0x7f130135;

    public static int confirm_restore_default_colors = 0x7f13013b;

    public static int confirm_restore_default_colors_details = 0x7f13013c;

    public static int copy_error_alert_title = 0x7f130141;

    public static int copy_progress_title = 0x7f130142;

    public static int corrupted_banner_contact_support = 0x7f130144;

    public static int corrupted_banner_grid_message = 0x7f130145;

    public static int corrupted_banner_note_message = 0x7f130146;

    public static int corrupted_banner_notes_message = 0x7f130147;

    public static int corrupted_banner_page_message = 0x7f130148;

    public static int corrupted_page_support = 0x7f130149;

    public static int corrupted_support_ticket_message = 0x7f13014a;

    public static int corrupted_support_ticket_title = 0x7f13014b;

    public static int create_new_account = 0x7f13014d;

    public static int credits_asl_content = 0x7f13014e;

    public static int credits_asl_title = 0x7f13014f;

    public static int credits_aws_content = 0x7f130150;

    public static int credits_aws_title = 0x7f130151;

    public static int credits_box2D_content = 0x7f130152;

    public static int credits_box2D_title = 0x7f130153;

    public static int credits_crashlytics_content = 0x7f130154;

    public static int credits_crashlytics_title = 0x7f130155;

    public static int credits_dropbox_content = 0x7f130156;

    public static int credits_dropbox_title = 0x7f130157;

    public static int credits_dtoa_content = 0x7f130158;

    public static int credits_dtoa_title = 0x7f130159;

    public static int credits_ejml_content = 0x7f13015a;

    public static int credits_ejml_title = 0x7f13015b;

    public static int credits_ellipsize_textview_content = 0x7f13015c;

    public static int credits_ellipsize_textview_title = 0x7f13015d;

    public static int credits_fastlog_content = 0x7f13015e;

    public static int credits_fastlog_title = 0x7f13015f;

    public static int credits_firebase_content = 0x7f130160;

    public static int credits_firebase_title = 0x7f130161;

    public static int credits_glide_content = 0x7f130162;

    public static int credits_glide_title = 0x7f130163;

    public static int credits_gson_content = 0x7f130164;

    public static int credits_gson_title = 0x7f130165;

    public static int credits_icu_content = 0x7f130166;

    public static int credits_icu_title = 0x7f130167;

    public static int credits_inter_font_content = 0x7f130168;

    public static int credits_inter_font_title = 0x7f130169;

    public static int credits_jhead_content = 0x7f13016a;

    public static int credits_jhead_title = 0x7f13016b;

    public static int credits_jodatime_content = 0x7f13016c;

    public static int credits_jodatime_title = 0x7f13016d;

    public static int credits_kotlin_content = 0x7f13016e;

    public static int credits_kotlin_title = 0x7f13016f;

    public static int credits_leakcanary_content = 0x7f130170;

    public static int credits_leakcanary_title = 0x7f130171;

    public static int credits_libc_content = 0x7f130172;

    public static int credits_libc_title = 0x7f130173;

    public static int credits_libffi_content = 0x7f130174;

    public static int credits_libffi_title = 0x7f130175;

    public static int credits_mdc_content = 0x7f130176;

    public static int credits_mdc_title = 0x7f130177;

    public static int credits_miniz_content = 0x7f130178;

    public static int credits_miniz_title = 0x7f130179;

    public static int credits_okhttp3_content = 0x7f13017a;

    public static int credits_okhttp3_title = 0x7f13017b;

    public static int credits_otto_content = 0x7f13017c;

    public static int credits_otto_title = 0x7f13017d;

    public static int credits_play_auth_content = 0x7f13017e;

    public static int credits_play_auth_title = 0x7f13017f;

    public static int credits_retrofit_content = 0x7f130180;

    public static int credits_retrofit_title = 0x7f130181;

    public static int credits_stix_content = 0x7f130182;

    public static int credits_stix_title = 0x7f130183;

    public static int credits_ttf_content = 0x7f130184;

    public static int credits_ttf_title = 0x7f130185;

    public static int credits_ucrop_content = 0x7f130186;

    public static int credits_ucrop_title = 0x7f130187;

    public static int credits_xxhash_content = 0x7f130188;

    public static int credits_xxhash_title = 0x7f130189;

    public static int cross_sell_dialog_cta = 0x7f13018a;

    public static int cross_sell_dialog_message = 0x7f13018b;

    public static int cross_sell_dialog_title1 = 0x7f13018c;

    public static int cross_sell_dialog_title2 = 0x7f13018d;

    public static int cross_sell_math_url = 0x7f13018e;

    public static int current_zoom_format = 0x7f130190;

    public static int data_collect_dialog_button = 0x7f130192;

    public static int data_collect_dialog_description = 0x7f130193;

    public static int data_collect_dialog_title = 0x7f130194;

    public static int debug_corrupt = 0x7f130195;

    public static int debug_crash = 0x7f130196;

    public static int debug_dpi = 0x7f130197;

    public static int debug_menu = 0x7f130198;

    public static int debug_more_menu_toggle_inter_font_tracking = 0x7f130199;

    public static int debug_more_menu_toggle_pen_detected = 0x7f13019a;

    public static int debug_more_menu_toggle_typeset_box_display = 0x7f13019b;

    public static int debug_unloadPage = 0x7f13019c;

    public static int default_collection_name = 0x7f13019f;

    public static int default_web_client_id = 0x7f1301a5;

    public static int delete_permanently_dialog_button = 0x7f1301a7;

    public static int delete_permanently_dialog_title = 0x7f1301a8;

    public static int dimens_value_parameter = 0x7f1301bc;

    public static int disconnect_cloud = 0x7f1301bd;

    public static int discovery_editing_ai_message = 0x7f1301be;

    public static int discovery_editing_ai_quiz_message = 0x7f1301bf;

    public static int discovery_editing_ai_quiz_title = 0x7f1301c0;

    public static int discovery_editing_ai_title = 0x7f1301c1;

    public static int discovery_editing_board_message = 0x7f1301c2;

    public static int discovery_editing_board_title = 0x7f1301c3;

    public static int discovery_editing_convert_text_message = 0x7f1301c4;

    public static int discovery_editing_convert_text_title = 0x7f1301c5;

    public static int discovery_editing_document_convert_text_message = 0x7f1301c6;

    public static int discovery_editing_document_convert_text_title = 0x7f1301c7;

    public static int discovery_editing_document_message = 0x7f1301c8;

    public static int discovery_editing_document_title = 0x7f1301c9;

    public static int discovery_editing_notebook_message = 0x7f1301ca;

    public static int discovery_editing_notebook_title = 0x7f1301cb;

    public static int discovery_editing_pdf_add_page_message = 0x7f1301cc;

    public static int discovery_editing_pdf_add_page_title = 0x7f1301cd;

    public static int discovery_editing_pdf_message = 0x7f1301ce;

    public static int discovery_editing_pdf_title = 0x7f1301cf;

    public static int discovery_editing_pen_options_message = 0x7f1301d0;

    public static int discovery_editing_pen_options_title = 0x7f1301d1;

    public static int discovery_editing_scratch_out_gesture_message = 0x7f1301d2;

    public static int discovery_editing_scratch_out_gesture_title = 0x7f1301d3;

    public static int discovery_editing_shapes_on_hold_message = 0x7f1301d4;

    public static int discovery_editing_shapes_on_hold_title = 0x7f1301d5;

    public static int discovery_grid_add_button_message = 0x7f1301d6;

    public static int discovery_grid_add_button_title = 0x7f1301d7;

    public static int discovery_grid_sync_button_message = 0x7f1301d8;

    public static int discovery_grid_sync_button_title = 0x7f1301d9;

    public static int download_language_dialog_title = 0x7f1301fa;

    public static int download_language_no_internet_message = 0x7f1301fb;

    public static int download_language_no_internet_title = 0x7f1301fc;

    public static int downloading_language = 0x7f1301fd;

    public static int downloading_language_failed = 0x7f1301fe;

    public static int dropbox = 0x7f1301ff;

    public static int dropbox_app_key = 0x7f130200;

    public static int dropbox_app_key_alt2_shared = 0x7f130201;

    public static int dropbox_app_key_alt_shared = 0x7f130202;

    public static int dropbox_app_key_debug = 0x7f130203;

    public static int dropbox_app_key_standard = 0x7f130204;

    public static int dropbox_auth_filter_scheme = 0x7f130205;

    public static int dropbox_auth_filter_scheme_alt2_shared = 0x7f130206;

    public static int dropbox_auth_filter_scheme_alt_shared = 0x7f130207;

    public static int dropbox_auth_filter_scheme_debug = 0x7f130208;

    public static int dropbox_auth_filter_scheme_standard = 0x7f130209;

    public static int editing_add_category_block = 0x7f13023f;

    public static int editing_add_category_section = 0x7f130240;

    public static int editing_side_panel_add_page_button = 0x7f130241;

    public static int empty_trash_dialog_button = 0x7f130242;

    public static int empty_trash_dialog_title = 0x7f130243;

    public static int empty_trash_message_no_cloud = 0x7f130244;

    public static int empty_trash_message_with_cloud = 0x7f130245;

    public static int enable_recovery_key = 0x7f130246;

    public static int export_as = 0x7f130256;

    public static int export_configuration_background = 0x7f130257;

    public static int export_configuration_background_color = 0x7f130258;

    public static int export_configuration_combine_into_one_document = 0x7f130259;

    public static int export_configuration_filename = 0x7f13025a;

    public static int export_configuration_flatten_annotations = 0x7f13025b;

    public static int export_configuration_format = 0x7f13025c;

    public static int export_configuration_include_annotations = 0x7f13025d;

    public static int export_configuration_include_background_color = 0x7f13025e;

    public static int export_configuration_include_background_pattern = 0x7f13025f;

    public static int export_configuration_options = 0x7f130260;

    public static int export_description = 0x7f130261;

    public static int export_dialog_confirmation = 0x7f130262;

    public static int export_dialog_title = 0x7f130263;

    public static int export_dialog_title_several_notes = 0x7f130264;

    public static int export_dialog_title_several_pages = 0x7f130265;

    public static int export_to_powerpoint = 0x7f13026a;

    public static int faq = 0x7f130273;

    public static int feature_add_image_pdf = 0x7f130274;

    public static int feature_add_image_pdf_desc = 0x7f130275;

    public static int feature_annotate_other_formats = 0x7f130276;

    public static int feature_annotate_other_formats_desc = 0x7f130277;

    public static int feature_background_patterns_in_notes = 0x7f130278;

    public static int feature_background_patterns_in_notes_desc = 0x7f130279;

    public static int feature_backup = 0x7f13027a;

    public static int feature_backup_desc = 0x7f13027b;

    public static int feature_better_note = 0x7f13027c;

    public static int feature_better_note_desc = 0x7f13027d;

    public static int feature_better_search = 0x7f13027e;

    public static int feature_better_search_desc = 0x7f13027f;

    public static int feature_block_reordering = 0x7f130280;

    public static int feature_block_reordering_desc = 0x7f130281;

    public static int feature_capacitive_pen_support = 0x7f130282;

    public static int feature_capacitive_pen_support_desc = 0x7f130283;

    public static int feature_checkboxes = 0x7f130284;

    public static int feature_checkboxes_desc = 0x7f130285;

    public static int feature_coloring_tool = 0x7f130286;

    public static int feature_coloring_tool_desc = 0x7f130287;

    public static int feature_copy_in_notes = 0x7f130288;

    public static int feature_copy_in_notes_desc = 0x7f130289;

    public static int feature_copy_paste = 0x7f13028a;

    public static int feature_copy_paste_desc = 0x7f13028b;

    public static int feature_crop_desc = 0x7f13028c;

    public static int feature_crop_title = 0x7f13028d;

    public static int feature_dark_mode = 0x7f13028e;

    public static int feature_dark_mode_desc = 0x7f13028f;

    public static int feature_dictionary = 0x7f130290;

    public static int feature_dictionary_desc = 0x7f130291;

    public static int feature_dnd_external_content = 0x7f130292;

    public static int feature_dnd_external_content_desc = 0x7f130293;

    public static int feature_draft = 0x7f130294;

    public static int feature_draft_desc = 0x7f130295;

    public static int feature_dropbox_sync = 0x7f130296;

    public static int feature_dropbox_sync_desc = 0x7f130297;

    public static int feature_ease_help_access = 0x7f130298;

    public static int feature_ease_help_access_desc = 0x7f130299;

    public static int feature_enhanced_writing_experience = 0x7f13029a;

    public static int feature_enhanced_writing_experience_desc = 0x7f13029b;

    public static int feature_eraser_improvements = 0x7f13029c;

    public static int feature_eraser_improvements_desc = 0x7f13029d;

    public static int feature_fixes = 0x7f13029e;

    public static int feature_fixes_desc = 0x7f13029f;

    public static int feature_freeform_copy_as = 0x7f1302a0;

    public static int feature_freeform_copy_as_desc = 0x7f1302a1;

    public static int feature_freeform_image_import = 0x7f1302a2;

    public static int feature_freeform_image_import_desc = 0x7f1302a3;

    public static int feature_freeform_page = 0x7f1302a4;

    public static int feature_freeform_page_desc = 0x7f1302a5;

    public static int feature_full_search = 0x7f1302a6;

    public static int feature_full_search_desc = 0x7f1302a7;

    public static int feature_gdrive_sync = 0x7f1302a8;

    public static int feature_gdrive_sync_desc = 0x7f1302a9;

    public static int feature_gesture_in_notes = 0x7f1302aa;

    public static int feature_gesture_in_notes_desc = 0x7f1302ab;

    public static int feature_highlighter_eraser = 0x7f1302ac;

    public static int feature_highlighter_eraser_desc = 0x7f1302ad;

    public static int feature_highlighter_notes = 0x7f1302ae;

    public static int feature_highlighter_notes_desc = 0x7f1302af;

    public static int feature_highlighter_tool = 0x7f1302b0;

    public static int feature_highlighter_tool_alt = 0x7f1302b1;

    public static int feature_highlighter_tool_desc = 0x7f1302b2;

    public static int feature_hwr_convert_in_notes = 0x7f1302b3;

    public static int feature_hwr_convert_in_notes_desc = 0x7f1302b4;

    public static int feature_improved_language_support = 0x7f1302b5;

    public static int feature_improved_language_support_desc = 0x7f1302b6;

    public static int feature_indentation = 0x7f1302b7;

    public static int feature_indentation_desc = 0x7f1302b8;

    public static int feature_inline_selection = 0x7f1302b9;

    public static int feature_inline_selection_desc = 0x7f1302ba;

    public static int feature_keyboard = 0x7f1302bb;

    public static int feature_keyboard_desc = 0x7f1302bc;

    public static int feature_keyboard_in_notes = 0x7f1302bd;

    public static int feature_keyboard_in_notes_desc = 0x7f1302be;

    public static int feature_lasso = 0x7f1302bf;

    public static int feature_lasso_desc = 0x7f1302c0;

    public static int feature_learn_word = 0x7f1302c1;

    public static int feature_learn_word_desc = 0x7f1302c2;

    public static int feature_lists = 0x7f1302c3;

    public static int feature_lists_desc = 0x7f1302c4;

    public static int feature_math_in_raw_content_desc = 0x7f1302c5;

    public static int feature_math_in_raw_content_title = 0x7f1302c6;

    public static int feature_more_page_management_options = 0x7f1302c7;

    public static int feature_more_page_management_options_desc = 0x7f1302c8;

    public static int feature_multipage_export = 0x7f1302c9;

    public static int feature_multipage_export_desc = 0x7f1302ca;

    public static int feature_multiple_deco = 0x7f1302cb;

    public static int feature_multiple_deco_desc = 0x7f1302cc;

    public static int feature_nebo_ai_add_to_note_desc = 0x7f1302cd;

    public static int feature_nebo_ai_add_to_note_title = 0x7f1302ce;

    public static int feature_nebo_ai_desc = 0x7f1302cf;

    public static int feature_nebo_ai_title = 0x7f1302d0;

    public static int feature_new_library = 0x7f1302d1;

    public static int feature_new_library_desc = 0x7f1302d2;

    public static int feature_new_notebooks_desc = 0x7f1302d3;

    public static int feature_new_notebooks_title = 0x7f1302d4;

    public static int feature_new_strokers = 0x7f1302d5;

    public static int feature_new_strokers_desc = 0x7f1302d6;

    public static int feature_new_symbols_2021 = 0x7f1302d7;

    public static int feature_new_symbols_2021_desc = 0x7f1302d8;

    public static int feature_page_backgrounds = 0x7f1302d9;

    public static int feature_page_backgrounds_desc = 0x7f1302da;

    public static int feature_page_manager_desc = 0x7f1302db;

    public static int feature_page_manager_title = 0x7f1302dc;

    public static int feature_page_sharing = 0x7f1302dd;

    public static int feature_page_sharing_desc = 0x7f1302de;

    public static int feature_pdf_copy_paste = 0x7f1302df;

    public static int feature_pdf_copy_paste_desc = 0x7f1302e0;

    public static int feature_pdf_export = 0x7f1302e1;

    public static int feature_pdf_export_desc = 0x7f1302e2;

    public static int feature_pdf_gestures = 0x7f1302e3;

    public static int feature_pdf_gestures_desc = 0x7f1302e4;

    public static int feature_pdf_hwr = 0x7f1302e5;

    public static int feature_pdf_hwr_desc = 0x7f1302e6;

    public static int feature_pdf_hyperlinks = 0x7f1302e7;

    public static int feature_pdf_hyperlinks_desc = 0x7f1302e8;

    public static int feature_pdf_import = 0x7f1302e9;

    public static int feature_pdf_import_desc = 0x7f1302ea;

    public static int feature_pdf_keyboard = 0x7f1302eb;

    public static int feature_pdf_keyboard_desc = 0x7f1302ec;

    public static int feature_pdf_links = 0x7f1302ed;

    public static int feature_pdf_links_desc = 0x7f1302ee;

    public static int feature_pdf_manage_pages = 0x7f1302ef;

    public static int feature_pdf_manage_pages_desc = 0x7f1302f0;

    public static int feature_pdf_shapes_on_hold = 0x7f1302f1;

    public static int feature_pdf_shapes_on_hold_desc = 0x7f1302f2;

    public static int feature_pdf_side_panel = 0x7f1302f3;

    public static int feature_pdf_side_panel_desc = 0x7f1302f4;

    public static int feature_pdf_styling = 0x7f1302f5;

    public static int feature_pdf_styling_desc = 0x7f1302f6;

    public static int feature_pdf_text_selection_highlight = 0x7f1302f7;

    public static int feature_pdf_text_selection_highlight_desc = 0x7f1302f8;

    public static int feature_pdf_text_selection_reuse = 0x7f1302f9;

    public static int feature_pdf_text_selection_reuse_desc = 0x7f1302fa;

    public static int feature_permanent_zoom_notes = 0x7f1302fb;

    public static int feature_permanent_zoom_notes_desc = 0x7f1302fc;

    public static int feature_pptx_export = 0x7f1302fd;

    public static int feature_pptx_export_desc = 0x7f1302fe;

    public static int feature_quiz_desc = 0x7f1302ff;

    public static int feature_quiz_title = 0x7f130300;

    public static int feature_rectangle_selection = 0x7f130301;

    public static int feature_rectangle_selection_desc = 0x7f130302;

    public static int feature_rotate_shape_and_image = 0x7f130303;

    public static int feature_rotate_shape_and_image_desc = 0x7f130304;

    public static int feature_scratch_freeform = 0x7f130305;

    public static int feature_scratch_freeform_desc = 0x7f130306;

    public static int feature_shape_enhancements = 0x7f130307;

    public static int feature_shape_enhancements_desc = 0x7f130308;

    public static int feature_shapes_on_hold = 0x7f130309;

    public static int feature_shapes_on_hold_desc = 0x7f13030a;

    public static int feature_smart_reco = 0x7f13030b;

    public static int feature_smart_reco_desc = 0x7f13030c;

    public static int feature_tag_menu = 0x7f13030d;

    public static int feature_tag_menu_desc = 0x7f13030e;

    public static int feature_understanding_m1 = 0x7f13030f;

    public static int feature_understanding_m1_desc = 0x7f130310;

    public static int feature_vertical_space = 0x7f130311;

    public static int feature_vertical_space_desc = 0x7f130312;

    public static int feature_visual_updates = 0x7f130313;

    public static int feature_visual_updates_desc = 0x7f130314;

    public static int feature_webp_images = 0x7f130315;

    public static int feature_webp_images_desc = 0x7f130316;

    public static int feature_zoom_lock_notes = 0x7f130317;

    public static int feature_zoom_lock_notes_desc = 0x7f130318;

    public static int feature_zoom_out_pdf = 0x7f130319;

    public static int feature_zoom_out_pdf_desc = 0x7f13031a;

    public static int final_release_dialog_later = 0x7f13031c;

    public static int final_release_dialog_message = 0x7f13031d;

    public static int final_release_dialog_open_store = 0x7f13031e;

    public static int final_release_dialog_title = 0x7f13031f;

    public static int firebase_database_url = 0x7f130328;

    public static int first_intent = 0x7f130329;

    public static int firstname_lastname = 0x7f13032a;

    public static int forward_compatibility_dialog_later = 0x7f13032c;

    public static int forward_compatibility_dialog_learn_more = 0x7f13032d;

    public static int forward_compatibility_dialog_message = 0x7f13032e;

    public static int forward_compatibility_dialog_open_store = 0x7f13032f;

    public static int forward_compatibility_dialog_title = 0x7f130330;

    public static int freeform_tutorial_board_title = 0x7f130335;

    public static int freemium_banner_button = 0x7f130336;

    public static int freemium_banner_message = 0x7f130337;

    public static int freemium_banner_title = 0x7f130338;

    public static int freemium_banner_trial_message = 0x7f130339;

    public static int freemium_pages_count_unlock = 0x7f13034d;

    public static int freemium_unlock = 0x7f13034e;

    public static int gcm_defaultSenderId = 0x7f13034f;

    public static int gdrive_credentials_error_popup_message = 0x7f130350;

    public static int gdrive_credentials_error_popup_title = 0x7f130351;

    public static int gesture_notification_no_line_above = 0x7f130355;

    public static int gesture_notification_no_words_to_join = 0x7f130356;

    public static int gesture_notification_unable_to_apply = 0x7f130357;

    public static int google_api_key = 0x7f130358;

    public static int google_app_id = 0x7f130359;

    public static int google_crash_reporting_api_key = 0x7f13035a;

    public static int google_sign_in_error = 0x7f13035f;

    public static int google_storage_bucket = 0x7f130360;

    public static int grid_fab_menu_new_board = 0x7f130361;

    public static int grid_fab_menu_new_document = 0x7f130362;

    public static int grid_fab_menu_normal_page = 0x7f130363;

    public static int grid_fab_menu_notebook = 0x7f130364;

    public static int grid_fab_menu_pdf_import = 0x7f130365;

    public static int grid_fab_menu_raw_content_page = 0x7f130366;

    public static int grid_sort_alphabetical = 0x7f130367;

    public static int grid_sort_creation_date = 0x7f130368;

    public static int grid_sort_manual = 0x7f130369;

    public static int grid_sort_modification_date = 0x7f13036a;

    public static int grid_sort_order_date_ascending = 0x7f13036b;

    public static int grid_sort_order_date_descending = 0x7f13036c;

    public static int grid_sort_order_name_ascending = 0x7f13036d;

    public static int grid_sort_order_name_descending = 0x7f13036e;

    public static int grid_view_page_item_missing_language = 0x7f13036f;

    public static int grid_view_page_item_no_content = 0x7f130370;

    public static int grid_view_page_item_update_required = 0x7f130371;

    public static int guest = 0x7f130372;

    public static int hanvon_offer_dialog_message = 0x7f130373;

    public static int hanvon_offer_dialog_title = 0x7f130374;

    public static int help_knowledge_base_from_page_url = 0x7f130378;

    public static int help_knowledge_base_url = 0x7f130379;

    public static int help_section_about = 0x7f13037a;

    public static int help_section_contact = 0x7f13037b;

    public static int help_section_learn = 0x7f13037c;

    public static int help_section_legal = 0x7f13037d;

    public static int help_support_url = 0x7f13037e;

    public static int history_item_clear = 0x7f130384;

    public static int import_external_file_error_dialog_message = 0x7f130387;

    public static int import_external_file_error_dialog_missing_folder = 0x7f130388;

    public static int import_external_file_error_dialog_missing_notebook = 0x7f130389;

    public static int import_external_file_error_dialog_support_action = 0x7f13038a;

    public static int import_external_file_error_dialog_sync_ongoing = 0x7f13038b;

    public static int import_external_file_error_dialog_title = 0x7f13038c;

    public static int ink_rejected_above_first_line = 0x7f13038d;

    public static int ink_rejected_active_block = 0x7f13038e;

    public static int ink_rejected_before_first_column = 0x7f13038f;

    public static int ink_rejected_highlighter_without_content = 0x7f130390;

    public static int ink_rejected_merge = 0x7f130391;

    public static int ink_rejected_out_of_page = 0x7f130392;

    public static int ink_rejected_small_typeset_active_pen = 0x7f130393;

    public static int ink_rejected_small_typeset_capacitive_input = 0x7f130394;

    public static int ink_rejected_too_big = 0x7f130395;

    public static int ink_rejected_too_long = 0x7f130396;

    public static int ink_rejected_too_small = 0x7f130397;

    public static int ink_rejected_unknown = 0x7f130398;

    public static int interaction_banner_pen_detection = 0x7f1303ae;

    public static int interaction_banner_tutorial_action = 0x7f1303af;

    public static int interaction_banner_tutorial_message = 0x7f1303b0;

    public static int internal_pref_message = 0x7f1303b1;

    public static int internal_side_panel_settings_title = 0x7f1303b2;

    public static int keyboard_tutorial_alert_action = 0x7f1303b6;

    public static int keyboard_tutorial_alert_message = 0x7f1303b7;

    public static int keyboard_tutorial_alert_title = 0x7f1303b8;

    public static int keyboard_tutorial_title = 0x7f1303b9;

    public static int knowledge_base = 0x7f1303ba;

    public static int knownledge_base_banner = 0x7f1303bb;

    public static int knownledge_base_banner_button = 0x7f1303bc;

    public static int lenovo_migration_continue = 0x7f1303ca;

    public static int lenovo_migration_error_contact_us = 0x7f1303cb;

    public static int lenovo_migration_error_message = 0x7f1303cc;

    public static int lenovo_migration_error_retry = 0x7f1303cd;

    public static int lenovo_migration_error_title = 0x7f1303ce;

    public static int lenovo_migration_onboarding_slide2_description = 0x7f1303cf;

    public static int lenovo_migration_onboarding_slide2_title = 0x7f1303d0;

    public static int lenovo_migration_onboarding_slide3_description = 0x7f1303d1;

    public static int lenovo_migration_onboarding_slide3_title = 0x7f1303d2;

    public static int lenovo_migration_onboarding_slide4_description = 0x7f1303d3;

    public static int lenovo_migration_onboarding_slide4_title = 0x7f1303d4;

    public static int lenovo_migration_onboarding_slide5_description = 0x7f1303d5;

    public static int lenovo_migration_onboarding_slide5_title = 0x7f1303d6;

    public static int lenovo_migration_setup_message = 0x7f1303d7;

    public static int lenovo_migration_start_using = 0x7f1303d8;

    public static int lenovo_migration_transfer_footnote = 0x7f1303d9;

    public static int lenovo_notes_cross_sell_cta = 0x7f1303da;

    public static int lenovo_notes_cross_sell_message = 0x7f1303db;

    public static int lenovo_notes_cross_sell_title = 0x7f1303dc;

    public static int lenovo_offer_dialog_message = 0x7f1303dd;

    public static int lenovo_offer_dialog_title = 0x7f1303de;

    public static int lenovo_welcome_subtitle = 0x7f1303df;

    public static int lenovo_welcome_title = 0x7f1303e0;

    public static int login_activity_name = 0x7f1303e2;

    public static int long_note_banner_cta = 0x7f1303e3;

    public static int long_note_banner_message_hard = 0x7f1303e4;

    public static int long_note_banner_message_soft = 0x7f1303e5;

    public static int long_page_banner_cta = 0x7f1303e6;

    public static int long_page_banner_message_hard = 0x7f1303e7;

    public static int long_page_banner_message_soft = 0x7f1303e8;

    public static int long_page_math_block_message = 0x7f1303e9;

    public static int mail_services_url = 0x7f13043f;

    public static int mail_services_url_preprod = 0x7f130440;

    public static int manage_pages_delete = 0x7f130441;

    public static int manage_pages_deselect_all = 0x7f130442;

    public static int manage_pages_select_all = 0x7f130443;

    public static int manage_pages_select_pages = 0x7f130444;

    public static int motorola_offer_dialog_message = 0x7f130468;

    public static int motorola_offer_dialog_title = 0x7f130469;

    public static int ms_notes_watermark_url = 0x7f13046a;

    public static int myscript_sso_client_id = 0x7f1304b3;

    public static int myscript_sso_client_secret = 0x7f1304b4;

    public static int navigation_drawer_close = 0x7f1304b7;

    public static int navigation_drawer_open = 0x7f1304b8;

    public static int nebo_ai_url = 0x7f1304ba;

    public static int nebo_ai_url_preprod = 0x7f1304bb;

    public static int nebo_app_url = 0x7f1304bc;

    public static int nebo_app_url_preprod = 0x7f1304bd;

    public static int nebo_facebook_url = 0x7f1304be;

    public static int nebo_instagram_url = 0x7f1304c0;

    public static int nebo_official_package_name = 0x7f1304c1;

    public static int nebo_twitter_url = 0x7f1304c2;

    public static int nebo_upgrade_needed_url = 0x7f1304c3;

    public static int nebo_website_url = 0x7f1304c4;

    public static int nebo_youtube_url = 0x7f1304c5;

    public static int nec_offer_dialog_message = 0x7f1304c6;

    public static int nec_offer_dialog_title = 0x7f1304c7;

    public static int new_page_insertion_feedback = 0x7f1304c9;

    public static int no_pick_picture_app_installed = 0x7f1304cb;

    public static int no_take_picture_app_installed = 0x7f1304cc;

    public static int note_background_dialog_title = 0x7f1304cf;

    public static int note_creation_create = 0x7f1304d0;

    public static int note_creation_language_caption = 0x7f1304d1;

    public static int note_creation_language_label = 0x7f1304d2;

    public static int note_creation_manage_language = 0x7f1304d3;

    public static int note_creation_name_hint_board = 0x7f1304d4;

    public static int note_creation_name_hint_document = 0x7f1304d5;

    public static int note_creation_name_hint_notebook = 0x7f1304d6;

    public static int note_creation_orientation_label = 0x7f1304d7;

    public static int note_creation_page_color_title = 0x7f1304d8;

    public static int note_creation_page_pattern_title = 0x7f1304d9;

    public static int note_creation_size_label = 0x7f1304da;

    public static int note_creation_title_board = 0x7f1304db;

    public static int note_creation_title_document = 0x7f1304dc;

    public static int note_creation_title_notebook = 0x7f1304dd;

    public static int note_edition_edit = 0x7f1304de;

    public static int note_item_creation_date_prefix = 0x7f1304df;

    public static int note_item_modification_date_prefix = 0x7f1304e0;

    public static int note_title_dialog_title = 0x7f1304e1;

    public static int notebook_editing_dialog_title = 0x7f1304e3;

    public static int notification_insert_rejected = 0x7f1304fd;

    public static int notification_typeset_rejected = 0x7f1304fe;

    public static int oem_offer_dialog_cta = 0x7f1304ff;

    public static int onboarding_continue = 0x7f130502;

    public static int onboarding_legal_mention = 0x7f130507;

    public static int onboarding_slide1_description = 0x7f13050b;

    public static int onboarding_slide1_title = 0x7f13050c;

    public static int onboarding_slide2_description = 0x7f13050d;

    public static int onboarding_slide2_title = 0x7f13050e;

    public static int onboarding_slide3_description = 0x7f13050f;

    public static int onboarding_slide3_title = 0x7f130510;

    public static int orientation_landscape = 0x7f130517;

    public static int orientation_portrait = 0x7f130518;

    public static int page_background_color_title = 0x7f13051a;

    public static int page_background_notebook_warning = 0x7f13051b;

    public static int page_background_pattern_title = 0x7f13051c;

    public static int page_image_import_error_message = 0x7f13051d;

    public static int page_image_import_error_title = 0x7f13051e;

    public static int page_inline_selection_add_to_user_dict = 0x7f13051f;

    public static int page_inline_selection_ai = 0x7f130520;

    public static int page_inline_selection_bold = 0x7f130521;

    public static int page_inline_selection_convert = 0x7f130522;

    public static int page_inline_selection_copy = 0x7f130523;

    public static int page_inline_selection_copy_as = 0x7f130524;

    public static int page_inline_selection_copy_as_diagram = 0x7f130525;

    public static int page_inline_selection_copy_as_math = 0x7f130526;

    public static int page_inline_selection_copy_as_sketch = 0x7f130527;

    public static int page_inline_selection_copy_as_text = 0x7f130528;

    public static int page_inline_selection_cut = 0x7f130529;

    public static int page_inline_selection_delete = 0x7f13052a;

    public static int page_inline_selection_double_underline = 0x7f13052b;

    public static int page_inline_selection_explain = 0x7f13052c;

    public static int page_inline_selection_highlight = 0x7f13052d;

    public static int page_inline_selection_indent = 0x7f13052e;

    public static int page_inline_selection_indent_decrease = 0x7f13052f;

    public static int page_inline_selection_indent_increase = 0x7f130530;

    public static int page_inline_selection_link = 0x7f130531;

    public static int page_inline_selection_list = 0x7f130532;

    public static int page_inline_selection_list_as_checklist = 0x7f130533;

    public static int page_inline_selection_list_as_ordered = 0x7f130534;

    public static int page_inline_selection_list_as_text = 0x7f130535;

    public static int page_inline_selection_list_as_unordered = 0x7f130536;

    public static int page_inline_selection_paste = 0x7f130537;

    public static int page_inline_selection_quiz = 0x7f130538;

    public static int page_inline_selection_strike_through = 0x7f130539;

    public static int page_inline_selection_styles = 0x7f13053a;

    public static int page_inline_selection_summarize = 0x7f13053b;

    public static int page_inline_selection_underline = 0x7f13053c;

    public static int page_menu_clear = 0x7f13053d;

    public static int page_menu_duplicate = 0x7f13053e;

    public static int page_menu_edit = 0x7f13053f;

    public static int page_menu_select_all = 0x7f130540;

    public static int page_preview_write_here_label = 0x7f130541;

    public static int page_title_dialog_title = 0x7f130542;

    public static int page_title_hint = 0x7f130543;

    public static int page_tutorial_title = 0x7f130544;

    public static int pages_grid_empty_folder_title = 0x7f130545;

    public static int pages_grid_no_folder_open_subtext = 0x7f130546;

    public static int pages_grid_no_folder_open_title = 0x7f130547;

    public static int pages_grid_no_notebook_open_subtext = 0x7f130548;

    public static int pages_grid_no_notebook_open_title = 0x7f130549;

    public static int pages_grid_no_notes_subtext = 0x7f13054a;

    public static int pages_grid_no_pages_subtext = 0x7f13054b;

    public static int pages_grid_no_pages_title = 0x7f13054c;

    public static int pages_grid_no_search_result_subtext = 0x7f13054d;

    public static int pages_grid_no_search_result_title = 0x7f13054e;

    public static int paginated_panel_menu_duplicate = 0x7f13054f;

    public static int paginated_panel_menu_export_page = 0x7f130550;

    public static int paginated_panel_menu_manage_pages = 0x7f130551;

    public static int paginated_panel_menu_update_page_background = 0x7f130552;

    public static int paper_size_a4 = 0x7f130553;

    public static int paper_size_a5 = 0x7f130554;

    public static int paper_size_a7 = 0x7f130555;

    public static int paper_size_letter = 0x7f130556;

    public static int paywall_loading_message = 0x7f13055d;

    public static int pdf_optim_level_balanced_desc = 0x7f13055f;

    public static int pdf_optim_level_balanced_title = 0x7f130560;

    public static int pdf_optim_level_best_performance_desc = 0x7f130561;

    public static int pdf_optim_level_best_performance_title = 0x7f130562;

    public static int pdf_optim_level_best_quality_desc = 0x7f130563;

    public static int pdf_optim_level_best_quality_title = 0x7f130564;

    public static int pdf_optim_modal_cta = 0x7f130565;

    public static int pdf_optim_modal_footnote = 0x7f130566;

    public static int pdf_optim_modal_presentation = 0x7f130567;

    public static int pdf_optim_toast_already = 0x7f130568;

    public static int pdf_optim_toast_error = 0x7f130569;

    public static int pdf_optim_toast_optimizing = 0x7f13056a;

    public static int pdf_optim_toast_success = 0x7f13056b;

    public static int pdf_optim_whatsnew_desc = 0x7f13056c;

    public static int pdf_optim_whatsnew_title = 0x7f13056d;

    public static int pdf_tutorial_title = 0x7f13056e;

    public static int pdfnet_content = 0x7f13056f;

    public static int pdfnet_title = 0x7f130570;

    public static int pending = 0x7f13064f;

    public static int please_connect_account = 0x7f130653;

    public static int please_sign_in = 0x7f130654;

    public static int please_verify_mail = 0x7f130655;

    public static int pls_migration_low_storage_message = 0x7f130656;

    public static int pls_migration_low_storage_settings_cta = 0x7f130657;

    public static int pls_migration_low_storage_title = 0x7f130658;

    public static int pls_migration_step1_cta = 0x7f130659;

    public static int pls_migration_step1_text = 0x7f13065a;

    public static int pls_migration_step1_title = 0x7f13065b;

    public static int pls_migration_step2_no_sync_cta = 0x7f13065c;

    public static int pls_migration_step2_no_sync_text = 0x7f13065d;

    public static int pls_migration_step2_no_sync_title = 0x7f13065e;

    public static int pls_migration_step2_sync_cta = 0x7f13065f;

    public static int pls_migration_step2_sync_text = 0x7f130660;

    public static int pls_migration_step2_sync_title = 0x7f130661;

    public static int popup_low_storage_message = 0x7f130662;

    public static int popup_low_storage_setting = 0x7f130663;

    public static int popup_low_storage_title = 0x7f130664;

    public static int pptx_export_filename = 0x7f130666;

    public static int pre_rating_close = 0x7f130668;

    public static int pre_rating_dialog_i_love_it = 0x7f130669;

    public static int pre_rating_dialog_later = 0x7f13066a;

    public static int pre_rating_dialog_love_it = 0x7f13066b;

    public static int pre_rating_dialog_needs_work = 0x7f13066c;

    public static int pre_rating_dialog_paid_subtitle = 0x7f13066d;

    public static int pre_rating_dialog_paid_title = 0x7f13066e;

    public static int pre_rating_dialog_subtitle = 0x7f13066f;

    public static int pre_rating_dialog_subtitle_new = 0x7f130670;

    public static int pre_rating_dialog_title = 0x7f130671;

    public static int pre_rating_dialog_title_new = 0x7f130672;

    public static int pre_rating_feedback_let_us_know = 0x7f130673;

    public static int pre_rating_feedback_sent = 0x7f130674;

    public static int pre_rating_feedback_sent_thanks = 0x7f130675;

    public static int pre_rating_feedback_sent_website = 0x7f130676;

    public static int pre_rating_i_have_feedback = 0x7f130677;

    public static int pre_rating_share_feedback = 0x7f130678;

    public static int pre_rating_submit = 0x7f130679;

    public static int pre_rating_unable_to_submit_feedback = 0x7f13067a;

    public static int pre_rating_unable_to_submit_feedback_description = 0x7f13067b;

    public static int pre_rating_unable_to_submit_feedback_try_gain = 0x7f13067c;

    public static int pre_rating_what_can_we_improve = 0x7f13067d;

    public static int pref_account_app_user_id_summary = 0x7f13067e;

    public static int pref_account_app_user_id_summary_key = 0x7f13067f;

    public static int pref_account_create_account_key = 0x7f130680;

    public static int pref_account_entitlements_category_key = 0x7f130681;

    public static int pref_account_entitlements_customer_center_key = 0x7f130682;

    public static int pref_account_freemium_summary_free = 0x7f130683;

    public static int pref_account_freemium_summary_paid = 0x7f130684;

    public static int pref_account_freemium_summary_trial = 0x7f130685;

    public static int pref_account_in_apps_category_title = 0x7f130686;

    public static int pref_account_in_apps_freemium_key = 0x7f130687;

    public static int pref_account_in_apps_freemium_subtitle = 0x7f130688;

    public static int pref_account_in_apps_freemium_summary_key = 0x7f130689;

    public static int pref_account_in_apps_freemium_title = 0x7f13068a;

    public static int pref_account_in_apps_premium_title = 0x7f13068b;

    public static int pref_account_in_apps_trial_title = 0x7f13068c;

    public static int pref_account_login_required = 0x7f13068d;

    public static int pref_account_pending_activation_category_key = 0x7f13068e;

    public static int pref_account_pending_activation_summary_key = 0x7f13068f;

    public static int pref_account_pending_sign_out_key = 0x7f130690;

    public static int pref_account_profile_category_key = 0x7f130691;

    public static int pref_account_profile_key = 0x7f130692;

    public static int pref_account_resend_key = 0x7f130693;

    public static int pref_account_sign_in_category_key = 0x7f130694;

    public static int pref_account_sign_in_key = 0x7f130695;

    public static int pref_account_sign_out_key = 0x7f130696;

    public static int pref_autosync_enabled_desc = 0x7f1306a0;

    public static int pref_autosync_enabled_key = 0x7f1306a1;

    public static int pref_autosync_enabled_label = 0x7f1306a2;

    public static int pref_backup_restore = 0x7f1306a3;

    public static int pref_backup_restore_key = 0x7f1306a4;

    public static int pref_backup_save = 0x7f1306a5;

    public static int pref_backup_save_key = 0x7f1306a6;

    public static int pref_cloud_sync_settings_key = 0x7f1306a7;

    public static int pref_cloudsync_dropbox_false = 0x7f1306a8;

    public static int pref_cloudsync_dropbox_key = 0x7f1306a9;

    public static int pref_cloudsync_dropbox_label = 0x7f1306aa;

    public static int pref_cloudsync_dropbox_true = 0x7f1306ab;

    public static int pref_cloudsync_gdrive_key = 0x7f1306ac;

    public static int pref_conversion_preview_desc = 0x7f1306ad;

    public static int pref_conversion_preview_label = 0x7f1306ae;

    public static int pref_cross_sell_math_shown = 0x7f1306b2;

    public static int pref_dark_mode = 0x7f1306b3;

    public static int pref_dark_mode_dark_label = 0x7f1306b4;

    public static int pref_dark_mode_dark_value = 0x7f1306b5;

    public static int pref_dark_mode_follow_system_label = 0x7f1306b6;

    public static int pref_dark_mode_follow_system_value = 0x7f1306b7;

    public static int pref_dark_mode_key = 0x7f1306b8;

    public static int pref_dark_mode_light_label = 0x7f1306b9;

    public static int pref_dark_mode_light_value = 0x7f1306ba;

    public static int pref_display_key = 0x7f1306bb;

    public static int pref_enable_keyboard_interactions_key = 0x7f1306bc;

    public static int pref_export_probably_exporting = 0x7f1306bf;

    public static int pref_font_size_key = 0x7f1306c0;

    public static int pref_help_credits_key = 0x7f1306c1;

    public static int pref_help_draft_tutorial_key = 0x7f1306c2;

    public static int pref_help_keyboard_tutorial_key = 0x7f1306c3;

    public static int pref_help_licence_key = 0x7f1306c4;

    public static int pref_help_nebo_header_key = 0x7f1306c5;

    public static int pref_help_page_tutorial_key = 0x7f1306c6;

    public static int pref_help_pdf_tutorial_key = 0x7f1306c7;

    public static int pref_help_share_feedback_key = 0x7f1306c8;

    public static int pref_interactivity_bold = 0x7f1306c9;

    public static int pref_interactivity_bold_value = 0x7f1306ca;

    public static int pref_interactivity_category_key = 0x7f1306cb;

    public static int pref_interactivity_category_title_board = 0x7f1306cc;

    public static int pref_interactivity_category_title_document = 0x7f1306cd;

    public static int pref_interactivity_category_title_pdf = 0x7f1306ce;

    public static int pref_interactivity_converted_value = 0x7f1306cf;

    public static int pref_interactivity_erase = 0x7f1306d0;

    public static int pref_interactivity_erase_value = 0x7f1306d1;

    public static int pref_interactivity_none = 0x7f1306d2;

    public static int pref_interactivity_strike_through = 0x7f1306d3;

    public static int pref_interactivity_strike_through_default_value = 0x7f1306d4;

    public static int pref_interactivity_strike_through_document_key = 0x7f1306d5;

    public static int pref_interactivity_strike_through_key = 0x7f1306d6;

    public static int pref_interactivity_strike_through_note_key = 0x7f1306d7;

    public static int pref_interactivity_strike_through_pdf_key = 0x7f1306d8;

    public static int pref_interactivity_strike_through_value = 0x7f1306d9;

    public static int pref_interactivity_underline_words = 0x7f1306da;

    public static int pref_interactivity_underline_words_default_value = 0x7f1306db;

    public static int pref_interactivity_underline_words_document_key = 0x7f1306dc;

    public static int pref_interactivity_underline_words_key = 0x7f1306dd;

    public static int pref_interactivity_underline_words_note_key = 0x7f1306de;

    public static int pref_interactivity_underline_words_pdf_key = 0x7f1306df;

    public static int pref_interactivity_underlines_value = 0x7f1306e0;

    public static int pref_internal_auto_sync_timer_summary = 0x7f1306e1;

    public static int pref_internal_centered_fit_to_early_access_features_key = 0x7f1306e2;

    public static int pref_internal_centered_fit_to_early_access_features_summary = 0x7f1306e3;

    public static int pref_internal_centered_fit_to_early_access_features_title = 0x7f1306e4;

    public static int pref_internal_colorize_prediction_early_access_features_key = 0x7f1306e5;

    public static int pref_internal_colorize_prediction_early_access_features_summary = 0x7f1306e6;

    public static int pref_internal_colorize_prediction_early_access_features_title = 0x7f1306e7;

    public static int pref_internal_dms_early_access_features_key = 0x7f1306e8;

    public static int pref_internal_dms_early_access_features_summary = 0x7f1306e9;

    public static int pref_internal_dms_early_access_features_title = 0x7f1306ea;

    public static int pref_internal_key = 0x7f1306eb;

    public static int pref_internal_low_storage_critical_threshold = 0x7f1306ec;

    public static int pref_internal_low_storage_dialing_explanation = 0x7f1306ed;

    public static int pref_internal_low_storage_dialing_key = 0x7f1306ee;

    public static int pref_internal_low_storage_dialing_title = 0x7f1306ef;

    public static int pref_internal_low_storage_low_threshold = 0x7f1306f0;

    public static int pref_internal_math_early_access_features_key = 0x7f1306f1;

    public static int pref_internal_math_early_access_features_summary = 0x7f1306f2;

    public static int pref_internal_math_early_access_features_title = 0x7f1306f3;

    public static int pref_internal_pdf_early_access_features_key = 0x7f1306f4;

    public static int pref_internal_pdf_early_access_features_summary = 0x7f1306f5;

    public static int pref_internal_pdf_early_access_features_title = 0x7f1306f6;

    public static int pref_internal_pre_rating_after_purchase_key = 0x7f1306f7;

    public static int pref_internal_pre_rating_after_purchase_summary = 0x7f1306f8;

    public static int pref_internal_pre_rating_after_purchase_title = 0x7f1306f9;

    public static int pref_internal_prediction_duration = 0x7f1306fa;

    public static int pref_internal_preprod_sso_key = 0x7f1306fb;

    public static int pref_internal_preprod_sso_summary_off = 0x7f1306fc;

    public static int pref_internal_preprod_sso_summary_on = 0x7f1306fd;

    public static int pref_internal_preprod_sso_title = 0x7f1306fe;

    public static int pref_internal_print_early_access_features_key = 0x7f1306ff;

    public static int pref_internal_print_early_access_features_summary = 0x7f130700;

    public static int pref_internal_print_early_access_features_title = 0x7f130701;

    public static int pref_internal_qa_free_period_category = 0x7f130702;

    public static int pref_internal_qa_free_period_status_key = 0x7f130703;

    public static int pref_internal_qa_free_trial_override_key = 0x7f130704;

    public static int pref_internal_qa_free_trial_override_summary = 0x7f130705;

    public static int pref_internal_qa_free_trial_override_title = 0x7f130706;

    public static int pref_internal_qa_free_trial_remaining_key = 0x7f130707;

    public static int pref_internal_qa_free_trial_remaining_title = 0x7f130708;

    public static int pref_internal_qa_oem_offer_duration_key = 0x7f130709;

    public static int pref_internal_qa_oem_offer_duration_title = 0x7f13070a;

    public static int pref_internal_qa_oem_offer_override_key = 0x7f13070b;

    public static int pref_internal_qa_oem_offer_override_summary = 0x7f13070c;

    public static int pref_internal_qa_oem_offer_override_title = 0x7f13070d;

    public static int pref_internal_qa_oem_offer_remaining_key = 0x7f13070e;

    public static int pref_internal_qa_oem_offer_remaining_title = 0x7f13070f;

    public static int pref_internal_qa_renewal_offer_override_key = 0x7f130710;

    public static int pref_internal_qa_renewal_offer_override_summary = 0x7f130711;

    public static int pref_internal_qa_renewal_offer_override_title = 0x7f130712;

    public static int pref_internal_qa_renewal_offer_remaining_key = 0x7f130713;

    public static int pref_internal_qa_renewal_offer_remaining_title = 0x7f130714;

    public static int pref_internal_qa_simulate_paid_key = 0x7f130715;

    public static int pref_internal_qa_simulate_paid_summary_off = 0x7f130716;

    public static int pref_internal_qa_simulate_paid_summary_on = 0x7f130717;

    public static int pref_internal_qa_simulate_paid_title = 0x7f130718;

    public static int pref_internal_reset_tooltips = 0x7f130719;

    public static int pref_internal_rm_url_dialog_message = 0x7f13071a;

    public static int pref_internal_rm_url_dialog_title = 0x7f13071b;

    public static int pref_internal_rm_url_key = 0x7f13071c;

    public static int pref_internal_rm_url_summary = 0x7f13071d;

    public static int pref_internal_rm_url_title = 0x7f13071e;

    public static int pref_internal_shape_early_access_features_key = 0x7f13071f;

    public static int pref_internal_shape_early_access_features_summary = 0x7f130720;

    public static int pref_internal_shape_early_access_features_title = 0x7f130721;

    public static int pref_internal_sync_degraded_category = 0x7f130722;

    public static int pref_internal_sync_degraded_download_dial_key = 0x7f130723;

    public static int pref_internal_sync_degraded_download_dial_title = 0x7f130724;

    public static int pref_internal_sync_degraded_key = 0x7f130725;

    public static int pref_internal_sync_degraded_summary = 0x7f130726;

    public static int pref_internal_sync_degraded_title = 0x7f130727;

    public static int pref_internal_sync_degraded_upload_dial_key = 0x7f130728;

    public static int pref_internal_sync_degraded_upload_dial_title = 0x7f130729;

    public static int pref_internal_text_early_access_features_key = 0x7f13072a;

    public static int pref_internal_text_early_access_features_summary = 0x7f13072b;

    public static int pref_internal_text_early_access_features_title = 0x7f13072c;

    public static int pref_language_manager = 0x7f13072d;

    public static int pref_language_manager_desc = 0x7f13072e;

    public static int pref_language_manager_key = 0x7f13072f;

    public static int pref_line_height_key = 0x7f130730;

    public static int pref_manage_subscription = 0x7f130731;

    public static int pref_math_solver_angle_unit_degree = 0x7f130732;

    public static int pref_math_solver_angle_unit_key = 0x7f130733;

    public static int pref_math_solver_angle_unit_radian = 0x7f130737;

    public static int pref_math_solver_approximation_key = 0x7f130738;

    public static int pref_math_solver_approximation_rounded = 0x7f13073a;

    public static int pref_math_solver_approximation_truncated = 0x7f13073b;

    public static int pref_nebo_ai_key = 0x7f13073e;

    public static int pref_network_cellular_key = 0x7f13073f;

    public static int pref_network_cellular_label = 0x7f130740;

    public static int pref_network_cellular_prompt = 0x7f130741;

    public static int pref_network_cellular_summary = 0x7f130742;

    public static int pref_network_popup_cellular_dismiss = 0x7f130743;

    public static int pref_network_popup_cellular_enable = 0x7f130744;

    public static int pref_network_popup_cellular_message_from_cloud_sync = 0x7f130745;

    public static int pref_network_popup_cellular_message_from_language_download = 0x7f130746;

    public static int pref_network_popup_cellular_message_from_share_note = 0x7f130747;

    public static int pref_network_popup_cellular_message_from_share_page = 0x7f130748;

    public static int pref_network_popup_cellular_title = 0x7f130749;

    public static int pref_pagepreview_key = 0x7f13074a;

    public static int pref_prompter_key = 0x7f13074e;

    public static int pref_restore_colors = 0x7f13074f;

    public static int pref_restore_colors_key = 0x7f130750;

    public static int pref_search_gridview = 0x7f130751;

    public static int pref_search_gridview_name = 0x7f130752;

    public static int pref_share_notes_key = 0x7f130753;

    public static int pref_share_notes_summary = 0x7f130754;

    public static int pref_share_notes_title = 0x7f130755;

    public static int pref_solver_key = 0x7f130756;

    public static int pref_sync_category_key = 0x7f130758;

    public static int pref_sync_cloud_choose_category_key = 0x7f130759;

    public static int pref_sync_cloud_disconnect_key = 0x7f13075a;

    public static int pref_sync_cloud_key = 0x7f13075b;

    public static int pref_sync_cloud_provider_key = 0x7f13075c;

    public static int pref_sync_cloud_support_export_backup_key = 0x7f13075d;

    public static int pref_sync_cloud_support_export_ops_key = 0x7f13075e;

    public static int pref_sync_create_account_key = 0x7f13075f;

    public static int pref_sync_free_usage_limitation_key = 0x7f130760;

    public static int pref_sync_free_usage_limitation_summary = 0x7f130761;

    public static int pref_sync_in_apps_category_key = 0x7f130762;

    public static int pref_sync_login_required = 0x7f130763;

    public static int pref_sync_pending_activation_category_key = 0x7f130764;

    public static int pref_sync_pending_activation_summary_key = 0x7f130765;

    public static int pref_sync_resend_key = 0x7f130766;

    public static int pref_sync_sign_in_category_key = 0x7f130767;

    public static int pref_sync_sign_in_key = 0x7f130768;

    public static int pref_sync_sign_out_key = 0x7f130769;

    public static int pref_text_display_category_key = 0x7f13076a;

    public static int pref_text_display_freeform_typeset_not_applying = 0x7f13076b;

    public static int pref_text_display_freeform_typeset_not_applying_no_caps = 0x7f13076c;

    public static int pref_text_display_reset_key = 0x7f13076d;

    public static int pref_text_display_reset_label = 0x7f13076e;

    public static int pref_user_dictionary = 0x7f13076f;

    public static int pref_user_dictionary_desc = 0x7f130770;

    public static int pref_user_dictionary_key = 0x7f130771;

    public static int pref_writing_category_key = 0x7f130772;

    public static int print_preparation_failed = 0x7f130774;

    public static int profile = 0x7f130780;

    public static int project_id = 0x7f130781;

    public static int renewal_offer_banner_button = 0x7f130785;

    public static int renewal_offer_banner_message = 0x7f130786;

    public static int renewal_offer_banner_title = 0x7f130787;

    public static int renewal_offer_dialog_button = 0x7f130788;

    public static int renewal_offer_dialog_message = 0x7f130789;

    public static int renewal_offer_dialog_title = 0x7f13078a;

    public static int restore_confirm_restoration_alert_message = 0x7f130792;

    public static int restore_confirm_restoration_alert_title = 0x7f130793;

    public static int restore_error_alert_message = 0x7f130794;

    public static int restore_error_alert_support = 0x7f130795;

    public static int restore_error_alert_title = 0x7f130796;

    public static int restore_incompatible_backup = 0x7f130797;

    public static int restore_not_enough_storage = 0x7f130798;

    public static int restore_not_enough_storage_message = 0x7f130799;

    public static int restore_progress_title = 0x7f13079a;

    public static int restore_read_error = 0x7f13079c;

    public static int restore_success_alert_title = 0x7f13079d;

    public static int revenuecat_public_sdk_key = 0x7f13079e;

    public static int rm_config_repo_assetfolder_path = 0x7f1307a1;

    public static int rm_config_repo_localfolder_name = 0x7f1307a2;

    public static int rm_config_repo_name = 0x7f1307a3;

    public static int rm_config_repo_remote_uri = 0x7f1307a4;

    public static int samsung_offer_dialog_message = 0x7f1307a7;

    public static int samsung_offer_dialog_title = 0x7f1307a8;

    public static int search_history_clear_button = 0x7f1307a9;

    public static int search_ninety_nine = 0x7f1307ab;

    public static int search_results_nav = 0x7f1307b1;

    public static int settings_activity_name = 0x7f1307ba;

    public static int settings_confirm_restore_colors = 0x7f1307bb;

    public static int settings_group_application_title = 0x7f1307bc;

    public static int settings_group_backup_prompt = 0x7f1307bd;

    public static int settings_group_backup_summary = 0x7f1307be;

    public static int settings_group_backup_title = 0x7f1307bf;

    public static int settings_group_cloudsync_title = 0x7f1307c0;

    public static int settings_group_maths_title = 0x7f1307c1;

    public static int settings_group_restore_summary = 0x7f1307c3;

    public static int settings_toggle_off = 0x7f1307c4;

    public static int settings_toggle_on = 0x7f1307c5;

    public static int share_feedback = 0x7f1307c7;

    public static int showDeviceInformationPreferenceKey = 0x7f1307eb;

    public static int showNotebookInformationPreferenceKey = 0x7f1307ed;

    public static int showUOCPreferecensKey = 0x7f1307ee;

    public static int side_panel_help_title = 0x7f1307ef;

    public static int side_panel_settings_about_ai = 0x7f1307f0;

    public static int side_panel_settings_account_title = 0x7f1307f1;

    public static int side_panel_settings_backup_title = 0x7f1307f2;

    public static int side_panel_settings_cloud_sync_title = 0x7f1307f3;

    public static int side_panel_settings_cpi_smartpen = 0x7f1307f4;

    public static int side_panel_settings_cpi_smartpen_list_link = 0x7f1307f5;

    public static int side_panel_settings_cpi_smartpen_off_desc = 0x7f1307f6;

    public static int side_panel_settings_cpi_smartpen_on_desc = 0x7f1307f7;

    public static int side_panel_settings_cpi_title = 0x7f1307f8;

    public static int side_panel_settings_cpi_writingposition = 0x7f1307f9;

    public static int side_panel_settings_cpi_writingposition_title = 0x7f1307fa;

    public static int side_panel_settings_debug_title = 0x7f1307fb;

    public static int side_panel_settings_dictionary_title = 0x7f1307fc;

    public static int side_panel_settings_display_title = 0x7f1307fd;

    public static int side_panel_settings_interactivity_title = 0x7f1307fe;

    public static int side_panel_settings_math_title = 0x7f1307ff;

    public static int side_panel_settings_nebo_ai_desc = 0x7f130800;

    public static int side_panel_settings_nebo_ai_title = 0x7f130801;

    public static int side_panel_settings_network_title = 0x7f130802;

    public static int side_panel_settings_pen_haptic_feedback = 0x7f130803;

    public static int side_panel_settings_pen_haptic_feedback_off_desc = 0x7f130804;

    public static int side_panel_settings_pen_haptic_feedback_on_desc = 0x7f130805;

    public static int side_panel_settings_privacy_title = 0x7f130806;

    public static int side_panel_settings_sync_title = 0x7f130807;

    public static int side_panel_settings_text_display = 0x7f130808;

    public static int side_panel_settings_text_display_desc = 0x7f130809;

    public static int side_panel_settings_title = 0x7f13080a;

    public static int side_panel_settings_writing_title = 0x7f13080b;

    public static int side_panel_toggle = 0x7f13080c;

    public static int sso_disconnect_button = 0x7f130819;

    public static int sso_login_disconnect_dialog_message = 0x7f13081b;

    public static int sso_login_disconnect_dialog_negative_button = 0x7f13081c;

    public static int sso_login_disconnect_dialog_positive_button = 0x7f13081d;

    public static int sso_login_disconnect_dialog_title = 0x7f13081e;

    public static int sso_url = 0x7f130826;

    public static int sso_url_preprod = 0x7f130827;

    public static int start_nebo = 0x7f130829;

    public static int talsano_workspace_key = 0x7f130849;

    public static int sync_alert_backup_only = 0x7f13084b;

    public static int sync_alert_message = 0x7f13084c;

    public static int sync_alert_sync_and_backup = 0x7f13084d;

    public static int sync_confirm_alert_backup_only = 0x7f13084e;

    public static int sync_confirm_alert_sync_and_backup = 0x7f13084f;

    public static int sync_confirm_title = 0x7f130850;

    public static int sync_disabled = 0x7f130856;

    public static int sync_disconnected_alert_enable_button = 0x7f130857;

    public static int sync_disconnected_alert_message = 0x7f130858;

    public static int sync_error_alert_message = 0x7f130859;

    public static int sync_error_alert_title = 0x7f13085a;

    public static int sync_ongoing_alert_message = 0x7f13086b;

    public static int sync_ongoing_alert_title = 0x7f13086c;

    public static int sync_ongoing_folders_alert_message = 0x7f13086d;

    public static int sync_progress_title = 0x7f13086f;

    public static int tcl_offer_dialog_message = 0x7f130871;

    public static int tcl_offer_dialog_title = 0x7f130872;

    public static int title_internal_2d_category = 0x7f13087b;

    public static int title_internal_auto_sync_interval = 0x7f13087c;

    public static int title_internal_dms_category = 0x7f13087d;

    public static int title_internal_feature_flag_category = 0x7f13087e;

    public static int title_internal_hwr_category = 0x7f13087f;

    public static int title_internal_low_storage = 0x7f130880;

    public static int title_internal_low_storage_critical_threshold = 0x7f130881;

    public static int title_internal_low_storage_low_threshold = 0x7f130882;

    public static int title_internal_misc_category = 0x7f130883;

    public static int title_internal_prediction_duration = 0x7f130884;

    public static int title_internal_reset_tooltips = 0x7f130885;

    public static int title_internal_tooltips = 0x7f130886;

    public static int too_recent_content_alert_dialog_check_for_update_button = 0x7f130887;

    public static int too_recent_content_alert_dialog_check_later_button = 0x7f130888;

    public static int too_recent_content_alert_dialog_title = 0x7f130889;

    public static int too_recent_file_alert_dialog_message = 0x7f13088a;

    public static int too_recent_note_alert_dialog_message = 0x7f13088b;

    public static int trash_clear_selection = 0x7f130896;

    public static int trash_delete_all_notes = 0x7f130897;

    public static int trash_delete_all_pages = 0x7f130898;

    public static int trash_deselect_all = 0x7f130899;

    public static int trash_discover_dialog_message = 0x7f13089a;

    public static int trash_discover_dialog_title = 0x7f13089b;

    public static int trash_empty = 0x7f13089c;

    public static int trash_empty_state_message = 0x7f13089d;

    public static int trash_recover_all = 0x7f13089e;

    public static int trash_recover_all_notes = 0x7f13089f;

    public static int trash_recover_all_pages = 0x7f1308a0;

    public static int trash_recover_selection = 0x7f1308a1;

    public static int trash_select_all = 0x7f1308a2;

    public static int trashed_pages_empty_folder_message = 0x7f1308a3;

    public static int trashed_pages_empty_state_message = 0x7f1308a4;

    public static int unable_to_mix_language = 0x7f1308d5;

    public static int untitled_page = 0x7f1308dd;

    public static int updating_notebooks = 0x7f1308de;

    public static int updating_notes = 0x7f1308df;

    public static int user_guide = 0x7f1308f2;

    public static int verifying_notebooks = 0x7f1308f5;

    public static int verifying_notes = 0x7f1308f6;

    public static int what_s_new_in_nebo = 0x7f130900;

    public static int whats_new_fancy_title = 0x7f130901;

    public static int whats_new_try_now_cta = 0x7f130902;

    public static int zoom_is_locked_label = 0x7f130906;

    public static int action_sheet_action_cancel = 0x7f130907;

    public static int back_content_description = 0x7f130908;

    public static int backup_mimetype = 0x7f130909;

    public static int banner_activate_account = 0x7f1300cc;

    public static int business_announcement_free_message = 0x7f13090a;

    public static int business_announcement_free_title = 0x7f13090b;

    public static int business_announcement_premium_message = 0x7f13090c;

    public static int business_announcement_premium_title = 0x7f13090d;

    public static int button_create = 0x7f13090e;

    public static int cancel = 0x7f1300f3;

    public static int confirm_delete_collection_cloud_message = 0x7f13090f;

    public static int confirm_delete_collection_message = 0x7f130910;

    public static int confirm_delete_collection_title = 0x7f130911;

    public static int confirm_delete_notebook_title = 0x7f130912;

    public static int corrupted_banner_grid_forbidden_message = 0x7f130913;

    public static int corrupted_dialog_continue = 0x7f130914;

    public static int corrupted_dialog_message = 0x7f130915;

    public static int create = 0x7f130916;

    public static int delete = 0x7f1301a6;

    public static int delete_dialog_title = 0x7f130917;

    public static int delete_notebooks_message = 0x7f130918;

    public static int delete_page_popup_button = 0x7f130919;

    public static int freemium_banner_message_january_bts_2025 = 0x7f13091a;

    public static int freemium_banner_title_january_bts_2025 = 0x7f13091b;

    public static int general_cancel = 0x7f13091c;

    public static int hold_on = 0x7f13091d;

    public static int legacy_user = 0x7f13091e;

    public static int lets_go = 0x7f13091f;

    public static int mandatory_login_cta = 0x7f130920;

    public static int mandatory_login_offline_subtitle = 0x7f130921;

    public static int mandatory_login_offline_title = 0x7f130922;

    public static int mandatory_login_title = 0x7f130923;

    public static int nebo_eula = 0x7f130924;

    public static int no = 0x7f130925;

    public static int note_creation_cta_create_notebook = 0x7f130926;

    public static int note_creation_language_manage = 0x7f130927;

    public static int note_creation_manage_languages = 0x7f130928;

    public static int pref_business_announcement_shown = 0x7f130929;

    public static int pref_insider_program_info_key = 0x7f13092a;

    public static int pref_insider_program_on_saving_feature_state = 0x7f13092b;

    public static int pref_insider_program_read_only_feature = 0x7f13092c;

    public static int pref_internal_rotation_key = 0x7f13092d;

    public static int rating_popup_later = 0x7f13092e;

    public static int rating_popup_message = 0x7f13092f;

    public static int rating_popup_rate = 0x7f130930;

    public static int rating_popup_stop = 0x7f130931;

    public static int rating_popup_title = 0x7f130932;

    public static int reset = 0x7f130933;

    public static int search_clear_history = 0x7f130934;

    public static int settings_title = 0x7f130935;

    public static int side_panel_back = 0x7f130936;

    public static int side_panel_settings_insider_title = 0x7f130937;

    public static int storage_critical_dialog_action = 0x7f130938;

    public static int storage_critical_dialog_message = 0x7f130939;

    public static int storage_critical_dialog_title = 0x7f13093a;

    public static int yes = 0x7f13093b;

    public static int corrupted_image = 0x7f13097a;

    public static int md_import_state_in_progress = 0x7f13097b;

    public static int unsupported_snippet_types = 0x7f13097c;

    private string() {}
  }

  public static final class style {
    public static int AlertDialogPositiveButtonAffordance = 0x7f140002;

    public static int AppNoteBookTitle = 0x7f14000e;

    public static int BaseDialogTheme = 0x7f14013b;

    public static int Base_Theme_Nebo = 0x7f140086;

    public static int Base_Theme_Nebo_Light = 0x7f140087;

    public static int Editing = 0x7f14014b;

    public static int GridView = 0x7f140152;

    public static int MaterialAlertDialog_Nebo = 0x7f14016e;

    public static int ModalBottomSheetDialog = 0x7f14016f;

    public static int Nebo_ActionMode = 0x7f14017c;

    public static int SettingsSectionTitle = 0x7f1401c5;

    public static int SettingsTheme = 0x7f1401c6;

    public static int ShapeAppearance_Nebo_Dialog = 0x7f140215;

    public static int SidePanel = 0x7f140229;

    public static int Style_App_ActionBar = 0x7f140252;

    public static int Style_Grid_PageItem = 0x7f140255;

    public static int ThemeOverlay_Nebo_BottomSheetDialog = 0x7f140462;

    public static int ThemeOverlay_Nebo_MaterialAlertDialog = 0x7f140463;

    public static int Theme_App_ActionBar = 0x7f1402f3;

    public static int Theme_App_SidePanel_AppBar = 0x7f1402f4;

    public static int Theme_App_SplashScreen = 0x7f1402f5;

    public static int Theme_FancyWhatsNew_Dialog = 0x7f140314;

    public static int Theme_Nebo = 0x7f1403b9;

    public static int WhatsNewText = 0x7f140466;

    public static int WhatsNewText_Header = 0x7f140467;

    public static int WhatsNewText_Header_Compact = 0x7f140468;

    public static int PromotionalBanner_Banner = 0x7f140685;

    public static int PromotionalBanner_Button = 0x7f140686;

    public static int PromotionalBanner_Caption = 0x7f140687;

    public static int PromotionalBanner_Description = 0x7f140688;

    public static int PromotionalBanner_Title = 0x7f140689;

    private style() {}
  }

  public static final class styleable {
    public static int ArtworkPreference_artworkDrawable = 0x00000000;

    public static int BadgesPreference_premiumFeature = 0x00000000;

    public static int BadgesPreference_showChildIndicator = 0x00000001;

    public static int BadgesPreference_website_url = 0x00000002;

    public static int Base_Theme_Nebo_textAppearanceSubhead = 0x00000000;

    public static int GridView_sidePanelTheme = 0x00000000;

    public static int NeboTheme_sideToolbarDividerColor = 0x00000000;

    public static int PagePreviewPreference_neboAssetPath = 0x00000000;

    public static int[] ArtworkPreference = { 0x7f040049 };

    public static int[] BadgesPreference = { 0x7f0404be, 0x7f040529, 0x7f0406b3 };

    public static int[] Base_Theme_Nebo = { 0x7f0405f2 };

    public static int[] GridView = { 0x7f040533 };

    public static int[] NeboTheme = { 0x7f040536 };

    public static int[] PagePreviewPreference = { 0x7f040469 };

    private styleable() {}
  }

  public static final class xml {
    public static int account_settings = 0x7f170000;

    public static int ai_settings = 0x7f170001;

    public static int backup_settings = 0x7f170002;

    public static int debug_settings = 0x7f170004;

    public static int display_settings = 0x7f170005;

    public static int file_provider_paths = 0x7f170006;

    public static int interactivity_settings = 0x7f170008;

    public static int internal_settings = 0x7f170009;

    public static int locales_config = 0x7f17000a;

    public static int math_settings = 0x7f170010;

    public static int network_security_config = 0x7f170011;

    public static int network_settings = 0x7f170012;

    public static int pen_settings = 0x7f170013;

    public static int privacy_settings = 0x7f170014;

    public static int side_help = 0x7f170015;

    public static int side_settings = 0x7f170016;

    public static int sync_settings = 0x7f170017;

    public static int text_display_settings = 0x7f170018;

    public static int writing_position_settings = 0x7f170019;

    public static int writing_settings = 0x7f17001a;

    public static int insider_program_settings = 0x7f17001b;

    private xml() {}
  }
}
