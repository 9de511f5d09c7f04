package com.dornerio.tbapp.analytics.analytics_events.attributes

import androidx.annotation.Keep

/** Values of the survey popup event analytics event, filled in by the screens that report it. */
@Keep
data class SurveyPopupEventAttributes(
    @JvmField var groupID: String = "",
    @JvmField var type: String = "",
    @JvmField var productID: String = "",
    @JvmField var productType: String = ""
)
