/*
 * Declares the backend REST endpoints as Retrofit suspend functions. Functions returning
 * ApiResponse go through ApiCallAdapterFactory, which only accepts the Call<ApiResponse<T>> shape
 * a suspend function presents. downloadBackup returns a raw Response<ResponseBody> instead, so
 * Retrofit's built-in handling serves it.
 */
package api

import app.network.response.ApiResponse
import app.request.RequestContactSyncing
import app.request.RequestLogin
import app.request.RequestOTPVerify
import app.request.RequestResendOtp
import app.request.RequestUpdateFirebaseToken
import app.request.RequestUpdateProfile
import app.request.RequestUpdatedProfilePic
import app.response.ResponseCheckBackupFile
import app.response.ResponseContactSyncing
import app.response.ResponseDeleteAccount
import app.response.ResponseLogin
import app.response.ResponseOTPVerify
import app.response.ResponseUpdateProfile
import app.response.ResponseUploadFile
import app.response.ResponseUserStatus
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path

/**
 * The backend's REST API (paths and methods agreed with the stand-in server, stubs/server). Every
 * token argument is the whole Authorization header value, "Bearer <token>". Built by
 * app.viewmodel2.ApiClient.createService (results as ApiResponse) or ApiService.factory.createApi().
 */
interface ApiService {
    /**
     * login, verifyOtp and resendOtp take no token argument; every other call sends one.
     */
    @POST("api/login")
    suspend fun login(@Body body: RequestLogin): ApiResponse<ResponseLogin>

    /** The session token comes back in the Authorization response header. */
    @POST("api/verify-otp")
    suspend fun verifyOtp(@Body body: RequestOTPVerify): ApiResponse<ResponseOTPVerify>

    @POST("api/resend-otp")
    suspend fun resendOtp(@Body body: RequestResendOtp): ApiResponse<ResponseOTPVerify>

    /**
     * updateProfile, updateProfilePic and updateFirebaseToken all PUT to the same path and differ
     * only in the body type they send.
     */
    @PUT("api/profile")
    suspend fun updateProfile(@Header("Authorization") token: String, @Body body: RequestUpdateProfile): ApiResponse<ResponseUpdateProfile>

    @PUT("api/profile")
    suspend fun updateProfilePic(@Header("Authorization") token: String, @Body body: RequestUpdatedProfilePic): ApiResponse<ResponseUpdateProfile>

    @PUT("api/profile")
    suspend fun updateFirebaseToken(@Header("Authorization") token: String, @Body body: RequestUpdateFirebaseToken): ApiResponse<ResponseUpdateProfile>

    @Multipart
    @POST("api/upload")
    suspend fun uploadFile(@Header("Authorization") token: String, @Part file: MultipartBody.Part): ApiResponse<ResponseUploadFile>

    /**
     * Same upload shape as uploadFile, but to the backup path that checkDbFileStatus and
     * downloadBackup read from.
     */
    @Multipart
    @POST("api/backup")
    suspend fun uploadDbFile(@Header("Authorization") token: String, @Part file: MultipartBody.Part): ApiResponse<ResponseUploadFile>

    @GET("api/backup/status")
    suspend fun checkDbFileStatus(@Header("Authorization") token: String): ApiResponse<ResponseCheckBackupFile>

    /**
     * The factory returns null for this shape, so the raw response body arrives unconverted and
     * the caller must close it.
     */
    @GET("api/backup")
    suspend fun downloadBackup(@Header("Authorization") token: String): Response<ResponseBody>

    @GET("api/users/{id}/status")
    suspend fun userStatus(@Header("Authorization") token: String, @Path("id") userId: String): ApiResponse<ResponseUserStatus>

    @POST("api/contacts/sync")
    suspend fun contactSyncing(@Header("Authorization") token: String, @Body body: RequestContactSyncing): ApiResponse<ResponseContactSyncing>

    @DELETE("api/account")
    suspend fun deleteAccount(@Header("Authorization") token: String): ApiResponse<ResponseDeleteAccount>
}
