package com.dornerio.tbapp.analytics.analytics_events.zaltetia.attributes

import androidx.annotation.Keep

/** Values of the zaltetia goal category filters applied analytics event, filled in by the screens that report it. */
@Keep
data class ZaltetiaGoalCategoryFiltersAppliedEventAttributes(
    @JvmField var clickText: String = "",
    @JvmField var screen: String = "",
    @JvmField var type: String = "",
    @JvmField var filtersApplied: String = "",
    @JvmField var categoryId: String = "",
    @JvmField var categoryType: String = ""
)
