/*
 * Builds Retrofit service proxies and turns ApiResponse results into RemoteData. getService
 * assembles an OkHttp client with four-minute timeouts and an interceptor that stamps every
 * request with the access_token and user-agent headers. It then adds the Gson converter and
 * ApiCallAdapterFactory, which lets service methods return ApiResponse. The two safeApiCall
 * variants map the success, HTTP-error and exception cases onto RemoteData in the same way. Only
 * safeApiCallDirect passes the response's Authorization header through.
 */
package app.viewmodel2

import app.calladapter.ApiCallAdapterFactory
import app.network.response.ApiResponse
import app.network.response.ExceptionResponse
import app.network.response.HttpErrorResponse
import com.obvador.vaves.utils.ConstentKeys
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

abstract class ApiClient(private val token: String = "") {
    private fun addAuthHeaders(chain: Interceptor.Chain): Response {
        val originalRequest: Request = chain.request()
        // header() replaces any existing header of the same name instead of appending a second
        // value.
        val requestBuilder: Request.Builder = originalRequest.newBuilder().header("access_token", token).header("user-agent", ConstentKeys.companion.getUserAgent())
        return chain.proceed(requestBuilder.build())
    }

    fun <Api> getService(api: Class<Api>): Api {

        // A new Retrofit builder and OkHttpClient are created on every call, so each service gets
        // its own client.
        val retrofit = Retrofit.Builder().baseUrl(ConstentKeys.companion.getBaseUrl())
        val okhttpClient = OkHttpClient.Builder().connectTimeout(4, TimeUnit.MINUTES).readTimeout(4, TimeUnit.MINUTES).writeTimeout(4, TimeUnit.MINUTES).addInterceptor { it: Interceptor.Chain ->
            addAuthHeaders(it)
        }.build()

        return retrofit.client(okhttpClient).addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(
          ApiCallAdapterFactory.create()).build().create(api)
    }
    suspend fun <T : Any?>  safeApiCallDirect(call: suspend () -> ApiResponse<T>):RemoteData<T?>{
                // This variant is typed RemoteData<T?> and returns the Authorization header in the
                // first field. safeApiCall always leaves that field empty.
                when(val response=call()){
                    is ApiResponse.Success->{
                        // A success carries the Authorization header when present. If it is absent,
                        // an empty token is returned.
                        return RemoteData(response.headers["Authorization"] ?: "", ResultType.Success, response.response.code, "Success", response.body)
                    }
                    is HttpErrorResponse->{
                        // The HTTP error body is read as a string. When no body exists, the
                        // fallback text is passed through JsonMessageParser as well.
                        val message=response.body?.string()?:"Something went wrong."
                        return RemoteData("", ResultType.Error, response.error.code, JsonMessageParser.parseMessage(message), null)

                    }
                    is ExceptionResponse->{
                        // The thrown exception is discarded. Callers see only status code 0 and
                        // the generic message.
                        return RemoteData("", ResultType.Error, 0, "Something went wrong.", null)
                    }
                }
    }
    /**
     * This is the same mapping as safeApiCallDirect, but it never reads response headers.
     */
    suspend fun <T : Any?> safeApiCall(call: suspend () -> ApiResponse<T >): RemoteData<T> = when(val response=call()){
        is ApiResponse.Success->{
            RemoteData("", ResultType.Success, response.response.code, "Success", response.body)
        }
        is HttpErrorResponse->{
            val message=response.body?.string()?:"Something went wrong."
            RemoteData("", ResultType.Error, response.error.code, JsonMessageParser.parseMessage(message), null)
        }
        is ExceptionResponse->{
            RemoteData("", ResultType.Error, 0, "Something went wrong.", null)
        }
    }

}
