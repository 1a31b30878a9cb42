package app.calladapter;

import app.network.response.ApiResponse;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;

/**
 * Adapts API interface functions that return {@link ApiResponse}{@code <T>} (a suspend function is
 * seen here as {@code Call<ApiResponse<T>>}); other return types are left to Retrofit's own adapters.
 */
public final class ApiCallAdapterFactory extends CallAdapter.Factory {
    public static ApiCallAdapterFactory create() {
        return new ApiCallAdapterFactory();
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        // Returning null lets Retrofit try the next adapter factory.
        if (getRawType(returnType) != Call.class || !(returnType instanceof ParameterizedType)) {
            return null;
        }
        // For Call<ApiResponse<User>>, wrapped is ApiResponse<User> and the adapter gets User. A
        // raw ApiResponse with no type argument is refused.
        Type wrapped = getParameterUpperBound(0, (ParameterizedType) returnType);
        if (getRawType(wrapped) != ApiResponse.class || !(wrapped instanceof ParameterizedType)) {
            return null;
        }
        return new ResultCallAdapter(getParameterUpperBound(0, (ParameterizedType) wrapped));
    }
}
