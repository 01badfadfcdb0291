/*
 * Rewrites each outgoing request with an Accept header for JSON.
 */
package zalronia.lockforwhatsapp.network.middleware;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Asks every request's server for JSON.
 */
public class RetrofitInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        // header() replaces any Accept value already set, rather than adding a second.
        return chain.proceed(chain.request().newBuilder().header("Accept", "application/json").build());
    }
}
