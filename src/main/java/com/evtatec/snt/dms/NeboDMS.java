/*
 * Static helpers that forward directly to NeboDMSJNI. They cover gradient and legacy cover color
 * conversions, native label lists, default constants and a result-code check. Returned byte arrays
 * are decoded as UTF-8, and native pointers are wrapped only when nonzero.
 */
package com.evtatec.snt.dms;

import com.evtatec.atk.core.SWIGVectorString;

import java.nio.charset.StandardCharsets;
import java.util.List;

class NeboDMS implements NeboDMSConstants {
    /**
     * Encodes as UTF-8 and rethrows the checked encoding exception unchecked; a null val throws
     * NullPointerException.
     */
    protected static byte[] getBytesUTF8(String val) {
        try {
            return val.getBytes("UTF-8");
        } catch (Exception e) {
            throw new RuntimeException("UTF8 Not supported");
        }
    }
    public static int computeARGBGradientEndColor(int startColor, float endLuminance) {
        return NeboDMSJNI.computeARGBGradientEndColor__SWIG_0(startColor, endLuminance);
    }

    public static int computeARGBGradientEndColor(int startColor) {
        return NeboDMSJNI.computeARGBGradientEndColor__SWIG_1(startColor);
    }

    public static int migrateLegacyCoverColorIndexToARGBColor(long legacyCoverColorIndex) {
        return NeboDMSJNI.migrateLegacyCoverColorIndexToARGBColor(legacyCoverColorIndex);
    }

    public static List<String> getSyncStateLabels() {
        // A zero pointer yields null; otherwise the vector is wrapped with a false ownership flag,
        // the non-owning form this package's wrappers use.
        long cPtr = NeboDMSJNI.SyncStateLabels_get();
        return (cPtr == 0) ? null : new SWIGVectorString(cPtr, false);
    }

    public static List<String> getSyncStateCauseLabels() {
        long cPtr = NeboDMSJNI.SyncStateCauseLabels_get();
        return (cPtr == 0) ? null : new SWIGVectorString(cPtr, false);
    }

    public static long getDEFAULT_BACKGROUND_COLOR() {
        return NeboDMSJNI.DEFAULT_BACKGROUND_COLOR_get();
    }

    public static String getDEFAULT_RAW_CONTENT_BACKGROUND_PATTERN() {
        return new String(NeboDMSJNI.DEFAULT_RAW_CONTENT_BACKGROUND_PATTERN_get(), StandardCharsets.UTF_8);
    }

    public static long getUndefinedPosition() {
        return NeboDMSJNI.UndefinedPosition_get();
    }

    public static String getInvalidPageId() {
        return new String(NeboDMSJNI.InvalidPageId_get(), StandardCharsets.UTF_8);
    }

    /**
     * Only the enum's integer swigValue is sent, so a null resultCode throws NullPointerException.
     */
    public static boolean isResultCodeSuccess(SharePageRequestResultCode resultCode) {
        return NeboDMSJNI.isResultCodeSuccess(resultCode.swigValue());
    }

}
