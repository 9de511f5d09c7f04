/*
 * Turns a database LiveData and an optional network call into one LiveData of loading, success or
 * error states. The constructor emits loading, takes the first database value and asks
 * shouldFetch; without a fetch, database values keep coming as success. With a fetch, database
 * values come as loading until the call answers. Then a body is saved on the disk executor and the
 * database is reloaded as success, an empty answer reloads at once, and an error keeps the old
 * data under the error message. loadFromDb runs in the constructor, before subclass properties are
 * set.
 */
package com.dornerio.tbapp.repo.repositories

import androidx.annotation.MainThread
import androidx.annotation.WorkerThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.dornerio.tbapp.network.ApiResponse
import com.dornerio.tbapp.network.Resource

/**
 * Serves ResultType from the database and, when shouldFetch says so, fetches RequestType from the
 * network, saves it and serves the database again.
 */
abstract class NetworkBoundResource<ResultType, RequestType> @MainThread constructor(
    private val appExecutors: AppExecutors
) {

    private val result = MediatorLiveData<Resource<ResultType>>()

    init {
        result.value = Resource.loading(null)
        @Suppress("LeakingThis")
        val dbSource = loadFromDb()
        result.addSource(dbSource) { data ->
            result.removeSource(dbSource)
            if (shouldFetch(data)) {
                fetchFromNetwork(dbSource)
            } else {
                result.addSource(dbSource) { newData -> setValue(Resource.success(newData)) }
            }
        }
    }

    @MainThread
    private fun setValue(newValue: Resource<ResultType>) {
        // Skips values equal to the current one, so observers see no repeats.
        if (result.value != newValue) result.value = newValue
    }

    private fun fetchFromNetwork(dbSource: LiveData<ResultType>) {
        val apiResponse = createCall()
        result.addSource(dbSource) { newData -> setValue(Resource.loading(newData)) }
        result.addSource(apiResponse) { response ->
            result.removeSource(apiResponse)
            result.removeSource(dbSource)
            when (response) {
                is ApiResponse.Success -> appExecutors.diskIO.execute {
                    saveCallResult(response.body)
                    // addSource must be called on the main thread, so the reload goes back there
                    // after the save.
                    appExecutors.mainThread.execute {
                        result.addSource(loadFromDb()) { newData -> setValue(Resource.success(newData)) }
                    }
                }
                is ApiResponse.Empty -> appExecutors.mainThread.execute {
                    result.addSource(loadFromDb()) { newData -> setValue(Resource.success(newData)) }
                }
                is ApiResponse.Error -> {
                    onFetchFailed()
                    result.addSource(dbSource) { newData ->
                        setValue(Resource.error(response.errorMessage, newData))
                    }
                }
            }
        }
    }

    protected open fun onFetchFailed() {}

    fun asLiveData(): LiveData<Resource<ResultType>> = result

    @WorkerThread
    protected abstract fun saveCallResult(item: RequestType)

    @MainThread
    protected abstract fun shouldFetch(data: ResultType?): Boolean

    @MainThread
    protected abstract fun loadFromDb(): LiveData<ResultType>

    @MainThread
    protected abstract fun createCall(): LiveData<ApiResponse<RequestType>>
}
