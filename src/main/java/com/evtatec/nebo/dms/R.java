package com.evtatec.nebo.dms;

public final class R {

    private R() {
    }

    public static final class array {
        public static int dms_cover_colors = 2130903054;

        private array() {
        }
    }

    public static final class attr {
        public static int dmsItemInactiveColor = 2130969060;
        public static int state_cover_none = 0x7f0406ba;
        public static int state_cover_selected = 0x7f0406bb;
        public static int state_cover_selection_mode = 0x7f0406bc;
        public static int state_notebook_cloud_conflict = 0x7f0406bd;
        public static int state_notebook_cloud_downloading = 0x7f0406be;
        public static int state_notebook_cloud_todelete = 0x7f0406bf;
        public static int state_notebook_cloud_todownload = 0x7f0406c0;
        public static int state_notebook_cloud_toupload = 0x7f0406c1;
        public static int state_notebook_cloud_uploading = 0x7f0406c2;
        public static int state_notebook_cloud_uptodate = 0x7f0406c3;
        public static int state_notebook_conflict = 0x7f0406c4;
        public static int state_notebook_downloading = 0x7f0406c5;
        public static int state_notebook_error = 0x7f0406c6;
        public static int state_notebook_language_missing_todownload = 0x7f0406c7;
        public static int state_notebook_language_missing_toupload = 0x7f0406c8;
        public static int state_notebook_language_missing_uptodate = 0x7f0406c9;
        public static int state_notebook_todelete = 0x7f0406ca;
        public static int state_notebook_todownload = 0x7f0406cb;
        public static int state_notebook_toupload = 0x7f0406cc;
        public static int state_notebook_unreadable = 0x7f0406cd;
        public static int state_notebook_uploading = 0x7f0406ce;
        public static int state_notebook_uptodate = 0x7f0406cf;
        public static int state_sync_toolbar_nowifi = 0x7f0406d0;
        public static int state_sync_toolbar_offline = 0x7f0406d1;
        public static int state_sync_toolbar_outdated = 0x7f0406d2;
        public static int state_sync_toolbar_paused = 0x7f0406d3;
        public static int state_sync_toolbar_refreshing = 0x7f0406d4;
        public static int state_sync_toolbar_syncing = 0x7f0406d5;
        public static int state_sync_toolbar_tosync = 0x7f0406d6;
        public static int state_sync_toolbar_unsigned = 0x7f0406d7;
        public static int state_sync_toolbar_uptodate = 0x7f0406d8;

        private attr() {
        }
    }

    public static final class bool {
        public static int dms_fullscreen_dialog = 2131034121;

        private bool() {
        }
    }

    public static final class color {
        public static int cover_background_fill = 2131099767;
        public static int cover_background_stroke = 2131099768;
        public static int notebook_action_color_selector = 2131100713;
        public static int notebook_background_selector = 2131100714;
        public static int notebook_details_color_selector = 2131100716;
        public static int colorBlue = 0x7f0604f7;
        public static int colorInvalidNotebookBackgroundSelected = 0x7f060501;
        public static int colorInvalidNotebookCover = 0x7f060052;
        public static int colorNotebookBackgroundUnselected = 0x7f060502;
        public static int default_cover_color = 0x7f060500;
        public static int languagePillBackground = 0x7f0600cb;

        private color() {
        }
    }

