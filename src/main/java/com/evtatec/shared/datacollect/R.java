package com.evtatec.shared.datacollect;

public final class R {

    private R() {
    }
}
