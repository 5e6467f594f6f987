package com.evtatec.nebo.userdict;

public final class R {
    private R() {}

    public static final class color {
        public static int user_dict_item_color_selector = 2131100904;
        public static int user_dict_selection_background_color = 2131100905;
        public static int user_dict_selection_indicator_color_hover = 2131100906;
        public static int user_dict_selection_indicator_color_off = 2131100907;

        private color() {}
    }

    public static final class drawable {
        public static int ic_add = 2131231003;
        public static int ic_check_circled = 2131231036;
        public static int ic_delete = 2131231068;
        public static int ic_radio_button_unchecked = 2131231186;
        public static int user_dict_item_background_selector = 2131231566;
        public static int user_dict_item_checkbox_selector = 2131231567;

        private drawable() {}
    }

    public static final class id {
        public static int user_dict = 2131363094;
        public static int user_dict_add_word_menu_item = 2131363095;
        public static int user_dict_add_word_new = 2131363096;
        public static int user_dict_coordinator = 2131363097;
        public static int user_dict_delete_selection_menu_item = 2131363098;
        public static int user_dict_deselect_all_menu_item = 2131363099;
        public static int user_dict_item_checkbox = 2131363100;
        public static int user_dict_item_label = 2131363101;
        public static int user_dict_learn_more_link = 2131363102;
        public static int user_dict_select_all_menu_item = 2131363103;

        private id() {}
    }

    public static final class layout {
        public static int user_dictionary_add_word_edit_text_layout = 2131558671;
        public static int user_dictionary_fragment = 2131558672;
        public static int user_dictionary_item = 2131558673;

        private layout() {}
    }

    public static final class menu {
        public static int user_dict_menu = 2131689496;
        public static int user_dict_selection_menu = 2131689497;

        private menu() {}
    }

    public static final class plurals {
        public static int user_dict_selected_words = 2131820579;
        public static int user_dictionary_add_word_dialog_error_contains_forbidden_char = 2131820580;

        private plurals() {}
    }

    public static final class string {
        public static int user_dict_add_from_inline_banner_undo = 2131953888;
        public static int user_dict_add_from_inline_banner_word_added = 2131953889;
        public static int user_dict_input_hint = 2131953890;
        public static int user_dict_label = 2131953891;
        public static int user_dict_learn_more = 2131953892;
        public static int user_dict_learn_more_link = 2131953893;
        public static int user_dict_new_word_hint = 2131953894;
        public static int user_dict_word_deleted = 2131953895;
        public static int user_dict_word_deleted_undo = 2131953896;
        public static int user_dictionary_add_word = 2131953897;
        public static int user_dictionary_add_word_dialog_error_contains_whitespace = 2131953898;
        public static int user_dictionary_add_word_dialog_error_existing_label = 2131953899;
        public static int user_dictionary_add_word_dialog_error_too_long = 2131953900;
        public static int user_dictionary_add_word_dialog_title = 2131953901;
        public static int user_dictionary_clear_selection = 2131953902;
        public static int user_dictionary_deselect_all = 2131953903;
        public static int user_dictionary_empty_state_desc = 2131953904;
        public static int user_dictionary_select_all = 2131953905;

        private string() {}
    }
}
