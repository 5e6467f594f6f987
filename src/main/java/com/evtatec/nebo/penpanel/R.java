package com.evtatec.nebo.penpanel;

/** Automatically generated file. DO NOT MODIFY */
public final  class R {
    private R() {}
    public static final class array {
        public static int default_predefined_thickness_ratio = 0x7f03000c;
        private array() {}
    }
    public static final class attr {
        public static int checkable = 0x7f0400d6;
        public static int circle_enabled = 0x7f0400fc;
        public static int circle_radius = 0x7f0400fd;
        public static int circle_thickness = 0x7f0400fe;
        public static int cpv_borderTint = 0x7f0401a7;
        public static int cpv_borderWidth = 0x7f0401a8;
        public static int cpv_checkDrawable = 0x7f0401a9;
        public static int cpv_checkDrawableSize = 0x7f0401aa;
        public static int cpv_pillTint = 0x7f0401ab;
        public static int diameterPoint = 0x7f0401d7;
        public static int font_size = 0x7f04029c;
        public static int foreground_color_dark = 0x7f0402a0;
        public static int foreground_color_light = 0x7f0402a1;
        public static int gradient_color_left = 0x7f0402a7;
        public static int gradient_color_right = 0x7f0402a8;
        public static int inset = 0x7f0402fa;
        public static int progress_thickness = 0x7f0404c6;
        public static int reset_button_width = 0x7f0404e1;
        public static int sb_enabled = 0x7f0404ea;
        public static int sb_font_size = 0x7f0404eb;
        public static int sb_tooltip_height = 0x7f0404ec;
        public static int sb_tooltip_width = 0x7f0404ed;
        public static int seekbar_thumb_radius = 0x7f040501;
        public static int state_on_bright_color = 0x7f040571;
        public static int text = 0x7f0405c4;
        public static int thumb_radius = 0x7f04062a;
        public static int thumb_thickness = 0x7f04062b;
        public static int tool_state_paused = 0x7f04064b;
        public static int tpv_tint = 0x7f04065e;
        private attr() {}
    }
    public static final class bool {
        public static int pen_toolbar_fullscreen_dialog = 0x7f050025;
        public static int pref_enable_CPI_default = 0x7f050029;
        public static int radiobutton_default_checkable_value = 0x7f050035;
        private bool() {}
    }
    public static final class color {
        public static int PenBlack = 0x7f060003;
        public static int PenBlue = 0x7f060004;
        public static int PenGrayLight = 0x7f060005;
        public static int PenGrayMedium = 0x7f060006;
        public static int PenGreen = 0x7f060007;
        public static int PenRed = 0x7f060008;
        public static int PenWhite = 0x7f060009;
        public static int PenYellow = 0x7f06000a;
        public static int brightness_aware_color = 0x7f060045;
        public static int darkColorForeground = 0x7f06007d;
        public static int default_highlighter_color = 0x7f060080;
        public static int default_pen_color = 0x7f060082;
        public static int lightColorForeground = 0x7f0600cc;
        public static int pen_eraser_selector_bg = 0x7f060436;
        public static int secondaryBarPenPaletteBorder = 0x7f060446;
        public static int stroker_text_color = 0x7f0604ad;
        private color() {}
    }
    public static final class dimen {
        public static int color_palette_padding = 0x7f07006d;
        public static int cp_button_marginR = 0x7f070077;
        public static int cp_button_marginT = 0x7f070078;
        public static int cp_button_padding = 0x7f070079;
        public static int cp_button_size = 0x7f07007a;
        public static int cp_circle_padding = 0x7f07007b;
        public static int cp_circle_radius = 0x7f07007c;
        public static int cp_circle_thickness = 0x7f07007d;
        public static int cp_circle_view_height = 0x7f07007e;
        /**  Title paddings
         */
        public static int cp_title_paddingB = 0x7f07007f;
        public static int cp_title_paddingL = 0x7f070080;
        public static int cp_title_paddingT = 0x7f070081;
        public static int cp_tooltip_font_size = 0x7f070082;
        public static int cp_tooltip_height = 0x7f070083;
        public static int cp_tooltip_width = 0x7f070084;
        public static int cp_view_paddingB = 0x7f070085;
        public static int cp_width = 0x7f070086;
        public static int pen_toolbar_divider_margin = 0x7f0704d4;
        public static int pen_toolbar_fading_edge_length = 0x7f0704d5;
        public static int pen_toolbar_padding = 0x7f0704d6;
        public static int pen_toolbar_scrollbar_size = 0x7f0704d7;
        public static int secondary_nav_bar_height = 0x7f070551;
        public static int thickness_button_default_thickness_ratio = 0x7f070609;
        public static int thickness_button_width = 0x7f07060a;
        public static int thickness_picker_height_large = 0x7f07060b;
        public static int thickness_picker_width_large = 0x7f07060c;
        public static int tool_button_size = 0x7f07060e;
        public static int tool_inner_padding = 0x7f07060f;
        private dimen() {}
    }
    public static final class drawable {
        public static int dashed_border_rounded = 0x7f0800e1;
        public static int highlighter_colored_tip = 0x7f080113;
        public static int highlighter_shape = 0x7f080114;
        public static int ic_calligraphic_brush = 0x7f080137;
        public static int ic_calligraphic_brush_shape = 0x7f080138;
        public static int ic_calligraphic_brush_tip = 0x7f080139;
        public static int ic_check_validation_animated = 0x7f08013d;
        public static int ic_color_add_w28 = 0x7f080152;
        public static int ic_color_duplicate = 0x7f080153;
        public static int ic_color_pen = 0x7f080154;
        public static int ic_color_tooltip = 0x7f080155;
        public static int ic_eraser = 0x7f080167;
        public static int ic_eraser_precise = 0x7f080168;
        public static int ic_eraser_stroke = 0x7f080169;
        public static int ic_felt_pen = 0x7f080175;
        public static int ic_felt_pen_shape = 0x7f080176;
        public static int ic_felt_pen_tip = 0x7f080177;
        public static int ic_fountain_pen = 0x7f08017e;
        public static int ic_fountain_pen_shape = 0x7f08017f;
        public static int ic_fountain_pen_tip = 0x7f080180;
        public static int ic_hand = 0x7f080187;
        public static int ic_highlighter = 0x7f08018d;
        public static int ic_highlighter_abc = 0x7f08018e;
        public static int ic_highlighter_freehand = 0x7f08018f;
        public static int ic_highlighter_freehand_background = 0x7f080190;
        public static int ic_highlighter_smart = 0x7f080191;
        public static int ic_highlighter_smart_background = 0x7f080192;
        public static int ic_keyboard = 0x7f080198;
        public static int ic_lasso = 0x7f08019a;
        public static int ic_lasso_rectangle = 0x7f08019b;
        public static int ic_none_color = 0x7f0801be;
        public static int ic_pen = 0x7f0801cb;
        public static int ic_pen_colored_tip = 0x7f0801cd;
        public static int ic_pencolor = 0x7f0801ce;
        public static int ic_tool_thickness1_24 = 0x7f0801f2;
        public static int ic_tool_thickness2_24 = 0x7f0801f3;
        public static int ic_tool_thickness3_24 = 0x7f0801f4;
        public static int ic_tool_thickness4_24 = 0x7f0801f5;
        public static int ic_tool_thickness5_24 = 0x7f0801f6;
        public static int ic_tool_thickness6_24 = 0x7f0801f7;
        public static int ink_thickness = 0x7f08020c;
        public static int selection_ripple = 0x7f0802f6;
        public static int stroker_background = 0x7f080311;
        public static int stroker_background_selected = 0x7f080312;
        public static int tool_background_paused = 0x7f080325;
        public static int tool_background_selected = 0x7f080326;
        public static int tool_background_selector = 0x7f080327;
        private drawable() {}
    }
    public static final class id {
        public static int action_add_color = 0x7f0a0035;
        public static int brightness_seekbar = 0x7f0a009e;
        public static int color_accuracy_disclaimer = 0x7f0a00e0;
        public static int color_circle = 0x7f0a00e2;
        public static int color_picker = 0x7f0a00e4;
        public static int color_picker_delete_action = 0x7f0a00e5;
        public static int color_picker_duplicate_action = 0x7f0a00e6;
        public static int color_picker_toolbar = 0x7f0a00e7;
        public static int color_pill_view = 0x7f0a00e9;
        public static int colors_list = 0x7f0a00ee;
        public static int eraser_policy_precise = 0x7f0a01b7;
        public static int eraser_policy_stroke = 0x7f0a01b8;
        public static int highlighter_color_none = 0x7f0a020b;
        public static int pen_detection_area = 0x7f0a0394;
        public static int pen_detection_area_container = 0x7f0a0395;
        public static int pen_detection_dialog_negative_button = 0x7f0a0396;
        public static int pen_detection_panel_done = 0x7f0a0397;
        public static int pen_detection_panel_user_input = 0x7f0a0398;
        public static int pen_detection_panel_write_here = 0x7f0a0399;
        public static int saturation_seekbar = 0x7f0a03f1;
        public static int stroker_button_view = 0x7f0a046e;
        public static int test_ink_input = 0x7f0a049d;
        public static int thickness_icon = 0x7f0a04b6;
        public static int tool_colored_layer = 0x7f0a04bd;
        public static int tool_pill_view = 0x7f0a04be;
        public static int toolbar_settings_spinner_choice_label = 0x7f0a04ca;
        public static int toolconfiguration_ink_test_view = 0x7f0a04cc;
        public static int toolconfiguration_options_buttons = 0x7f0a04cd;
        public static int toolconfiguration_test_here_panel = 0x7f0a04ce;
        public static int toolconfiguration_thickness_buttons = 0x7f0a04cf;
        public static int toolconfiguration_toolbar = 0x7f0a04d0;
        public static int tools_list = 0x7f0a04d1;
        public static int brightness_sb = 0x7f0a0684;
        public static int saturation_sb = 0x7f0a0685;
        private id() {}
    }
    public static final class integer {
        public static int default_pen_color_index = 0x7f0b000d;
        public static int delay_before_fading_strokes_in_millis = 0x7f0b000e;
        public static int ink_testview_fading_duration = 0x7f0b0013;
        private integer() {}
    }
    public static final class layout {
        public static int color_picker_dialog_fragment = 0x7f0d002a;
        public static int color_picker_layout = 0x7f0d002b;
        public static int color_pill_view = 0x7f0d002c;
        public static int eraser_policy_button = 0x7f0d004c;
        public static int pen_detection_dialog = 0x7f0d00c1;
        public static int stroker_button_view = 0x7f0d00f7;
        public static int test_here = 0x7f0d00fb;
        public static int thickness_pill_view = 0x7f0d00fe;
        public static int tool_pill_view = 0x7f0d00ff;
        public static int toolbar = 0x7f0d0100;
        public static int toolbar_settings_spinner_choice_layout = 0x7f0d0101;
        public static int toolbarconfiguration_dialog_toolbar_divider = 0x7f0d0102;
        public static int toolconfiguration_dialog = 0x7f0d0103;
        public static int toolconfiguration_dialog_ink_test_view = 0x7f0d0104;
        private layout() {}
    }
    public static final class menu {
        public static int color_picker_menu = 0x7f0f0001;
        private menu() {}
    }
    public static final class string {
        public static int color_picker_brightness = 0x7f130113;
        public static int color_picker_delete = 0x7f130114;
        public static int color_picker_duplicate = 0x7f130115;
        public static int color_picker_explanation_footer = 0x7f130116;
        public static int color_picker_hue = 0x7f130117;
        public static int color_picker_saturation = 0x7f130118;
        public static int color_tester_dialog_tag = 0x7f130119;
        public static int cp_color = 0x7f13014c;
        public static int default_pen_brush = 0x7f1301a3;
        public static int dialog_ink_thickness = 0x7f1301b6;
        public static int eraser_policy_precise = 0x7f130247;
        public static int eraser_policy_stroke = 0x7f130248;
        public static int fragment_page_tag = 0x7f130333;
        public static int fragment_pen_nav_bar_tag = 0x7f130334;
        public static int highlighter_policy_freehand = 0x7f130380;
        public static int highlighter_policy_smart = 0x7f130381;
        public static int lasso_shape_polygon = 0x7f1303c5;
        public static int lasso_shape_rectangle = 0x7f1303c6;
        public static int pen_detection_compatible_device_url_android = 0x7f130571;
        public static int pen_detection_compatible_device_url_chromeos = 0x7f130572;
        public static int pen_detection_dialog_title = 0x7f130573;
        public static int pen_panel_color_selection_not_available = 0x7f13061e;
        public static int pen_panel_detection_area_write_here = 0x7f13061f;
        public static int pen_panel_detection_explanation_not_now = 0x7f130620;
        public static int pen_stroker_brush = 0x7f13062f;
        public static int pen_stroker_felt = 0x7f130630;
        public static int pen_stroker_fountain = 0x7f130631;
        public static int pref_cpi_smartpen_key = 0x7f1306af;
        public static int pref_cpi_writing_position_category_key = 0x7f1306b0;
        public static int pref_cpi_writing_position_key = 0x7f1306b1;
        public static int pref_pen_haptic_feedback_key = 0x7f13074b;
        public static int test_here = 0x7f130876;
        /**  Thickness button text font familly
         */
        public static int thickness_button_text_roboto_font_familly = 0x7f130877;
        public static int thickness_panel_title = 0x7f130878;
        /**  Tool Configuration title
         */
        public static int toolconfiguration_dialog_title_eraser = 0x7f13088d;
        public static int toolconfiguration_dialog_title_highlighter = 0x7f13088e;
        public static int toolconfiguration_dialog_title_lasso = 0x7f13088f;
        public static int toolconfiguration_dialog_title_pen = 0x7f130890;
        private string() {}
    }
    public static final class styleable {
        public static int[] ColorCircle = {0x7f0400fc, 0x7f0400fd, 0x7f0400fe, 0x7f04029c, 0x7f0402a0, 0x7f0402a1, 0x7f0402fa, 0x7f0404e1, 0x7f04062a};
        public static int ColorCircle_circle_enabled = 0;
        public static int ColorCircle_circle_radius = 1;
        public static int ColorCircle_circle_thickness = 2;
        public static int ColorCircle_font_size = 3;
        public static int ColorCircle_foreground_color_dark = 4;
        public static int ColorCircle_foreground_color_light = 5;
        public static int ColorCircle_inset = 6;
        public static int ColorCircle_reset_button_width = 7;
        public static int ColorCircle_thumb_radius = 8;
        public static int[] ColorPillView = {0x7f0401a7, 0x7f0401a8, 0x7f0401a9, 0x7f0401aa, 0x7f0401ab};
        public static int ColorPillView_cpv_borderTint = 0;
        public static int ColorPillView_cpv_borderWidth = 1;
        public static int ColorPillView_cpv_checkDrawable = 2;
        public static int ColorPillView_cpv_checkDrawableSize = 3;
        public static int ColorPillView_cpv_pillTint = 4;
        public static int[] ColorSeekBar = {0x7f0402a7, 0x7f0402a8, 0x7f0404c6, 0x7f0404ea, 0x7f0404eb, 0x7f0404ec, 0x7f0404ed, 0x7f040501, 0x7f04062b};
        public static int ColorSeekBar_gradient_color_left = 0;
        public static int ColorSeekBar_gradient_color_right = 1;
        public static int ColorSeekBar_progress_thickness = 2;
        public static int ColorSeekBar_sb_enabled = 3;
        public static int ColorSeekBar_sb_font_size = 4;
        public static int ColorSeekBar_sb_tooltip_height = 5;
        public static int ColorSeekBar_sb_tooltip_width = 6;
        public static int ColorSeekBar_seekbar_thumb_radius = 7;
        public static int ColorSeekBar_thumb_thickness = 8;
        public static int[] ThicknessRadioButton = {0x7f0400d6, 0x7f0401d7, 0x7f0405c4};
        public static int ThicknessRadioButton_checkable = 0;
        public static int ThicknessRadioButton_diameterPoint = 1;
        public static int ThicknessRadioButton_text = 2;
        public static int[] ToolPillView = {0x7f04065e};
        public static int ToolPillView_tpv_tint = 0;
        public static int[] color_state = {0x7f040571};
        public static int color_state_state_on_bright_color = 0;
        public static int[] tool_state = {0x7f04064b};
        public static int tool_state_tool_state_paused = 0;
        private styleable() {}
    }
}