    public static final class dimen {
        public static int dms_notebook_item_cover_margin_left = 2131165379;
        public static int dms_notebook_item_detail_margin_top = 2131165380;
        public static int dms_notebook_item_height = 2131165381;
        public static int dms_notebook_item_language_margin_right = 2131165382;
        public static int dms_notebook_item_more_margin_left = 2131165383;
        public static int dms_notebook_item_more_margin_right = 2131165384;
        public static int dms_notebook_item_search_count_text_size = 2131165385;
        public static int dms_notebook_item_text_margin_left = 2131165386;
        public static int dms_sync_header_bar_height = 2131165387;
        public static int secondary_toolbar_height = 2131166546;
        public static int notebook_radiobutton_padding = 0x7f07063d;
        public static int notebook_radiobutton_size = 0x7f07063e;
        public static int notebook_radiobutton_vector_size = 0x7f07063f;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int chevron_right = 2131230908;
        public static int circle_background = 2131230910;
        public static int collection_collapse_avd = 2131230916;
        public static int collection_expand_avd = 2131230917;
        public static int collection_icon_selector = 2131230918;
        public static int folder_cover_choice_background = 2131230977;
        public static int ic_arrow_down = 2131231013;
        public static int ic_check_white = 2131231038;
        public static int ic_cloud_arrowdown = 2131231048;
        public static int ic_cloud_arrowup = 2131231049;
        public static int ic_cloud_check_outline = 2131231050;
        public static int ic_cloud_conflict = 2131231051;
        public static int ic_cloud_cross_outline = 2131231052;
        public static int ic_cloud_disabled_outline = 2131231053;
        public static int ic_cloud_refresh_outline = 2131231055;
        public static int ic_cover_background = 2131231065;
        public static int ic_cover_background_selected = 2131231066;
        public static int ic_create_new_folder = 2131231067;
        public static int ic_folder = 2131231097;
        public static int ic_folder_invalid = 2131231098;
        public static int ic_folder_move = 2131231099;
        public static int ic_folder_off_outlined = 2131231100;
        public static int ic_folder_outlined = 2131231101;
        public static int ic_ios_share = 2131231127;
        public static int ic_page = 2131231171;
        public static int ic_page_item_selected = 2131231172;
        public static int ic_page_special = 2131231173;
        public static int ic_text_edit = 2131231215;
        public static int rounded_rectangle = 2131231474;
        public static int ic_cloud_done = 0x7f080369;
        public static int ic_cloud_error_filled = 0x7f08036a;
        public static int ic_cloud_synch = 0x7f08036b;
        public static int ic_delete = 0x7f08015c;
        public static int ic_description = 0x7f08036c;
        public static int ic_edit = 0x7f080164;
        public static int ic_folder_add = 0x7f08036d;
        public static int ic_folder_left_alt = 0x7f08036e;
        public static int ic_more_vert = 0x7f0801b0;
        public static int ic_notebook = 0x7f08036f;
        public static int ic_notebook_error = 0x7f080370;
        public static int ic_notebook_invalid = 0x7f080371;
        public static int ic_notebook_outlined = 0x7f0801bf;
        public static int smallpill_background_off = 0x7f080303;
        public static int smallpill_background_off_red = 0x7f080304;

        private drawable() {
        }
    }

