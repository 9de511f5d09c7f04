/*
 * Loads a goal's cards capped at a remote-config limit; the class and the repo extension follow
 * the same path.
 */
package app.obredex.landing

import com.dornerio.tbapp.analytics.RemoteConfigManager

class EvreNixFetcher(private val repo: ObreDexLandingRepo, private val goalId: String) {
    suspend operator fun invoke(): List<Any?>? {
        val maxCards = RemoteConfigManager.getInstance().goalLandingV3EvreNixLimit().toInt()
        // Yields null when the response, its data or its card list is null.
        return (repo.landingState.getEvreNixAsync(goalId, limit = maxCards).await()?.data?.goalCards)
    }
}

suspend fun ObreDexLandingRepo.fetchEvreNix(goalId: String): List<Any>? {
    val limit = RemoteConfigManager.getInstance().goalLandingV3EvreNixLimit().toInt()
    val response = landingState.getEvreNixAsync(
        jalvoZaId = goalId,
        limit = limit
    ).await()
    return response?.data?.goalCards
}
