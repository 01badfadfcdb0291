/*
 * Lazily builds and caches two VdApi clients for the same server. They differ only in the boolean
 * flag passed to ServiceGenerator. Each is created on its first request and reused after that.
 */
package zalronia.lockforwhatsapp.network;

import zalronia.lockforwhatsapp.network.middleware.RetrofitInterceptor;

public class VdNetwork {
    private static VdApi vdApi;

    private static VdApi vdApiNullable;

    public static VdApi getVdApi() {
        if (vdApi == null) {
            vdApi = ServiceGenerator.createService(VdApi.SERVER_API, VdApi.class, new RetrofitInterceptor(), false);
        }
        return vdApi;
    }

    public static VdApi getVdApiNullable() {
        if (vdApiNullable == null) {
            vdApiNullable = ServiceGenerator.createService(VdApi.SERVER_API, VdApi.class, new RetrofitInterceptor(), true);
        }
        return vdApiNullable;
    }
}
