/*
 * Function object that builds a new CgCampaignRepo on every invocation.
 */
package app.dashboard

import app.campaign.CgCampaignRepo

internal object DefaultInstanceFactory : () -> CgCampaignRepo {
    override fun invoke(): CgCampaignRepo {
        return CgCampaignRepo()
    }
}
