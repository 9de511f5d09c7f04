package com.dornerio.tbapp.analytics.analytics_events.attributes

import androidx.annotation.Keep

/** Values of the test series category explore activity event analytics event, filled in by the screens that report it. */
@Keep
data class TestSeriesCategoryExploreActivityEventAttributes(
    @JvmField var event: String = "",
    @JvmField var plan: String = "",
    @JvmField var packageName: String = "",
    @JvmField var category: String = "",
    @JvmField var planName: String = "",
    @JvmField var userType: String = "",
    @JvmField var categoryName: String = "",
    @JvmField var type: String = "",
    @JvmField var testSeriesName: String = ""
)
