/*
 * Exposes one permission name string, scoped under the app's package, as a constant.
 */
package com.talvivio;

public final class Manifest { 
    public static final class permission {
        public static final String C2D_MESSAGE = "com.talvivio.permission.C2D_MESSAGE";
    }
}
