/*
 * A single unchecked exception for failed network calls, tagged with a Kind that records which of
 * the four factories built it. HTTP errors keep the url, the Retrofit Response and the Retrofit
 * instance, so the error body can later be parsed with the same converters. SERVER errors keep an
 * already parsed BaseErrorResponse, while NETWORK and UNEXPECTED errors keep only their cause.
 * getErrorResponse, getErrorCode and getLocalizedMessageError each branch on the kind to pick the
 * right source, turning any failure into a code and a short display message.
 */
package zalronia.lockforwhatsapp.network.error;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;

import zalronia.lockforwhatsapp.common.Constant;
import zalronia.lockforwhatsapp.network.BaseErrorResponse;

public class NetworkException extends RuntimeException {
    /**
     * Identifies the event kind which triggered a {@link NetworkException}.
     */
    public enum Kind {
        /** An {@link java.io.IOException} occurred while communicating to the server. */
        NETWORK,
        /** An HTTP error response was received from the server. */
        HTTP,
        /**
         * Error response from server
         * */
        SERVER,
        /**
         * An internal error occurred while attempting to execute a request.
         */
        UNEXPECTED
    }

    /**
     * Identifies the event kind which triggered a {@link NetworkException}.
     */
    private final NetworkException.Kind mKind;
    /**
     * The url, response and Retrofit fields are set only by httpError and are null for every other
     * kind.
     */
    private final String mUrl;
    private final Response mResponse;
    private final Retrofit mRetrofit;
    /**
     * This is set only for SERVER errors; the other kinds parse the HTTP error body on demand
     * instead.
     */
    private final BaseErrorResponse mErrorResponse;

    private NetworkException(String message, String url, Response response, NetworkException.Kind kind, Throwable exception, Retrofit retrofit) {
        super(message, exception);
        this.mUrl = url;
        this.mResponse = response;
        this.mKind = kind;
        this.mRetrofit = retrofit;
        this.mErrorResponse = null;
    }

    private NetworkException(BaseErrorResponse errorResponse) {
        // errorResponse must be non-null here. The cause is a new Throwable carrying the same
        // reason, so getCause is never null for this kind.
        super(errorResponse.getReason(), new Throwable(errorResponse.getReason()));
        this.mUrl = null;
        this.mResponse = null;
        this.mKind = Kind.SERVER;
        this.mRetrofit = null;
        this.mErrorResponse = errorResponse;
    }

    public static NetworkException httpError(String url, Response response, Retrofit retrofit) {
        // Example: a 404 response with the reason phrase Not Found gives the message "404 Not
        // Found".
        String message = response.code() + " " + response.message();
        return new NetworkException(message, url, response, NetworkException.Kind.HTTP, null, retrofit);
    }

    public static NetworkException networkError(IOException exception) {
        // The message is taken from the IOException and may be null.
        return new NetworkException(exception.getMessage(), null, null, NetworkException.Kind.NETWORK, exception, null);
    }

    public static NetworkException unexpectedError(Throwable exception) {
        return new NetworkException(exception.getMessage(), null, null, NetworkException.Kind.UNEXPECTED, exception, null);
    }

    public static NetworkException serverError(BaseErrorResponse response) {
        return new NetworkException(response);
    }

    public String getUrl() {
        return this.mUrl;
    }

    public Response getResponse() {
        return this.mResponse;
    }

    @Nullable
    public BaseErrorResponse getErrorResponse() {
        // For NETWORK and UNEXPECTED errors there is no response, so parsing yields null; only
        // HTTP errors can produce a parsed body.
        BaseErrorResponse errorResponse;
        if (this.mKind == Kind.SERVER) {
            errorResponse = mErrorResponse;
        } else {
            try {
                errorResponse = getErrorBodyAsBaseResponse(BaseErrorResponse.class);
            } catch (IOException | IllegalArgumentException e) {
                errorResponse = null;
            }
        }

        return errorResponse;
    }

    public int getErrorCode() {
        // The local codes lie outside the HTTP status range.
        switch (getKind()) {
            case UNEXPECTED:
                return Constant.HttpStatusUnknown;

            case NETWORK:
            case HTTP:
                return Constant.HttpStatusNetwork;

            case SERVER:
                // With no error response, this falls through to the default.
                if (getErrorResponse() != null) {
                    // For SERVER errors this returns the stored object, whose getErrorCode gives 0
                    // when its error object is absent.
                    return getErrorResponse().getErrorCode();
                }

            default:
                return Constant.HttpStatusUnknown;
        }
    }

    public String getLocalizedMessageError(@NonNull Context context) {
        String localizedMessage = "";
        switch (this.mKind) {
            case NETWORK:
                localizedMessage = networkErrorMessage(context, this.getCause());
                break;
            case HTTP:
                // httpError always sets mResponse, so the status code is available for this kind.
                localizedMessage = httpErrorMessage(context, this.mResponse.code());
                break;
            case SERVER:
                localizedMessage = mErrorResponse.getReason();
                break;
            case UNEXPECTED:
                // UNEXPECTED errors leave the message as the empty string.
                break;
        }
        return localizedMessage;
    }

    public NetworkException.Kind getKind() {
        return this.mKind;
    }

    public Retrofit getRetrofit() {
        return this.mRetrofit;
    }

    public <T> T getErrorBodyAs(Class<T> type) throws IOException, IllegalArgumentException {
        // This returns null for the kinds without a response, and also for a response that has no
        // error body.
        if (this.mResponse == null || this.mResponse.errorBody() == null) {
            return null;
        } else {
            // Retrofit's responseBodyConverter throws IllegalArgumentException when no registered
            // converter handles the type, and convert may throw IOException on a malformed body.
            Converter<ResponseBody, T> converter = this.mRetrofit.responseBodyConverter(type, new Annotation[0]);
            return converter.convert(this.mResponse.errorBody());
        }
    }

    public <T extends BaseErrorResponse> T getErrorBodyAsBaseResponse(Class<T> type) throws IOException, IllegalArgumentException {
        return this.getErrorBodyAs(type);
    }

    private String networkErrorMessage(@NonNull Context context, @NonNull Throwable throwable) {
        String result;
        // SocketTimeoutException and UnknownHostException are both IOException subtypes, so they
        // must be tested before the generic IOException branch or they would get its message.
        // TimeoutException is not an IOException and needs its own branch.
        if (throwable instanceof SocketTimeoutException) {
            result = "Can not connect to server";
        } else if (throwable instanceof UnknownHostException) {
            result = "Unknow Host to connect";
        } else if (throwable instanceof IOException) {
            result = "Network error happen";
        } else if (throwable instanceof TimeoutException) {
            result = "Take too long time to request server";
        } else {
            result = "A network error happen";
        }

        return result;
    }

    private String httpErrorMessage(@NonNull Context context, int httpCode) {

        String result;
        // Codes are grouped by range. For example, 302 gives "Error code: 300", 404 gives "Error
        // code: 400" and 503 gives "Error code: 500". Any code outside these ranges, such as 200
        // or 520, gives "Error code: 600".
        if (httpCode >= 300 && httpCode <= 308) {
            result = "Error code: 300";
        } else if (httpCode >= 400 && httpCode <= 451) {
            result = "Error code: 400";
        } else if (httpCode >= 500 && httpCode <= 511) {
            result = "Error code: 500";
        } else {
            result = "Error code: 600";
        }

        return result;
    }
}
