/*
 * Runs API calls on the IO dispatcher and turns their outcome into result values. safeApiCall
 * wraps a call in a cold flow that emits Success, retries only on socket timeouts, and maps the
 * final failure to a typed NetworkResult.Error. safeAsync instead gives null on failure.
 */
package com.dornerio.tbapp.network

import com.dornerio.tbapp.network.NetworkResult.ErrorObject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.retryWhen
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import retrofit2.Retrofit
import java.io.IOException
import java.net.SocketTimeoutException

open class BaseRepository {

    var retrofit = DomainSettings.instance.createRetrofit()

    protected val ioDispatcher: CoroutineDispatcher = Dispatchers.IO

    /**
     * Built on first access only, so repositories that never use it don't create it.
     */
    protected val cachedRetrofitInstance: Retrofit by lazy {
        DomainSettings.instance.createCachedRetrofit()
    }

    suspend fun <T : Any> safeApiCall(
        maxRetries: Int = 0,
        call: suspend () -> T
    ): Flow<NetworkResult<T>> = flow {

        // Runs when the flow is collected, and again on each retry; with maxRetries = 2, a call
        // that keeps timing out runs three times before catch sees the error.
        val response = call.invoke()
        val successResult: NetworkResult<T> = NetworkResult.Success(response)
        emit(successResult)
    }.retryWhen { cause, attempt ->
        attempt < maxRetries && cause is SocketTimeoutException
    }.catch {
        it.printStackTrace()

        // SocketTimeoutException is itself an IOException, so its branch must stay before the
        // IOException one to yield Timeout.
        val errorResult = when (it) {
            is HttpException -> {
                val response = it.response()
                val error = response?.errorBody()
                val code = response?.code()

                if (error != null && code != null) {
                    when (code) {
                        // Both 401 and 403 become Unauthorized; any other status keeps its code in
                        // HttpError.
                        401, 403 -> NetworkResult.Error(ErrorObject.Unauthorized(error))

                        else -> NetworkResult.Error(ErrorObject.HttpError(error, code))
                    }
                } else {
                    NetworkResult.Error(ErrorObject.Unknown)
                }
            }

            is SocketTimeoutException -> NetworkResult.Error(ErrorObject.Timeout)

            is IOException -> NetworkResult.Error(ErrorObject.NetworkError)

            else -> NetworkResult.Error(ErrorObject.Unknown)
        }

        emit(errorResult)
    }.flowOn(ioDispatcher)

    /**
     * withContext waits for its async child, so the returned Deferred is already complete; any
     * Exception yields null instead of propagating.
     */
    suspend fun <T> safeAsync(call: suspend () -> T) = withContext(ioDispatcher) {
        async {
            try {
                call.invoke()
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
    }
}
