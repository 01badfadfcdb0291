/*
 * Builds Retrofit services that send every request through the given interceptor, convert bodies
 * with Gson and return RxJava observables. Each call makes a new client and Retrofit, and keeps
 * that Retrofit in a static field so errors can be parsed later.
 */
package zalronia.lockforwhatsapp.network;

import com.google.gson.GsonBuilder;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import zalronia.lockforwhatsapp.network.middleware.RetrofitInterceptor;

public class ServiceGenerator {
    /**
     * The latest Retrofit built: NetworkException reads error bodies with its converter.
     */
    private static Retrofit retrofit;

    /**
     * Gson reads and writes only @Expose fields; serializeNulls also writes the null ones.
     */
    public static <S> S createService(String baseUrl, Class<S> serviceClass, RetrofitInterceptor interceptor, boolean serializeNulls) {
        GsonBuilder gsonBuilder = new GsonBuilder().excludeFieldsWithoutExposeAnnotation();
        if (serializeNulls) {
            gsonBuilder.serializeNulls();
        }
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(interceptor).build();
        // Replaces the shared instance, so after services with different base URLs are built,
        // getRetrofit returns only the last one.
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gsonBuilder.create()))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        return retrofit.create(serviceClass);
    }

    /**
     * Null before any createService call.
     */
    public static Retrofit getRetrofit() {
        return retrofit;
    }
}
