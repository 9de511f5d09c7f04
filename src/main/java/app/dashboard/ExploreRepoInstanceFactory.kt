/*
 * Supplies a new CgCampaignRepo on every invocation; no instance is kept.
 */
package app.dashboard

import app.campaign.CgCampaignRepo

object ExploreRepoInstanceFactory:() -> CgCampaignRepo {
    override fun invoke(): CgCampaignRepo {
       return CgCampaignRepo()
    }
}
