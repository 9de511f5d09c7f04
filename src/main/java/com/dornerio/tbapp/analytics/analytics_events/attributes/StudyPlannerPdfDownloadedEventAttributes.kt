package com.dornerio.tbapp.analytics.analytics_events.attributes

import androidx.annotation.Keep

/** Values of the study planner pdf downloaded event analytics event, filled in by the screens that report it. */
@Keep
data class StudyPlannerPdfDownloadedEventAttributes(
    @JvmField var goalID: String = "",
    @JvmField var goalName: String = "",
    @JvmField var screen: String = ""
)
