package com.an.ariel.android.camera;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
