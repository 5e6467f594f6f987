/*
 * Exposes a single shared instance through the UNIQUE constant.
 */
package com.evtatec.nebo.rmc;

public class ResourceManagerConnected {

    public static final Object UNIQUE = new ResourceManagerConnected();
}
