package zalronia.lockforwhatsapp.util;

public class StringUtil {
    /**
     * True for null as well as "", so a missing intent extra counts as empty.
     */
    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
