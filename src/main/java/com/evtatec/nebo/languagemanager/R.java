package com.evtatec.nebo.languagemanager;

public final class R {
    private R() {}

    public static final class dimen {
        public static int language_header_size = 2131165432;

        private dimen() {}
    }

    public static final class drawable {
        public static int ic_cloud_disabled_outline = 2131231053;
        public static int language_item_background = 2131231246;
        public static int language_item_background_selected = 2131231247;

        private drawable() {}
    }

    public static final class id {
        public static int dms_rmc_fragment_language_container = 2131362107;
        public static int img_cancel = 2131362336;
        public static int img_check = 2131362337;
        public static int img_download = 2131362338;
        public static int img_remove = 2131362339;
        public static int img_update = 2131362340;
        public static int language_list = 2131362410;
        public static int progress_bar = 2131362748;
        public static int progress_group = 2131362750;
        public static int txt_downloading_summary = 2131363078;
        public static int txt_header_title = 2131363081;
        public static int txt_language_info = 2131363082;
        public static int txt_title = 2131363084;
        public static int view_language_item = 2131363112;

        private id() {}
    }

    public static final class layout {
        public static int item_explanations = 2131558495;
        public static int item_header = 2131558496;
        public static int item_language = 2131558497;
        public static int language_manager_fragment = 2131558517;

        private layout() {}
    }

    public static final class plurals {
        public static int resourcemanager_available_section_title = 2131820558;
        public static int resourcemanager_installed_section_title = 2131820559;
        public static int resourcemanager_suggested_section_title = 2131820560;

        private plurals() {}
    }

    public static final class string {
        public static int languagemanager_cellular_message_from_language_download = 2131952576;
        public static int languagemanager_error_fetch_languages = 2131952577;
        public static int languagemanager_no_internet_label = 2131952578;
        public static int languagemanager_try_again = 2131952579;
        public static int languages_header_message = 2131952580;
        public static int notebook_manage_languages_dialog_title = 2131952871;
        public static int resourcemanager_action_update = 2131953547;
        public static int resourcemanager_delete_error = 2131953548;
        public static int resourcemanager_download_enqueued = 2131953549;
        public static int resourcemanager_download_languages_failure = 2131953550;
        public static int resourcemanager_download_summary = 2131953551;
        public static int resourcemanager_no_connection = 2131953552;

        private string() {}
    }
}
