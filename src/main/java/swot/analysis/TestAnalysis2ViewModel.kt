/*
 * Holds shared state for a test analysis screen as LiveData, which the UI observes and updates
 * through plain setters and listener callbacks. Chapter, question, category, position and URL
 * selections are stored as they arrive. The chip callback drives progress, and the CTA and name
 * callbacks fill reattemptData and fromScreen until the UI clears them. Coroutines in
 * viewModelScope query ProductsRepo for purchased goals, for both the click and view callbacks,
 * and publish the result along with an analytics event. A separate coroutine fetches course entity
 * details and wraps them in a RequestResult.
 */
package swot.analysis

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analysis.summary.ChipClickListener
import app.analytics.ZalmeRenClickedEventAttributes
import app.analytics.ZalmeRenEventAttributes
import app.repo.componentviewed.ComponentViewedRepo
import app.testpopup.CtaClickListener
import app.testpopup.TestPopupNameListener
import app.usecase.ZalmeRenEventUseCase
import com.dornerio.tbapp.models.mockTest.TestPassCouponItem
import com.dornerio.tbapp.models.tests.DataForReattemptingTest
import com.dornerio.tbapp.models.tests.PreventStartTestPopupData
import com.dornerio.tbapp.models.tests.analysis2.strengths_weaknesses.ChapterDetailsItem
import com.dornerio.tbapp.models.tests.analysis2.strengths_weaknesses.ChapterQuestionItem
import com.dornerio.tbapp.models.tests.leaderboard.SectionViewData
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.ProductsRepo
import coupon.CouponSection
import suggestions.GoalSuggestionAttr as ZalmeRenAttr
import app.zalmeren.ZalmeRenListener
import kotlinx.coroutines.launch
import sections.SectionClickListener
import com.dornerio.tbapp.base.clickListeners.PypProPitchAnalysisClickInterface
import com.dornerio.tbapp.base.clickListeners.ReattemptTestClickInterface

/**
 * Implements several listener interfaces so views can pass this object directly as their callback
 * target.
 */
