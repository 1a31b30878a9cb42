/*
 * Wraps a Retrofit call of one element type so it can be handed out as a call of another type.
 * cancel, isCanceled, isExecuted, timeout and request go straight to the wrapped call. enqueue and
 * clone are final here, so their shared entry checks always run before the two abstract hooks are
 * reached.
 */
package app.calladapter;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.Request;
import okio.Timeout;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * Call that forwards to a wrapped call and leaves enqueueing and cloning to subclasses.
 */
public abstract class DelegatingCall<TIn, TOut> implements Call<TOut> {

    private final Call<TIn> delegate;

    public DelegatingCall(Call<TIn> proxy) {
        Intrinsics.checkNotNullParameter(proxy, "proxy");
        this.delegate = proxy;
    }

    @Override
    public final void enqueue(Callback<TOut> callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        // Subclasses cannot override enqueue, so the null check on callback always runs before the
        // subclass hook sees it.
        enqueueImpl(callback);
    }


    @Override
    public void cancel() {
        this.delegate.cancel();
    }

    protected final Call<TIn> getDelegate() {
        return this.delegate;
    }

    @Override
    public boolean isCanceled() {
        return this.delegate.isCanceled();
    }

    @Override
    public boolean isExecuted() {
        return this.delegate.isExecuted();
    }

    @Override
    public Timeout timeout() {
        return this.delegate.timeout();
    }

    @Override
    public final Call<TOut> clone() {
        // Because clone is final, a copy always comes from the subclass hook, which can wrap a
        // fresh clone of the delegate.
        return copyCall();
    }

    public abstract void enqueueImpl(Callback<TOut> callback);

    public abstract Call<TOut> copyCall();

    @Override
    public Request request() {
        Request request = this.delegate.request();
        // Fails fast with a named message if the wrapped call hands back a null request.
        Intrinsics.checkNotNullExpressionValue(request, "proxy.request()");
        return request;
    }
}
