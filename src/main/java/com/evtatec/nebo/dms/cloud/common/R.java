package com.evtatec.nebo.dms.cloud.common;

public final class R {
    private R() {
    }
}
