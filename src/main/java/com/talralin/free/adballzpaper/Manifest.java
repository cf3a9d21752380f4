/*
 * Holds the app's C2D_MESSAGE permission name, built from the package name.
 */
package com.talralin.free.adballzpaper;

public final class Manifest {
    public static final class permission {
        /**
         * Permission to receive remote notifications from Google Play Services
         */
        public static final String C2D_MESSAGE = "com.talralin.free.adballzpaper.permission.C2D_MESSAGE";
    }
}
