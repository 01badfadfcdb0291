/*
 * A Gson model of an error envelope whose optional "error" object holds an id, a status code, a
 * user-message flag, a trace id, a message and a detail. The accessors treat a missing error
 * object as no error, returning 0 for the code and an empty reason.
 */
package zalronia.lockforwhatsapp.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BaseErrorResponse {

    @Expose
    @SerializedName(value = "error")
    public ErrorObj error;

    public boolean hasError() {
        return error != null;
    }

    /**
     * Unlike the other accessors, this one reads error without checking hasError, so call it only
     * after hasError returns true.
     */
    public boolean isUserMessage() {
        return error.isUserMessage;
    }

    public int getErrorCode() {
        return hasError() ? error.statusCode : 0;
    }

    public String getReason() {
        return hasError() ? error.message : "";
    }

    public static class ErrorObj {
        @Expose
        @SerializedName(value = "id")
        public String id;

        @Expose
        @SerializedName(value = "status_code")
        public int statusCode;

        /**
         * This defaults to false when the JSON lacks the key.
         */
        @SerializedName(value = "is_user_message")
        public boolean isUserMessage = false;

        @Expose
        @SerializedName(value = "vtrace_id")
        public String vTraceId;

        @Expose
        @SerializedName(value = "message")
        public String message;

        @Expose
        @SerializedName(value = "detailed_error")
        public String detailError;
    }
}
