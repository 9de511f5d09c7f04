package app.analytics.events

import androidx.annotation.Keep

/** Values of the zaltetia upgrade analytics event, filled in by the screens that report it. */
@Keep
data class ZaltetiaUpgradeAttributes(
    @JvmField var productId: String = "",
    @JvmField var goalId: String = "",
    @JvmField var productName: String = "",
    @JvmField var clickText: String = "",
    @JvmField var screen: String = "",
    @JvmField var goalName: String = "",
    @JvmField var testName: String = "",
    @JvmField var testId: String = "",
    @JvmField var button_name: String = ""
)
