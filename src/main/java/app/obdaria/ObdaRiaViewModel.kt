/*
 * Loads one goal's details, child goals, pitch address, student EMI status and subscriptions, each
 * call in its own coroutine on viewModelScope. Goal data goes to Compose state (child goals, combo
 * flag, pitches) and to the plain goalTitle field, while EMI status and pitch address are exposed
 * as read-only LiveData. Child goals are only fetched from inside loadGoalPitches, using the
 * joined child goal ids. Exceptions are caught and printed, and most loaders then publish null.
 */
package app.obdaria

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.extensions.joinWithoutSpaces
import app.goal.state.AppPrefs
import app.obredex.landing.AlnoLiaPageRepo
import com.dornerio.tbapp.models.common.PitchAddressData
import com.dornerio.tbapp.models.valbeMexEMI.studentEMIs.EmiStatus
import com.dornerio.tbapp.models.misc.ProductPitchesNumber
import com.dornerio.tbapp.models.tb_super.goalpage.Goal
import com.dornerio.tbapp.network.RequestResult
import emi.usecase.GetAllEmisForUserUseCase
import kotlinx.coroutines.launch

class ObdaRiaViewModel(
    val goalId: String,
    val getEmisByGoalIdUseCase: GetAllEmisForUserUseCase
) : ViewModel() {

    init {
        // Throws IllegalArgumentException at construction, so every loader below can use goalId
        // without checking it.
        require(goalId.isNotEmpty()) { "Goal Id can't be empty" }
    }

    private val repository = AlnoLiaPageRepo()
    private val goalPitchesState = mutableStateOf<List<ProductPitchesNumber>?>(null)
    var goalTitle = ""
    private val comboGoalState = mutableStateOf(false)

    /**
     * Starts as null, so observers see null until a load publishes a value.
     */
    private val emiStatusData = MutableLiveData<EmiStatus>(null)
    private val childGoalsState = mutableStateOf<List<Goal>>(arrayListOf())
    private val pitchAddressData = MutableLiveData<PitchAddressData>(null)

    var childGoals: List<Goal>
        get() = childGoalsState.value
        set(value) {
            childGoalsState.value = value
        }
    var comboGoal: Boolean
        get() = comboGoalState.value
        set(value) {
            comboGoalState.value = value
        }
    var goalPitches: List<ProductPitchesNumber>?
        get() = goalPitchesState.value
        set(value) {
            goalPitchesState.value = value
        }
    val emiStatus: LiveData<EmiStatus>
        get() = emiStatusData
    val pitchAddress: LiveData<PitchAddressData>
        get() = pitchAddressData

    /**
     * The parameter shadows the goalId property and receives the joined child ids. An unsuccessful
     * response leaves childGoals unchanged, and null data yields an empty list.
     */
    private fun loadChildGoals(goalId: String) {
        viewModelScope.launch {
            try {
                val response = repository.getChildGoals(goalId)
                if (response.success) {
                    childGoals = response.data?.goals ?: arrayListOf()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun loadGoalPitches() {
        viewModelScope.launch {
            // Assigned only on success and published after the try, so goalPitches becomes null
            // when the call fails or reports no success.
            var goalList: List<ProductPitchesNumber>? = null
            try {
                val response = repository.getGoalDetails(goalId)
                if (response.success) {
                    goalTitle = response.data.goal.goalProperties?.title ?: ""
                    if (response.data.goal.goalProperties?.isComboGoal == true) {
                        // Only ever set to true here, so a previous true value is never cleared by
                        // a later load.
                        comboGoal = true
                        val childGoalsId = response.data.goal.goalProperties?.childGoalIds
                        if (childGoalsId != null && childGoalsId.isNotEmpty())
                            // Launches a separate coroutine, so child goals may arrive after
                            // goalPitches has been published.
                            loadChildGoals(childGoalsId.joinWithoutSpaces())
                    }
                    goalList = response.data.goal.goalProperties?.pitchNumbers
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            goalPitches = goalList
        }
    }

    fun loadGoalSubs() {
        viewModelScope.launch {
            try {
                val response = repository.getStudentGoalSubs()
                // The success flag is not checked, so whatever goalSubsData the response carries
                // is stored.
                AppPrefs.setGoalSubs(response.data.goalSubsData)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun loadPitchAddress() {
        viewModelScope.launch {
            try {
                val pitchAddresses = repository.getShowPitchAddress(goalId)
                pitchAddressData.value = pitchAddresses
            } catch (e: Exception) {
                e.printStackTrace()
                // Clears any earlier address so observers do not keep a stale value after a
                // failure.
                pitchAddressData.value = null
            }
        }
    }

    fun loadStudentEmisForGoal() {
        viewModelScope.launch {
            try {
                when (val result = getEmisByGoalIdUseCase.fetchEmis(goalId)) {
                    is RequestResult.Success -> {
                        val emiStatus = result.data
                        // Only the first EMI is considered. If its mandate type is "upiAutoPay",
                        // emiStatusData keeps whatever value it already held.
                        if (!emiStatus.isNullOrEmpty()) {
                            // EMIs with a UPI AutoPay mandate are not published
                            if (emiStatus[0].mandate?.type != "upiAutoPay")
                                emiStatusData.value = emiStatus[0]
                        } else emiStatusData.value = null
                    }
                    else -> emiStatusData.value = null
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Non-success results and exceptions both publish null.
                emiStatusData.value = null
            }
        }
    }

    companion object
}
