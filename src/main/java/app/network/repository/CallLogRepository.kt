package app.network.repository

import app.chat.dao.CallLogDao
import app.records.ItemRecord
import app.viewmodel2.DataSource
import app.viewmodel2.ResultHandler

/**
 * The call log (callLog_table) from the local database, a page at a time.
 */
class CallLogRepository(private val callLogDao: CallLogDao) {
    suspend fun getCallLogList(pageSize: Int, offset: Int, resultHandler: ResultHandler<List<ItemRecord>>) {
        // A failed page query reaches onError with code 0 and the exception message, or a fixed
        // text when it has none.
        runCatching { callLogDao.getCallLogPage(pageSize, offset) }
            .onSuccess { resultHandler.onSuccess(DataSource.Local, data = it) }
            .onFailure { resultHandler.onError(0, it.message ?: "Something went wrong.") }
    }
}
