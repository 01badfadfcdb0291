/*
 * Folds the three RxJava callbacks into one: onNext reports success with the value, onError
 * reports failure, and onCompleted reports nothing.
 */
package zalronia.lockforwhatsapp.network.rx;

import rx.Subscriber;

import zalronia.lockforwhatsapp.network.error.NetworkException;

/**
 * Hands a request's one result, or its error, to onRequestCompleted.
 */
public abstract class SimpleSubscriber<T> extends Subscriber<T> {

    public abstract void onRequestCompleted(boolean success, T response, NetworkException e);

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        // Any other throwable is wrapped as an unexpected error, so a failure always comes as a
        // NetworkException.
        onRequestCompleted(false, null, e instanceof NetworkException ? (NetworkException) e : NetworkException.unexpectedError(e));
    }

    @Override
    public void onNext(T response) {
        onRequestCompleted(true, response, null);
    }
}
