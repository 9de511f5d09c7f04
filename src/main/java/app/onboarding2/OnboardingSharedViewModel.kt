/*
 * Holds the user's exam selection during onboarding and runs its network calls, publishing each
 * outcome to LiveData for the screens to observe. loadEnrolledTargets fills selectedExams and
 * enrolledTargetIds from the repository. onExamAdded and onExamRemoved then edit selectedExams and
 * the supergroup ids in selectedExamIds. postTargetsAddDelete sends the chosen ids together with
 * enrolledTargetIds, so enrolment should be loaded first, or an empty list is sent. Search,
 * new-exam and add/delete calls each report Loading, then Success or Error, through RequestResult.
 */
package app.onboarding2

import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.callbacks2.OnboardingCategoryListener
import app.exams.ExamAddedEvent
import app.exams.ExamRemovedEvent
import app.exams.SelectedRvExam
import app.goal.state.AppPrefs
import app.onboarding.events.ExamTargetSearchedClickedEvent
import com.dornerio.tbapp.models.dashboard.PageSuggestionResponse
import com.dornerio.tbapp.models.onboarding.models.AllExamCategoryItem
import com.dornerio.tbapp.models.onboarding.models.OnboardingCategoryClickedEvent
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.ExamSelectionRepo
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class OnboardingSharedViewModel(
    private val resources: Resources
) : ViewModel(), OnboardingCategoryListener {

    var onboardingRepository = OnboardingRepo(resources)
        private set
    var userRepository = ExamSelectionRepo()
        private set

    /**
     * Holds only the most recently launched search coroutine, which cancelCurrentJob cancels.
     */
    private var searchJob: Job? = null

    var searchingLive: MutableLiveData<Boolean?> = MutableLiveData()
        private set
    var targetsLoadingResult: MutableLiveData<RequestResult<Any>> = MutableLiveData()
        private set
    var newExamResult = MutableLiveData<RequestResult<Any>>()
        private set
    var targetsAddDeleteResult = MutableLiveData<RequestResult<Any>>()
        private set
    var examSelectedFlag = MutableLiveData<Boolean>()
        private set

    /**
     * selectedExamsLive is given this same list object, so later in-place edits are visible
     * through its current value even before it is set again.
     */
    var selectedExams = mutableListOf<Any>()
    var selectedExamsLive = MutableLiveData<List<Any>>()
        private set

    /**
     * Holds supergroup ids of the selected exams, each id at most once.
     */
    var selectedExamIds = mutableListOf<String>()
        private set

    var examCount: MutableLiveData<Int> = MutableLiveData()
        private set

    var goalSelection: MutableLiveData<Any?> = MutableLiveData()
        private set

    var searchResult: MutableLiveData<RequestResult<Any>> = MutableLiveData()
        private set
    var allExamCategories: MutableLiveData<AllExamCategoryItem> = MutableLiveData()
        private set

    var suggestionsVisible: MutableLiveData<Boolean> = MutableLiveData()
        private set

    var searchResultsLive = MutableLiveData<ExamTargetSearchedClickedEvent>()
        private set

    var categoryClicked: MutableLiveData<OnboardingCategoryClickedEvent> = MutableLiveData()
        private set

    /**
     * Exam ids from the last successful loadEnrolledTargets; empty until then.
     */
    val enrolledTargetIds = mutableListOf<String>()

    // Stores the suggested goal when the dashboard suggests the goal selection page
    private fun handlePageSuggestion(response: PageSuggestionResponse) {
        // An unsuccessful response leaves the stored preferences unchanged.
        if (!response.success) return

        val dataInfo = response.data
        val pageInfo = dataInfo.pageInfo
        if ("goalSelectionPage" == pageInfo.page) {
            // A goal id is stored only when exactly one id is suggested; with zero or two ids only
            // the page name is saved.
            if (pageInfo.ids.size == 1) {
                AppPrefs.setSelectedGoalId(pageInfo.ids[0])
            }
            AppPrefs.setDashboardPageSuggestion(pageInfo.page)
        }
    }

    /**
     * Exams without supergroups, or items that are not SelectedRvExam, contribute nothing;
     * a group id shared by several exams is added once.
     */
    private fun collectSuperGroupIds(): ArrayList<String> {
        // For example, exam A with groups [g1, g2] and exam B with [g2] give [g1, g2].
        val ids = ArrayList<String>()
        for (exam in selectedExams) {
            if (exam is SelectedRvExam) {
                exam.superGroups?.let { supergroups ->
                    for (group in supergroups) {
                        if (!ids.contains(group.id)) {
                            ids.add(group.id)
                        }
                    }
                }
            }
        }
        return ids
    }

    fun postRequestNewExam(examName: String) {
        viewModelScope.launch {
            try {
                // Setting value directly works because viewModelScope runs on the main dispatcher.
                newExamResult.value = RequestResult.Loading("Loading")
                val response = onboardingRepository.postRequestNewExam(examName)
                newExamResult.value = RequestResult.Success(response as Any)
            } catch (ex: Exception) {
                ex.printStackTrace()
                newExamResult.value = RequestResult.Error(ex)
            }
        }
    }

    fun postTargetsAddDelete(targetSelectedIDList: ArrayList<String>) {
        viewModelScope.launch {
            try {
                targetsAddDeleteResult.value = RequestResult.Loading("Loading")
                val response = onboardingRepository.postTargetsAddDelete(
                    targetSelectedIDList, enrolledTargetIds
                )
                // Fetch page suggestions after successful update
                try {
                    val pageSuggestionResponse = userRepository.getDashboardPageSuggestions()
                    handlePageSuggestion(pageSuggestionResponse)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Success is posted after the suggestion is handled, so the preferences are
                // already updated when observers react.
                targetsAddDeleteResult.value = RequestResult.Success(response)
            } catch (ex: Exception) {
                ex.printStackTrace()
                targetsAddDeleteResult.value = RequestResult.Error(ex)
            }
        }
    }

    fun onExamRemoved(examRemovedEvent: ExamRemovedEvent) {
        // remove relies on SelectedRvExam equality, so this rebuilt object removes an entry only
        // if equals matches it with the stored one.
        val removedExam = SelectedRvExam(
            examRemovedEvent.id
        )
        removedExam.name = examRemovedEvent.name
        removedExam.logo = examRemovedEvent.logo
        removedExam.superGroups = examRemovedEvent.superGroups
        removedExam.detail = examRemovedEvent.detail

        // Remove the exam from the selected list
        selectedExams.remove(removedExam)
        // The ids are rebuilt from the remaining exams rather than by dropping the removed exam's
        // groups, because another selected exam may share a group.
        selectedExamIds = collectSuperGroupIds()

        // Update the LiveData
        selectedExamsLive.value = selectedExams
        // The count comes from the event, not from the size of selectedExams.
        examCount.value = examRemovedEvent.examCount
    }

    fun cancelCurrentJob() {
        // Only targetsLoadingResult is reset to Loading; searchResult keeps whatever the cancelled
        // search last posted.
        searchJob?.cancel()
        targetsLoadingResult.value = RequestResult.Loading("Loading")
    }

    override fun onCategoryClicked(superGroup: OnboardingCategoryClickedEvent) {
        categoryClicked.value = superGroup
    }

    fun onExamAdded(examAddedEvent: ExamAddedEvent) {
        val addedExam = SelectedRvExam(
            examAddedEvent.id
        )
        addedExam.name = examAddedEvent.name
        addedExam.logo = examAddedEvent.logo
        addedExam.superGroups = examAddedEvent.superGroups
        addedExam.detail = examAddedEvent.detail
        addedExam.extra = examAddedEvent.extra

        // Add the exam to the selected list
        selectedExams.add(addedExam)

        // Add supergroup IDs to selectedExamIds if not already present
        examAddedEvent.superGroups?.forEach {
            // Duplicate group ids are skipped, but selectedExams itself is not deduplicated, so
            // adding the same exam twice gives two entries.
            if (!selectedExamIds.contains(it.id)) {
                selectedExamIds.add(it.id)
            }
        }

        // Update the LiveData
        selectedExamsLive.value = selectedExams
        examCount.value = examAddedEvent.examCount
    }

    fun showGoalSelection() {
        // Posts true so observers can open the goal selection step.
        goalSelection.value = true
    }

    fun loadEnrolledTargets() {
        viewModelScope.launch {
            try {
                // On failure, selectedExams and enrolledTargetIds keep their previous contents,
                // since the catch only logs.
                selectedExams = onboardingRepository.getEnrolledTargets().toMutableList()
                enrolledTargetIds.clear()
                // enrolledTargetIds is cleared first, so reloading does not duplicate ids;
                // they are later sent as the current enrolment in postTargetsAddDelete.
                for (exam in selectedExams) {
                    enrolledTargetIds.add((exam as SelectedRvExam).id)
                }
                selectedExamsLive.value = selectedExams
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun searchExams(query: String, shouldShow: Boolean) {
        searchJob = viewModelScope.launch {
            try {
                searchResult.value = RequestResult.Loading("loading")
                val response = onboardingRepository.getSearchTargetResponse(query, shouldShow)
                searchResult.value = RequestResult.Success(response as Any)
            } catch (ex: CancellationException) {
                throw ex
            } catch (ex: Exception) {
                ex.printStackTrace()
                // Any other failure is logged and published so the screen can leave its loading
                // state.
                searchResult.value = RequestResult.Error(ex)
            }
        }
    }

}
