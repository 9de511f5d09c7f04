/*
 * Keeps the goal picked on an educator screen in LiveData so every observer sharing this model
 * sees it, and posts the chosen goal id to a repository. publishGoal wraps the name, id, coupon,
 * pay mode and partners into one ComponentClickedData. publishGoalPayIn3 is the same call with the
 * pay mode forced to pay-in-3. postSelectedGoal runs on viewModelScope and reports failures to
 * Crashlytics instead of throwing.
 */
package app.obredex.educators

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.symeto.GoalEnrollmentException
import app.obredex.landing.SuperCommonRepo
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.ComponentClickedData
import kotlinx.coroutines.launch

class EducatorsSharedViewModel : ViewModel() {

    val selectedGoal = MutableLiveData<ComponentClickedData>()

    val goalStore = SuperCommonRepo()

    fun publishGoal(
        goalName: String,
        goalId: String,
        coupon: String,
        isPayIn3: Boolean = false,
        partners: String = ""
    ) {
        // The pay mode is PAY_IN_3 only when isPayIn3 is true and NA otherwise, so a plain
        // publishGoal call never selects pay-in-3.
        val goalData = ComponentClickedData(
            goalId,
            goalName,
            coupon,
            if (isPayIn3) ComponentClickedData.PayModeType.PAY_IN_3 else ComponentClickedData.PayModeType.NA,
            partners
        )
        // Setting value rather than calling postValue means this must be called on the main
        // thread.
        selectedGoal.value = goalData
    }

    fun publishGoalPayIn3(goalName: String, goalId: String, coupon: String, partners: String) {
        publishGoal(
            goalName = goalName,
            goalId = goalId,
            coupon = coupon,
            isPayIn3 = true,
            partners = partners
        )
    }

    fun postSelectedGoal(goalId: String) {
        viewModelScope.launch {
            try {
                // The goal is always stored under the fixed key "currentActiveGoal".
                goalStore.postSelectedGoal(goalId, "currentActiveGoal")
            } catch (e: Exception) {
                e.printStackTrace()
                // A null localizedMessage becomes an empty string, and the page tag
                // "IndividualEducatorPage" is attached to the recorded error.
                FirebaseCrashlytics.getInstance()
                    .recordException(GoalEnrollmentException(e.localizedMessage ?: "", "IndividualEducatorPage"))
            }
        }
    }
}
