/*
 * An analytics event for a finished PDF load, built from PypPdfLoadingAttributes and sent only to
 * Firebase and WebEngage. The two providers get different key sets from the same attributes.
 */
package com.dornerio.tbapp.analytics

import android.os.Bundle
import app.analytics.events.AnalyticsEvent3
import attributes.PypPdfLoadingAttributes

/**
 * A previous year paper PDF finished loading in the PYP viewer; sent to Firebase and WebEngage as
 * "pyp_pdf_loading".
 */
class AdvanceExperienceViewHolder(private val attributes: PypPdfLoadingAttributes) : AnalyticsEvent3() {

    override fun getEventName(): String = "pyp_pdf_loading"

    /**
     * The Firebase bundle carries the test id as "entityID" and adds "deviceID". The WebEngage map
     * has neither.
     */
    override fun getBundle(): Bundle = Bundle().apply {
        putString("screen", attributes.screen)
        putString("entityID", attributes.testId)
        putString("pdfID", attributes.resourceId)
        putString("pdfName", attributes.pdfName)
        putString("target", attributes.targetTitle)
        putString("language", attributes.language)
        putString("deviceID", attributes.deviceId)
        // Stored as an int, so it reaches both providers as a number.
        putInt("isTestAvailable", attributes.testAvailable)
    }

    override fun getWebEngageParams(): HashMap<*, *> = hashMapOf(
        "screen" to attributes.screen,
        "testID" to attributes.testId,
        "pdfID" to attributes.resourceId,
        "pdfName" to attributes.pdfName,
        "target" to attributes.targetTitle,
        "language" to attributes.language,
        "isTestAvailable" to attributes.testAvailable
    )

    /**
     * Every other provider, and a null one, gets false, so the tracker sends nothing there.
     */
    override fun isEnabledFor(provider: AnalyticsTracker.Provider?): Boolean =
        provider == AnalyticsTracker.Provider.FIREBASE || provider == AnalyticsTracker.Provider.WEB_ENGAGE
}
