/*
 * Wraps a thrown exception as a failed API response and captures its localized message at
 * construction for toString.
 */
package app.network.response;

import kotlin.jvm.internal.Intrinsics;

public final class ExceptionResponse<T> extends ApiResponse<T> {

    private final Throwable exception;

    private final String message;

    public ExceptionResponse(Throwable exception) {
        super(null);
        Intrinsics.checkNotNullParameter(exception, "exception");
        this.exception = exception;
        // May be null when the exception has no message; toString then prints null.
        this.message = this.exception.getLocalizedMessage();
    }

    /**
     * Equality and hashing use only the wrapped exception, which compares by identity unless its
     * class overrides equals.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ExceptionResponse)) {
            return false;
        } else {
            ExceptionResponse that = (ExceptionResponse)other;
            return Intrinsics.areEqual(this.exception, that.exception);
        }
    }

    @Override
    public int hashCode() {
        return this.exception.hashCode();
    }

    public String toString() {
        return "[ApiResponse.Failure.Exception](message=" + this.message + ")";
    }

}
