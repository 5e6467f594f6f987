package com.evtatec.android.utils;

public final class R {
    private R() {
    }

    public static final class anim {
        public static int enter_from_left = 0x7f01001c;
        public static int enter_from_right = 0x7f01001d;
        public static int enter_from_top = 0x7f01001e;
        public static int exit_to_left = 0x7f01001f;
        public static int exit_to_right = 0x7f010020;
        public static int exit_to_top = 0x7f010021;

        private anim() {
        }
    }

    public static final class attr {
        public static int biggerDrawable = 0x7f04008b;
        public static int buttonBackground = 0x7f0400a9;
        public static int contextualMenu = 0x7f04015a;
        public static int defaultRangeValue = 0x7f0401c6;
        public static int inAppIcon = 0x7f0402e5;
        public static int inAppSubtitle = 0x7f0402e6;
        public static int inAppTitle = 0x7f0402e7;
        public static int master_size = 0x7f0403cf;
        public static int maxRangeValue = 0x7f040415;
        public static int minRangeValue = 0x7f040423;
        public static int rangeStepSize = 0x7f0404d0;
        public static int smallerDrawable = 0x7f040541;
        public static int titleColor = 0x7f04063c;
        public static int useAllCaps = 0x7f040696;

        private attr() {
        }
    }

    public static final class color {
        public static int black_54 = 0x7f06003b;

        private color() {
        }
    }

    public static final class dimen {
        public static int bullet_list_gapWidth = 0x7f070062;
        public static int fab_menu_icon_width = 0x7f0700d8;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int ic_checkmark = 0x7f080141;
        public static int ic_close = 0x7f080147;
        public static int ic_freemium_in_app_icon = 0x7f080182;
        public static int ic_more = 0x7f0801ae;
        public static int ic_notif = 0x7f0801c0;

        private drawable() {
        }
    }

    public static final class id {
        public static int bnv_notif_badge = 0x7f0a0097;
        public static int bnv_notif_badge_layout = 0x7f0a0098;
        public static int button_container = 0x7f0a00a6;
        public static int content_overlay_view = 0x7f0a00fd;
        public static int fab_menu_container = 0x7f0a01d8;
        public static int fab_menu_item_icon = 0x7f0a01d9;
        public static int fab_menu_item_title = 0x7f0a01da;
        public static int fab_menu_main_button = 0x7f0a01db;
        public static int height = 0x7f0a0205;
        public static int in_app_preference_checkmark = 0x7f0a0226;
        public static int in_app_preference_icon = 0x7f0a0227;
        public static int in_app_preference_subtitle = 0x7f0a0228;
        public static int in_app_preference_title = 0x7f0a0229;
        public static int range_pref_bigger_icon = 0x7f0a03d1;
        public static int range_pref_seekbar = 0x7f0a03d2;
        public static int range_pref_smaller_icon = 0x7f0a03d3;
        public static int range_pref_summary = 0x7f0a03d4;
        public static int range_pref_title = 0x7f0a03d5;
        public static int selection_mode_toolbar = 0x7f0a0415;
        public static int width = 0x7f0a059d;

        private id() {
        }
    }

    public static final class integer {
        public static int selection_mode_fade_out_duration = 0x7f0b005c;
        public static int selection_mode_ripple_duration = 0x7f0b005d;

        private integer() {
        }
    }

    public static final class layout {
        public static int bnv_notif_badge_layout = 0x7f0d0025;
        public static int fab_menu = 0x7f0d0052;
        public static int fab_menu_item = 0x7f0d016a;
        public static int inapp_preference = 0x7f0d005b;
        public static int preference_button = 0x7f0d00c5;
        public static int range_preference = 0x7f0d00d9;
        public static int selection_mode_layout = 0x7f0d00df;

        private layout() {
        }
    }

    public static final class string {
        public static int toolbar_overflow_description = 0x7f13088c;

        private string() {
        }
    }

    public static final class style {
        public static int AutoSize_Dialog = 0x7f140010;
        public static int AutoSize_DialogNoTitle = 0x7f140011;

        private style() {
        }
    }

    public static final class styleable {
        public static int ButtonPreference_buttonBackground = 0;
        public static int ButtonPreference_titleColor = 1;
        public static int ButtonPreference_useAllCaps = 2;
        public static int FloatingActionButtonMenu_contextualMenu = 0;
        public static int InAppPreference_inAppIcon = 0;
        public static int InAppPreference_inAppSubtitle = 1;
        public static int InAppPreference_inAppTitle = 2;
        public static int RangePreference_biggerDrawable = 0;
        public static int RangePreference_defaultRangeValue = 1;
        public static int RangePreference_maxRangeValue = 2;
        public static int RangePreference_minRangeValue = 3;
        public static int RangePreference_rangeStepSize = 4;
        public static int RangePreference_smallerDrawable = 5;
        public static int SquareImageView_master_size = 0;

        private styleable() {
        }

        public static int[] ButtonPreference = {R.attr.buttonBackground, R.attr.titleColor, R.attr.useAllCaps};
        public static int[] FloatingActionButtonMenu = {R.attr.contextualMenu};
        public static int[] InAppPreference = {R.attr.inAppIcon, R.attr.inAppSubtitle, R.attr.inAppTitle};
        public static int[] RangePreference = {R.attr.biggerDrawable, R.attr.defaultRangeValue, R.attr.maxRangeValue, R.attr.minRangeValue, R.attr.rangeStepSize, R.attr.smallerDrawable};
        public static int[] SquareImageView = {R.attr.master_size};
    }

}
