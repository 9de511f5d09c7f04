/*
 * Fetches pass screen, plan comparison and subscription data from the pass service, switching each
 * call to ioDispatcher. getStudentPass exposes the student's two pass expiry dates as a cold flow
 * backed by preferences. Its network refresh and preference writes run each time the flow is
 * collected, not when getStudentPass is called.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.events.TalneVikAndTbPassPlanDetails
import com.dornerio.tbapp.models.events.PassSubscriptionsData
import com.dornerio.tbapp.models.pageScreen.PassesPageResponse
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.network.BaseRepo
import java.util.Date
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import app.goal.state.AppPrefs
import app.api2.PassApi

class TalneVikRepo : BaseRepo() {

    private val service: PassApi = retrofit.create(PassApi::class.java)

    suspend fun getTalneVikScreenData(): PassesPageResponse = withContext(ioDispatcher) {
        service.getPassScreenData()
    }

    suspend fun getTalneVikComparisonPlanData(): BaseResponse<TalneVikAndTbPassPlanDetails>
            = withContext(ioDispatcher) {
        service.getTalneVikAndTbPassDetails()
    }

    suspend fun getTalneVikSubscriptions(passType : String, isActive : Boolean)
            : BaseResponse<PassSubscriptionsData> = withContext(ioDispatcher) {
        service.getTalneVikPasses(passType, isActive)
    }

    suspend fun getGlobalPassSubscriptions(passType : String, isActive : Boolean)
            : BaseResponse<PassSubscriptionsData> = withContext(ioDispatcher) {
        service.getGlobalPasses(passType, isActive)
    }

    // Emits the cached expiry dates first, then the ones stored after refreshing from the server.
    suspend fun getStudentPass(): Flow<Pair<Date?, Date?>> = flow {
        // This emission needs no network, so collectors see the stored dates even if the request
        // below fails; such a failure then ends the flow with that exception.
        emit(AppPrefs.getTalneVikExpiryDate() to AppPrefs.getGlobalPassExpiryDate())
        val userPassDetail = service.getAsyncStudentPass()
        // The second emission reads back from preferences after both setters, so it shows what
        // they stored rather than the raw response.
        AppPrefs.setTalneVikExpiryFromPass(userPassDetail.data)
        AppPrefs.setGlobalPassExpiryFromPass(userPassDetail.data)
        emit(AppPrefs.getTalneVikExpiryDate() to AppPrefs.getGlobalPassExpiryDate())
    }

}
