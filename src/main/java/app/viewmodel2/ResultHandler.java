package app.viewmodel2;

import androidx.annotation.NonNull;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface ResultHandler<T> {
    Object onSuccess(DataSource dataSource, int code, String message, T data, @NonNull Continuation<? super Unit> continuation);

    /**
     * Default-argument filler: mask bit 1 gives Remote, bit 2 gives code 0, bit 4 gives "Success";
     * data has no default.
     */
    static Object onSuccessDefault(ResultHandler handler, DataSource dataSource, int code, String message, Object data, Continuation continuation, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onSuccess");
        } else {
            if ((mask & 1) != 0) {
                dataSource = DataSource.Remote;
            }

            if ((mask & 2) != 0) {
                code = 0;
            }

            if ((mask & 4) != 0) {
                message = "Success";
            }
            return handler.onSuccess(dataSource, code, message, data, continuation);
        }
    }

    Object onError(int code, String message, Continuation<? super Unit> continuation);
}
