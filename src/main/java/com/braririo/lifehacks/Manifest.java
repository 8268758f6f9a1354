/*
 * Exposes one permission name string as a constant, nested in the permission class.
 */
package com.braririo.lifehacks;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.exampledev.lifehacks.permission.C2D_MESSAGE";
    }
}
