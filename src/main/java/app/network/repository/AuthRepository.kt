/*
 * Wraps the login, OTP, profile, contact, account and file endpoints of ApiService in suspend
 * functions that report through a ResultHandler callback instead of returning a value. Every
 * method follows one path: it gets the service from getService, runs the request inside a wrapper
 * inherited from ApiClient, checks resultType, then checks the status code, and only then casts
 * responseData to that endpoint's response type. Methods differ mainly in which codes count as
 * success (exactly 200, exactly 201 for login, or any code of 200 or more) and in whether a token
 * from the result is copied onto the response. Apart from the ApiService class passed to the
 * constructor, the methods share no fields, and none needs another to run first.
 */
package app.network.repository

import api.ApiService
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
import app.viewmodel2.ApiClient
import app.viewmodel2.ResultHandler
import app.viewmodel2.ResultType
import okhttp3.MultipartBody

/**
 * Each call runs through safeApiCall (safeApiCallDirect in verifyOtp) inherited from
 * ApiClient, and its outcome always goes to exactly one of resultHandler.onSuccess or
 * resultHandler.onError.
 */
class AuthRepository(private val apiServices: Class<ApiService>) : ApiClient() {


    /**
     * Reports the backup file status for the given token; only code 200 is success, so a Success
     * result carrying, say, 204 goes to onError with the wrapper's message.
     */
    suspend fun checkDbFileStatus(
        token: String,
        resultHandler: ResultHandler<ResponseCheckBackupFile>
    ) {
        val result = safeApiCall {
            getService(apiServices).checkDbFileStatus(token)
        }
        // The cast runs only after resultType is Success, so a failed call never needs
        // responseData of this type; on Success it must be a ResponseCheckBackupFile or the cast
        // throws.
        if (result.resultType == ResultType.Success) {
            val responseData = result.responseData as ResponseCheckBackupFile
            when (result.code) {
                200 -> {
                    resultHandler.onSuccess(data = responseData)
                }

                else -> {
                    resultHandler.onError(result.code, result.message)
                }
            }
        } else {
            // When the wrapper reports failure, its own code and message are passed on unchanged.
            resultHandler.onError(result.code, result.message)
        }
    }

    /**
     * Sends the RequestContactSyncing body under the token; the handler gets the
     * ResponseContactSyncing only for an exact 200.
     */
    suspend fun contactSyncing(
        token: String,
        body: RequestContactSyncing,
        resultHandler: ResultHandler<ResponseContactSyncing>
    ) {
        val result = safeApiCall {
            getService(apiServices).contactSyncing(token, body)
        }
        if (result.resultType == ResultType.Success) {
            val responseData = result.responseData as ResponseContactSyncing
            when (result.code) {
                200 -> {
                    resultHandler.onSuccess(data = responseData)
                }

                else -> {
                    resultHandler.onError(result.code, result.message)
                }
            }
        } else {
            resultHandler.onError(result.code, result.message)
        }
    }

    suspend fun deleteAccount(
        token: String,
        resultHandler: ResultHandler<ResponseDeleteAccount>
    ) {
        val result = safeApiCall {
            getService(apiServices).deleteAccount(token)
        }
        if (result.resultType == ResultType.Success) {
            val responseData = result.responseData as ResponseDeleteAccount
            // Any code of 200 or more counts as success, so 200 and 204 both reach onSuccess; only
            // a Success result with a code below 200 falls to onError.
            when {
                result.code >= 200 -> {
                    resultHandler.onSuccess(data = responseData)
                }

                else -> {
                    resultHandler.onError(result.code, result.message)
                }
            }
        } else {
            resultHandler.onError(result.code, result.message)
        }
    }

    /**
     * Unlike the token-based calls, login sends only its body and treats only 201 as success: a
     * Success result with code 200 goes to onError.
     */
    suspend fun login(body: RequestLogin, resultHandler: ResultHandler<ResponseLogin>) {
        val result = safeApiCall {
            getService(apiServices).login(body)
        }
        if (result.resultType == ResultType.Success) {
            val responseData = result.responseData as ResponseLogin
            when (result.code) {
                201 -> {
                    resultHandler.onSuccess(data = responseData)
                }

                else -> {
                    // The error text here comes from the parsed body, not result.message; because
                    // toString is called on it, a null message is passed on as the text "null".
                    resultHandler.onError(result.code, responseData.message.toString())
                }
            }
        } else {
            // On failure the message from a ResponseLogin body is preferred when the data has that
            // type and its message is non-null; otherwise the wrapper's own message is used.
            resultHandler.onError(
                result.code,
                (result.responseData as? ResponseLogin)?.message ?: result.message
            )
        }
    }

    /**
     * Takes no token, like login and verifyOtp, and answers with the same ResponseOTPVerify type
     * that verifyOtp uses.
     */
    suspend fun resendOtp(body: RequestResendOtp, resultHandler: ResultHandler<ResponseOTPVerify>) {
        val result = safeApiCall {
            getService(apiServices).resendOtp(body)
        }
        if (result.resultType == ResultType.Success) {
            val responseData = result.responseData as ResponseOTPVerify
            when {
                result.code >= 200 -> {
                    // Like verifyOtp, the token from the call result is set on the response
                    // before onSuccess; the success test here is code >= 200 rather than an exact
                    // 200.
                    responseData.token = result.token
                    resultHandler.onSuccess(data = responseData)
                }

                else -> {
                    resultHandler.onError(result.code, result.message)
                }
            }
        } else {
            resultHandler.onError(result.code, result.message)
        }
    }

