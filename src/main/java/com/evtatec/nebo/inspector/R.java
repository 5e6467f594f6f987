package com.evtatec.nebo.inspector;

public final class R {
    private R() {}

    public static final class drawable {
        public static int ic_arrow_down_to_up = 2131231015;
        public static int ic_arrow_up_to_down = 2131231019;
        public static int ic_delete_all = 2131231069;
        public static int ic_file_outlined = 2131231096;
        public static int ic_folder_outlined = 2131231101;
        public static int ic_library_add_all_outlined = 2131231135;
        public static int ic_share_outlined = 2131231196;

        private drawable() {}
    }

    public static final class id {
        public static int inspector_dms_stats = 2131362353;
        public static int inspector_files_clear_all = 2131362354;
        public static int inspector_files_empty_state = 2131362355;
        public static int inspector_files_explanation = 2131362356;
        public static int inspector_files_list = 2131362357;
        public static int inspector_files_reload = 2131362358;
        public static int inspector_files_restore = 2131362359;
        public static int inspector_files_share_info = 2131362360;
        public static int inspector_info = 2131362361;
        public static int inspector_info_detail_toggle = 2131362362;
        public static int inspector_info_detail_toggle_icon = 2131362363;
        public static int inspector_nebo_file_label = 2131362364;
        public static int inspector_sync_dump_v1 = 2131362365;
        public static int inspector_sync_export_cloud_operations_log = 2131362366;
        public static int inspector_sync_export_datalog = 2131362367;

        private id() {}
    }

    public static final class layout {
        public static int inspector_activity = 2131558493;
        public static int inspector_nebo_file = 2131558494;

        private layout() {}
    }

    public static final class menu {
        public static int inspector_files_menu = 2131689478;

        private menu() {}
    }

    public static final class plurals {
        public static int inspector_files_restoration_done = 2131820551;

        private plurals() {}
    }

    public static final class string {
        public static int inspector_app_details_copied_to_clipboard = 2131952539;
        public static int inspector_app_details_section_title = 2131952540;
        public static int inspector_dms_stats = 2131952541;
        public static int inspector_files_clear_all = 2131952542;
        public static int inspector_files_clear_all_dialog_confirm_action = 2131952543;
        public static int inspector_files_clear_all_dialog_confirmation = 2131952544;
        public static int inspector_files_empty_state = 2131952545;
        public static int inspector_files_explanation = 2131952546;
        public static int inspector_files_list_title = 2131952547;
        public static int inspector_files_need_some_help_toast = 2131952548;
        public static int inspector_files_restore = 2131952549;
        public static int inspector_files_share_info = 2131952550;
        public static int inspector_files_share_sheet_title = 2131952551;
        public static int inspector_sync_dump_v1 = 2131952552;
        public static int inspector_sync_dump_v1_error_message = 2131952553;
        public static int inspector_sync_export_cloud_operations_log = 2131952554;
        public static int inspector_sync_export_cloud_operations_log_title = 2131952555;
        public static int inspector_sync_export_datalog = 2131952556;
        public static int inspector_sync_export_datalog_error_message = 2131952557;

        private string() {}
    }
}
