package com.evtatec.nebo.dms.dropbox;

public final class R {
    private R() {
    }

    public static final class string {
        private string() {
        }

        public static int dropbox_api_host = 0x7f130e00;
        public static int dropbox_content_host = 0x7f130e01;
    }
}
