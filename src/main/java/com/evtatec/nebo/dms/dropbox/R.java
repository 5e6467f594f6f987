package com.evtatec.nebo.dms.dropbox;

public final class R {
    private R() {
    }
}
