// Stand-in for WebEngage's in-line personalization SDK (not served here): one campaign's data.
package com.webengage.personalization.data

class WECampaignData(val campaignId: String, val targetViewId: String)
