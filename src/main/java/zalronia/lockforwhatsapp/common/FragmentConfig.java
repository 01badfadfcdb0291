/*
 * Holds the two string keys that name fragment types.
 */
package zalronia.lockforwhatsapp.common;

public class FragmentConfig {
    //Fragment Type
    public static final String FRAGMENT_TYPE_MENU = "FRAGMENT_TYPE_MENU";
    public static final String FRAGMENT_TYPE_BACK = "FRAGMENT_TYPE_BACK";
}
