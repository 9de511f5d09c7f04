// Stand-in for Google Analytics' campaign receiver (play-services-analytics; Google Analytics for
// apps has been shut down): a plain stand-in that lets the app run; the referrer is not sent anywhere.
package com.google.android.gms.analytics

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

open class CampaignTrackingReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) = Unit
}
