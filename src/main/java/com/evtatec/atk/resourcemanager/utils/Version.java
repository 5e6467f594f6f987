package com.evtatec.atk.resourcemanager.utils;

/**
 * Version class.
 */
public class Version implements Comparable<Version> {

    /**
     * The raw version string.
     */
    private final String mVersion;

    /**
     * Empty constructor.
     */
    public Version() {
        this(null);
    }

    /**
     * Valid version string matcher.
     */
    private final static String VALID_VERSION_PATTERN = "[0-9]+(\\.[0-9]+)*";

    /**
     * {@code true} if the given {@code version} format is valid, {@code false} otherwise.
     *
     * @param version the version to check.
     * @return {@code true} if the given {@code version} format is valid, {@code false} otherwise.
     */
    public static boolean isValidVersion(final String version) {
        // Matches "1" or "1.2.3" and rejects leading, trailing or doubled dots and non-digits;
        // null counts as valid so the no-argument constructor can build an unset version.
        return null == version || version.matches(VALID_VERSION_PATTERN);
    }

    /**
     * Build a new Version object from the given {@code version} string.
     *
     * @param version the version string.
     * @throws IllegalArgumentException if the given {@code version} is not a dot-separated-numbers-only string.
     */
    public Version(final String version) {
        if (!isValidVersion(version)) {
            throw new IllegalArgumentException(String.format("Invalid version format  : '%s'.", version));
        }
        mVersion = version;
    }

    @Override
    public final String toString() {
        // Returns null for a version built without a string.
        return mVersion;
    }

    /**
     * Compares {@code this} to {@code other} and returns a negative integer, zero or a positive integer as this object
     * is less than, equal to or greater than the specified object.
     *
     * @param other the Version to compare to
     * @return a negative integer, zero or a positive integer as this object is less than, equal to or greater than the specified object.
     */
    @Override
    public int compareTo(final Version other) {
        if (other == null) {
            return 1; // this is greater than null.
        }

        final String thisVersion = mVersion;
        final String otherVersion = other.mVersion;

        // An unset version is smaller than a set one; two unset versions are equal.
        if (thisVersion == null || otherVersion == null) {
            if (thisVersion == otherVersion) {
                return 0; // both are unset.
            }
            return (thisVersion == null) ? -1 : 1; // null is smaller than a valid version.
        }

        // Parts compare as integers, so "1.10" is greater than "1.9"; a missing part counts as 0,
        // so "1.2" equals "1.2.0". A part too large for an int makes parseInt throw
        // NumberFormatException.
        final String[] thisParts = thisVersion.split("\\.");
        final String[] thatParts = otherVersion.split("\\.");
        final int maxLength = Math.max(thisParts.length, thatParts.length);

        for (int i = 0; i < maxLength; i++) {
            final int thisPart = (i < thisParts.length) ? Integer.parseInt(thisParts[i]) : 0;
            final int thatPart = (i < thatParts.length) ? Integer.parseInt(thatParts[i]) : 0;
            if (thisPart < thatPart) {
                return -1; // this is smaller than other.
            }
            if (thisPart > thatPart) {
                return 1; // this is greater than other.
            }
        }

        return 0; // both are equals
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (other == null) {
            return false;
        }
        if (getClass() != other.getClass()) {
            return false;
        }

        final Version otherVersion = (Version) other;
        // Equality follows compareTo, so "1.0" and "1" are equal.
        return 0 == compareTo(otherVersion);
    }

    @Override
    public int hashCode() {
        if (mVersion == null) {
            return 0;
        }
        // Consistent with equals: leading zeros in parts and trailing zero parts are ignored.
        final String[] parts = mVersion.split("\\.");
        int end = parts.length;
        while (end > 0 && parts[end - 1].matches("0+")) {
            end--;
        }
        int hash = 1;
        for (int i = 0; i < end; i++) {
            hash = 31 * hash + parts[i].replaceFirst("^0+(?=.)", "").hashCode();
        }
        return hash;
    }
}
