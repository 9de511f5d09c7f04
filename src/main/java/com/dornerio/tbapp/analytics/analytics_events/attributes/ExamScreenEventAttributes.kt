package com.dornerio.tbapp.analytics.analytics_events.attributes

import androidx.annotation.Keep

/** Values of the exam screen analytics event, filled in by the screens that report it. */
@Keep
data class ExamScreenEventAttributes(
    @JvmField var screen: String = "",
    @JvmField var category: String = "",
    @JvmField var clickText: String? = "",
    @JvmField var eventName: String = "",
    @JvmField var page: String = "",
    @JvmField var click_title: String = "",
    @JvmField var click_type: String = "",
    @JvmField var button_action: String = ""
)
