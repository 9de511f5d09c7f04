package app.analytics

import androidx.annotation.Keep

/** Values of the promotions page visited analytics event: the test shown and whether its result is there. */
@Keep
data class PromotionsPageVisitedEventAttributes(
    @JvmField var entityId: String = "",
    @JvmField var isResultAvailable: String = "",
    @JvmField var entityName: String = "",
    @JvmField var category: String = ""
) {
    fun setTestId(value: String?) { entityId = value ?: "" }
    fun setIsFullAnalysis(value: String) { isResultAvailable = value }
    fun setTestName(value: String?) { entityName = value ?: "" }
    fun setTestType(value: String) { category = value }
}
