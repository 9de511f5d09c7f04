/*
 * Awaits the landing-state request for the goal's cards, capped by a remote-config limit.
 */
package app.obredex.landing

import com.dornerio.tbapp.analytics.RemoteConfigManager

suspend fun ObreDexLandingRepo.evreNixFetch(goalId: String) = landingState.getEvreNixAsync(jalvoZaId = goalId, limit = RemoteConfigManager.getInstance().goalLandingV3EvreNixLimit().toInt()).await()?.data?.goalCards
