package com.evtatec.nebo.discoverability;

public final class R {

    private R() {
    }

    public static final class color {
        public static int discoverability_bg_color = 2131099822;
        public static int discoverability_bottom_bg_color = 2131099823;

        private color() {
        }
    }

    public static final class dimen {
        public static int discoverability_tooltip_caret_size = 2131165378;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int ic_info = 2131231125;

        private drawable() {
        }
    }

    public static final class string {
        public static int tooltip_preview_message = 2131953811;
        public static int tooltip_preview_title = 2131953812;

        private string() {
        }
    }
}
