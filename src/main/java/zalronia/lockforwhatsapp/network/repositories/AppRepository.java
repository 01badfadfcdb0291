/*
 * Wraps the suggested-apps call into an observable that yields the list or fails with a
 * NetworkException. The map step turns bad answers into exceptions, and the error step converts
 * whatever else arrives. The schedulers then move the work to the io pool and the result to the
 * main thread.
 */
package zalronia.lockforwhatsapp.network.repositories;

import java.io.IOException;
import java.util.List;

import retrofit2.Response;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import zalronia.lockforwhatsapp.model.SuggestedAppModel;
import zalronia.lockforwhatsapp.network.ServiceGenerator;
import zalronia.lockforwhatsapp.network.VdNetwork;
import zalronia.lockforwhatsapp.network.error.NetworkException;
import zalronia.lockforwhatsapp.network.response.SuggestedAppResponse;

public class AppRepository {

    /**
     * Fetched off the main thread and delivered on it. Errors arrive as NetworkException: HTTP for
     * a non-2xx answer, SERVER for an error object in a 2xx answer, NETWORK for an IOException,
     * UNEXPECTED for anything else.
     */
    public Observable<List<SuggestedAppModel>> getSuggestedApp() {
        return VdNetwork.getVdApi().getSuggestedApp()
                .map(new Func1<Response<SuggestedAppResponse>, List<SuggestedAppModel>>() {
                    @Override
                    public List<SuggestedAppModel> call(Response<SuggestedAppResponse> response) {
                        // A non-2xx answer: the exception gets the URL, the response and the
                        // shared Retrofit, so that its error body can be read.
                        if (!response.isSuccessful()) {
                            throw NetworkException.httpError(response.raw().request().url().toString(), response, ServiceGenerator.getRetrofit());
                        }
                        // Exceptions thrown inside map reach onErrorResumeNext below, which passes
                        // a NetworkException on unchanged.
                        if (response.body() != null && response.body().hasError()) {
                            throw NetworkException.serverError(response.body());
                        }
                        // A 2xx answer with no body emits null, and a body without an apps key
                        // also gives null, so subscribers can receive null.
                        return response.body() == null ? null : response.body().apps;
                    }
                })
                .onErrorResumeNext(new Func1<Throwable, Observable<List<SuggestedAppModel>>>() {
                    @Override
                    public Observable<List<SuggestedAppModel>> call(Throwable throwable) {
                        if (throwable instanceof NetworkException) {
                            return Observable.error(throwable);
                        }
                        // Connection and read failures of the call itself arrive here as
                        // IOException.
                        if (throwable instanceof IOException) {
                            return Observable.error(NetworkException.networkError((IOException) throwable));
                        }
                        return Observable.error(NetworkException.unexpectedError(throwable));
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
