/*
 * Replacement for OpenCV's Android loader (org.opencv.android.OpenCVLoader), which no registry serves as a JVM
 * library; written from its callers. The JVM build of OpenCV (org.openpnp:opencv) brings the native library, and
 * initDebug loads it.
 */
package org.opencv.android;

public class OpenCVLoader {

    private OpenCVLoader() {
    }

    /** Loads the native OpenCV library; false when it can't be loaded on this machine. */
    public static boolean initDebug() {
        try {
            nu.pattern.OpenCV.loadLocally();
            return true;
        } catch (Throwable e) {
            return false;
        }
    }
}
