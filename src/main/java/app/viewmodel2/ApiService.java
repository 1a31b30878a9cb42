/*
 * Builds the Retrofit client for the api.ApiService endpoint interface. createApi() makes an
 * OkHttpClient whose interceptor stamps each outgoing request with the User-Agent from
 * ConstentKeys. It then points Retrofit at ConstentKeys' base URL with a Gson converter and
 * returns the generated implementation.
 */
package app.viewmodel2;

import androidx.annotation.NonNull;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import com.obvador.vaves.utils.ConstentKeys;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ApiService {
    /**
     * Shared entry point; the marker constructor only forwards to the private one, so passing null
     * is accepted.
     */
    public final static Factory factory = new Factory(null);
    public static final class Factory {
        private Factory() {
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        public final api.ApiService createApi() {
            // A fresh client and Retrofit instance are built on every call; nothing is cached
            // between calls.
            final OkHttpClient httpClient = new OkHttpClient.Builder().addInterceptor(new ApiService.Factory.UserAgentInterceptor()).build();
            Object endPoint = new Retrofit.Builder().baseUrl(ConstentKeys.companion.getBaseUrl()).client(httpClient).addConverterFactory(GsonConverterFactory.create()).build().create(api.ApiService.class);
            // Throws if Retrofit returned null, so callers always receive a non-null
            // implementation.
            Intrinsics.checkNotNullExpressionValue(endPoint, "retrofit.create(ApiService::class.java)");
            return (api.ApiService) endPoint;
        }

        public static final class UserAgentInterceptor implements Interceptor {
            @NonNull
            @Override
            public final Response intercept(@NonNull Interceptor.Chain chain) throws java.io.IOException {
                Intrinsics.checkNotNullParameter(chain, "chain");
                // header() replaces any User-Agent already on the request rather than adding a
                // second one.
                final Request request = chain.request().newBuilder().header("User-Agent", ConstentKeys.companion.getUserAgent()).build();
                return chain.proceed(request);
            }
        }
    }
}
