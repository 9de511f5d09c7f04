/*
 * Holds the fields of a product purchase analytics event. The setters for the test series, goal id
 * and goal title take nullable strings and store null as an empty string through orEmpty.
 */
package app.analytics

import androidx.annotation.Keep

/** Values of the product purchase analytics event, filled in by the screens that report it. */
@Keep
data class ProductPurchaseAttributes(
    @JvmField var productId: String = "",
    @JvmField var productName: String = "",
    @JvmField var screen: String = "",
    @JvmField var isPaid: Boolean = false,
    @JvmField var testSeriesName: String = "",
    @JvmField var testSeriesId: String = "",
    @JvmField var goalId: String = "",
    @JvmField var goalName: String = "",
    @JvmField var goalTitle: String = "",
    @JvmField var selectedGoalId: String = "",
    @JvmField var convertedGoalId: String = "",
    @JvmField var isFromSuper: Boolean = false,
    @JvmField var sourceScreen: String = "",
    @JvmField var testId: String = "",
    @JvmField var testName: String = "",
    @JvmField var purchased: String = ""
) {
    fun setScreen(value: String) { this.screen = value }

    fun setTestSeriesName(value: String?) { this.testSeriesName = value.orEmpty() }

    fun setTestSeriesId(value: String?) { this.testSeriesId = value.orEmpty() }

    fun setGoalId(value: String?) { this.goalId = value.orEmpty() }

    fun setGoalTitle(value: String?) { this.goalTitle = value.orEmpty() }

    fun setPurchased(value: String) { this.purchased = value }

    /**
     * Stores the flag as the text true or false, so purchased stays a String whichever overload
     * the caller uses: setPurchased(true) gives "true".
     */
    fun setPurchased(value: Boolean) { this.purchased = value.toString() }
}
