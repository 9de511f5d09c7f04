package app.passes

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dashboard.PassesRepo
import app.extensions.SingleLiveEvent
import app.testpass.PassCardListener
import app.testpass.TestPassActionListener
import com.dornerio.tbapp.models.mockTest.TestPassNoticeItem
import com.dornerio.tbapp.models.passes.TBPass
import com.dornerio.tbapp.models.viewType.PassPageTitle
import com.dornerio.tbapp.network.RequestResult
import kotlinx.coroutines.launch

/**
 * The passes page's view model: loads the page items through [PassesRepo] and turns the taps of
 * the pass rows (pass cards, "starts from" rows, test-pass notices) into the events the page
 * observes.
 */
class PassViewModel(private val repo: PassesRepo) : ViewModel(), PassCardListener,
    TestPassActionListener {

    private val passesResult = MutableLiveData<RequestResult<Any?>>()
    private val passList = MutableLiveData<List<Any>>()
    private val passItemEvent = SingleLiveEvent<Any>()
    private val noticeDismissed = MutableLiveData<Boolean>()
    private val bannerDismissed = MutableLiveData<Boolean>()
    private val offerDismissed = MutableLiveData<Boolean>()
    private val ixmeVexEvent = SingleLiveEvent<TBPass?>()
    private val buyValneTroEvent = SingleLiveEvent<Any?>()
    private val valneTroClickEvent = SingleLiveEvent<TBPass>()
    private val buyTestPassEvent = SingleLiveEvent<TBPass>()
    private val addMoreDaysEvent = SingleLiveEvent<TestPassNoticeItem>()
    private val renewPassEvent = SingleLiveEvent<TestPassNoticeItem>()

    /** The items of the last successful load, which loadGoalPasses updates. */
    private var pageItems: List<Any> = emptyList()

    fun getPassesResult(): LiveData<RequestResult<Any?>> = passesResult
    fun getPassList(): LiveData<List<Any>> = passList
    fun getPassItemEvent(): LiveData<Any> = passItemEvent
    fun getNoticeDismissed(): LiveData<Boolean> = noticeDismissed
    fun getBannerDismissed(): LiveData<Boolean> = bannerDismissed
    fun getOfferDismissed(): LiveData<Boolean> = offerDismissed
    fun getIxmeVexEvent(): LiveData<TBPass?> = ixmeVexEvent
    fun getBuyValneTroEvent(): LiveData<Any?> = buyValneTroEvent
    fun getValneTroClickEvent(): LiveData<TBPass> = valneTroClickEvent
    fun getBuyTestPassEvent(): LiveData<TBPass> = buyTestPassEvent
    fun getAddMoreDaysEvent(): LiveData<TestPassNoticeItem> = addMoreDaysEvent
    fun getRenewPassEvent(): LiveData<TestPassNoticeItem> = renewPassEvent

    /**
     * Loads the page items; [passIds] (the pass ids the page was opened with, "" for all passes)
     * goes to the passes request. The result goes out as Loading, then Success(items) or Error.
     */
    fun loadPasses(passIds: String) {
        passesResult.value = RequestResult.Loading("")
        viewModelScope.launch {
            try {
                val items = repo.fetchPassRepoData(passIds)
                pageItems = items
                passesResult.value = RequestResult.Success(items)
            } catch (e: Exception) {
                e.printStackTrace()
                passesResult.value = RequestResult.Error(e)
            }
        }
    }

    /**
     * Fetches the user's goal (only its title) and shows the loaded page under the goal's title.
     * Nothing changes when the goal has no title or the call fails.
     */
    fun loadGoalPasses(goalId: String) {
        viewModelScope.launch {
            try {
                val response = repo.fetchGoalResponse(goalId)
                val title = response.data.goal.goalProperties?.title
                if (response.success && !title.isNullOrEmpty() && pageItems.isNotEmpty()) {
                    pageItems = pageItems.map {
                        if (it is PassPageTitle) {
                            PassPageTitle(
                                title, it.mockTests, it.onlineCourses, it.pypCount,
                                it.activeGlobalPasses, it.examCount, it.students,
                                it.showDashedDivider, it.isSelected
                            )
                        } else it
                    }
                    passList.value = pageItems
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /** A row of the page was opened or tapped (e.g. the FAQ block): the page gets it as an item event. */
    fun onPassItemClicked(item: Any) {
        passItemEvent.value = item
    }

    /** A pass card or "starts from" row was tapped: the page opens the test pass sheet for it. */
    override fun onPassCardClicked(view: View, pass: TBPass) {
        buyTestPassEvent.value = pass
    }

    /** The notice's "renew pass" button. */
    override fun onGlobalPassNoticeClicked(globalPassNoticeItem: TestPassNoticeItem) {
        renewPassEvent.value = globalPassNoticeItem
    }

    /** The notice's "add more days" button. */
    override fun onTestPassNoticeClicked(globalPassNoticeItem: TestPassNoticeItem) {
        addMoreDaysEvent.value = globalPassNoticeItem
    }
}
