package com.dornerio.tbapp.analytics.analytics_events.masterclass.attributes

import androidx.annotation.Keep

/** Values of the master class video started analytics event, filled in by the screens that report it. */
@Keep
data class MasterClassVideoStartedEventAttributes(
    @JvmField var entityID: String = "",
    @JvmField var productId: String = "",
    @JvmField var screen: String = "",
    @JvmField var previousScreen: String = "",
    @JvmField var clickText: String = "",
    @JvmField var productName: String = "",
    @JvmField var target: String = "",
    @JvmField var entityName: String = "",
    @JvmField var type: String = "",
    @JvmField var pitchedProductID: String = "",
    @JvmField var pitchedProductName: String = "",
    @JvmField var groupTagID: String = "",
    @JvmField var groupTag: String = "",
    @JvmField var goalId: String = "",
    @JvmField var courseId: String = "",
    @JvmField var videoId: String = "",
    @JvmField var prevScreen: String = "",
    @JvmField var videoType: String = "",
    @JvmField var mcSeriesName: String = "",
    @JvmField var lessonName: String = "",
    @JvmField var groupName: String = "",
    @JvmField var groupId: String = "",
    @JvmField var screenAndType: String = "",
    @JvmField var seriesId: String = "",
    @JvmField var lessonId: String = "",
    @JvmField var location: String = "",
    @JvmField var widgetName: String = "",
    @JvmField var seriesName: String = "",
    @JvmField var batchId: String = "",
    @JvmField var subjectId: String = "",
    @JvmField var subjectName: String = "",
    @JvmField var courseName: String = "",
    @JvmField var parentCourseName: String = "",
    @JvmField var chapterName: String = "",
    @JvmField var sourceName: String = "",
    @JvmField var screenName: String = ""
)
