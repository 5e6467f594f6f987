package com.evtatec.atk.ui;

public final class R {
    private R() {}

    public static final class array {
        public static int pref_smartguide_angle_unit_labels = 2130903072;
        public static int pref_smartguide_approximation_labels = 2130903073;
        public static int pref_smartguide_solver_labels = 2130903074;

        private array() {}
    }

    public static final class color {
        public static int menu_text = 2131100640;
        public static int tag_menu_entry_selected_background = 2131100869;

        private color() {}
    }

    public static final class dimen {
        public static int animation_new_translate = 2131165273;
        public static int animation_update_translate = 2131165274;
        public static int menu_button_padding = 2131166177;
        public static int more_menu_button_height = 2131166184;
        public static int more_menu_width = 2131166185;
        public static int prompter_text_size = 2131166451;
        public static int selection_border_thickness = 2131166549;
        public static int shape_menu_drawable_padding = 2131166561;
        public static int shape_menu_text_padding = 2131166562;
        public static int smartguide_shadow_height = 2131166570;
        public static int text_menu_button_height = 2131166720;
        public static int text_menu_width = 2131166721;

        private dimen() {}
    }

    public static final class drawable {
        public static int arrow = 2131230884;
        public static int arrow_menu = 2131230885;
        public static int circle = 2131230909;
        public static int circle_menu = 2131230911;
        public static int curved_double_arrow = 2131230944;
        public static int diagram = 2131230953;
        public static int double_arrow = 2131230954;
        public static int double_arrow_menu = 2131230955;
        public static int drawing = 2131230959;
        public static int drawing_menu = 2131230960;
        public static int ellipse = 2131230962;
        public static int ellipse_menu = 2131230963;
        public static int h1 = 2131230992;
        public static int h2 = 2131230993;
        public static int ic_arc = 2131231008;
        public static int ic_arc_arrow = 2131231009;
        public static int ic_more_menu = 2131231151;
        public static int ic_tag_listbullet = 2131231210;
        public static int ic_tag_listcheck = 2131231211;
        public static int ic_tag_listmixed = 2131231212;
        public static int ic_tag_listnumber = 2131231213;
        public static int line = 2131231258;
        public static int line_menu = 2131231260;
        public static int math = 2131231343;
        public static int paragraph = 2131231426;
        public static int paragraph_white = 2131231427;
        public static int parallelogram = 2131231428;
        public static int parallelogram_menu = 2131231429;
        public static int polygon = 2131231440;
        public static int polygon_menu = 2131231441;
        public static int polyline = 2131231442;
        public static int polyline_menu = 2131231443;
        public static int prompter_bg = 2131231449;
        public static int prompter_bottom_line = 2131231450;
        public static int prompter_item_bg = 2131231451;
        public static int quadrilateral = 2131231462;
        public static int quadrilateral_menu = 2131231463;
        public static int rectangle = 2131231464;
        public static int rectangle_menu = 2131231465;
        public static int rhombus = 2131231471;
        public static int rhombus_menu = 2131231472;
        public static int set_to_shape = 2131231479;
        public static int set_to_text = 2131231480;
        public static int sketch = 2131231489;
        public static int smartguide_shadow_background = 2131231494;
        public static int square = 2131231500;
        public static int square_menu = 2131231501;
        public static int states_overflowmenu_textcolor = 2131231504;
        public static int tag_menu_entry_background = 2131231522;
        public static int trapezoid = 2131231535;
        public static int trapezoid_menu = 2131231536;
        public static int triangle = 2131231537;
        public static int triangle_equilateral = 2131231538;
        public static int triangle_equilateral_menu = 2131231539;
        public static int triangle_isosceles = 2131231540;
        public static int triangle_isosceles_menu = 2131231541;
        public static int triangle_menu = 2131231542;
        public static int triangle_rectangle = 2131231543;
        public static int triangle_rectangle_menu = 2131231544;

        private drawable() {}
    }

