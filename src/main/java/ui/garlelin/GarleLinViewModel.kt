/*
 * Holds the screen state for choosing sections inside the buckets of a test. getGarleLinData loads
 * the bucket list into uiState, and postSelectedSectionsData sends the edited buckets back. In
 * between, selectBucket copies one bucket into bucketSections for the selection view.
 * updateSelectedSection, setSectionSelected and refreshBucketSections replace that bucket in
 * uiState with a copy inside a new list. Every edit finds its bucket by bucketId in the current
 * uiState, so a successful load must come first; post results arrive through postSuccess and
 * postError.
 */
package ui.garlelin

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.buckets.BucketInfoUseCase
import app.buckets.PostBucketInfoUseCase
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.models.tests.garleLin.Buckets.BucketSection
import com.dornerio.tbapp.test.testInstructions.garleLin.domain.usecases.models.MyBucket
import com.dornerio.tbapp.test.testInstructions.garleLin.models.states.BucketUiState
import com.dornerio.tbapp.test.testInstructions.garleLin.models.states.PreInstructionScreenUiState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class GarleLinViewModel(
    val getBucketInfoUseCase: BucketInfoUseCase,
    val postBucketInfoUseCase: PostBucketInfoUseCase
) : ViewModel() {


    private val _uiState = MutableStateFlow(PreInstructionScreenUiState())
    /**
     * The getter hands out _uiState itself, typed read-only, rather than a copy.
     */
    val uiState: StateFlow<PreInstructionScreenUiState>
        get() = _uiState


    /**
     * Starts as an empty BucketUiState; selectBucket replaces it and updateSelectedSection edits
     * it.
     */
    private val _bucketSections : MutableStateFlow<BucketUiState?> = MutableStateFlow(
        BucketUiState()
    )
    val bucketSections : StateFlow<BucketUiState?> = _bucketSections

    private val _isLoading = MutableStateFlow(false)

    fun getGarleLinData(testId: String, bucketIndex: Int) {
        viewModelScope.launch {
            // Emissions are handled in order: Loading changes nothing, Success replaces the whole
            // state, and Error keeps the loaded buckets while recording the throwable and clearing
            // isLoading.
            getBucketInfoUseCase.fetchBuckets(testId, bucketIndex).collect { result ->
                when (result) {
                    is RequestResult.Success<*> -> {
                        // The data is cast without a check, so the use case must emit a
                        // PreInstructionScreenUiState here.
                        val data = result.data as PreInstructionScreenUiState
                        _uiState.value = data
                    }

                    is RequestResult.Loading<*> -> {}

                    is RequestResult.Error -> {
                        _uiState.value = uiState.value.copy(
                            error = result.throwable,
                            isLoading = false
                        )
                    }
                }
            }
        }
    }

    fun selectBucket(bucketId: String) {
        // bucketId must name a loaded bucket; the lists are copied, but their section objects are
        // still shared with uiState.
        val myBucket = _uiState.value.buckets.find { (it as MyBucket).bucketId == bucketId } as MyBucket
        val sections = myBucket.sections.toMutableList()
        val selectedSections = myBucket.enabledSections.toMutableList()
        // Example: with 4 sections of which 2 have isChosen true, the count is 2. Null sections
        // are not counted.
        val totalSelectedCount = sections.count { it?.isChosen == true }
        // The message is built from maxSubjects, e.g. 3 gives "Choose max 3 subjects".
        _bucketSections.value = BucketUiState(
            sections,
            selectedSections,
            bucketId,
            myBucket.bucketName,
            myBucket.totalQuestions,
            myBucket.totalMarks,
            totalSelectedCount,
            maxSections = myBucket.maxSubjects,
            minutesPerSection = myBucket.durationPerSection,
            message = "Choose max ${myBucket.maxSubjects} subjects"
        )
    }

    /**
     * Rebuilds enabledSections from the sections' isChosen flags, e.g. sections A(selected), B,
     * C(selected) give [A, C]. An unknown bucketId gives index -1, and buckets[-1] throws.
     */
    fun refreshBucketSections(bucketId: String) {
        val buckets = _uiState.value.buckets.toMutableList()
        val index =  buckets.indexOfFirst { it!!.bucketId == bucketId }
        val bucket = buckets[index] as MyBucket
        val sections = bucket.sections.toMutableList()
        val enabledSections = sections.filter { it?.isChosen == true }.toMutableList()
        val newBucket = bucket.copy(sections = sections, enabledSections = enabledSections)
        buckets[index] = newBucket
        _uiState.update { it.copy(buckets = buckets) }
    }

    fun setSectionSelected(bucketId: String, isSelected: Boolean) {
        val buckets = _uiState.value.buckets.toMutableList()
        val index =  buckets.indexOfFirst { it!!.bucketId == bucketId }
        val bucket = buckets[index] as MyBucket
        val sections = bucket.sections.toMutableList()
        // Every section's flag changes, in place on the shared section objects.
        sections.forEach { it?.isChosen = isSelected }
        // With isSelected true every non-null section ends up in enabledSections; with false the
        // list is empty.
        val enabledSections = sections.filter { it?.isChosen == true }.toMutableList()
        val newBucket = bucket.copy(sections = sections, enabledSections = enabledSections , isAllSelected = isSelected)
        buckets[index] = newBucket
        _uiState.update { it.copy(buckets = buckets) }
    }

    fun updateSelectedSection(selectedSectionData: BucketSection, bucketId: String) {
        val bucket = _uiState.value.buckets.find { (it as MyBucket).bucketId == bucketId } as MyBucket

        // Sections are matched by id; if none matches, the index is -1 and the assignment below
        // throws.
        val sectionIndex = bucket.sections.indexOfFirst { it?.id == selectedSectionData.id }

        val sections = bucket.sections.toMutableList().apply {
            this[sectionIndex] = selectedSectionData
        }

        // Only sections change here; enabledSections keeps its old value until
        // refreshBucketSections rebuilds it from the flags.
        val newBucket = bucket.copy(sections = sections)
        // Example: swapping in a chosen copy of an unchosen section when 1 of 4 was chosen gives
        // selectedCount 2.
        val selectedCount = sections.filter { it?.isChosen == true }.size;
        // The selection view is updated before uiState, both from the same new sections list.
        _bucketSections.update { it?.copy(sections = sections, bucketId = bucketId, bucketName = bucket.bucketName, selectedCount = selectedCount) }

        val buckets = _uiState.value.buckets.toMutableList()
        val index = buckets.indexOfFirst { it!!.bucketId == newBucket.bucketId }
        buckets[index] = newBucket
        _uiState.update { it.copy(buckets = buckets) }
    }

    fun postSelectedSectionsData(testId : String, bucketIndex: Int) {
        viewModelScope.launch {
            // Sends the buckets as they stand in uiState when the collection starts, including
            // every edit made above.
            postBucketInfoUseCase.fetchPostBuckets(testId,_uiState.value.buckets, bucketIndex).collect { result ->
                when (result) {
                    is RequestResult.Success<*> -> {
                        postSuccess.value = true
                    }

                    is RequestResult.Loading<*> -> {}

                    is RequestResult.Error -> {
                        _uiState.value = uiState.value.copy(
                            postError = result.throwable,
                            isLoading = false
                        )
                    }
                }
            }
        }
    }

    /**
     * Set to true on each successful post and not reset in this class, so an observer keeps seeing
     * true.
     */
    val postSuccess = MutableLiveData<Boolean>()
}
