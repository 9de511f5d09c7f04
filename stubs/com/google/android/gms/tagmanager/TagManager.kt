// Stand-in for Google Tag Manager (play-services-tagmanager), an analytics vendor library that is
// not served here: the custom-tag interface apps implement, and the install-referrer receiver,
// which hands the referrer to the campaign receiver it extends.
package com.google.android.gms.tagmanager

import com.google.android.gms.analytics.CampaignTrackingReceiver

interface CustomTagProvider {
    fun execute(parameters: MutableMap<String, Any?>)
}

open class InstallReferrerReceiver : CampaignTrackingReceiver()
