package com.evtatec.nebo.videotutorial;

public final class R {
    private R() {}

    public static final class attr {
        public static int bullet_drawable = 2130968743;
        public static int bullet_padding = 2130968744;

        private attr() {}
    }

    public static final class bool {
        public static int video_tutorial_fullscreen = 2131034174;

        private bool() {}
    }

    public static final class color {
        public static int tutorial_indicator_color = 2131100872;
        public static int tutorial_indicator_selected_color = 2131100873;

        private color() {}
    }

    public static final class dimen {
        public static int pager_indicator_padding = 2131166418;
        public static int pager_indicator_size = 2131166419;
        public static int tutorial_control_bar_size = 2131166747;
        public static int tutorial_dialog_max_size = 2131166748;
        public static int tutorial_headline_margin_bottom = 2131166749;
        public static int tutorial_headline_margin_top = 2131166750;
        public static int tutorial_headline_padding = 2131166751;
        public static int tutorial_headline_text_size = 2131166752;
        public static int tutorial_subhead_padding = 2131166753;
        public static int tutorial_subhead_text_size = 2131166754;
        public static int tutorial_video_max_height = 2131166755;

        private dimen() {}
    }

    public static final class drawable {
        public static int ic_pager_indicator_tutorial = 2131231175;
        public static int tutorial_progress_drawable = 2131231545;

        private drawable() {}
    }

    public static final class id {
        public static int bottom_guideline = 2131361945;
        public static int tutorial_back_button = 2131363060;
        public static int tutorial_container = 2131363061;
        public static int tutorial_done_button = 2131363062;
        public static int tutorial_next_button = 2131363063;
        public static int tutorial_pager = 2131363064;
        public static int tutorial_pager_indicator = 2131363065;
        public static int tutorial_pager_indicator_guide = 2131363066;
        public static int tutorial_slide_background = 2131363067;
        public static int tutorial_slide_body = 2131363068;
        public static int tutorial_slide_fragment_layout = 2131363069;
        public static int tutorial_slide_title = 2131363070;
        public static int tutorial_title = 2131363071;
        public static int tutorial_title_appbar = 2131363072;
        public static int tutorial_video = 2131363073;
        public static int tutorial_video_error_message = 2131363074;
        public static int tutorial_video_mask = 2131363075;
        public static int tutorial_video_progress = 2131363076;

        private id() {}
    }

    public static final class layout {
        public static int tutorial_fragment = 2131558662;
        public static int tutorial_slide_fragment = 2131558663;

        private layout() {}
    }

    public static final class string {
        public static int video_tutorial_activity_name = 2131953911;
        public static int video_tutorial_back = 2131953912;
        public static int video_tutorial_done = 2131953913;
        public static int video_tutorial_error_message = 2131953914;
        public static int video_tutorial_next = 2131953915;

        private string() {}
    }

    public static final class style {
        public static int TutorialTheme_Text_Headline = 2132018276;
        public static int TutorialTheme_Text_Subhead = 2132018277;

        private style() {}
    }

    public static final class styleable {
        public static int PageIndicator_bullet_drawable = 0;
        public static int PageIndicator_bullet_padding = 1;
        public static int[] PageIndicator = {2130968743, 2130968744};

        private styleable() {}
    }
}
