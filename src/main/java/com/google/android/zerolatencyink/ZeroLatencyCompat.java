package com.google.android.zerolatencyink;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.Surface;
import android.view.SurfaceView;

import com.evtatec.android.utils.ScreenUtils;

import java.lang.reflect.InvocationTargetException;

/**
 * Set of methods used to implement ZeroLatencyInk - a Chrome OS specific feature relying on
 * hidden APIs, so we wrap invocations with reflection to avoid errors at compile time.
 *
 */
public class ZeroLatencyCompat {

    // HAL Transform's
    private static int HAL_TRANSFORM_FLIP_H = 1;
    private static int HAL_TRANSFORM_FLIP_V = 2;
    private static int HAL_TRANSFORM_ROT_180 = 3;
    private static int HAL_TRANSFORM_ROT_90 = 4;
    private static int HAL_TRANSFORM_ROT_270 = 7;
    private static int HAL_TRANSFORM_RESERVED = 8;

    /**
     * Returns rotation matrix for the current screen rotation of the surface.
     *
     * @param screenRotation - surface rotation (Surface.ROTATION_*)
     * @param width          - view width
     * @param height         - view height
     * @return the desired rotation matrix.
     */
    private static Matrix getRotationMatrix(int screenRotation, int width, int height) {
        Matrix m = new Matrix();
        // Rotate about the origin, then translate back into positive coordinates. For ROTATION_90
        // with width 100 and height 200, (x, y) maps to (200 - y, x), so (0, 200) goes to (0, 0)
        // and (100, 0) goes to (200, 100).
        if (screenRotation == Surface.ROTATION_90) {
            m.setRotate(90);
            m.postTranslate(height, 0);
        } else if (screenRotation == Surface.ROTATION_180) {
            // (x, y) maps to (width - x, height - y).
            m.setRotate(180);
            m.postTranslate(width, height);
        } else if (screenRotation == Surface.ROTATION_270) {
            // (x, y) maps to (y, width - x).
            m.setRotate(270);
            m.postTranslate(0, width);
        }
        // ROTATION_0 and any unrecognised value give the identity matrix.
        return m;
    }

    /**
     * Check setBufferDimensions support.
     *
     * @return true if support for buffer rotation.
     */
    private static boolean hasSetBuffersDimensionsSupport() {
        boolean ret = false;
        try {
            // getMethod throws when the method is absent and never returns null, so absence is
            // reported through the catch as false.
            ret = null != Surface.class.getMethod("setBuffersDimensions", int.class, int.class);
        } catch (NoSuchMethodException e) {
        }
        return ret;
    }

    /**
     * Check setBufferTransform support.
     *
     * @return true if support for buffer rotation.
     */
    private static boolean hasSetBuffersTransformSupport() {
        boolean ret = false;
        try {
            ret = null != Surface.class.getMethod("setBuffersTransform", int.class);
        } catch (NoSuchMethodException e) {
        }
        return ret;
    }

    /**
     * Check sharedBufferMode support.
     *
     * @return true if support for shared buffer mode.
     */
    private static boolean hasSharedBufferModeSupport() {
        boolean ret = false;
        try {
            ret = null != Surface.class.getMethod("setSharedBufferMode", boolean.class);
        } catch (NoSuchMethodException e) {
        }
        return ret;
    }

    /**
     * Check zero latency support.
     *
     * @param context - app context.
     * @return true if the device supports zero latency ink.
     */
    public static boolean hasZeroLatencySupport(Context context) {
        // Both conditions are required: a Chrome OS device and a Surface that exposes
        // setSharedBufferMode.
        return runningOnChromebook(context) && hasSharedBufferModeSupport();
    }

    /**
     * Check zero latency support with rotation.
     *
     * @param context - app context.
     * @return true if the device supports zero latency ink with buffer rotation.
     */
    public static boolean hasZeroLatencyWithRotationSupport(Context context) {
        // Rotation also needs the transform and dimension setters, because setBufferRotation calls
        // both.
        return hasZeroLatencySupport(context) && hasSetBuffersTransformSupport()
                && hasSetBuffersDimensionsSupport();
    }

