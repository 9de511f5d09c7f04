package com.dornerio.tbapp.analytics.analytics_events.attributes

import androidx.annotation.Keep

/** Values of the prino vex funnel analytics event, filled in by the screens that report it. */
@Keep
data class PrinoVexFunnelAttributes(
    @JvmField var videoId: String = "",
    @JvmField var questionId: String = "",
    @JvmField var questionType: String = "",
    @JvmField var theme: String = "",
    @JvmField var networkType: String = "",
    @JvmField var network: String = "",
    @JvmField var isVPN: Boolean = false,
    @JvmField var isUserInGoLivePhase: Boolean = false,
    @JvmField var errorMessage: String = "",
    @JvmField var publishTime: Long = 0L,
    @JvmField var userTime: Long = 0L,
    @JvmField var isUnderPublishPeriod: Boolean = false,
    @JvmField var shownFirstTime: Boolean = false,
    @JvmField var isPollManual: Boolean = false,
    @JvmField var pollingMethod: String = "",
    @JvmField var lessonId: String = "",
    @JvmField var pollStatus: String = "",
    @JvmField var source: String = "",
    @JvmField var stage: String = "",
    @JvmField var entityId: String = "",
    @JvmField var error: String = "",
    @JvmField var show: String = "",
    @JvmField var wt: String = "",
    @JvmField var userInGoLivePhase: Boolean = false,
    @JvmField var pollManual: String = ""
)
