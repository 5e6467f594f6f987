package com.evtatec.atk.resourcemanager;

public final class R {

    private R() {
    }
}
