/*
 * Provides two paged lookups as LiveData: a contact list and a combined contact and thread search
 * list. Both follow one pattern: set loading with a label, call the repository with the start and
 * end bounds, then clear loading and either emit the list or post the error code and message.
 */
package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import app.model.ForwardParticipantResponse
import app.network.repository.ContactRepository
import app.records.AccountRecord
import app.viewmodel2.BaseViewModel
import app.viewmodel2.DataSource
import app.viewmodel2.ResultHandler

internal class ContactViewModel(
    private val userRepo: ContactRepository
): BaseViewModel() {

    /**
     * start and end pass straight to the repository, and nothing here checks their order or range.
     */
    fun getContactList(start: Int, end: Int): LiveData<List<AccountRecord>> = liveData(coroutineContext) {
        postLoadingState(true, "Contact List")
        userRepo.getContactList(start, end, object : ResultHandler<List<AccountRecord>>{
            override suspend fun onSuccess(
                dataSource: DataSource,
                code: Int,
                message: String,
                data: List<AccountRecord>
            ) {
                postLoadingState(false)
                emit(data)
            }

            override suspend fun onError(code: Int, message: String) {
                postLoadingState(false)
                postMessage(code, message)
            }

        })
    }

    /**
     * Same flow as getContactList, differing only in the repository method, label and element
     * type.
     */
    fun getSearchThreadContactList(start: Int, end: Int): LiveData<List<ForwardParticipantResponse>> = liveData(coroutineContext) {
        postLoadingState(true, "Contact & Thread List")
        userRepo.getSearchThreadContactList(start, end, object : ResultHandler<List<ForwardParticipantResponse>>{
            override suspend fun onSuccess(
                dataSource: DataSource,
                code: Int,
                message: String,
                data: List<ForwardParticipantResponse>
            ) {
                postLoadingState(false)
                emit(data)
            }

            // Emits nothing on error, so an observer waiting for a list gets no update.
            override suspend fun onError(code: Int, message: String) {
                postLoadingState(false)
                postMessage(code, message)
            }

        })
    }
}
