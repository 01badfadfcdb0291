/*
 * Holds integer status codes as named constants: 400, 401 and 404 follow the standard HTTP
 * meanings, and three negative values are kept beside them.
 */
package zalronia.lockforwhatsapp.common;

public class Constant {
    public static final int HttpStatusUnauthorized = 401;
    public static final int HttpStatusNotFound = 404;
    public static final int HttpStatusLack = 400;
    public static final int HttpStatusNetwork = -2;
    public static final int HttpStatusUnknown = -1;
    public static final int HttpStatusHttp = -3;
}
