/*
 * Holds the five values of an eligibility check as read-only fields, with equality, hashing and
 * text written out by hand over all five.
 */
package app.analytics

class BNPLEligibilityCheckAttributes(
    val screen: String,
    val currentGoalID: String,
    val eligibilityStatus: String,
    val eligibleValue: Int,
    val activeTargets: String
) {
    /**
     * Returns true at once for the same reference, then compares the fields in declared order and
     * stops at the first that differs.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Also rejects null, since null is never an instance of this class.
        if (other !is BNPLEligibilityCheckAttributes) return false

        if (screen != other.screen) return false
        if (currentGoalID != other.currentGoalID) return false
        if (eligibilityStatus != other.eligibilityStatus) return false
        if (eligibleValue != other.eligibleValue) return false
        if (activeTargets != other.activeTargets) return false

        return true
    }

    /**
     * Uses exactly the fields that equals compares, so equal objects always get equal hashes;
     * overflow wraps silently.
     */
    override fun hashCode(): Int {
        var result = screen.hashCode()
        result = 31 * result + currentGoalID.hashCode()
        result = 31 * result + eligibilityStatus.hashCode()
        // The Int is added as it stands, as its hash is its own value.
        result = 31 * result + eligibleValue
        result = 31 * result + activeTargets.hashCode()
        return result
    }

    override fun toString(): String {
        return "BNPLEligibilityCheckAttributes(screen=$screen, currentGoalID=$currentGoalID, eligibilityStatus=$eligibilityStatus, eligibleValue=$eligibleValue, activeTargets=$activeTargets)"
    }
}