    /**
     * Gives a user friendly consistent string for printing HAL transformation.
     * This is just for debugging.
     *
     * @param value - HAL transform value.
     * @return transformation string constant.
     */
    private static String printHalTransform(int value) {
        // 0 means no transform. HAL_TRANSFORM_ROT_180 (3) equals FLIP_H | FLIP_V (1 | 2), so flip
        // combinations print as ROT_180. HAL_TRANSFORM_RESERVED and other values print
        // "<unknown>".
        if (value == 0x000) {
            return "HAL_TRANSFORM_ROT_0";
        } else if (value == HAL_TRANSFORM_ROT_90) {
            return "HAL_TRANSFORM_ROT_90";
        } else if (value == HAL_TRANSFORM_ROT_180) {
            return "HAL_TRANSFORM_ROT_180";
        } else if (value == HAL_TRANSFORM_ROT_270) {
            return "HAL_TRANSFORM_ROT_270";
        } else if (value == HAL_TRANSFORM_FLIP_H) {
            return "HAL_TRANSFORM_FLIP_H";
        } else if (value == HAL_TRANSFORM_FLIP_V) {
            return "HAL_TRANSFORM_FLIP_V";
        }
        return "<unknown>";
    }

    /**
     * Gives a user friendly consistent string for printing android surface rotation.
     * This is just for debugging.
     *
     * @param value - surface rotation value.
     * @return constant string of transformation.
     */
    public static String printSurfaceRotation(int value) {
        if (value == Surface.ROTATION_0) {
            return "ROTATION_0";
        } else if (value == Surface.ROTATION_90) {
            return "ROTATION_90";
        } else if (value == Surface.ROTATION_180) {
            return "ROTATION_180";
        } else if (value == Surface.ROTATION_270) {
            return "ROTATION_270";
        }
        return "<unknown>";
    }

    /**
     * Rotates the given canvas.
     *
     * @param canvas         - canvas to be rotated.
     * @param screenRotation - surface rotation (Surface.ROTATION_*)
     * @param width          - view width
     * @param height         - view height
     */
    public static void rotateCanvas(Canvas canvas, int screenRotation, int width, int height) {
        canvas.setMatrix(getRotationMatrix(screenRotation, width, height));
    }

    /**
     * Rotates the given rectangle, this is usually used to rectify the damaged Rect of the stroke.
     *
     * @param damageRect     - dirty area containing stroke.
     * @param screenRotation - surface rotation (Surface.ROTATION_*)
     * @param width          - view width
     * @param height         - view height
     * @return new damage Rect.
     */
    public static Rect rotateRect(Rect damageRect, int screenRotation, int width, int height) {
        Matrix m = getRotationMatrix(screenRotation, width, height);
        RectF damageRectF = new RectF(damageRect);
        m.mapRect(damageRectF);

        Rect newRect = new Rect();
        // roundOut grows the rect to whole pixels so partly covered edge pixels stay inside the
        // damage area. A fresh Rect is returned and damageRect is left as is.
        damageRectF.roundOut(newRect);
        return newRect;
    }

    private static boolean runningOnChromebook(Context context) {
        return ScreenUtils.isChromeOS(context);
    }

