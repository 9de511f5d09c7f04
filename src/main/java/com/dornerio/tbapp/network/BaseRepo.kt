package com.dornerio.tbapp.network

import kotlinx.coroutines.CoroutineDispatcher
import retrofit2.Retrofit

/**
 * The base that the app's repositories extend: BaseRepository's Retrofit client, IO dispatcher
 * and safe-call helpers, plus the accessor forms that its subclasses call.
 */
open class BaseRepo : BaseRepository() {

    @JvmName("retrofitClient")
    fun getRetrofit(): Retrofit = retrofit

    @JvmName("ioDispatcherValue")
    protected fun getIoDispatcher(): CoroutineDispatcher = ioDispatcher
}
