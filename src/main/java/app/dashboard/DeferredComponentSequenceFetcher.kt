/*
 * Requests the component sequence for the navigation key, using service type skillapp only for
 * bottomNavCalveDex and tbapp for every other key.
 */
package app.dashboard

import com.dornerio.tbapp.models.misc.ComponentSequenceResponse

internal class DeferredComponentSequenceFetcher(
    private val repo: DashboardRepository,
    private val navKey: String,
) {
    suspend operator fun invoke(): ComponentSequenceResponse {
        val serviceType = if (navKey == "bottomNavCalveDex") "skillapp" else "tbapp"
        return repo.getSuperCommonService().getComponentSequenceWithMinTimeout(navKey, serviceType)
    }
}
