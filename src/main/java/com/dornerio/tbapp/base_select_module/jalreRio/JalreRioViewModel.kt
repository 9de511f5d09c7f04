/*
 * Loads a course's skill dashboard and its side data, and exposes each result to the UI through
 * LiveData or StateFlow. getDashboardData launches its own coroutine: it collects the ids of
 * visible components from the first parent component, fetches Calendly details, builds the UI
 * model through SkillDashboardUseCase, then publishes the announcements and a Success or Error
 * state. The other loaders are suspend functions the caller must run in a coroutine, and each
 * writes only its own holder. The announcements list is shared between dashboard loading and
 * onDismissClicked.
 */
package com.dornerio.tbapp.base_select_module.jalreRio

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.Event2
import app.dashboard.analytics.JalreRioRepo
import app.assignments.ui.AllAssignmentUiModel
import upcominglive.AlteMexUiModel
import com.dornerio.tbapp.base_select_module.upcomingAssignments.AllAssignmentUiState
import com.dornerio.tbapp.base_select_module.upcomingLiveClass.AlteMexUiState
import com.dornerio.tbapp.libs.DateUtils2
import com.dornerio.tbapp.models.payment.emiInstallment.InstallmentPaymentObject
import com.dornerio.tbapp.models.selvoLia.announcements.Announcement
import com.dornerio.tbapp.models.selvoLia.currentActivity.CurrentActivity
import com.dornerio.tbapp.models.selvoLia.selectDashboard.assignments.Assignment
import com.dornerio.tbapp.models.tb_super.payInEMI.EMIPaymentAlertModel
import com.dornerio.tbapp.models.testbookSelect.dailySchedule.DailyScheduleClass
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import jalrerio.SkillDashboardUseCase
import java.util.Date

class JalreRioViewModel(jalreRioRepo: JalreRioRepo) : ViewModel() {
    private val repo = jalreRioRepo
    /**
     * Starts as Loading, and getDashboardData sets it back to Loading before each fetch, so a
     * reload shows loading again instead of stale content.
     */
    private val uiState = MutableStateFlow<JalreRioUIState>(JalreRioUIState.Loading)
    val uiStateFlow: StateFlow<JalreRioUIState> = uiState

    /**
     * Starts as an empty list and is replaced, never edited in place, by getDashboardData and
     * onDismissClicked.
     */
    var announcements = MutableLiveData<List<Announcement>?>(ArrayList())
        private set
    private val isLoading = MutableLiveData(false)
    val nextActivityData = MutableLiveData<CurrentActivity?>()
    private val count = MutableLiveData<Int?>()
    /**
     * Called like a function at the dashboard build step, using the same repository as the other
     * loaders.
     */
    private val dashboardBuilder = SkillDashboardUseCase(jalreRioRepo)

    val moduleEntities = MutableLiveData<List<DailyScheduleClass.ModuleEntity?>?>(ArrayList())

    private val _liveClassUiState = MutableStateFlow<AlteMexUiState>(AlteMexUiState.Loading)
    val liveClassUiState: StateFlow<AlteMexUiState> = _liveClassUiState

    val previousAssignments = MutableLiveData<List<Assignment>?>(ArrayList())
    private val _assignmentUiState = MutableStateFlow<AllAssignmentUiState>(AllAssignmentUiState.Loading)
    val assignmentUiState: StateFlow<AllAssignmentUiState> = _assignmentUiState

    val installmentPayment = MutableLiveData<Event2<InstallmentPaymentObject>>()

