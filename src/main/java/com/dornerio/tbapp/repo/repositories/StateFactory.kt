/*
 * Supplier that returns a new CgCampaignRepo on every invocation.
 */
package com.dornerio.tbapp.repo.repositories

import app.campaign.CgCampaignRepo

class StateFactory : () -> CgCampaignRepo {
    override fun invoke(): CgCampaignRepo = CgCampaignRepo()
}
