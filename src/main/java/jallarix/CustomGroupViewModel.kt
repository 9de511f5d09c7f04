/*
 * Holds the state of the attempted live tests screen in three LiveData values: the item list as a
 * RequestResult, a last-page flag and a pending reattempt request. fetchTests reloads from offset
 * 0, and loadMoreTests asks for the next PAGE_SIZE. Both go through load, which sets the last-page
 * flag by comparing how many tests the page added with the limit. A card's call to action reads
 * the test at its position in the current list and publishes a reattempt request. The screen
 * clears that request with onReattemptHandled.
 */
package jallarix

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.testpopup.CtaClickListener
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import com.dornerio.tbapp.models.tests.DataForReattemptingTest
import com.dornerio.tbapp.models.tests.PreventStartTestPopupData
import com.dornerio.tbapp.network.RequestResult
import kotlinx.coroutines.launch
import testseries.livepanel.AttemptedTestRepo

/**
 * Backs the attempted live tests list: loads the attempted tests page by page, tells when the last
 * page is reached, and carries a reattempt request from a card to the screen.
 */
class CustomGroupViewModel(context: Context) : ViewModel(), CtaClickListener {

    /**
     * Source of the list items. load calls it with an offset and a limit.
     */
    private val repository = AttemptedTestRepo(context.resources)

    /**
     * Holds Loading, Success with the item list, or Error with the thrown exception. ctaClicked
     * and testCount read the list from here.
     */
    private val testsLiveData = MutableLiveData<RequestResult<Any>>()
    /**
     * Set true when a load returns fewer tests than it asked for. From then on, loadMoreTests does
     * nothing.
     */
    private val lastPageLiveData = MutableLiveData<Boolean>()
    private val reattemptLiveData = MutableLiveData<DataForReattemptingTest?>(null)

    fun getTestsLiveData(): LiveData<RequestResult<Any>> = testsLiveData

    fun getLastPageLiveData(): LiveData<Boolean> = lastPageLiveData

    fun getReattemptLiveData(): LiveData<DataForReattemptingTest?> = reattemptLiveData

    /** Loads the first [count] attempted tests again, from the start. */
    fun fetchTests(count: Int) {
        // Once a list is shown, a reload keeps it on screen until the new result arrives, instead
        // of switching back to the loading state.
        if (testsLiveData.value !is RequestResult.Success) {
            testsLiveData.value = RequestResult.Loading("loading")
        }
        // Starting again from offset 0 also recalculates the last-page flag, so paging can resume
        // after a refresh.
        load(0L, count)
    }

    /** Loads the next page of [PAGE_SIZE] tests after the [offset] already shown. */
    fun loadMoreTests(offset: Int) {
        // A null or false flag lets the request through, including before any load has finished.
        if (lastPageLiveData.value == true) return
        load(offset.toLong(), PAGE_SIZE)
    }

    private fun load(offset: Long, limit: Int) {
        // Runs on the main dispatcher of viewModelScope and is cancelled with the view model.
        // Every LiveData write here happens on the main thread.
        viewModelScope.launch {
            try {
                // Counted before the fetch, from the list currently shown.
                val before = testCount()
                val items = repository.getTaldeFen(offset, limit)
                // The page's new tests are the returned tests minus those already held, except on
                // a first load. For example, 10 tests shown plus a returned list of 17 tests gives
                // 7, and 7 is less than 10, so this is the last page.
                val loaded = items.filterIsInstance<TestSeriesSectionTest>().count() -
                    if (offset == 0L) 0 else before
                lastPageLiveData.value = loaded < limit
                testsLiveData.value = RequestResult.Success(items)
            } catch (e: Throwable) {
                // Any failure replaces the shown list with the error, and the last-page flag keeps
                // its previous value.
                testsLiveData.value = RequestResult.Error(e)
            }
        }
    }

    /**
     * Gives 0 while there is no Success, or when its data is not a list. Only
     * TestSeriesSectionTest items are counted.
     */
    private fun testCount(): Int =
        ((testsLiveData.value as? RequestResult.Success<*>)?.data as? List<*>)
            ?.filterIsInstance<TestSeriesSectionTest>()?.count() ?: 0

    /** Clears the request, so that it is not launched again when the view is recreated. */
    fun onReattemptHandled() {
        reattemptLiveData.value = null
    }

    override fun ctaClicked(
        ctaTitle: String,
        ctaSubtitle: String,
        isPrimary: Boolean,
        position: Int,
        btnCount: Int,
        isLocked: Boolean,
        data: PreventStartTestPopupData,
        fromCard: Boolean,
        isBtnEnabled: Boolean,
        cardType: String
    ) {
        // Without a loaded list the click is ignored.
        val items = (testsLiveData.value as? RequestResult.Success<*>)?.data as? List<*> ?: return
        // The adapter position indexes the same list. A position out of range, or a non-test row,
        // is ignored.
        val test = items.getOrNull(position) as? TestSeriesSectionTest ?: return
        reattemptLiveData.value = DataForReattemptingTest(
            testName = test.title,
            testId = test.id,
            isTest = !test.isTypeQuiz,
            attemptsCompleted = test.attemptsCompleted,
            maxAllowedAttempts = test.maxAttemptsAllowed,
            isReattemptResumable = test.resumableForNextAttempt,
            preventStartReattemptPopUp = test.preventStartTestPopupDataForReattempt,
            showPassPitch = false,
            showProPitch = false,
            fromScreen = "AttemptedLiveTest"
        )
    }

    companion object {
        const val PAGE_SIZE = 10
    }
}
