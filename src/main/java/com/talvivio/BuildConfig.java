package com.talvivio;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
