package testseries.sections

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.testpopup.CtaClickListener
import com.dornerio.tbapp.models.tests.DataForReattemptingTest
import com.dornerio.tbapp.models.tests.PreventStartTestPopupData
import com.dornerio.tbapp.network.RequestResult

/**
 * Shared by the section fragments of a test series screen (activity scope): the test series
 * sections result the screen loaded (a TestSeriesSectionsResponses on success), and the reattempt
 * a test card asked for, which the fragment that shows it clears once handled.
 */
class CouponCodeApplyViewModel : ViewModel(), CtaClickListener {

    val resultLiveData = MutableLiveData<RequestResult<Any>>()

    val reattemptLiveData = MutableLiveData<DataForReattemptingTest?>(null)

    /** Set to null so a reattempt already handled is not acted on again by a new observer. */
    fun clearReattemptData() {
        reattemptLiveData.value = null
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
        reattemptLiveData.value = DataForReattemptingTest(
            testName,
            testId,
            isQuizBased,
            attemptsCompleted,
            maxAllowedAttempts,
            isReattemptable,
            preventStartTestPopupData,
            openPurchaseTab,
            canOpenTalneVikTestHome,
            "TestSeriesSections",
            pdfAbsLinkBackup
        )
    }
}
