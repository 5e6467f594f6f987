/*
 * Declares an empty final class with no members in this package.
 */
package com.evtatec.nebo.grid;

public final class MainViewFragment$$ExternalSyntheticBackport0 {
}
