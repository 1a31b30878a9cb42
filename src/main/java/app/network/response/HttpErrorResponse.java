/*
 * Wraps a Retrofit response whose call failed with an HTTP error. The constructor pulls out the
 * error info, headers, raw OkHttp response and error body once. Equality and hashing follow the
 * wrapped response alone.
 */
package app.network.response;

import okhttp3.Headers;
import okhttp3.ResponseBody;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Response;

/**
 * [ApiResponse] if the service returns any HTTP error response.
 */
public final class HttpErrorResponse<T> extends ApiResponse<T> {
    private final Response<T> response;
    private final ErrorInfo error;
    private final Headers headers;
    private final okhttp3.Response rawResponse;

    private final ResponseBody body;

    public final ResponseBody getBody() {
        return this.body;
    }

    public final ErrorInfo getError() {
        return this.error;
    }

    public HttpErrorResponse(Response<T> response) {
        super(null);
        // A null response is rejected before any field is derived from it.
        Intrinsics.checkNotNullParameter(response, "response");
        this.response = response;
        this.error = ApiResponse.Companion.toErrorInfo(this.response);
        Headers responseHeaders = this.response.headers();
        // The headers and the raw response must be non-null, or construction fails with the named
        // expression in the message.
        Intrinsics.checkNotNullExpressionValue(responseHeaders, "response.headers()");
        this.headers = responseHeaders;
        okhttp3.Response raw = this.response.raw();
        Intrinsics.checkNotNullExpressionValue(raw, "response.raw()");
        this.rawResponse = raw;
        // Retrofit's errorBody can be null, so getBody may return null.
        this.body = this.response.errorBody();
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof HttpErrorResponse)) {
            return false;
        } else {
            HttpErrorResponse that = (HttpErrorResponse)other;
            return Intrinsics.areEqual(this.response, that.response);
        }
    }

    public int hashCode() {
        return this.response.hashCode();
    }

    /**
     * Prints the error info and then the wrapped response, each through its toString.
     */
    public String toString() {
        return "[ApiResponse.Failure.Error-" + this.error + "](errorResponse=" + this.response + ")";
    }

}
