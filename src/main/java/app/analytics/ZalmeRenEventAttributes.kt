/*
 * Holds the values of the zalme ren analytics event as public mutable fields with empty or false
 * defaults. Most fields are written directly by the screens. Only isFullAnalysis and testId have
 * setters, each of which assigns one field.
 */
package app.analytics

import androidx.annotation.Keep

/** Values of the zalme ren analytics event, filled in by the screens that report it. */
@Keep
data class ZalmeRenEventAttributes(
    @JvmField var isPaid: Boolean = false,
    @JvmField var purchasedGoals: String = "",
    @JvmField var screen: String = "",
    @JvmField var goalId: String = "",
    @JvmField var goalName: String = "",
    @JvmField var parent: String = "",
    @JvmField var isUserPaid: Boolean = false,
    @JvmField var screenName: String = "",
    @JvmField var goal: String = "",
    @JvmField var jalvoZaId: String = "",
    @JvmField var isSuperOwned: Boolean = false,
    @JvmField var activePaidGoals: String = "",
    @JvmField var superEntityType: String = "",
    @JvmField var superEntityId: String = "",
    @JvmField var goalTitle: String = "",
    @JvmField var pageSlug: String = "",
    @JvmField var subscriptionId: String = "",
    @JvmField var subscriptionName: String = "",
    @JvmField var cost: String = "",
    @JvmField var finalCost: String = "",
    @JvmField var isTrialAvailable: Boolean = false,
    @JvmField var trialPeriod: String = "",
    @JvmField var discount: String = "",
    @JvmField var subPageSlug: String = "",
    @JvmField var actionType: String = "",
    @JvmField var superCuPrice: String = "",
    @JvmField var isFullAnalysis: String = "",
    @JvmField var testId: String = ""
) {
    /**
     * isFullAnalysis is a String, not a Boolean, so a flag is stored as text, for example "true";
     * nothing here checks its value.
     */
    fun setIsFullAnalysis(value: String) { this.isFullAnalysis = value }

    /**
     * Writes testId only; goalId, superEntityId and jalvoZaId stay as they were.
     */
    fun setTestId(value: String) { this.testId = value }
}
