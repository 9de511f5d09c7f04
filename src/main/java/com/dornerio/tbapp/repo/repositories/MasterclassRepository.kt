/*
 * Wraps the MasterclassApi Retrofit service so callers can enroll in a masterclass, load series
 * details, set reminders and observe paged items. The suspend methods call the API directly and
 * return its models, while the paged method exposes a Pager as LiveData.
 */
package com.dornerio.tbapp.repo.repositories

import androidx.lifecycle.LiveData
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.liveData

import app.api2.MasterclassApi
import app.paging.util.MasterclassPagingSource

import com.dornerio.tbapp.models.masterclassmodule.enroll.EnrolledModel
import com.dornerio.tbapp.models.masterclassmodule.enroll.EnrolledReqModel
import com.dornerio.tbapp.models.masterclassmodule.mcDetails.SeriesDetailsModel
import com.dornerio.tbapp.models.masterclassmodule.remind.RemindMeModel
import com.dornerio.tbapp.network.BaseRepo

import okhttp3.RequestBody

class MasterclassRepository : BaseRepo() {
    /**
     * Built once per repository from BaseRepo's Retrofit instance and shared by every method here.
     */
    private val service = getRetrofit().create(MasterclassApi::class.java)

    suspend fun enrollMasterclass(id: String, enrollReq: EnrolledReqModel): EnrolledModel =
            service.enrollInMasterclass(id, enrollReq)

    fun fetchPagedItems(
        masterclassId: String,
        type: String,
        isForRemindMe: Boolean,
    ): LiveData<PagingData<Any>> {
        // Pages of 3 with no placeholders; Paging calls the factory for a fresh source whenever it
        // needs one, such as after invalidation.
        val pagedRecords =
            Pager(
                config = PagingConfig(pageSize = 3, enablePlaceholders = false),
                initialKey = null,
                pagingSourceFactory = {
                    MasterclassPagingSource(service, masterclassId, type, 0, isForRemindMe)
                }
            )
        // Loading starts only once this LiveData has an active observer.
        return pagedRecords.liveData
    }

    suspend fun getSeriesDetails(mcId: String): SeriesDetailsModel = service.getSeriesDetails(mcId)

    /**
     * The body is passed to the service unchanged.
     */
    suspend fun remindMe(body: RequestBody): RemindMeModel {
        return service.setReminder(body)
    }
}
