package com.zalvovan.nemous;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