class TestAnalysis2ViewModel : ViewModel(),CouponSection, SectionClickListener,
    ZalmeRenListener, ChipClickListener, CtaClickListener, TestPopupNameListener,
    ReattemptTestClickInterface, PypProPitchAnalysisClickInterface {

    /**
     * The repository is created here, so each instance of this ViewModel has its own ProductsRepo.
     */
    private var repository: ProductsRepo = ProductsRepo()

    val selectedChapter = MutableLiveData<ChapterDetailsItem>()

    val chapterDetails = MutableLiveData<ChapterDetailsItem>()

    val selectedPosition = MutableLiveData<Int>()

    /**
     * Starts at General so observers receive a category before any setter runs.
     */
    val selectedCategory = MutableLiveData<String>("General")

    val selectedSubCategory = MutableLiveData<String>()

    val courseModuleResult = MutableLiveData<RequestResult<Any>>()

    /**
     * This is a plain list, not LiveData, so changes made through addChapter and removeChapter are
     * not pushed to observers.
     */
    var selectedChapters = mutableListOf<ChapterDetailsItem>()

    /**
     * The backing field is private, so chipText changes only through setChipText and cannot be
     * observed.
     */
    private var _chipText: String = ""
    val chipText :String
        get() = _chipText
    fun setChipText(chipText : String){
        this._chipText = chipText
    }

    val selectedQuestion = MutableLiveData<ChapterQuestionItem>()

    val url = MutableLiveData<String>()

    /**
     * Exposed read-only and starting at 0; onChipClicked is its only writer.
     */
    private val _progress = MutableLiveData<Int>(0)
    val progress: LiveData<Int> = _progress

    var sectionView = MutableLiveData<SectionViewData>()

    val zalmeRenResult = MutableLiveData<ZalmeRenEventAttributes>()

    /**
     * Invoked as a function in both goal-event coroutines, after the matching LiveData has been
     * set.
     */
    private val tracker = ZalmeRenEventUseCase(ComponentViewedRepo())

    val zalmeRenState = MutableLiveData<ZalmeRenClickedEventAttributes>()

    /**
     * Null means no pending reattempt. LiveData replays its last value to new observers, so
     * clearReattemptData must reset it after handling or the UI reacts again.
     */
    val reattemptData = MutableLiveData<DataForReattemptingTest?>(null)

    /**
     * Set by onNameSelected and reset by clearFromScreen, following the same replay rule as
     * reattemptData.
     */
    val fromScreen = MutableLiveData<String?>(null)

    fun setSelectedCategory(selectedCategory: String) {
        this.selectedCategory.value = selectedCategory
    }

    fun setSelectedPosition(position: Int) {
        selectedPosition.value = position
    }

    fun setSelectedChapter(chapterDetailsItem: ChapterDetailsItem) {
        selectedChapter.value = chapterDetailsItem
    }

    fun setSelectedQuestion(chapterQuestionItem: ChapterQuestionItem) {
        selectedQuestion.value = chapterQuestionItem
    }

    override fun onSectionClicked(sectionId: String, id: Int) {
        sectionView.value = SectionViewData(sectionId, id)
    }

    /**
     * Removing a chapter that is not in the list leaves the list unchanged.
     */
    fun removeChapter(chapterDetailsItem: ChapterDetailsItem){
        if(selectedChapters.contains(chapterDetailsItem)){
            selectedChapters.remove(chapterDetailsItem)
        }
    }

    fun clearFromScreen(){
        fromScreen.value = null
    }

    fun clearReattemptData(){
        reattemptData.value = null
    }

    /**
     * Adding a chapter equal to one already in the list does nothing, so this method never creates
     * duplicates.
     */
    fun addChapter(chapterDetailsItem: ChapterDetailsItem){
        if(!selectedChapters.contains(chapterDetailsItem)){
            selectedChapters.add(chapterDetailsItem)
        }
    }

    /**
     * Fetches purchased goals on each click. paid is true when at least one goal exists, and
     * goalIds joins them with a comma and space, e.g. [a, b] becomes "a, b". Setting value is
     * allowed here because viewModelScope runs on the main thread.
     */
    override fun onZalmeRenClicked(zalmeRenClickListenerAttributes: ZalmeRenAttr) {
        viewModelScope.launch {
            val goal = repository.getPurchasedGoals()
            val paid = goal.isNotEmpty()
            val goalIds = goal.joinToString()
            zalmeRenState.value = ZalmeRenClickedEventAttributes(zalmeRenClickListenerAttributes.source, zalmeRenClickListenerAttributes.goalId,zalmeRenClickListenerAttributes.goalName, paid, goalIds)
            tracker(zalmeRenClickListenerAttributes.source, paid, goalIds, zalmeRenClickListenerAttributes.goalId)
        }
    }

    fun setChapterDetails(chapterDetailsItem: ChapterDetailsItem){
        chapterDetails.value = chapterDetailsItem
    }
    /**
     * Repository exceptions are caught and delivered as RequestResult.Error, so observers receive
     * either a Success or an Error for each call.
     */
    fun loadEntityDetails(testId: String, courseId: String, projection: String) {
        viewModelScope.launch {
            try {
                val data = repository.getCourseEntitySpecificResponse(courseId, testId, projection, "")
                courseModuleResult.value = RequestResult.Success(data)
            } catch (e: Exception) {
                courseModuleResult.value = RequestResult.Error(e)
            }
        }
    }

    override fun onPassPitchClick(view: View, coupon: TestPassCouponItem) {
    }

    override fun onCouponViewed(view: View, coupon: TestPassCouponItem) {
    }

    override fun onCtaClicked(
        testName: String,
        testId: String,
        isTestPassUser: Boolean,
        noOfAttempts: Int,
        totalAttempts: Int,
        isMarkedForRevisionActivated: Boolean,
        testData: PreventStartTestPopupData?,
        isFrmPrdProductOrCourse: Boolean,
        isEnabled: Boolean,
        pdfID: String
    ) {
        // Packs the callback arguments, together with fixed Test Analysis source labels, into
        // reattemptData for the UI to act on.
        reattemptData.value = DataForReattemptingTest(testName,testId,isTestPassUser,noOfAttempts,totalAttempts,isMarkedForRevisionActivated,testData,isFrmPrdProductOrCourse,isEnabled,"Test Analysis",pdfID,"Test Analysis - Unlock Reattempt Mode")
    }

    /**
     * postValue can be called from any thread but delivers asynchronously, so rapid clicks may
     * deliver only the last position.
     */
    override fun onChipClicked(position: Int) {
        _progress.postValue(position)
    }

    override fun onNameSelected(from: String) {
        fromScreen.value = from
    }

    fun setSelectedSubCategory(selectedCategory: String) {
        selectedSubCategory.value = selectedCategory
    }

    /**
     * Follows the same steps as onZalmeRenClicked but publishes to zalmeRenResult, using named
     * arguments.
     */
    override fun onZalmeRenViewed(zalmeRenClickListenerAttributes: ZalmeRenAttr) {
        viewModelScope.launch {
            val goal = repository.getPurchasedGoals()
            val paid = goal.isNotEmpty()
            val goalIds = goal.joinToString()
            zalmeRenResult.value = ZalmeRenEventAttributes(screen = zalmeRenClickListenerAttributes.source, isPaid = paid, purchasedGoals = goalIds, goalId = zalmeRenClickListenerAttributes.goalId, goalName = zalmeRenClickListenerAttributes.goalName )
            // Passed as eventType, unlike the click path, so the tracker records a view rather
            // than a click.
            tracker(zalmeRenClickListenerAttributes.source, paid, goalIds, eventType = zalmeRenClickListenerAttributes.goalId)
        }
    }

    fun setUrl(url: String){
        this.url.value = url
    }
}
