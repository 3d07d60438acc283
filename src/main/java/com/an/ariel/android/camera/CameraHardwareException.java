/*
 * Checked exception that carries a lower-level Throwable as its cause.
 */
package com.an.ariel.android.camera;

public class CameraHardwareException extends Exception {
    public CameraHardwareException(Throwable throwable) {
        super(throwable);
    }
}
