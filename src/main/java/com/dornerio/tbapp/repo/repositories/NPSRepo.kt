/*
 * Wraps the Retrofit NpsApi service so NPS feedback forms can be fetched, submitted, dismissed and
 * marked seen, with each network call moved onto ioDispatcher through withContext. A fetched form
 * goes to resolveStartParams, which either adds a dashboard UI state to the caller's mixed list or
 * returns start params for a popup. removeDashboardStates later strips those states from the same
 * list in place.
 */
package com.dornerio.tbapp.repo.repositories

import app.api2.NpsApi
import com.dornerio.tbapp.models.nps.NPSFeedbackForm
import com.dornerio.tbapp.models.nps.NPSStartParams
import com.dornerio.tbapp.models.nps.PostNPSFeedbackForm
import com.dornerio.tbapp.models.nps.uiState.NPSDashboardUIState
import com.dornerio.tbapp.network.BaseRepo
import com.dornerio.tbapp.repo.R
import kotlinx.coroutines.withContext

class NPSRepo : BaseRepo() {

    private val service = retrofit.create(NpsApi::class.java)

    suspend fun getNPSFeedbackForm(forType: String): NPSFeedbackForm {

        return withContext(ioDispatcher) {
            service.getNpsForm(forType)
        }
    }

    fun resolveStartParams(
                            list: MutableList<Any>,
                            npsForm: NPSFeedbackForm?
    ): NPSStartParams? {

        // A null form leaves the list untouched and gives null. showForm wins over showPopup, and
        // the dashboard branch also returns null.
        npsForm?.let { form ->
            if (form.data.showForm) {
                list.add(toDashboardState(form))
            } else if(form.data.showPopup) {
                // The popup needs the first form's globalForType; with no forms, the elvis return
                // yields null instead of params.
                return NPSStartParams(
                    -1,
                    form.data?.forms?.firstOrNull()?.globalForType ?: return null
                )
            }
        }

        return null
    }

    suspend fun postNPSData(finalRequest: PostNPSFeedbackForm) {

        withContext(ioDispatcher) {
            val response = service.submitFeedback(finalRequest)
        }
    }


    /**
     * forType falls back to an empty string when forms is null or empty.
     */
    fun toDashboardState(npsFormdata: NPSFeedbackForm) =
        NPSDashboardUIState(
            R.string.how_likely_are_you,
            forType = npsFormdata.data.forms?.firstOrNull()?.globalForType ?: ""
        )


    /**
     * Keeps every non-dashboard entry in its original order, then clears and refills the same list
     * so the caller's reference stays valid. A null list is a no-op.
     */
    fun removeDashboardStates(headers: MutableList<Any>?) {
        val newHeaders = mutableListOf<Any>()
        headers?.let {
            for(header in it.indices) {
                if (it[header] !is NPSDashboardUIState) {
                    newHeaders.add(it[header])
                }
            }
            it.clear()
        }

        headers?.addAll(newHeaders)
    }

    suspend fun postNPSDismiss(id: String): Boolean {

        return withContext(ioDispatcher) {
            service.dismissNps(id).success
        }
    }

    suspend fun postNPSSeen(id: String, s: String = ""): Boolean {
        return withContext(ioDispatcher) {
            service.markNpsSeen(id, s).success
        }
    }

}
