package app.network.response;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import mappers.ErrorConverter;

import okhttp3.Headers;

import retrofit2.Response;

/**
 * What a call of the API interface returns through the call adapter (app.calladapter): a
 * {@link Success}, an {@link HttpErrorResponse} (the server answered outside the success codes) or
 * an {@link ExceptionResponse} (no answer: network failure, cancellation, conversion error).
 */
public abstract sealed class ApiResponse<T> permits ApiResponse.Success, HttpErrorResponse, ExceptionResponse {
    /**
     * A static field standing in for a Kotlin companion object; Java callers reach it as
     * ApiResponse.Companion.
     */
    public static final Companion Companion = new Companion();

    /**
     * Package-private, so only classes in this package can extend it. The marker is ignored and
     * callers pass null.
     */
    ApiResponse(DefaultConstructorMarker marker) {
    }

    /**
     * A response with a code in {@link ApiDefaults#getSuccessCodes()}: the raw response, its
     * headers and the converted body (null when the server sent none).
     */
    public static final class Success<T> extends ApiResponse<T> {
        private final okhttp3.Response response;
        private final Headers headers;
        private final T body;

        public Success(Response<T> response) {
            super(null);
            // Throws at once when response is null.
            Intrinsics.checkNotNullParameter(response, "response");
            // raw() is the okhttp response that the Retrofit response wraps.
            this.response = response.raw();
            this.headers = response.headers();
            this.body = response.body();
        }

        public final okhttp3.Response getResponse() {
            return response;
        }

        public final Headers getHeaders() {
            return headers;
        }

        public final T getBody() {
            return body;
        }

        @Override
        public String toString() {
            return "[ApiResponse.Success](data=" + body + ")";
        }
    }

    public static final class Companion {
        private Companion() {
        }

        /** Passes a failure through the converter set in ApiDefaults, if any; a success is kept. */
        public final ApiResponse<?> processResponse(ApiResponse<?> response) {
            Intrinsics.checkNotNullParameter(response, "response");
            ErrorConverter converter = ApiDefaults.getErrorConverter();
            // A Success always passes unchanged. With no converter set, failures pass unchanged
            // too.
            return converter != null && !(response instanceof Success) ? converter.convert(response) : response;
        }

        public final <T> ApiResponse<T> fromException(Throwable exception) {
            Intrinsics.checkNotNullParameter(exception, "exception");
            // Any throwable becomes an ExceptionResponse, typed for the caller's T.
            return new ExceptionResponse<>(exception);
        }

        /** The status code and status text of an error response. */
        public final ErrorInfo toErrorInfo(Response<?> response) {
            Intrinsics.checkNotNullParameter(response, "response");
            // message() is the HTTP status text, such as "Not Found" for 404.
            return new ErrorInfo(response.code(), response.message());
        }
    }
}
