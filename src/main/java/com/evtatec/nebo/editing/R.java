package com.evtatec.nebo.editing;

public final class R {
  private R() {}

  public static final class attr {
    public static int interactionAllowed = 2130969340;

    public static int keyboardInputEnabled = 2130969390;

    public static int text_fontSize = 2130970131;

    public static int text_lineHeight = 2130970132;

    private attr() {}
  }

  public static final class bool {
    public static int show_debug_view = 2131034168;

    private bool() {}
  }

  public static final class color {
    public static int grid_color = 2131099835;

    private color() {}
  }

  public static final class dimen {
    public static int debug_view_text_padding = 2131165319;

    public static int debug_view_text_size = 2131165320;

    public static int gesture_exclusion_zone_height = 2131165405;

    public static int keyboard_cursor_width = 2131165430;

    public static int lpu = 2131165434;

    public static int text_handle_min_size = 2131166719;

    private dimen() {}
  }

  public static final class id {
    public static int editing_action_menu_add_object = 2131362142;

    public static int editing_action_menu_ai = 2131362143;

    public static int editing_action_menu_ai_explain = 2131362144;

    public static int editing_action_menu_ai_quiz = 2131362145;

    public static int editing_action_menu_ai_summarize = 2131362146;

    public static int editing_action_menu_convert = 2131362147;

    public static int editing_action_menu_convert_as = 2131362148;

    public static int editing_action_menu_convert_math = 2131362149;

    public static int editing_action_menu_convert_text = 2131362150;

    public static int editing_action_menu_copy = 2131362151;

    public static int editing_action_menu_copy_as = 2131362152;

    public static int editing_action_menu_copy_as_diagram = 2131362153;

    public static int editing_action_menu_copy_as_drawing = 2131362154;

    public static int editing_action_menu_copy_as_math = 2131362155;

    public static int editing_action_menu_copy_as_text = 2131362156;

    public static int editing_action_menu_create_object = 2131362157;

    public static int editing_action_menu_create_section = 2131362158;

    public static int editing_action_menu_crop = 2131362159;

    public static int editing_action_menu_cut = 2131362160;

    public static int editing_action_menu_delete = 2131362161;

    public static int editing_action_menu_group_as = 2131362162;

    public static int editing_action_menu_group_as_drawing = 2131362163;

    public static int editing_action_menu_group_as_math = 2131362164;

    public static int editing_action_menu_group_as_shape = 2131362165;

    public static int editing_action_menu_group_as_text = 2131362166;

    public static int editing_action_menu_indent = 2131362167;

    public static int editing_action_menu_indent_decrease = 2131362168;

    public static int editing_action_menu_indent_increase = 2131362169;

    public static int editing_action_menu_list = 2131362170;

    public static int editing_action_menu_list_check_mark = 2131362171;

    public static int editing_action_menu_list_dot = 2131362172;

    public static int editing_action_menu_list_none = 2131362173;

    public static int editing_action_menu_list_number = 2131362174;

    public static int editing_action_menu_manage_space = 2131362175;

    public static int editing_action_menu_paste = 2131362176;

    public static int editing_action_menu_pdf_page_duplicate = 2131362177;

    public static int editing_action_menu_pdf_page_insert = 2131362178;

    public static int editing_action_menu_pdf_page_move_down = 2131362179;

    public static int editing_action_menu_pdf_page_move_up = 2131362180;

    public static int editing_action_menu_pdf_page_remove = 2131362181;

    public static int editing_action_menu_resize = 2131362182;

    public static int editing_action_menu_styles = 2131362183;

    public static int editing_action_menu_styles_bold = 2131362184;

    public static int editing_action_menu_styles_double_underline = 2131362185;

    public static int editing_action_menu_styles_highlight = 2131362186;

    public static int editing_action_menu_styles_strike_through = 2131362187;

    public static int editing_action_menu_styles_underline = 2131362188;

    public static int insertion_handle = 2131362351;

    public static int selection_end_handle = 2131362836;

    public static int selection_start_handle = 2131362838;

    private id() {}
  }

  public static final class integer {
    public static int search_hit_alpha = 2131427416;

