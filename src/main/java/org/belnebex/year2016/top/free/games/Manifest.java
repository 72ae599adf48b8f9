/*
 * Exposes the app's custom messaging permission name as a compile-time string constant.
 */
package org.belnebex.year2016.top.free.games;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="org.belnebex.year2016.top.free.games.gcm.permission.C2D_MESSAGE";
    }
}
