/*
 * Declares the app-specific C2D_MESSAGE permission name as a string constant.
 */
package zalronia.lockforwhatsapp;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="zalronia.lockforwhatsapp.permission.C2D_MESSAGE";
    }
}
