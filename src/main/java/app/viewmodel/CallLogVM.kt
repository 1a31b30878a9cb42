/*
 * Turns a paged call log request into LiveData, with the repository callback deciding whether a
 * list is emitted or an error message is posted.
 */
package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import app.network.repository.CallLogRepository
import app.records.ItemRecord
import app.viewmodel2.BaseViewModel
import app.viewmodel2.DataSource
import app.viewmodel2.ResultHandler

internal class CallLogViewModel(
    private val userRepo: CallLogRepository
) : BaseViewModel() {

    /**
     * Each call builds a new LiveData, so the fetch runs separately for each returned instance
     * once that instance is observed.
     */
    fun getCallLogList(start: Int, end: Int): LiveData<List<ItemRecord>>  = liveData(coroutineContext) {
        postLoadingState(true, "Call Log List")
        userRepo.getCallLogList(start, end, object : ResultHandler<List<ItemRecord>>{
            override suspend fun onSuccess(
                dataSource: DataSource,
                code: Int,
                message: String,
                data: List<ItemRecord>
            ) {
                postLoadingState(false)
                emit(data)
            }

            // This is the only failure path: nothing is emitted, so observers get no list from
            // this LiveData.
            override suspend fun onError(code: Int, message: String) {
                postLoadingState(false)
                postMessage(code, message)
            }

        })

    }
}
