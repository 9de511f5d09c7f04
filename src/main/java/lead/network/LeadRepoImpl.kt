/*
 * Sends lead data through a Retrofit service built from the base repository's instance, running
 * each call on the IO dispatcher.
 */
package lead.network

import app.api3.LeadService
import app.service.ServiceProvider
import com.dornerio.tbapp.models.tb_super.PostLeadBody
import com.dornerio.tbapp.network.BaseRepo
import kotlinx.coroutines.withContext

class LeadRepoImpl: BaseRepo(), LeadRepo {
    private val leadApi = retrofit.create(LeadService::class.java)

    // Click House
    override suspend fun postClickHouseLead(leadType: String, leadData: String) {
        withContext(ioDispatcher) {
            leadApi.fetchByType("https://eventingestion.example/api/v1/events", leadData, leadType)
        }
    }

    override suspend fun postLead(json: String) {
        withContext(ioDispatcher) {

            // The JSON string is converted to a PostLeadBody before the request, so the service
            // receives a typed body rather than raw text.
            val jsonBody = ServiceProvider.getService().fromJson(
                json,
                PostLeadBody::class.java
            )

            leadApi.postLead(jsonBody)

        }
    }
}
