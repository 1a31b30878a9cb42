/*
 * Downloads a database backup for a token and passes the body text or an error to callbacks. One
 * coroutine makes the request, reads the body on the IO dispatcher, and switches to the main
 * dispatcher before each callback.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RestoreVM : ViewModel() {
    /**
     * The client is created once per view model instance and reused by every download.
     */
    private val repository: ApiService = app.viewmodel2.ApiService.factory.createApi()


    fun downloadDBBackupFile(
        token: String,
        onSuccess: (String) -> Unit,
        onError: (Int, String) -> Unit
    ) {
        // Launched in the view model's scope, so the download is cancelled when the view model is
        // cleared.
        viewModelScope.launch {
            try {
                val response = repository.downloadBackup(token)
                if (response.isSuccessful) {
                    // The body is read off the main thread; callbacks run on the main thread.
                    withContext(Dispatchers.IO) {
                        val body = response.body()
                        if (body != null) {
                            // Reads the whole backup into memory as one string.
                            val responseBody = body.string()
                            withContext(Dispatchers.Main) {
                                onSuccess(responseBody)
                            }
                        } else {
                            withContext(Dispatchers.Main) {
                                onError(0, "Empty response body")
                            }
                        }
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        onError(response.code(), response.message())
                    }
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    // Code 0 marks an error with no HTTP status, here and for an empty body.
                    onError(0, e.message ?: "Unknown error")
                }
            }
        }
    }

}
