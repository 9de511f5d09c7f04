package com.dornerio.tbapp.base

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.analytics.events.ErrorStateEvent
import app.shared.JsonUtils
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes

/** Sends an error-state analytics event queued by BaseFragment.postErrorEvent (its attributes as JSON under "data"). */
class PostErrorEventWorker(context: Context, params: WorkerParameters) : Worker(context, params) {

    override fun doWork(): Result {
        val attributes = JsonUtils.fromJson(inputData.getString("data"), ErrorStateEventAttributes::class.java)
            as? ErrorStateEventAttributes ?: return Result.failure()
        AnalyticsTracker.trackEvent(ErrorStateEvent(attributes), applicationContext)
        return Result.success()
    }
}
