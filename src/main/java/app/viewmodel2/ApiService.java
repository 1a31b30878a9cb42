package app.viewmodel2;

import androidx.annotation.NonNull;

import app.network.ApiEndPoint;

import ch.Interceptor;
import ch.OkHttpClient;
import ch.Request;
import ch.Response;

import com.obvador.vaves.utils.ConstentKeys;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import ij.Retrofit;

public final class ApiService {
    public final static Factory factory = new Factory(null);
    public static final class Factory {
        private Factory() {
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        public final ApiEndPoint createApi() {
            // Every request from this client passes through UserAgentInterceptor.
            final OkHttpClient httpClient = new OkHttpClient.Builder().a(new ApiService.Factory.UserAgentInterceptor()).build();
            // A new client and Retrofit instance is built on each call, and the base URL is read
            // at call time.
            Object endPoint = new Retrofit.Builder().baseUrl(ConstentKeys.companion.getBaseUrl()).client(httpClient).b(jj.a_2.f()).build().create(ApiEndPoint.class);
            Intrinsics.checkNotNullExpressionValue(endPoint, "retrofit.create(ApiEndPoint::class.java)");
            return (ApiEndPoint) endPoint;
        }

        public static final class UserAgentInterceptor implements Interceptor {
            @NonNull
            @Override
            public final Response intercept(@NonNull Interceptor.Chain chain) {
                Intrinsics.checkNotNullParameter(chain, "chain");
                // Replaces any User-Agent already on the request rather than adding a second one.
                final Request request = chain.request().newBuilder().e("User-Agent", ConstentKeys.companion.getUserAgent()).build();
                return chain.proceed(request);
            }
        }
    }
}
