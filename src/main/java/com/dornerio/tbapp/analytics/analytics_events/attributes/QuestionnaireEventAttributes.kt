package com.dornerio.tbapp.analytics.analytics_events.attributes

import androidx.annotation.Keep

/** Values of the questionnaire analytics event, filled in by the screens that report it. */
@Keep
data class QuestionnaireEventAttributes(
    @JvmField var groupID: String = "",
    @JvmField var type: String = "",
    @JvmField var productID: String = "",
    @JvmField var productType: String = ""
)
