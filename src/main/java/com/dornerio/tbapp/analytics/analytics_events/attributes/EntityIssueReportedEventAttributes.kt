package com.dornerio.tbapp.analytics.analytics_events.attributes

import androidx.annotation.Keep

/** Values of the entity issue reported analytics event, filled in by the screens that report it. */
@Keep
data class EntityIssueReportedEventAttributes(
    @JvmField var entityID: String = "",
    @JvmField var entityName: String = "",
    @JvmField var category: String = "",
    @JvmField var label: String = "",
    @JvmField var type: String = "",
    @JvmField var screen: String = "",
    @JvmField var productType: String = "",
    @JvmField var target: String = "",
    @JvmField var clickText: String = "",
    @JvmField var entityId: String = "",
    @JvmField var courseId: String = "",
    @JvmField var issueText: String = "",
    @JvmField var issue: String = "",
    @JvmField var courseName: String = "",
    @JvmField var entityType: String = ""
)
