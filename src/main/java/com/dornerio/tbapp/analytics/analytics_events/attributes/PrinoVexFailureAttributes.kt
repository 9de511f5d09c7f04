package com.dornerio.tbapp.analytics.analytics_events.attributes

import androidx.annotation.Keep

/** Values of the prino vex failure analytics event, filled in by the screens that report it. */
@Keep
data class PrinoVexFailureAttributes(
    @JvmField var entityName: String = "",
    @JvmField var entityId: String = "",
    @JvmField var quesId: String = "",
    @JvmField var quesType: String = "",
    @JvmField var stage: String = "",
    @JvmField var error: String = "",
    @JvmField var state: String = ""
)