    public static final class id {
        public static int block_type = 2131361941;
        public static int more = 2131362511;
        public static int more_menu_convert = 2131362512;
        public static int more_menu_copy = 2131362513;
        public static int more_menu_cut = 2131362514;
        public static int more_menu_delete = 2131362515;
        public static int more_menu_edit = 2131362516;
        public static int more_menu_export_ppt = 2131362517;
        public static int more_menu_finish = 2131362518;
        public static int more_menu_layout = 2131362519;
        public static int more_menu_math_approx = 2131362520;
        public static int more_menu_math_degrad = 2131362521;
        public static int more_menu_math_solver = 2131362522;
        public static int more_menu_settings = 2131362523;
        public static int prompter = 2131362752;
        public static int prompter_horizontal_scroll = 2131362753;
        public static int shape_menu_linear_layout = 2131362841;
        public static int smartguide_layout = 2131362888;
        public static int smartguide_shadow = 2131362889;
        public static int smartguide_top_container = 2131362890;
        public static int tag_check_list = 2131362945;
        public static int tag_h1 = 2131362947;
        public static int tag_h2 = 2131362948;
        public static int tag_menu_cardview = 2131362949;
        public static int tag_menu_linear_layout = 2131362950;
        public static int tag_menu_scrollview = 2131362951;
        public static int tag_ordered_list = 2131362955;
        public static int tag_p = 2131362956;
        public static int tag_picto_check_list = 2131362957;
        public static int tag_picto_h1 = 2131362958;
        public static int tag_picto_h2 = 2131362959;
        public static int tag_picto_ordered_list = 2131362960;
        public static int tag_picto_p = 2131362961;
        public static int tag_picto_unordered_list = 2131362962;
        public static int tag_unordered_list = 2131362969;
        public static int text_menu_cardview = 2131362986;
        public static int text_menu_linear_layout = 2131362987;
        public static int text_menu_scrollview = 2131362988;
        public static int settingName = 0x7f0a05c0;
        public static int settingValue = 0x7f0a05c1;
        public static int setting_switch = 0x7f0a05c2;

        private id() {}
    }

    public static final class integer {
        public static int autohide_delay = 2131427332;
        public static int config_animDelay = 2131427335;
        public static int config_longAnimTime = 2131427336;
        public static int config_mediumAnimTime = 2131427337;
        public static int config_shortAnimTime = 2131427338;
        public static int prompter_word_new_alpha = 2131427414;
        public static int prompter_word_normal_alpha = 2131427415;
        public static int smartguide_background_alpha = 2131427430;

        private integer() {}
    }

    public static final class layout {
        public static int prompter_layout = 2131558615;
        public static int prompter_word_control_layout = 2131558616;
        public static int shape_menu_layout = 2131558635;
        public static int smartguide_layout = 2131558644;
        public static int tag_menu_layout = 2131558650;
        public static int text_menu_button = 2131558652;
        public static int text_menu_layout = 2131558653;
        public static int smartguide_switch = 0x7f0d013a;

        private layout() {}
    }

    public static final class menu {
        public static int math_settings = 2131689482;
        public static int more_menu = 2131689483;

        private menu() {}
    }

    public static final class string {
        public static int H1 = 2131951616;
        public static int H2 = 2131951617;
        public static int beautify = 2131951824;
        public static int cancel = 2131951859;
        public static int check_list = 2131951872;
        public static int copy = 2131951936;
        public static int cut = 2131952017;
        public static int delete = 2131952038;
        public static int edit = 2131952139;
        public static int export_ppt = 2131952230;
        public static int finish = 2131952423;
        public static int heading_1 = 2131952501;
        public static int heading_2 = 2131952502;
        public static int math_block_settings = 2131952738;
        public static int ordered_list = 2131952915;
        public static int paragraph = 2131952983;
        public static int pref_enable_solver_false = 2131953341;
        public static int pref_enable_solver_true = 2131953342;
        public static int pref_math_solver_angle_unit_degree = 2131953458;
        public static int pref_math_solver_angle_unit_key = 2131953459;
        public static int pref_math_solver_angle_unit_label = 2131953460;
        public static int pref_math_solver_angle_unit_label_degree = 2131953461;
        public static int pref_math_solver_angle_unit_label_radian = 2131953462;
        public static int pref_math_solver_angle_unit_radian = 2131953463;
        public static int pref_math_solver_approximation_key = 2131953464;
        public static int pref_math_solver_approximation_label = 2131953465;
        public static int pref_math_solver_approximation_rounded = 2131953466;
        public static int pref_math_solver_approximation_truncated = 2131953467;
        public static int pref_math_solver_label_rounded = 2131953468;
        public static int pref_math_solver_label_truncated = 2131953469;
        public static int pref_solver_key = 2131953494;
        public static int pref_solver_label = 2131953495;
        public static int set_as_doodle = 2131953592;
        public static int typeset = 2131953868;
        public static int unordered_list = 2131953878;

        private string() {}
    }

    public static final class style {
        public static int overflowMenuButtonStyle = 2132018817;
        public static int textMenuButton = 2132018820;

        private style() {}
    }

    public static final class styleable {
        public static int[] SmartGuideSettingsButton = { 0x7f0406b5, 0x7f0406b6, 0x7f0406b7, 0x7f0406b8 };
        public static int SmartGuideSettingsButton_displaySwitch = 0;
        public static int SmartGuideSettingsButton_settingName = 1;
        public static int SmartGuideSettingsButton_settingValueOff = 2;
        public static int SmartGuideSettingsButton_settingValueOn = 3;
    }
}
