/*
 * Immutable pairing of a string key with a boolean value.
 */
package com.evtatec.atk.ui;

public class OptionValue {
    public final String key;
    public final boolean value;

    public OptionValue(String key, boolean value) {
        this.key = key;
        this.value = value;
    }
}
