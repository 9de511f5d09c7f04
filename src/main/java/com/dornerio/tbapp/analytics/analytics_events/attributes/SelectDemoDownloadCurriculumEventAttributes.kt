package com.dornerio.tbapp.analytics.analytics_events.attributes

/** Values of the select course's curriculum download event. */
data class SelectDemoDownloadCurriculumEventAttributes(
    var productID: String = "",
    var productName: String = "",
    var target: String = "",
    var screen: String = "",
    var clickText: String = ""
)
