package app.payment.repo

import api4.ApiService
import app.analytics.BNPLEligibilityCheckAttributes
import app.goal.state.AppPrefs
import com.dornerio.tbapp.network.BaseRepo
import kotlinx.coroutines.withContext

/**
 * Asks the server whether the student may pay later with Simpl, and describes the answer for the
 * eligibility analytics event.
 */
class BnplRepository(private val apiService: ApiService) : BaseRepo() {

    /**
     * Null when the server reports no success; otherwise the answer with the current goal and the
     * student's targets.
     */
    suspend fun checkBnplEligibility(): BNPLEligibilityCheckAttributes? = withContext(ioDispatcher) {
        val response = apiService.checkBnplEligibility(PARTNER, AppPrefs.getFingerPrint(), false)
        if (!response.success) return@withContext null
        val eligible = response.data?.simplEligibility?.isEligible == true
        BNPLEligibilityCheckAttributes(
            screen = SCREEN,
            currentGoalID = AppPrefs.getSelectedGoalId(),
            eligibilityStatus = if (eligible) "eligible" else "not_eligible",
            eligibleValue = if (eligible) 1 else 0,
            activeTargets = AppPrefs.getTargetInfo().orEmpty().mapNotNull { it?.id }.joinToString(",")
        )
    }

    private companion object {
        const val PARTNER = "simpl"
        const val SCREEN = "Payment"
    }
}