    public static int search_selected_hit_alpha = 2131427417;

    private integer() {}
  }

  public static final class string {
    public static int dialog_action_delete_confirm = 2131952041;

    public static int dialog_action_delete_page_content = 2131952042;

    public static int dialog_action_delete_page_title = 2131952043;

    public static int editing_action_menu_add_object = 2131952144;

    public static int editing_action_menu_ai = 2131952145;

    public static int editing_action_menu_ai_explain = 2131952146;

    public static int editing_action_menu_ai_quiz = 2131952147;

    public static int editing_action_menu_ai_summarize = 2131952148;

    public static int editing_action_menu_convert = 2131952149;

    public static int editing_action_menu_convert_as = 2131952150;

    public static int editing_action_menu_convert_math = 2131952151;

    public static int editing_action_menu_convert_text = 2131952152;

    public static int editing_action_menu_copy = 2131952153;

    public static int editing_action_menu_copy_as = 2131952154;

    public static int editing_action_menu_copy_as_diagram = 2131952155;

    public static int editing_action_menu_copy_as_drawing = 2131952156;

    public static int editing_action_menu_copy_as_math = 2131952157;

    public static int editing_action_menu_copy_as_text = 2131952158;

    public static int editing_action_menu_create_object = 2131952159;

    public static int editing_action_menu_create_section = 2131952160;

    public static int editing_action_menu_crop = 2131952161;

    public static int editing_action_menu_cut = 2131952162;

    public static int editing_action_menu_delete = 2131952163;

    public static int editing_action_menu_group_as = 2131952164;

    public static int editing_action_menu_group_as_drawing = 2131952165;

    public static int editing_action_menu_group_as_math = 2131952166;

    public static int editing_action_menu_group_as_shape = 2131952167;

    public static int editing_action_menu_group_as_text = 2131952168;

    public static int editing_action_menu_indent = 2131952169;

    public static int editing_action_menu_indent_decrease = 2131952170;

    public static int editing_action_menu_indent_increase = 2131952171;

    public static int editing_action_menu_list = 2131952172;

    public static int editing_action_menu_list_check_mark = 2131952173;

    public static int editing_action_menu_list_dot = 2131952174;

    public static int editing_action_menu_list_none = 2131952175;

    public static int editing_action_menu_list_number = 2131952176;

    public static int editing_action_menu_manage_space = 2131952177;

    public static int editing_action_menu_paste = 2131952178;

    public static int editing_action_menu_pdf_page_duplicate = 2131952179;

    public static int editing_action_menu_pdf_page_insert = 2131952180;

    public static int editing_action_menu_pdf_page_move_down = 2131952181;

    public static int editing_action_menu_pdf_page_move_up = 2131952182;

    public static int editing_action_menu_pdf_page_remove = 2131952183;

    public static int editing_action_menu_resize = 2131952184;

    public static int editing_action_menu_styles = 2131952185;

    public static int editing_action_menu_styles_bold = 2131952186;

    public static int editing_action_menu_styles_double_underline = 2131952187;

    public static int editing_action_menu_styles_highlight = 2131952188;

    public static int editing_action_menu_styles_strike_through = 2131952189;

    public static int editing_action_menu_styles_underline = 2131952190;

    public static int showLayoutGridPreferenceKey = 2131953644;

    public static int corrupted_image = 0x7f13097a;

    public static int md_import_state_in_progress = 0x7f13097b;

    public static int unsupported_snippet_types = 0x7f13097c;

    private string() {}
  }

  public static final class styleable {
    public static int[] DocumentRenderingView = {2130969340, 2130969390, 2130970131, 2130970132};

    public static int DocumentRenderingView_interactionAllowed = 0;

    public static int DocumentRenderingView_keyboardInputEnabled = 1;

    public static int DocumentRenderingView_text_fontSize = 2;

    public static int DocumentRenderingView_text_lineHeight = 3;

    public static int[] ZeroLatencyView = { 0x7f0406d9, 0x7f0406da };

    public static int ZeroLatencyView_prediction = 0;

    public static int ZeroLatencyView_zeroLatencyFactor = 1;

    private styleable() {}
  }
}
