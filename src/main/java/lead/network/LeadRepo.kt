/*
 * Suspending contract for sending lead data to the backend.
 */
package lead.network

interface LeadRepo {
    // Click House
    suspend fun postClickHouseLead(leadType: String, leadData: String)

    suspend fun postLead(json: String)
}
