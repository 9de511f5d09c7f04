/*
 * Holds shared state for a test screen: instruction loading, optional-section choices and their
 * submission. selectSubsection records the chosen subsection for the current sectionSerialNumber
 * in optionalSectionResponseBody, marks the matching entries in the repository's optional sections
 * and republishes them. postOptionalSectionResponse later sends that same body, so
 * sectionSerialNumber must be set before a selection, and selections must be made before posting.
 * The two network methods run in viewModelScope and publish Loading, then Success or Error,
 * through their LiveData.
 */
package app.defaults

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import selection.SubsectionSelector
import com.dornerio.tbapp.models.tests.asm.QuestionResponseDetails
import com.dornerio.tbapp.models.tests.attempt.TestAttemptDetails
import com.dornerio.tbapp.models.tests.instructions.OptionalSection
import com.dornerio.tbapp.models.tests.instructions.OptionalSectionResponseBody
import com.dornerio.tbapp.models.tests.instructions.OptionalSections
import com.dornerio.tbapp.models.tests.instructions.Subsection
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.IxbeVexModulesRepository
import com.dornerio.tbapp.repo.repositories.TestAttemptRepo
import com.dornerio.tbapp.repo.repositories.TestRepo
import kotlinx.coroutines.launch

class TestSharedViewModel : ViewModel(), SubsectionSelector {

    val enabledLiveData = MutableLiveData<Boolean>()
    val testInstructionsResult = MutableLiveData<RequestResult<Any>>()
    val testRepository = TestRepo()
    val submittedLiveData = MutableLiveData<Boolean>()
    val optionalSectionsLiveData = MutableLiveData<List<OptionalSection>>()
    var selectedSectionTitle = ""
    val optionalSectionResponseBody = OptionalSectionResponseBody()

    /**
     * Computed on every read from the repository, pairing the scholarship flag with the
     * scholarship ID; nothing is stored here.
     */
    val currentSectionPair: Pair<Boolean, String?>
        get() = testRepository.isScholarship to testRepository.getScholarshipId()

    val currentTime: String?
        get() = testRepository.curTime

    /**
     * Reads the repository's getStartTime value on each access.
     */
    val testName: String?
        get() = testRepository.getStartTime()

    var sectionSerialNumber = 0

    val loadingLiveData = MutableLiveData<Boolean>()

    override fun selectSubsection(subsection: Subsection) {
        loadingLiveData.value = true
        // A null sssNo becomes subsection number 0.
        var subsectionSerialNumber = subsection.sssNo?.toInt() ?: 0
        var added = false
        // Updates every entry already recorded for the current section. For example, with
        // sectionSerialNumber 2, choosing sssNo 3 and then sssNo 5 leaves one entry (2, 5),
        // because the second call overwrites instead of adding.
        optionalSectionResponseBody.optionalSections.forEach {
            if (it.sectionSerialNumber == sectionSerialNumber) {
                it.subSectionSerialNumber = subsectionSerialNumber
                added = true
            }
        }
        // Appends a new entry only when no existing entry matched the current section.
        if (!added) {
            val optionalSection = OptionalSections()
            optionalSection.sectionSerialNumber = sectionSerialNumber
            optionalSection.subSectionSerialNumber = subsectionSerialNumber
            optionalSectionResponseBody.optionalSections.add(optionalSection)
        }
        // A repository section whose serial number is null never matches; sssNo and title are
        // copied only when non-null, so a null title keeps any title stored earlier.
        testRepository.getOptionalSections().forEach { optionalSection ->
            if (optionalSection.sectionSerialNumber?.toInt() == sectionSerialNumber) {
                optionalSection.isSelected = true
                subsection.sssNo?.let { sssNo ->
                    optionalSection.selectedSubsectionSSSNo = sssNo.toInt()
                }
                subsection.title?.let { title ->
                    optionalSection.selectedOptionalSectionTitle = title
                }
            }
        }
        // Reassigns the same list so observers are notified, since the entries were changed in
        // place.
        optionalSectionsLiveData.value = testRepository.getOptionalSections()
    }

    fun loadTestInstructions(testId: String, startSectionNo: Int) {
        // viewModelScope runs on the main thread, which lets the coroutine set LiveData.value
        // directly; any Exception from the request ends as an Error result.
        viewModelScope.launch {
            try {
                testInstructionsResult.value = RequestResult.Loading("")
                testRepository.getTestInstructions(id = testId, sectionId = startSectionNo)
                    .let { responseData ->
                        testInstructionsResult.value = RequestResult.Success(responseData.list)
                        // The force-update flag comes from the same response as the instruction
                        // list.
                        forceAndroidUpdateLiveData.value = responseData.forceAndroidUpdate
                    }
            } catch (e: Exception) {
                e.printStackTrace()
                testInstructionsResult.value = RequestResult.Error(e)
            }
        }
    }

    private var lastTestId = ""

    private var attemptResult = MutableLiveData<RequestResult<Any>>()

    val forceAndroidUpdateLiveData = MutableLiveData<Boolean>()

    fun postOptionalSectionResponse(testId: String, sectionNo: Int) {
        viewModelScope.launch {
            try {
                postOptionalSectionResult.value = RequestResult.Loading("")
                // Sends the body accumulated by selectSubsection together with the given section
                // number.
                testRepository.postOptionalSectionResponse(
                    testId,
                    optionalSectionResponseBody, 1, sectionNo
                ).let { response ->
                    postOptionalSectionResult.value = RequestResult.Success(response)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                postOptionalSectionResult.value = RequestResult.Error(e)
            }
        }
    }

    val postOptionalSectionResult = MutableLiveData<RequestResult<Any>>()

    private val ixbeVexModulesRepository = IxbeVexModulesRepository()

    private val saveResult = MutableLiveData<RequestResult<Any>>()

    private val questionDetailsCache = HashMap<String, QuestionResponseDetails>()

    private var submitResult = MutableLiveData<RequestResult<Any>>()

    private var savingLiveData = MutableLiveData<Boolean>()

    private val questionDetailsResult = MutableLiveData<RequestResult<Any>>()

    private val questionRepository = TestAttemptRepo()

    private val sectionQuestionsResult = MutableLiveData<RequestResult<Any>>()

    private var testAttemptDetails = TestAttemptDetails()
}
