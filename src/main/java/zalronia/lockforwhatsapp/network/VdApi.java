/*
 * A Retrofit service with one GET that emits the full Response wrapping a SuggestedAppResponse as
 * an RxJava Observable.
 */
package zalronia.lockforwhatsapp.network;

import retrofit2.Response;
import retrofit2.http.GET;

import rx.Observable;

import zalronia.lockforwhatsapp.network.response.SuggestedAppResponse;

public interface VdApi {
    String SERVER_API = "https://www.dropbox.com";

    @GET("s/9mujtoc5lmn4r2d/tools_cl2017.txt?dl=1")
    Observable<Response<SuggestedAppResponse>> getSuggestedApp();
}
