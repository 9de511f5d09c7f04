/*
 * Background worker that reads lead payloads from its input data and posts them through
 * LeadRepoImpl. doWorkCore hands the work to postLeadBody, which reports success or failure to
 * WorkManager.
 */
package com.dornerio.tbapp.lead_module

import android.content.Context
import androidx.work.WorkerParameters
import com.dornerio.tbapp.base.workers.BaseCoroutineWorker
import lead.network.LeadRepo
import lead.network.LeadRepoImpl

class LeadWorker(
    appContext: Context,
    workerParams: WorkerParameters
) : BaseCoroutineWorker(appContext, workerParams) {
    private val leadRepository: LeadRepo = LeadRepoImpl()
    private suspend fun postLeadBody(): Result {
        val leadBody = inputData.getString("tbAppPostLeadKey")
        val paramsList = inputData.getString("eventIngestionPostLeadKey")
        // Each post runs only when its key is present, so with neither key the worker still
        // succeeds. Any exception returns failure, which asks for no retry.
        return try {
            if(leadBody!=null){
                leadRepository.postLead(leadBody)
            }
            if(paramsList!=null){
                val leadType = inputData.getString("eventIngestionPostLeadTypeKey")
                // A missing type key is sent as an empty string.
                leadRepository.postClickHouseLead(leadType.orEmpty(), paramsList)
            }
            Result.success()
        } catch (e: Exception) {
            Result.failure()
        }
    }

    override suspend fun doWorkCore(): Result = postLeadBody()
}