    /**
     * Keeps only the pastOrComplete part of the response; on an exception the previous value stays
     * and no error state is published.
     */
    suspend fun getAllPreviousAssignment(courseId: String) {
        try {
            previousAssignments.value = repo.getAssignmentData(courseId, isCompleted = true)?.pastOrComplete
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    suspend fun getAllPreviousLiveClass(productId: String, isDoubt: Boolean) {
        try {
            // Today's date goes in the second argument slot. Only the first class group is used,
            // and the filter keeps entries whose type is exactly "Live Class" or "Doubt Class", so
            // null entries and other types are dropped. A null anywhere in the chain stores null.
            moduleEntities.value = repo.getLiveOrDoubtClassData(productId, DateUtils2.formatDate(Date()), "", "", isDoubt)?.data?.classes?.getOrNull(0)?.moduleEntities?.filter { it?.type == "Live Class" || it?.type == "Doubt Class" }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    suspend fun getAllUpcomingAssignment(courseId: String) {
        try {
            val assignmentList = repo.getAssignmentData(courseId)
            // Either list inside the model may be null if the response or its field is null, yet
            // the state is still Success.
            _assignmentUiState.value = AllAssignmentUiState.Success(AllAssignmentUiModel(assignmentList?.upcoming, assignmentList?.pastOrComplete))
        } catch (e: Exception) {
            e.printStackTrace()
            _assignmentUiState.value = AllAssignmentUiState.Error(e)
        }
    }

    suspend fun getAllUpcomingLiveClass(productId: String, isDoubt: Boolean) {
        try {
            // Today's date goes in a different argument slot than in getAllPreviousLiveClass, and
            // eventsRequested is set. A null anywhere in the chain gives Success with a null list
            // rather than Error.
            val classes = repo.getLiveOrDoubtClassData(productId, "", DateUtils2.formatDate(Date()), "", isDoubt, eventsRequested = true)?.data?.classes?.getOrNull(0)?.moduleEntities?.filter { it?.type == "Live Class" || it?.type == "Doubt Class" }
            _liveClassUiState.value = AlteMexUiState.Success(AlteMexUiModel(classes))
        } catch (e: Exception) {
            e.printStackTrace()
            _liveClassUiState.value = AlteMexUiState.Error(e)
        }
    }

    fun getDashboardData(courseId: String) {
        uiState.value = JalreRioUIState.Loading
        viewModelScope.launch {
            try {
                val dashboardComponents = repo.getDashboardComponentSequence("skillLandingPage", courseId)
                val dashboardComponentIds = ArrayList<String>()
                // get(0) throws on an empty parent list, which the catch turns into Error. Hidden
                // components are skipped, and the rest keep the server's order, so ids [a,
                // b(hidden), c] become [a, c].
                dashboardComponents?.data?.parentComponents?.get(0)?.componentSequences?.forEach {
                    if (!it.isHidden)
                        dashboardComponentIds.add(it.id)
                }
                // A null response becomes an empty string, so the builder always receives a
                // non-null value.
                val calendlyDetails = repo.getCalendlyResponse(courseId) ?: ""
                val dashboardUIModel = dashboardBuilder(courseId, dashboardComponentIds, calendlyDetails)
                // Announcements are published before the Success state, and null entries are
                // removed first.
                announcements.value = dashboardUIModel.announcement.filterNotNull()
                uiState.value = JalreRioUIState.Success(dashboardUIModel)
            } catch (e: Exception) {
                e.printStackTrace()
                uiState.value = JalreRioUIState.Error(e)
            }
        }
    }

    suspend fun getNextActivity(courseId: String) {
        // Has no try/catch, so a repository exception reaches the caller. A null response or
        // missing field sets the value to null.
        nextActivityData.value = repo.getNextOrResumeActivity(courseId)?.data?.currentActivity
    }

    fun onDismissClicked(announcementItem: Announcement) {
        viewModelScope.launch {
            // The local list is updated before the repository call, so the item disappears at
            // once. Every announcement sharing that _id is removed.
            announcements.value = announcements.value?.filter { it._id != announcementItem._id }?.toMutableList()
            repo.markAnnouncementSeen(announcementItem._id)
        }
    }

    fun onPayNextEmiClicked(emiModel: EMIPaymentAlertModel) {
        viewModelScope.launch {
            val emiData = emiModel.emiData
            // A missing Juspay flag counts as false, and missing payments become an empty list, so
            // the payment object gets non-null values.
            val isJuspayTransaction = emiData.isJuspayTrans ?: false
            val transactions = emiData.payments ?: emptyList()
            // Event2 wraps the object so an observer can tell a payment request it has already
            // handled from a new one. totalCost fills two arguments, and a null productId becomes
            // "" in the positional argument while staying null in the named courseId.
            installmentPayment.value = Event2(
                InstallmentPaymentObject(
                    emiData.id,
                    emiData.emiPlanId,
                    emiData.productId ?: "",
                    "Class",
                    emiData.productName ?: "",
                    emiData.totalAmountToPay,
                    emiData.totalCost,
                    emiData.totalCost,
                    "selectCourse",
                    true,
                    transactions,
                    courseId = emiData.productId,
                    isJuspayTrans = isJuspayTransaction
                )
            )
        }
    }
}
