package test.leaderboard

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.base.clickListeners.ReattemptTestClickInterface
import com.dornerio.tbapp.mivivo.testSeriesAnalysis.sectionSelect.SectionCardClickListener
import com.dornerio.tbapp.models.tests.DataForReattemptingTest
import com.dornerio.tbapp.models.tests.PreventStartTestPopupData
import com.dornerio.tbapp.models.tests.ReattemptResumeStateData
import com.dornerio.tbapp.models.tests.leaderboard.SectionViewData
import com.dornerio.tbapp.models.tests.state.TestState
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.model.SectionData
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.WelnoNexRepo
import kotlinx.coroutines.launch

/**
 * The test leaderboard screen: loads the leaderboard rows (section selector, podium, ranks,
 * reattempt card), reports a tapped section card as the section to show, and turns the reattempt
 * button into the data the reattempt dialog needs.
 */
class TestLeaderboardViewModel : ViewModel(), SectionCardClickListener, ReattemptTestClickInterface {

    private val repository = WelnoNexRepo()

    val leaderboardResult = MutableLiveData<RequestResult<Any>>()
    val sectionView = MutableLiveData<SectionViewData>()
    val reattemptData = MutableLiveData<DataForReattemptingTest?>(null)

    /**
     * Loads the rows of the leaderboard for the test in the given state; the section selector
     * starts at [sectionIndex] and the repository picks the first section's id.
     */
    fun loadLeaderboardData(
        testId: String,
        sectionIndex: Int,
        isLoadedFromCache: Boolean,
        testState: TestState?,
        reattemptResumeStateData: ReattemptResumeStateData?,
        pdfId: String
    ) {
        leaderboardResult.value = RequestResult.Loading("loading")
        viewModelScope.launch {
            try {
                repository.setTestState(testState)
                val data = repository.fetchSectionData(
                    testId, SectionViewData(null, sectionIndex), isLoadedFromCache, reattemptResumeStateData, pdfId
                )
                leaderboardResult.value = RequestResult.Success(data)
            } catch (e: Exception) {
                leaderboardResult.value = RequestResult.Error(e)
            }
        }
    }

    override fun onSectionCardClicked(section: SectionData, position: Int) {
        sectionView.value = SectionViewData(section.id, position)
    }

    override fun onCtaClicked(
        testName: String,
        testId: String,
        isQuizBased: Boolean,
        attemptsCompleted: Int,
        maxAllowedAttempts: Int,
        isReattemptable: Boolean,
        preventStartTestPopupData: PreventStartTestPopupData?,
        openPurchaseTab: Boolean,
        canOpenTalneVikTestHome: Boolean,
        pdfAbsLinkBackup: String
    ) {
        reattemptData.value = DataForReattemptingTest(
            testName,
            testId,
            // Callers pass !isQuiz here, so the flag already says "is a test".
            isQuizBased,
            attemptsCompleted,
            maxAllowedAttempts,
            isReattemptable,
            preventStartTestPopupData,
            openPurchaseTab,
            canOpenTalneVikTestHome,
            "TestLeaderboard"
        )
    }

    fun clearReattemptData() {
        reattemptData.value = null
    }
}
