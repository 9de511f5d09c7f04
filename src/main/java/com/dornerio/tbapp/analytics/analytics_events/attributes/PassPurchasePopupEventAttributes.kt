package com.dornerio.tbapp.analytics.analytics_events.attributes

import androidx.annotation.Keep

/** Values of the pass purchase popup analytics events, filled in by the screens that report them. */
@Keep
data class PassPurchasePopupEventAttributes(
    @JvmField var category: String = "",
    @JvmField var screen: String = "",
    @JvmField var userStage: String = "",
    @JvmField var duration: String = "",
    @JvmField var clickText: String = "",
    @JvmField var testSeriesId: String = "",
    @JvmField var testSeriesTitle: String = ""
)
