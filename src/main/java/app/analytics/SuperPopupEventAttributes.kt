/*
 * Holds the values of the super popup analytics event as public mutable fields that start empty or
 * false. Values can be set directly, through the chainable goalId, goalTitle and pageName calls,
 * or through the plain setters.
 */
package app.analytics

import androidx.annotation.Keep

/** Values of the super popup analytics event, filled in by the screens that report it. */
@Keep
data class SuperPopupEventAttributes(
    @JvmField var isSubscribed: Boolean = false,
    @JvmField var goalId: String = "",
    @JvmField var goalTitle: String = "",
    @JvmField var screenName: String = "",
    @JvmField var productID: String = "",
    @JvmField var productName: String = "",
    @JvmField var screen: String = "",
    @JvmField var isPaid: Boolean = false,
    @JvmField var dismissible: String = "",
    @JvmField var sectionName: String = "",
    @JvmField var dependencyId: String = "",
    @JvmField var source: String = "",
    @JvmField var targetId: String = "",
    @JvmField var targetSlug: String = "",
    @JvmField var page: String = "",
    @JvmField var examName: String = "",
    @JvmField var goalName: String = "",
    @JvmField var pageName: String = ""
) {
    /**
     * Chainable: writes goalId and returns this same instance, so calls can be strung as
     * goalId(a).goalTitle(b).pageName(c).
     */
    fun goalId(value: String) = apply { this.goalId = value }

    fun goalTitle(value: String) = apply { this.goalTitle = value }

    fun pageName(value: String) = apply { this.pageName = value }

    /**
     * Writes the same field as goalId(value) but returns nothing; setGoalTitle pairs with
     * goalTitle(value) the same way.
     */
    fun setGoalId(value: String) { this.goalId = value }

    fun setGoalTitle(value: String) { this.goalTitle = value }

    /**
     * Reads the isPaid field for callers that ask through a method.
     */
    fun isPaid(): Boolean = isPaid

    fun setDismissible(value: String) { this.dismissible = value }
}
