/*
 * Exposes referral API calls as suspend functions or RxJava Singles and adds the stored referral
 * id where the endpoint takes it. getInstance gives a process-wide instance.
 */
package com.dornerio.tbapp.repo.repositories

import app.api2.ReferralApi
import app.goal.state.AppPrefs
import com.dornerio.tbapp.models.referral.Conversion
import com.dornerio.tbapp.models.referral.ReferredUserResponse
import com.dornerio.tbapp.models.referral.referralCard.ReferralCardResponse
import com.dornerio.tbapp.network.BaseRepo
import io.reactivex.Single
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody

class ReferralsRepo : BaseRepo() {

    private val service = retrofit.create(ReferralApi::class.java)

    companion object{
        @Volatile
        private var INSTANCE: ReferralsRepo ? = null

        // Double-checked locking: the volatile read skips the lock once INSTANCE is set. The
        // second check inside synchronized stops two threads from each creating an instance.
        fun getInstance() = INSTANCE ?: synchronized(this){
            INSTANCE ?: ReferralsRepo().also { INSTANCE = it }
        }
    }

    suspend fun getReferralCard(
        cardId: String?,
        subType: String?,
        pageType: String?,
        useReferralBonus: Boolean = false
    ): ReferralCardResponse = withContext(ioDispatcher){
        // Runs on ioDispatcher and waits for the result before returning, so any exception from
        // the service call is rethrown to the caller.
        async {
            service.getReferredCardComponent(
                cardId,
                subType,
                pageType,
                AppPrefs.getMyReferralId(),
                useReferralBonus
            )
        }.await()
    }

    fun getReferralCardDetails(cardId: String?, subType: String?, pageType: String): Single<ReferralCardResponse>{
        return service.getReferralCard(cardId, subType, pageType, AppPrefs.getMyReferralId())
    }

    fun getReferredUsers(): Single<ReferredUserResponse>{
        return service.getReferredUsers()
    }

    fun downloadConversion(conversion: Conversion): Single<ResponseBody>{
        // Sends only the conversion's sid to sendReferralReminder.
        return service.sendReferralReminder(conversion.sid)
    }
}
