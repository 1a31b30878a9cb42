/*
 * Wraps each AuthRepository call in a LiveData so a screen can observe one authentication or
 * account result. Every request method follows the same path: it builds a new liveData block,
 * raises the loading state with a short label, and hands the repository a ResultHandler. On
 * success the handler clears loading and emits the response object. On error it clears loading and
 * forwards the code and message through postMessage, emitting nothing. Because each call returns a
 * fresh LiveData, each returned LiveData runs its own request once observed, and observers of an
 * older one never see a newer result.
 */
package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import app.network.repository.AuthRepository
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
import app.viewmodel2.BaseViewModel
import app.viewmodel2.DataSource
import app.viewmodel2.ResultHandler
import okhttp3.MultipartBody

/**
 * The repository is the only field declared here; the methods share no request data with each
 * other, and each keeps its result inside its own LiveData.
 */
class AuthVM(private val userRepo: AuthRepository) :
    BaseViewModel() {
    /**
     * Sends the OTP verification request. The returned LiveData gets a value only if the
     * repository reports success, and that value is the ResponseOTPVerify passed through
     * unchanged.
     */
    fun verifyOtp(request: RequestOTPVerify): LiveData<ResponseOTPVerify> {
        return liveData(coroutineContext) {
            // The liveData block starts once the LiveData has an active observer, so the loading
            // label appears when the screen observes it, not when this method is called.
            postLoadingState(true,"Verifying Otp")
            userRepo.verifyOtp(request,object : ResultHandler<ResponseOTPVerify>{
                override suspend fun onSuccess(
                    dataSource: DataSource,
                    code: Int,
                    message: String,
                    data: ResponseOTPVerify
                ) {

                    // Loading is cleared before emit so the loading indicator is already off when
                    // the observer receives the data; emit may suspend until the value is set on
                    // the main thread.
                    postLoadingState(false)
                    emit(data)
                }

                // On failure nothing is emitted, so an observer of this LiveData is not called for
                // this request; the code and message reach the screen only through postMessage.
                override suspend fun onError(code: Int, message: String) {
                    postLoadingState(false)
                    postMessage(code,message)

                }
            })
        }
    }

    /**
     * Prints the status code to standard output with println. In this class only login's success
     * handler calls it, so for example a success code of 200 prints "HTTP status code: 200".
     */
    fun logHttpStatus(statusCode: Int){
        println("HTTP status code: $statusCode")
    }



    /**
     * Asks the repository, through checkDbFileStatus, about the backup file for the given token
     * and emits the ResponseCheckBackupFile on success. The token is passed on unchanged.
     */
    fun checkBackupFile( Token : String ): LiveData<ResponseCheckBackupFile> {
        return liveData(coroutineContext) {
            postLoadingState(true,"File Backup Check")
            userRepo.checkDbFileStatus( Token, object : ResultHandler<ResponseCheckBackupFile>{
                override suspend fun onSuccess(
                    dataSource: DataSource,
                    code: Int,
                    message: String,
                    data: ResponseCheckBackupFile
                ) {

                    postLoadingState(false)
                    emit(data)
                }

                override suspend fun onError(code: Int, message: String) {
                    postLoadingState(false)
                    postMessage(code,message)

                }
            })
        }
    }

    /**
     * Sends the RequestContactSyncing together with the token to the repository's contactSyncing.
     * The result arrives as ResponseContactSyncing, and a failure leaves the LiveData without a
     * value.
     */
    fun syncContacts( Token : String , request: RequestContactSyncing ): LiveData<ResponseContactSyncing> {
        return liveData(coroutineContext) {
            postLoadingState(true,"Contact Syncing")
            userRepo.contactSyncing( Token, request, object : ResultHandler<ResponseContactSyncing>{
                override suspend fun onSuccess(
                    dataSource: DataSource,
                    code: Int,
                    message: String,
                    data: ResponseContactSyncing
                ) {

                    postLoadingState(false)
                    emit(data)
                }

                override suspend fun onError(code: Int, message: String) {
                    postLoadingState(false)
                    postMessage(code,message)

                }
            })
        }
    }


    /**
     * Requests account deletion for the token. The only success signal is the emitted
     * ResponseDeleteAccount, so a screen acting on deletion should wait for that value rather than
     * for loading to drop, because loading also drops on error.
     */
    fun deleteAccount( Token : String ): LiveData<ResponseDeleteAccount> {
        return liveData(coroutineContext) {
            postLoadingState(true,"Delete The Account")
            userRepo.deleteAccount( Token, object : ResultHandler<ResponseDeleteAccount>{
                override suspend fun onSuccess(
                    dataSource: DataSource,
                    code: Int,
                    message: String,
                    data: ResponseDeleteAccount
                ) {

                    postLoadingState(false)
                    emit(data)
                }

                override suspend fun onError(code: Int, message: String) {
                    postLoadingState(false)
                    postMessage(code,message)

                }
            })
        }
    }

    /**
     * Logs in with the given request. Unlike the other methods, it also logs the success code
     * before emitting the ResponseLogin.
     */
    fun login(request: RequestLogin): LiveData<ResponseLogin> {
        return liveData(coroutineContext) {

                postLoadingState(true,"Login In")
            userRepo.login( request, object : ResultHandler<ResponseLogin>{
                override suspend fun onSuccess(
                    dataSource: DataSource,
                    code: Int,
                    message: String,
                    data: ResponseLogin
                ) {
                    postLoadingState(false)
                    // Only the success code is printed; an error code skips logging and goes
                    // straight to postMessage.
                    logHttpStatus(code)
                    emit(data)
                }

                override suspend fun onError(code: Int, message: String) {
                    postLoadingState(false)
                    postMessage(code,message)

                }
            })
         }
    }

        /**
         * Resends the OTP and, like verifyOtp, yields a ResponseOTPVerify, so both results share
         * one response type.
         */
        fun resendOtp(request: RequestResendOtp): LiveData<ResponseOTPVerify> {
            return liveData(coroutineContext) {
                postLoadingState(true,"Resend the Otp")
                userRepo.resendOtp(request,object : ResultHandler<ResponseOTPVerify>{
                    override suspend fun onSuccess(
                        dataSource: DataSource,
                        code: Int,
                        message: String,
                        data: ResponseOTPVerify
                    ) {

                        postLoadingState(false)
                        emit(data)
                    }

                    override suspend fun onError(code: Int, message: String) {
                        postLoadingState(false)
                        postMessage(code,message)

                    }
                })
            }
        }
    /**
     * Sends the new Firebase token to the repository's updateFirebaseToken along with the token.
     * The result is typed ResponseUpdateProfile, the same type the two profile updates return.
     */
    fun updateFirebaseToken(Token : String ,  request: RequestUpdateFirebaseToken): LiveData<ResponseUpdateProfile> {
        return liveData(coroutineContext) {
            postLoadingState(true,"Update Firebase Token")
            userRepo.updateFirebaseToken( Token , request,object : ResultHandler<ResponseUpdateProfile>{
                override suspend fun onSuccess(
                    dataSource: DataSource,
                    code: Int,
                    message: String,
                    data: ResponseUpdateProfile
                ) {

                    postLoadingState(false)
                    emit(data)
                }

                override suspend fun onError(code: Int, message: String) {
                    postLoadingState(false)
                    postMessage(code,message)

                }
            })
        }
    }

    /**
     * Sends the profile changes in RequestUpdateProfile with the token and emits the
     * ResponseUpdateProfile on success.
     */
    fun updateProfile(Token : String ,  request: RequestUpdateProfile): LiveData<ResponseUpdateProfile> {
        return liveData(coroutineContext) {
            postLoadingState(true,"Update Profile")
            userRepo.updateProfile( Token , request,object : ResultHandler<ResponseUpdateProfile>{
                override suspend fun onSuccess(
                    dataSource: DataSource,
                    code: Int,
                    message: String,
                    data: ResponseUpdateProfile
                ) {

                    postLoadingState(false)
                    emit(data)
                }

                override suspend fun onError(code: Int, message: String) {
                    postLoadingState(false)
                    postMessage(code,message)

                }
            })
        }
    }

    /**
     * Follows the same flow as updateProfile, but goes through the repository's updateProfilePic
     * with a RequestUpdatedProfilePic. Observers cannot tell the two apart by result type.
     */
    fun updateProfilePic(Token : String ,  request: RequestUpdatedProfilePic): LiveData<ResponseUpdateProfile> {
        return liveData(coroutineContext) {
            postLoadingState(true,"Update Profile Pic")
            userRepo.updateProfilePic( Token , request,object : ResultHandler<ResponseUpdateProfile>{
                override suspend fun onSuccess(
                    dataSource: DataSource,
                    code: Int,
                    message: String,
                    data: ResponseUpdateProfile
                ) {

                    postLoadingState(false)
                    emit(data)
                }

                override suspend fun onError(code: Int, message: String) {
                    postLoadingState(false)
                    postMessage(code,message)

                }
            })
        }
    }

    /**
     * Uploads the database file through uploadDbFile. uploadFile below takes the same argument
     * types but calls uploadFile.
     */
    fun uploadDbFile(Token : String,  file: MultipartBody.Part): LiveData<ResponseUploadFile> {
        return liveData(coroutineContext) {
            // This label is the only difference the loading state shows between this upload and
            // uploadFile.
            postLoadingState(true,"File DB Uploading")
            userRepo.uploadDbFile( Token , file,object : ResultHandler<ResponseUploadFile>{
                override suspend fun onSuccess(
                    dataSource: DataSource,
                    code: Int,
                    message: String,
                    data: ResponseUploadFile
                ) {

                    postLoadingState(false)
                    emit(data)
                }

                override suspend fun onError(code: Int, message: String) {
                    postLoadingState(false)
                    postMessage(code,message)

                }
            })
        }
    }

    /**
     * General file upload. The file type MultipartBody.Part is passed to the repository unchanged.
     */
    fun uploadFile(Token : String ,  file: MultipartBody.Part): LiveData<ResponseUploadFile> {
        return liveData(coroutineContext) {
            postLoadingState(true,"File Uploading")
            userRepo.uploadFile( Token , file,object : ResultHandler<ResponseUploadFile>{
                override suspend fun onSuccess(
                    dataSource: DataSource,
                    code: Int,
                    message: String,
                    data: ResponseUploadFile
                ) {


                    postLoadingState(false)
                    emit(data)
                }

                // A failed upload leaves this LiveData without a value; the caller learns of it
                // only through postMessage.
                override suspend fun onError(code: Int, message: String) {
                    postLoadingState(false)
                    postMessage(code,message)

                }
            })
        }
    }

    /**
     * Looks up the status of userId using the caller's token. Both strings go to
     * userRepo.userStatus unchanged, and an error leaves the LiveData without a value.
     */
    fun getUserStatus(Token : String , userId : String ): LiveData<ResponseUserStatus> {
        return liveData(coroutineContext) {
            postLoadingState(true,"User Status")
            userRepo.userStatus( Token , userId ,object : ResultHandler<ResponseUserStatus>{
                override suspend fun onSuccess(
                    dataSource: DataSource,
                    code: Int,
                    message: String,
                    data: ResponseUserStatus
                ) {

                    postLoadingState(false)
                    emit(data)
                }

                override suspend fun onError(code: Int, message: String) {
                    postLoadingState(false)
                    postMessage(code,message)

                }
            })
        }
    }
    }