    public static final class id {
        public static int collection_icon_state_collapsed = 2131362006;
        public static int collection_icon_state_expanded = 2131362007;
        public static int collection_input_layout = 2131362008;
        public static int collection_item_more_menu_delete = 2131362009;
        public static int collection_item_more_menu_edit = 2131362010;
        public static int collection_item_more_menu_new_folder = 2131362011;
        public static int collection_item_more_menu_recover = 2131362012;
        public static int collection_title = 2131362013;
        public static int collection_title_spinner = 2131362014;
        public static int dms_collection_arrow = 2131362094;
        public static int dms_collection_item_all_layout = 2131362095;
        public static int dms_collection_more_menu = 2131362096;
        public static int dms_collection_name = 2131362097;
        public static int dms_fab_more_menu_new_folder = 2131362098;
        public static int dms_fab_more_menu_new_notebook = 2131362099;
        public static int dms_notebook_cloud_state = 2131362100;
        public static int dms_notebook_cover = 2131362101;
        public static int dms_notebook_cover_selection_mode = 2131362102;
        public static int dms_notebook_details = 2131362103;
        public static int dms_notebook_name = 2131362104;
        public static int dms_notebook_progress_cancel = 2131362105;
        public static int dms_rmc_fragment_coordinator = 2131362106;
        public static int dms_rmc_fragment_language_container = 2131362107;
        public static int dms_rmc_fragment_language_info = 2131362108;
        public static int focused_notebook_item = 2131362280;
        public static int folder_picker_dialog_toolbar = 2131362281;
        public static int folder_picker_list = 2131362282;
        public static int folder_picker_list_empty_state = 2131362283;
        public static int folder_picker_list_empty_state_subtitle = 2131362284;
        public static int folder_picker_negative_button = 2131362285;
        public static int folder_picker_positive_button = 2131362286;
        public static int folder_picker_toolbar_filter = 2131362287;
        public static int item_spinner_dropdown_title = 2131362402;
        public static int item_spinner_title = 2131362403;
        public static int notebook_content_item = 2131362584;
        public static int notebook_delete_selection = 2131362585;
        public static int notebook_edit_selection = 2131362586;
        public static int notebook_item_more_menu_delete = 2131362587;
        public static int notebook_item_more_menu_edit = 2131362588;
        public static int notebook_item_more_menu_sync = 2131362589;
        public static int notebook_language_toolbar_search = 2131362590;
        public static int notebook_parent_collection = 2131362591;
        public static int notebook_progress_bottom = 2131362592;
        public static int notebook_select_all = 2131362593;
        public static int notebook_unselect_all = 2131362594;
        public static int selected_background_color = 2131362835;
        public static int side_panel_add = 2131362878;
        public static int side_panel_add_menu = 2131362879;
        public static int side_panel_select = 2131362880;
        public static int view_dms_navigation_right_button = 2131363106;
        public static int view_dms_navigation_sync_duration = 2131363107;
        public static int view_dms_navigation_sync_progress = 2131363108;
        public static int view_dms_navigation_sync_text = 2131363109;
        public static int view_dms_search_label = 2131363110;
        public static int view_dms_search_progress = 2131363111;
        public static int dms_fragment_language_dialog_bottom_button_bar = 0x7f0a063d;
        public static int dms_fragment_language_dialog_bottom_button_continue = 0x7f0a063e;
        public static int dms_fragment_notebook_dialog_bottom_button_bar = 0x7f0a063f;
        public static int dms_fragment_notebook_dialog_container = 0x7f0a0640;
        public static int dms_fragment_notebook_dialog_toolbar = 0x7f0a0641;
        public static int dms_list_content_refresh_layout = 0x7f0a0642;
        public static int dms_list_no_notebooks = 0x7f0a0643;
        public static int dms_list_search_no_results = 0x7f0a0644;
        public static int dms_list_search_no_results_text = 0x7f0a0645;
        public static int dms_recycler_view = 0x7f0a0646;
        public static int import_into_dms_content = 0x7f0a0647;
        public static int import_into_dms_dialog_toolbar = 0x7f0a0648;
        public static int import_into_dms_list = 0x7f0a0649;
        public static int import_into_dms_list_empty_state = 0x7f0a064a;
        public static int import_into_dms_list_empty_state_subtitle = 0x7f0a064b;
        public static int import_into_dms_negative_button = 0x7f0a064c;
        public static int import_into_dms_positive_button = 0x7f0a064d;
        public static int import_into_dms_toolbar_filter = 0x7f0a064e;
        public static int negative_button = 0x7f0a064f;
        public static int neutral_button = 0x7f0a0650;
        public static int notebook_covers = 0x7f0a0651;
        public static int notebook_explanation = 0x7f0a0652;
        public static int notebook_item_more_menu_export = 0x7f0a0653;
        public static int notebook_language = 0x7f0a0654;
        public static int notebook_picker_dialog_toolbar = 0x7f0a0655;
        public static int notebook_picker_list = 0x7f0a0656;
        public static int notebook_picker_list_empty_state = 0x7f0a0657;
        public static int notebook_picker_list_empty_state_subtitle = 0x7f0a0658;
        public static int notebook_picker_negative_button = 0x7f0a0659;
        public static int notebook_picker_positive_button = 0x7f0a065a;
        public static int notebook_picker_toolbar_filter = 0x7f0a065b;
        public static int notebook_title = 0x7f0a0613;
        public static int notebook_title_input_layout = 0x7f0a065c;
        public static int positive_button = 0x7f0a065d;
        public static int search_bar = 0x7f0a065e;
        public static int sync_toolbar = 0x7f0a065f;
        public static int view_progress_global_global = 0x7f0a0660;
        public static int view_progress_global_single = 0x7f0a0661;

