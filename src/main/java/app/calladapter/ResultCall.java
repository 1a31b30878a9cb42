package app.calladapter;

import app.network.response.ApiDefaults;
import app.network.response.ApiResponse;
import app.network.response.ExceptionResponse;
import app.network.response.HttpErrorResponse;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Call that delivers every outcome, failures included, as an {@link ApiResponse}.
 */
public final class ResultCall<T> extends DelegatingCall {

    /**
     * The proxy must not be null; it is handed to the parent before the check runs, so the
     * parent's own check is the one that fires first.
     */
    public ResultCall(Call proxy) {
        super(proxy);
        Intrinsics.checkNotNullParameter(proxy, "proxy");
    }

    @Override
    public void enqueueImpl(Callback callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        // The wrapping callback reports back with this call, not the delegate, so callers always
        // see the adapted call.
        getDelegate().enqueue(new ResultCallback(callback, this));
    }



    /**
     * Runs the wrapped call on this thread; the outcome arrives wrapped as it does for enqueue.
     */
    @Override
    public Response execute() {
        final Response[] result = new Response[1];
        ResultCallback wrapper = new ResultCallback(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                result[0] = response;
            }

            @Override
            public void onFailure(Call call, Throwable t) {
            }
        }, this);
        try {
            wrapper.onResponse(getDelegate(), getDelegate().execute());
        } catch (Exception exception) {
            wrapper.onFailure(getDelegate(), exception);
        }
        return result[0];
    }

    @Override
    public ResultCall<T> copyCall() {
        // A fresh delegate is needed because a Retrofit call can be executed only once; the copy
        // wraps that clone in a new ResultCall.
        Call proxy = getDelegate().clone();
        Intrinsics.checkNotNullExpressionValue(proxy, "proxy.clone()");
        return new ResultCall<>(proxy);
    }



    /**
     * Callback for API Calls
     */
    static final class ResultCallback implements Callback {

        // callback that receives the wrapped result
        final Callback callback;

        // reference to the parent Delegate call
        final ResultCall resultCall;

        ResultCallback(Callback callback, ResultCall resultCall) {
            this.callback = callback;
            this.resultCall = resultCall;
        }

        /**
         * Wraps the received HTTP response in an {@link ApiResponse}, judged by the success code range,
         * and delivers it as a successful response.
         */
        @Override
        public void onResponse(Call call, Response response) {
            Intrinsics.checkNotNullParameter(call, "call");
            Intrinsics.checkNotNullParameter(response, "response");
            ApiResponse.Companion companion = ApiResponse.Companion;
            IntRange successCodes = ApiDefaults.getSuccessCodes();
            ApiResponse apiResponse;
            try {
                int min = successCodes.getFirst();
                int max = successCodes.getLast();
                int code = response.raw().code();

                // Both ends of the success range are inclusive, so with a range of 200..299 a code
                // of 299 is a success and 300 becomes an HTTP error.
                apiResponse = min <= code && code <= max ? new ApiResponse.Success(response) : new HttpErrorResponse(response);
            } catch (Exception exception) {
                apiResponse = new ExceptionResponse(exception);
            }
            Object obj = companion.processResponse(apiResponse);
            // The outcome is always delivered through onResponse, so the caller's onFailure is
            // never invoked from here.
            callback.onResponse(resultCall, Response.success(obj));

        }

        /**
         * Wraps the failure in an {@link ApiResponse} and delivers it as a successful response.
         */
        @Override
        public void onFailure(Call call, Throwable t) {
            Intrinsics.checkNotNullParameter(call, "call");
            Intrinsics.checkNotNullParameter(t, "t");
            ApiResponse.Companion companion = ApiResponse.Companion;
            // Network failures and cancellations are also delivered as successful responses that
            // carry the error.
            ApiResponse exceptionResponse = companion.fromException(t);
            Object obj = Response.success(exceptionResponse);
            callback.onResponse(resultCall,(Response)obj);
        }
    }
}
