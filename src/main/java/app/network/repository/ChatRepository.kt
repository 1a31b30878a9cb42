package app.network.repository

import app.chat.Chat
import app.chat.dao.TypingStatusDao
import app.viewmodel2.DataSource
import app.viewmodel2.ResultHandler

/**
 * The chat list from the local database (thread_table), a page at a time.
 */
class ChatRepository(private val chatDao: TypingStatusDao) {
    suspend fun getChats(limit: Int, offset: Int, resultHandler: ResultHandler<List<Chat>>) {
        // Results are always tagged DataSource.Local. A failure reports code 0 and its message, or
        // a fixed text.
        runCatching { chatDao.getChatsPage(limit, offset) }
            .onSuccess { resultHandler.onSuccess(DataSource.Local, data = it) }
            .onFailure { resultHandler.onError(0, it.message ?: "Something went wrong.") }
    }
}
