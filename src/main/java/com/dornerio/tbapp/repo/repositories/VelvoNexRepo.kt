/*
 * Loads pass-screen data on the IO dispatcher by awaiting a safeAsync call to the Retrofit
 * service, returning the response's data, or null when the response is null.
 */
package com.dornerio.tbapp.repo.repositories

import app.api2.PassApi
import com.dornerio.tbapp.models.pageScreen.PassesPageData
import com.dornerio.tbapp.network.BaseRepo
import kotlinx.coroutines.withContext

class VelvoNexRepo : BaseRepo() {

    private val service = retrofit.create(PassApi::class.java)

    suspend fun getVelvoNexData(): PassesPageData? = withContext(ioDispatcher) {
        val response = safeAsync {
            service.getPassScreenData()
        }.await()
        response?.data
    }
}
