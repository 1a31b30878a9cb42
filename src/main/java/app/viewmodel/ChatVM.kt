/*
 * Loads a range of chats as LiveData, with loading marked under the label "Thread List" while the
 * repository call is pending.
 */
package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import app.chat.Chat
import app.network.repository.ChatRepository
import app.viewmodel2.BaseViewModel
import app.viewmodel2.DataSource
import app.viewmodel2.ResultHandler

internal class ChatViewModel(
    private val userRepo: ChatRepository
) : BaseViewModel() {

    fun getChats(start: Int, end: Int): LiveData<List<Chat>> = liveData(coroutineContext) {
        postLoadingState(true, "Thread List")
        userRepo.getChats(start, end, object : ResultHandler<List<Chat>>{
            // The received list is emitted unchanged, and dataSource, code and message are ignored
            // on success.
            override suspend fun onSuccess(
                dataSource: DataSource,
                code: Int,
                message: String,
                data: List<Chat>
            ) {
                postLoadingState(false)
                emit(data)
            }

            // On failure the LiveData emits nothing, and the code and message go to the base view
            // model after loading is turned off.
            override suspend fun onError(code: Int, message: String) {
                postLoadingState(false)
                postMessage(code, message)
            }

        })
    }
}
