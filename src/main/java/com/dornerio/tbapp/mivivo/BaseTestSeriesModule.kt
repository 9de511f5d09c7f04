/*
 * Holds the shared state for navigation out of this module. That state is the Application set once
 * through initBaseTestSeriesModule and a channel of events. Callers post each event as a Triple: a
 * context or activity, a payload, and an ActivityStartType saying which screen or sheet to open.
 * Whatever reads eventFlow receives these events in the order their coroutines reach send.
 */
package com.dornerio.tbapp.mivivo

import android.app.Application
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

object BaseTestSeriesModule {

    private const val LOG_TAG = "BaseTestSeriesModule"

    /**
     * Accessing this before initBaseTestSeriesModule has run throws
     * UninitializedPropertyAccessException, because lateinit has no default.
     */
    lateinit var application : Application

    /**
     * Channel() with no capacity is a rendezvous channel, so each send suspends until a receiver
     * takes that element.
     */
    val eventFlow = Channel<Triple<Any, Any, Any>>()

    val logTag: String
        get() = LOG_TAG

    fun sendEvent(triple : Triple<Any, Any, Any>){
        // Every call creates a new scope on the main dispatcher, so the caller returns at once
        // while the coroutine waits inside send for a receiver.
        CoroutineScope(Dispatchers.Main).launch {
            eventFlow.send(triple)
        }
    }

    fun initBaseTestSeriesModule(tbApplication: Application){
        application = tbApplication
    }

    enum class ActivityStartType {
        START_PASS_ACTIVITY,
        START_SEARCH_ACTIVITY,
        START_SCHOLARSHIP_DETAILS_ACTIVITY,
        START_TEST_SERIES_SECTION_ACTIVITY,
        START_COURSE_SELLING_ACTIVITY,
        START_COURSE_SELLING_KNOW_MORE_ACTIVITY,
        START_COURSE_SELLING_CLAIM_NOW_ACTIVITY,
        START_ADD_EXAMS_ACTIVITY,
        START_TEST_PROMOTION_ACTIVITY,
        START_ATTEMPTED_TEST_ACTIVITY,
        START_ATTEMPTED_TEST_FOR_SUPER_ACTIVITY,
        START_SUGGESTED_TEST_ACTIVITY,
        START_SECTION_TEST_VIEW_HOLDER,
        START_TEST_ANALYSIS_ACTIVITY,
        START_TEST_ATTEMPT_WITH_PARENT_ID_ACTIVITY,
        START_TEST_ATTEMPT_WITHOUT_PARENT_ID_ACTIVITY,
        START_ENROLLED_STATE_TEST_SERIES,
        START_TEST_ATTEMPT_ACTIVITY_FOR_REATTEMPT,
        START_TB_PASS_BOTTOM_SHEET,
        START_PASS_PRO_BOTTOM_SHEET,
        START_RECOMMENDED_COMBINED_PASS_BOTTOM_SHEET,
        START_COMBINED_PASS_BOTTOM_SHEET,
        START_COURSE_ACTIVITY,
        START_PROFICIENCYTEST_ACTIVITY,
        START_PREPARATION_ASSESSMENT_ACTIVITY,
        START_PREPARATION_ASSESSMENT_PREPURCHASE_ACTIVITY
    }

}
