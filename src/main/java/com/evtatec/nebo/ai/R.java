package com.evtatec.nebo.ai;

public final class R {

    /**
     * Don't instantiate me
     */
    private R() {
    }

    public static final class drawable {
        public static int ic_grid = 2131231109;
        public static int ic_info = 2131231125;
        public static int ic_page = 2131231171;
        public static int ic_pages = 2131231176;
        public static int ic_sparkles = 2131231203;
        public static int img_ai_onboarding_account = 2131231238;
        public static int img_ai_onboarding_features = 2131231239;
        public static int img_ai_onboarding_legal = 2131231240;
        public static int img_ai_quiz_onboarding_features = 2131231241;
        public static int img_multiple_choice = 2131231242;
        public static int img_true_false = 2131231243;

        public static int ic_action_hidden = 0x7f08035e;

        public static int ic_close = 0x7f080147;

        public static int ic_copy_ai = 0x7f08035f;

        public static int ic_icon_24_close = 0x7f080360;

        public static int ic_icon_24_navigationmore = 0x7f080361;

        public static int ic_more = 0x7f0801ae;

        public static int ic_new_ai_features = 0x7f080362;

        public static int ic_replay = 0x7f080363;

        public static int ic_save_ai = 0x7f080364;

        public static int ic_try_again = 0x7f080365;

        private drawable() {
        }
    }

    public static final class string {
        public static int ai_accept = 2131951672;
        public static int ai_beta = 2131951676;
        public static int ai_data_processing_addendum = 2131951681;
        public static int ai_close = 2131951677;
        public static int ai_not_now = 2131951690;

        public static int ai_not_enough_text_title = 2131951689;
        public static int ai_not_enough_text_description = 2131951688;
        public static int ai_context_limit_title = 2131951679;
        public static int ai_context_limit_description = 2131951678;
        public static int ai_no_network_title = 2131951687;
        public static int ai_no_network_description = 2131951686;
        public static int ai_server_error_title = 2131951735;
        public static int ai_server_error_description = 2131951734;
        public static int ai_quota_exceeded_title = 2131951728;
        public static int ai_quota_exceeded_description = 2131951726;
        public static int ai_try_again = 2131951742;
        public static int ai_quota_exceeded_learn_more = 2131951727;

        public static int ai_summarize_title = 2131951740;
        public static int ai_submit = 2131951739;
        public static int ai_copy = 2131951680;
        public static int ai_select_notes_title = 2131951733;
        public static int ai_select_notes_description = 2131951731;
        public static int ai_select_notes_current_page = 2131951730;
        public static int ai_select_notes_all_pages = 2131951729;
        public static int ai_select_notes_select_pages = 2131951732;
        public static int ai_summary_title = 2131951741;
        public static int ai_generated_content_disclaimer = 2131951684;
        public static int ai_add_to_note = 2131951675;
        public static int ai_explanation_title = 2131951683;
        public static int ai_shorter_title = 2131951736;

        public static int ai_show_me = 2131951737;
        public static int ai_explain_title = 2131951682;
        public static int ai_quizz = 2131951725;
        public static int ai_quiz_ok = 2131951711;
        public static int ai_quiz_disclaimer_title = 2131951705;
        public static int ai_quiz_disclaimer_title_bis = 2131951706;
        public static int ai_quiz_disclaimer_description = 2131951704;
        public static int ai_quiz_loading_title = 2131951708;
        public static int ai_quiz_loading_description = 2131951707;
        public static int ai_quiz_question_title = 2131951714;
        public static int ai_quiz_wrong_answer = 2131951724;
        public static int ai_quiz_right_answer = 2131951721;
        public static int ai_quiz_multiple_choice_title = 2131951710;
        public static int ai_quiz_multiple_choice_description = 2131951709;
        public static int ai_quiz_true_false_title = 2131951723;
        public static int ai_quiz_true_false_description = 2131951722;
        public static int ai_quiz_one_time_title = 2131951713;
        public static int ai_quiz_one_time_description = 2131951712;
        public static int ai_quiz_button_next_question = 2131951699;
        public static int ai_quiz_button_note_show = 2131951701;
        public static int ai_quiz_button_note_hide = 2131951700;
        
        public static int ai_quiz_result_title = 2131951719;
        public static int ai_quiz_result_view_score = 2131951720;
        public static int ai_quiz_result_description = 2131951715;
        public static int ai_quiz_result_description_intermediate = 2131951718;
        public static int ai_quiz_result_description_bad = 2131951716;
        public static int ai_quiz_result_description_good = 2131951717;
        public static int ai_quiz_button_new_questions = 2131951698;
        public static int ai_quiz_button_retry = 2131951702;
        public static int ai_quiz_button_true = 2131951703;
        public static int ai_quiz_button_false = 2131951697;

        public static int ai_onboarding_new_ai_features = 2131951693;
        public static int ai_onboarding_try_new_features = 2131951696;
        public static int ai_onboarding_summarize = 2131951695;
        public static int ai_onboarding_explain = 2131951691;
        public static int ai_onboarding_quiz = 2131951694;
        public static int ai_onboarding_get_started = 2131951692;

        public static int ai_new_magic = 2131951685;
        public static int ai_account_required = 2131951673;
        public static int ai_account_required_description = 2131951674;
        public static int ai_sign_in = 2131951738;

        public static int ai_answer = 0x7f13093c;

        public static int ai_can_make_mistakes = 0x7f13093d;

        public static int ai_cancel = 0x7f13093e;

        public static int ai_consent_agree = 0x7f13093f;

        public static int ai_consent_description = 0x7f130940;

        public static int ai_consent_not_now = 0x7f130941;

        public static int ai_copy_to_clipboard = 0x7f130942;

        public static int ai_legal_notice = 0x7f130943;

        public static int ai_privacy_policy = 0x7f130944;

        public static int ai_quiz_button_loading = 0x7f130945;

        public static int ai_quiz_card_answer_button_text = 0x7f130946;

        public static int ai_quiz_card_answer_close_button_desc = 0x7f130947;

        public static int ai_quiz_card_new_questions_button_text = 0x7f130948;

        public static int ai_quiz_card_next_question_button_text = 0x7f130949;

        public static int ai_quiz_card_try_again_button_text = 0x7f13094a;

        public static int ai_quiz_disclaimer_get_started = 0x7f13094b;

        public static int ai_quiz_false = 0x7f13094c;

        public static int ai_quiz_question_close = 0x7f13094d;

        public static int ai_quiz_result_try_again = 0x7f13094e;

        public static int ai_quiz_true = 0x7f13094f;

        public static int ai_show_hide_note = 0x7f130950;

        public static int answer_card_false_button_text = 0x7f130951;

        public static int answer_card_true_button_text = 0x7f130952;

        public static int note_card_menu_description = 0x7f130953;

        public static int note_card_menu_hide_note = 0x7f130954;

        public static int note_card_menu_show_note = 0x7f130955;

        public static int pref_internal_nebo_ai_quiz_key = 0x7f130956;

        private string() {
        }
    }
}
