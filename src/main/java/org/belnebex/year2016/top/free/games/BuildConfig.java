package org.belnebex.year2016.top.free.games;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
