/*
 * Fetches the user attributes held by the WebEngage API and returns them wrapped in a
 * BaseResponse.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.misc.WebEUserAttributes
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import app.api2.WebEngageUserApi
import com.dornerio.tbapp.network.BaseRepo
import kotlinx.coroutines.withContext

class WebEAttributeSyncRepo : BaseRepo() {

    /**
     * The service is built once per repository instance from the inherited Retrofit client.
     */
    private val service: WebEngageUserApi = retrofit.create(WebEngageUserApi::class.java)

    suspend fun getWebEProperties(): BaseResponse<WebEUserAttributes> {
        // Runs the request on the inherited ioDispatcher, and any exception reaches the caller.
        return withContext(ioDispatcher) {
            service.getWebEngageUserAttributes();
        }
    }
}
