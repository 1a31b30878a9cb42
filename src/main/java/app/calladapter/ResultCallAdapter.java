/*
 * Retrofit call adapter that reports the configured result type as the body type to parse and
 * wraps each adapted call in a ResultCall, so interface methods receive an ApiResponse rather than
 * a raw body.
 */
package app.calladapter;

import app.network.response.ApiResponse;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.CallAdapter;

import java.lang.reflect.Type;

/**
 * Call Adapter for Types wrapped with {@link ApiResponse} in api interface functions
 */
public final class ResultCallAdapter implements CallAdapter<Type, Call<ApiResponse<? extends Type>>> {

    /**
     * Retrofit uses this type to pick the body converter.
     */
    private final Type resultType;

    @Override
    public Type responseType() {
        return this.resultType;
    }

    @Override
    public Call<ApiResponse<? extends Type>> adapt(Call<Type> call) {
        Intrinsics.checkNotNullParameter(call, "call");
        return new ResultCall<Type>(call);
    }

    public ResultCallAdapter(Type resultType) {
        super();
        Intrinsics.checkNotNullParameter(resultType, "resultType");
        this.resultType = resultType;
    }
}
