package com.evtatec.nebo.keyboard.videotutorial;

public final class R {
    private R() {}

    public static final class raw {
        public static int tutorial_keyboard_combine_video = 2131886098;
        public static int tutorial_keyboard_edit_video = 2131886099;
        public static int tutorial_keyboard_select_video = 2131886100;

        private raw() {}
    }

    public static final class string {
        public static int tutorial_keyboard_aspect_ratio = 2131953842;
        public static int tutorial_keyboard_combine_body = 2131953843;
        public static int tutorial_keyboard_combine_title = 2131953844;
        public static int tutorial_keyboard_edit_body = 2131953845;
        public static int tutorial_keyboard_edit_title = 2131953846;
        public static int tutorial_keyboard_select_body = 2131953847;
        public static int tutorial_keyboard_select_title = 2131953848;
        public static int tutorial_keyboard_title = 2131953849;

        private string() {}
    }
}
