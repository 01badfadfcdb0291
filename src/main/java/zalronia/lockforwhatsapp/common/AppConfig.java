/*
 * Holds fixed configuration strings and one integer limit as public constants: analytics and ad
 * unit ids, developer text, links, a package name and the LOCK_SCREEN_TIMES_CANCEL count.
 */
package zalronia.lockforwhatsapp.common;

public class AppConfig {
    // Ids
    public static final String UA_ID = "UA-XXXXXXXX-X";
    
    public static final String AD_ID_BANNER = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    public static final String AD_ID_INTERSTITIAL = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    public static final String AD_ID_NATIVE_1 = "";
    
    // Other
    public static final String DEVELOPER = "Example Developer";
    /**
     * The %s is a format slot, meant to be filled with String.format using an application id.
     */
    public static final String URL_GOOGLE_PLAY = "https://play.google.com/store/apps/details?id=%s";
    public static final String URL_PRIVACY = "https://developer.example/privacy";
    public static final String UNINSTALL_PACKAGE = "com.android.packageinstaller";
    
    public static final int LOCK_SCREEN_TIMES_CANCEL = 5;
}