        private id() {
        }
    }

    public static final class layout {
        public static int collection_dialog = 2131558440;
        public static int collection_dialog_spinner = 2131558441;
        public static int dms_collection_item = 2131558469;
        public static int dms_fragment_edit_language = 2131558470;
        public static int dms_notebook_item = 2131558471;
        public static int folder_creation_dialog = 2131558483;
        public static int folder_picker_dialog = 2131558484;
        public static int item_spinner = 2131558515;
        public static int item_spinner_dropdown = 2131558516;
        public static int sync_toolbar = 2131558649;
        public static int view_bar_search = 2131558674;
        public static int view_collection_chooser = 2131558675;
        public static int dms_fragment_notebook = 0x7f0d015b;
        public static int dms_fragment_notebook_dialog = 0x7f0d015c;
        public static int dms_list_content = 0x7f0d015d;
        public static int import_into_dms_dialog = 0x7f0d015e;
        public static int notebook_cover_choice_item = 0x7f0d015f;
        public static int notebook_picker_dialog = 0x7f0d0160;
        public static int view_progress_global = 0x7f0d0161;

        private layout() {
        }
    }

    public static final class menu {
        public static int collection_item_more_menu = 2131689472;
        public static int dms_menu = 2131689474;
        public static int notebook_item_more_menu = 2131689484;
        public static int notebook_language_menu = 2131689485;
        public static int notebook_picker_dialog_menu = 2131689486;
        public static int notebook_selection_menu = 2131689487;

        private menu() {
        }
    }

    public static final class plurals {
        public static int confirm_delete_notebook_cloud_message = 2131820544;
        public static int confirm_delete_notebook_message = 2131820545;
        public static int folder_selected_count = 2131820548;
        public static int notebook_selected_count = 2131820556;
        public static int search_result_count = 2131820563;
        public static int search_result_folders = 2131820564;
        public static int search_result_notebooks = 2131820565;
        public static int sync_header_folders_syncing = 2131820567;
        public static int sync_header_folders_to_sync = 2131820568;
        public static int sync_header_syncing_notebooks = 2131820569;
        public static int sync_header_to_sync = 2131820570;
        public static int sync_note_conflict_message = 2131820571;
        public static int sync_page_conflict_message = 2131820572;
        public static int trashed_notebook_detail_text = 2131820577;
        public static int trashed_notes_detail_text = 2131820578;

        private plurals() {
        }
    }