    /**
     * Sends the Firebase token in the body alongside the auth token, and reports the result as a
     * ResponseUpdateProfile.
     */
    suspend fun updateFirebaseToken(
        token: String,
        body: RequestUpdateFirebaseToken,
        resultHandler: ResultHandler<ResponseUpdateProfile>
    ) {
        val result = safeApiCall {
            getService(apiServices).updateFirebaseToken(token, body)
        }
        if (result.resultType == ResultType.Success) {
            val responseData = result.responseData as ResponseUpdateProfile
            when {
                // The same code >= 200 rule as deleteAccount applies here, in contrast with the
                // exact-200 checks used for file and status calls.
                result.code >= 200 -> {
                    resultHandler.onSuccess(data = responseData)
                }

                else -> {
                    resultHandler.onError(result.code, result.message)
                }
            }
        } else {
            resultHandler.onError(result.code, result.message)
        }
    }

    suspend fun updateProfile(
        token: String,
        body: RequestUpdateProfile,
        resultHandler: ResultHandler<ResponseUpdateProfile>
    ) {
        // Sends the RequestUpdateProfile body under the given token.
        val result = safeApiCall {
            getService(apiServices).updateProfile(token, body)
        }
        if (result.resultType == ResultType.Success) {
            val responseData = result.responseData as ResponseUpdateProfile
            when {
                // Success means code >= 200; updateProfilePic follows the same rule and reports
                // to the same ResponseUpdateProfile handler type.
                result.code >= 200 -> {
                    resultHandler.onSuccess(data = responseData)
                }

                else -> {
                    resultHandler.onError(result.code, result.message)
                }
            }
        } else {
            resultHandler.onError(result.code, result.message)
        }
    }

    suspend fun updateProfilePic(
        token: String,
        body: RequestUpdatedProfilePic,
        resultHandler: ResultHandler<ResponseUpdateProfile>
    ) {
        // Sends the RequestUpdatedProfilePic body; the cast below expects a ResponseUpdateProfile,
        // the same type updateProfile returns.
        val result = safeApiCall {
            getService(apiServices).updateProfilePic(token, body)
        }
        if (result.resultType == ResultType.Success) {
            val responseData = result.responseData as ResponseUpdateProfile
            when {
                result.code >= 200 -> {
                    resultHandler.onSuccess(data = responseData)
                }

                else -> {
                    resultHandler.onError(result.code, result.message)
                }
            }
        } else {
            resultHandler.onError(result.code, result.message)
        }
    }

    //Upload Database Backup File
    suspend fun uploadDbFile(
        token: String,
        filePart: MultipartBody.Part,
        resultHandler: ResultHandler<ResponseUploadFile>
    ) {
        // The multipart part is passed through exactly as the caller built it; a 201 reply, for
        // example, would go to onError because only 200 matches.
        val result = safeApiCall {
            getService(apiServices).uploadDbFile(token, filePart)
        }
        if (result.resultType == ResultType.Success) {
            val responseData = result.responseData as ResponseUploadFile
            when (result.code) {
                200 -> {
                    resultHandler.onSuccess(data = responseData)
                }

                else -> {
                    resultHandler.onError(result.code, result.message)
                }
            }
        } else {
            resultHandler.onError(result.code, result.message)
        }
    }


    //Upload File
    suspend fun uploadFile(
        token: String,
        filePart: MultipartBody.Part,
        resultHandler: ResultHandler<ResponseUploadFile>
    ) {
        // Differs from uploadDbFile only in the endpoint called; the same part type, response type
        // and exact-200 rule apply.
        val result = safeApiCall {
            getService(apiServices).uploadFile(token, filePart)
        }
        if (result.resultType == ResultType.Success) {
            val responseData = result.responseData as ResponseUploadFile
            when (result.code) {
                200 -> {
                    resultHandler.onSuccess(data = responseData)
                }

                else -> {
                    resultHandler.onError(result.code, result.message)
                }
            }
        } else {
            resultHandler.onError(result.code, result.message)
        }
    }


    /**
     * Looks up a user by phone number under the given token; the ResponseUserStatus is delivered
     * only on code 200.
     */
    suspend fun userStatus(
        token: String, phoneNumber: String,
        resultHandler: ResultHandler<ResponseUserStatus>
    ) {
        val result = safeApiCall {
            getService(apiServices).userStatus(token, phoneNumber)
        }
        if (result.resultType == ResultType.Success) {
            val responseData = result.responseData as ResponseUserStatus
            when (result.code) {
                200 -> {
                    resultHandler.onSuccess(data = responseData)
                }

                else -> {
                    resultHandler.onError(result.code, result.message)
                }
            }
        } else {
            resultHandler.onError(result.code, result.message)
        }
    }

    suspend fun verifyOtp(
        body: RequestOTPVerify, resultHandler: ResultHandler<ResponseOTPVerify>
    ) {
        // verifyOtp alone runs its request through safeApiCallDirect rather than safeApiCall; the
        // checks after it follow the same pattern as the other methods.
        val result = safeApiCallDirect {
            getService(apiServices).verifyOtp(body)
        }
        if (result.resultType == ResultType.Success) {
            val responseData = result.responseData as ResponseOTPVerify
            when (result.code) {
                200 -> {
                    // The token is read from the call result, not from the parsed body, and
                    // written onto the response so the handler receives it with the rest of the
                    // data; this happens only for code 200.
                    responseData.token = result.token
                    resultHandler.onSuccess(data = responseData)
                }

                else -> {
                    resultHandler.onError(result.code, result.message)
                }
            }
        } else {
            resultHandler.onError(result.code, result.message)
        }
    }
}
