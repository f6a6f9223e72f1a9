package com.sylaro.circleandballs;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