    public static final class string {
        public static int about = 2131951646;
        public static int action_create_collection = 2131951661;
        public static int action_create_notebook = 2131951662;
        public static int action_edit_languages = 2131951664;
        public static int action_languages_first_notebook = 2131951665;
        public static int app_update_required = 2131951798;
        public static int cloud = 2131951880;
        public static int collection_label = 2131951886;
        public static int collection_title = 2131951887;
        public static int collection_title_hint = 2131951888;
        public static int confirm_delete_collection_dialog_delete_button = 2131951926;
        public static int confirm_delete_notebook_cloud_message = 2131951927;
        public static int confirm_delete_notebook_dialog_delete_button = 2131951928;
        public static int confirm_delete_notebook_message = 2131951929;
        public static int conflicted_page_auto_rename_pattern = 2131951933;
        public static int dialog_delete = 2131952045;
        public static int dialog_editCollectionTitle = 2131952046;
        public static int dialog_editNotebookTitle = 2131952047;
        public static int dialog_edit_collection_title = 2131952048;
        public static int dialog_edit_folder_title = 2131952049;
        public static int dialog_import = 2131952053;
        public static int dialog_newCollectionTitle = 2131952055;
        public static int dialog_newNotebookTitle = 2131952056;
        public static int dialog_new_folder_title = 2131952057;
        public static int dialog_notebook_language_hint = 2131952058;
        public static int dms_delete = 2131952097;
        public static int dms_delete_collection = 2131952098;
        public static int dms_delete_notebook = 2131952099;
        public static int dms_edit = 2131952100;
        public static int dms_edit_collection = 2131952101;
        public static int dms_edit_notebook = 2131952102;
        public static int dms_empty_collection_folder_message = 2131952103;
        public static int dms_empty_collection_message = 2131952104;
        public static int dms_fragment_title = 2131952105;
        public static int dms_list_empty_subtext = 2131952106;
        public static int dms_list_no_notebooks_subtext = 2131952107;
        public static int dms_list_no_notebooks_title = 2131952108;
        public static int dms_list_search_no_results_subtext = 2131952109;
        public static int dms_list_search_no_results_title = 2131952110;
        public static int dms_menu_add = 2131952111;
        public static int dms_menu_import_notebook = 2131952112;
        public static int dms_menu_new_collection = 2131952113;
        public static int dms_menu_new_folder = 2131952114;
        public static int dms_menu_new_notebook = 2131952115;
        public static int dms_menu_select = 2131952116;
        public static int dms_new_folder_from_collection = 2131952117;
        public static int dms_notes_title = 2131952118;
        public static int dms_saveas_notebook = 2131952119;
        public static int dms_sync_notebook = 2131952120;
        public static int edit_collection_name_invalid_character = 2131952140;
        public static int edit_name_too_long = 2131952141;
        public static int edit_notebook_name_invalid_character = 2131952142;
        public static int edit_path_too_long = 2131952143;
        public static int folder_title_hint = 2131952427;
        public static int help = 2131952503;
        public static int language_disabled_cellular_label = 2131952573;
        public static int language_no_internet_label = 2131952574;
        public static int language_search_action = 2131952575;
        public static int missing_language = 2131952741;
        public static int missing_language_simple = 2131952742;
        public static int notebook_edit_languageDetails = 2131952866;
        public static int notebook_icon = 2131952868;
        public static int notebook_language = 2131952869;
        public static int notebook_languageDetails = 2131952870;
        public static int notebook_manage_languages_dialog_title = 2131952871;
        public static int notebook_menu_clear = 2131952872;
        public static int notebook_menu_delete = 2131952873;
        public static int notebook_menu_edit = 2131952874;
        public static int notebook_menu_select_all = 2131952875;
        public static int notebook_new_languageDetails = 2131952876;
        public static int notebook_picker_action_cancel = 2131952877;
        public static int notebook_picker_action_import = 2131952878;
        public static int notebook_picker_action_move = 2131952879;
        public static int notebook_picker_dialog_explanation = 2131952880;
        public static int notebook_picker_dialog_title = 2131952881;
        public static int notebook_picker_empty_state_subtitle_filter = 2131952882;
        public static int notebook_picker_empty_state_subtitle_no_folder = 2131952883;
        public static int notebook_picker_empty_state_subtitle_no_notebook = 2131952884;
        public static int notebook_picker_empty_state_title = 2131952885;
        public static int notebook_picker_filter_action = 2131952886;
        public static int notebook_title = 2131952887;
        public static int notebook_title_hint = 2131952888;
        public static int notebook_view_holder_details_deleted = 2131952889;
        public static int notebook_view_holder_details_drag_diff_language = 2131952890;
        public static int notebook_view_holder_details_progressing = 2131952891;
        public static int notebook_view_holder_details_queuing = 2131952892;
        public static int open_folder_from_external_app_error = 2131952913;
        public static int open_notebook_from_external_app_error = 2131952914;
        public static int search_notebooks_syncing = 2131953580;
        public static int search_notebooks_syncing_button = 2131953581;
        public static int search_notebooks_syncing_title = 2131953582;
        public static int search_notes_syncing = 2131953583;
        public static int search_results = 2131953584;
        public static int search_toolbar_title = 2131953586;
        public static int settings = 2131953593;
        public static int sync_details_duration = 2131953745;
        public static int sync_dialog_message_outdated = 2131953746;
        public static int sync_dialog_negative_outdated = 2131953747;
        public static int sync_dialog_positive_outdated = 2131953748;
        public static int sync_dialog_title_update_app = 2131953749;
        public static int sync_header_activated = 2131953755;
        public static int sync_header_cellular = 2131953756;
        public static int sync_header_enable = 2131953757;
        public static int sync_header_offline = 2131953758;
        public static int sync_header_outdated = 2131953759;
        public static int sync_header_paused = 2131953760;
        public static int sync_header_refresh_failed = 2131953761;
        public static int sync_header_refreshing = 2131953762;
        public static int sync_header_retry_button = 2131953763;
        public static int sync_header_storage_full = 2131953764;
        public static int sync_header_storage_full_details = 2131953765;
        public static int sync_header_sync_button = 2131953766;
        public static int sync_header_sync_failed = 2131953767;
        public static int sync_header_unsigned = 2131953768;
        public static int sync_header_update_app = 2131953769;
        public static int sync_header_uptodate = 2131953770;
        public static int sync_page_conflict_title = 2131953774;
        public static int trash = 2131953813;
        public static int trash_recover_selection = 2131953825;
        public static int unreadable_notebook = 2131953883;
        public static int action_cancel_notebook = 0x7f13095b;
        public static int action_save_collection = 0x7f13095c;
        public static int button_retry_sync = 0x7f13095d;
        public static int button_sign_in_enabled = 0x7f13095e;
        public static int button_sync_now = 0x7f13095f;
        public static int button_synced = 0x7f130960;
        public static int confirm_delete_notebook_title_multiple = 0x7f130961;
        public static int delete_collection = 0x7f130962;
        public static int dialog_notebook_already_exists = 0x7f130963;
        public static int folder_name_label = 0x7f130964;
        public static int import_into_dms_empty_state_subtitle_no_notebook = 0x7f130965;
        public static int import_notebook_choose_collection_dialog_import_button = 0x7f130966;
        public static int import_notebook_choose_collection_dialog_title = 0x7f130967;
        public static int message_synchronization_running = 0x7f130968;
        public static int new_folder_in_collection = 0x7f130969;
        public static int notebook_picker_dialog_title_legacy = 0x7f13096a;
        public static int notebook_view_holder_details_downloading = 0x7f13096b;
        public static int rename_collection = 0x7f13096c;
        public static int text_need_synchronization = 0x7f13096d;
        public static int text_offline = 0x7f13096e;
        public static int text_synchronization_not_enable = 0x7f13096f;
        public static int text_up_to_date = 0x7f130970;
        public static int title_synchronization_failed = 0x7f130971;
        public static int too_recent_notebook_alert_dialog_check_for_update_button = 0x7f130972;
        public static int too_recent_notebook_alert_dialog_check_later_button = 0x7f130973;
        public static int too_recent_notebook_alert_dialog_message = 0x7f130974;
        public static int too_recent_notebook_alert_dialog_title = 0x7f130975;

        private string() {
        }
    }

    public static final class style {
        public static int NotebookDialogFragment_FullscreenAnimation = 2132017533;

        private style() {
        }
    }
}
