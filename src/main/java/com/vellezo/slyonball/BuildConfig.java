package com.vellezo.slyonball;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
