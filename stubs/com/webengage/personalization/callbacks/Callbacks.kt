// Stand-in for WebEngage's in-line personalization SDK (not served here): the callbacks an app registers.
package com.webengage.personalization.callbacks

import com.webengage.personalization.data.WECampaignData

interface WECampaignCallback {
    fun onCampaignPrepared(data: WECampaignData): WECampaignData?
    fun onCampaignShown(data: WECampaignData)
    fun onCampaignClicked(actionId: String, deepLink: String, data: WECampaignData): Boolean
    fun onCampaignException(campaignId: String?, targetViewId: String, error: Exception)
}

interface WEPlaceholderCallback {
    fun onDataReceived(data: WECampaignData)
    fun onRendered(data: WECampaignData)
    fun onPlaceholderException(campaignId: String?, targetViewId: String, error: Exception)
}

/** Registered for property updates; the stand-in has none to report. */
interface PropertyRegistryCallback
