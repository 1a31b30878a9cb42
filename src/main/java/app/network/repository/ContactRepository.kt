package app.network.repository

import app.chat.dao.UserStatusDao
import app.model.ForwardParticipantResponse
import app.records.AccountRecord
import app.viewmodel2.DataSource
import app.viewmodel2.ResultHandler

/**
 * Synced contacts (syncNumber_table) and the contact-and-thread list of the forward screen, from
 * the local database, a page at a time.
 */
class ContactRepository(private val contactDao: UserStatusDao) {
    suspend fun getContactList(pageSize: Int, offset: Int, resultHandler: ResultHandler<List<AccountRecord>>) {
        // A failed query reports code 0 and the exception message, or a fixed text when the
        // message is null.
        runCatching { contactDao.getContactsPage(pageSize, offset) }
            .onSuccess { resultHandler.onSuccess(DataSource.Local, data = it) }
            .onFailure { resultHandler.onError(0, it.message ?: "Something went wrong.") }
    }

    suspend fun getSearchThreadContactList(pageSize: Int, offset: Int, resultHandler: ResultHandler<List<ForwardParticipantResponse>>) {
        // The forward screen's list comes from getMediaPage. Failures follow the same rule: code 0
        // and the message or a fixed text.
        runCatching { contactDao.getMediaPage(pageSize, offset) }
            .onSuccess { resultHandler.onSuccess(DataSource.Local, data = it) }
            .onFailure { resultHandler.onError(0, it.message ?: "Something went wrong.") }
    }
}