    /**
     * Helper method to set the buffer rotation on the surface for HAL rotation.
     *
     * @param surfaceView    - view to rotate.
     * @param screenRotation - surface rotation (Surface.ROTATION_*)
     */
    public static void setBufferRotation(SurfaceView surfaceView, int screenRotation) {

        Surface surfaceToRotate = surfaceView.getHolder().getSurface();
        // With no valid surface, neither dimensions nor transform are touched.
        if (!surfaceToRotate.isValid()) {
            return;
        }

        // Stays 0 (no transform) for any value that is not a Surface.ROTATION_* constant.
        int rotation = 0;

        // If dimensions have been modified, need to call setBuffersDimensions.
        // Otherwise, the canvas seems stuck with rotated dimensions, despite transform being
        // correct.  We swap the width and height just before transformation
        // - see ZeroLatencyCompat.setBuffersTransform()
        if (screenRotation == Surface.ROTATION_90 || screenRotation == Surface.ROTATION_270) {
            // View height and width are passed swapped, so the buffer takes the rotated shape.
            setBuffersDimensions(surfaceToRotate, surfaceView.getHeight(), surfaceView.getWidth());
        }

        if (screenRotation == Surface.ROTATION_0) {
            rotation = 0;
        } else if (screenRotation == Surface.ROTATION_90) {
            // intentionally have not used ROT_90 here
            rotation = HAL_TRANSFORM_ROT_270;
        } else if (screenRotation == Surface.ROTATION_180) {
            rotation = HAL_TRANSFORM_ROT_180;
        } else if (screenRotation == Surface.ROTATION_270) {
            // intentionally have not used ROT_270 here
            rotation = HAL_TRANSFORM_ROT_90;
        }

        setBuffersTransform(surfaceToRotate, rotation);
    }

    /**
     * Wrapper to call Android Surface API setBuffersDimensions, using reflection.
     *
     * @param surface    - surface to modify
     * @param sizeX      - buffer width
     * @param sizeY      - buffer height
     * @return true if success.
     */
    public static boolean setBuffersDimensions(Surface surface, int sizeX, int sizeY) {
        boolean ret = false;
        try {
            // Checked first so no reflective call is made on an invalid surface.
            if (!surface.isValid()) {
                return false;
            }
            // The cast unboxes the int status returned through reflection. A missing method, a
            // thrown call, denied access or a non-zero status all yield false.
            int out = (Integer)
                    Surface.class.getMethod("setBuffersDimensions", int.class, int.class).invoke(surface,
                            sizeX, sizeY);
            // out is 0 on success
            if (out == 0) ret = true;
        } catch (NoSuchMethodException e1) {
        } catch (InvocationTargetException e1) {
        } catch (IllegalAccessException e1) {
        }
        return ret;
    }

    /**
     * Wrapper to call Android Surface API setBuffersTransform, using reflection.
     *
     * @param surface - surface to modify
     * @param value   - transform value (from ZeroLatencyCompat HAL_Transform's)
     * @return true if success.
     */
    public static boolean setBuffersTransform(Surface surface, int value) {
        boolean ret = false;
        try {
            if (!surface.isValid()) {
                return false;
            }
            // Values are expected to be the HAL_TRANSFORM_* constants of this class, e.g. 7 for a
            // ROTATION_90 surface.
            int out = (Integer) Surface.class.getMethod("setBuffersTransform", int.class)
                    .invoke(surface, value);
            // out is 0 on success
            if (out == 0) ret = true;
        } catch (NoSuchMethodException e1) {
        } catch (InvocationTargetException e1) {
        } catch (IllegalAccessException e1) {
        }
        return ret;
    }

    /**
     * Wrapper to call Android Surface API setSharedBufferMode, using reflection.
     *
     * @param surface - surface to modify
     * @param set     - turn shared buffer mode on or off.
     * @return true if success.
     */
    public static boolean setSharedBufferMode(Surface surface, boolean set) {
        boolean ret = false;
        try {
            if (!surface.isValid()) {
                return false;
            }
            // Turning the mode off goes through the same call with set false, and failure is
            // reported the same way.
            int out = (Integer) Surface.class.getMethod("setSharedBufferMode", boolean.class)
                    .invoke(surface, set);
            // out is 0 on success
            if (out == 0) ret = true;
        } catch (NoSuchMethodException e1) {
        } catch (InvocationTargetException e1) {
        } catch (IllegalAccessException e1) {
        }
        return ret;
    }
}
