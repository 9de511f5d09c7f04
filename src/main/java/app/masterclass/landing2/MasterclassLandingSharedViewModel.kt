/*
 * Holds the masterclass grouping tags shared by the landing screens. A load collects grouping
 * results from the use case, maps each one into a MasterclassGroupingTag, stores the full list in
 * filteredGroupings, then reapplies the current search text to publish displayedGroupings. Typing
 * goes through updateSearchQuery, which keeps only the newest filter job running. Selection state
 * is separate: selectGroupingTag and setGroupings push into the selected-tag LiveData, and
 * setGroupings also records the super group id with a list supplied by the caller rather than the
 * loaded one.
 */
package app.masterclass.landing2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.toMutableStateList

import com.dornerio.tbapp.models.masterclassmodule.v2.groupingTagSelection.MasterclassGroupingTag
import com.dornerio.tbapp.models.masterclassmodule.v2.masterclassOnDashboard.MasterclassGroupingTagLabel
import com.dornerio.tbapp.network.RequestResult

import app.goal.state.AppPrefs
import app.masterclass.schedule.MasterclassScheduleHelper
import masterclass.lessons.ChatMessageUseCase

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import java.util.Locale

class MasterclassLandingSharedViewModel(
    private val getMasterclassGroupingsUseCase: ChatMessageUseCase
) : ViewModel() {
    /**
     * Only setGroupings sets this, and it does not depend on the list that
     * getAllMasterclassGroupings fills.
     */
    private var groupings : List<MasterclassGroupingTag>? = null
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
    private val searchQuery = mutableStateOf("")
    private var searchJob: Job? = null
    private var selectedSuperGroupId = ""
    private val selectedTagState = MutableLiveData<MasterclassGroupingTag>()
    private var selectedTagLiveData = MutableLiveData<MasterclassGroupingTag?>()
    /**
     * Despite its name, this holds the whole unfiltered result of the last load. It starts empty,
     * so readers see a list before any load.
     */
    private val filteredGroupings = MutableLiveData<List<MasterclassGroupingTag>?>(emptyList())
    /**
     * Holds the subset of filteredGroupings that matches the search text, and this is the list
     * that observers display.
     */
    private var displayedGroupings = MutableLiveData<List<MasterclassGroupingTag>?>(ArrayList())
    private var forYouIntroVisible = MutableLiveData(false)
    fun showForYouIntroduction() {
        forYouIntroVisible.value = true
    }
    fun getDisplayedGroupings(): LiveData<List<MasterclassGroupingTag>?> = displayedGroupings
    fun getAllMasterclassGroupings() {
        viewModelScope.launch {
            try {
                getMasterclassGroupingsUseCase.getMasterclassGroupings(true).collect { result ->
                    if (result is RequestResult.Success) {
                        // A null data payload yields null here, so the stored list becomes null
                        // and filterGroupings then treats it as empty.
                        val groupingTag = result.data?.map { groupTag ->
                            val primaryGoal = MasterclassScheduleHelper.findPrimaryGoal(groupTag.goals.orEmpty())
                            MasterclassGroupingTag(
                                title = groupTag.title ?: "",
                                id = groupTag._id ?: "",
                                primaryGoal = primaryGoal,
                                label = MasterclassGroupingTagLabel(
                                    title = groupTag.label?.title,
                                    bgColor = groupTag.label?.bgColor,
                                    textColor = groupTag.label?.textColor,
                                    darkBgColor = groupTag.label?.darkBgColor,
                                    darkTextColor = groupTag.label?.darkTextColor
                                )
                            )
                        }

                        this@MasterclassLandingSharedViewModel.filteredGroupings.value = groupingTag
                        // The stored query is reapplied, so a fresh load stays consistent
                        // with the current search text.
                        filterGroupings(searchQuery.value)
                    } else {
                        // A non-success emission clears the full list but leaves
                        // displayedGroupings as it was until the next filter runs.
                        filteredGroupings.value = emptyList()
                    }
                }
            } catch (e: Exception) {
                // Any exception, including one thrown while mapping, ends collection and empties
                // the full list.
                e.printStackTrace()
                filteredGroupings.value = emptyList()
            }
        }
    }
    fun getForYouIntroVisible(): LiveData<Boolean> = forYouIntroVisible
    /**
     * The match is case-sensitive and runs on the full list, and the first match wins. It returns
     * null before a load or when no title contains the text.
     */
    fun getForYouTag(): MasterclassGroupingTag? = filteredGroupings.value?.find { it.title.contains("For You") }

    fun getGroupings(): List<MasterclassGroupingTag>? = groupings

    fun getFilteredGroupings(): LiveData<List<MasterclassGroupingTag>?> = filteredGroupings
    fun getSelectedTagState(): MutableLiveData<MasterclassGroupingTag> = selectedTagState

    fun getSearchQuery(): String {
        return searchQuery.value
    }
    fun getSelectedTag(): LiveData<MasterclassGroupingTag?> = selectedTagLiveData

    fun getSelectedSuperGroupId(): String = selectedSuperGroupId
    fun selectGroupingTag(groupingTag : MasterclassGroupingTag) {
        selectedTagState.value = groupingTag
        selectedTagLiveData.value = groupingTag
    }
    /**
     * The write runs on the IO dispatcher, so the preference store is not touched from the main
     * thread.
     */
    suspend fun setForYouIntroductionShownCountInPrefs(count: Int) = withContext(dispatcher) {
        AppPrefs.setDlcForYouIntroductionShownCount(count)
    }
    suspend fun setForYouIntroductionTooltipShownCountInPrefs(count: Int) = withContext(dispatcher) {
        AppPrefs.setDlcForYouIntroductionTooltipShownCount(count)
    }

    /**
     * Stores the caller's list and id. The selected tag changes only when the id matches an entry,
     * so an unknown id or an empty list keeps the previous selection.
     */
    fun setGroupings(groupingTags: List<MasterclassGroupingTag>?, selectedGroupTagID : String) {
        groupings = groupingTags
        setSuperGroupId(selectedGroupTagID)

        if(!groupingTags.isNullOrEmpty()) {
            val selectedTag = groupingTags.find { it.id == selectedGroupTagID }
            if(selectedTag != null) {
                selectedTagLiveData.value = selectedTag
            }
        }
    }

    private fun setSearchQuery(input: String) {
        searchQuery.value = input
    }

    fun setSuperGroupId(superGroupID: String) {
        this.selectedSuperGroupId = superGroupID
    }
    fun updateSearchQuery(input: String) {
        // Cancelling the previous job drops an in-flight filter, so the result of an older query
        // cannot overwrite a newer one.
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            // The text is stored lowercased, so a later reload filters with the same normalized
            // text.
            setSearchQuery(input.lowercase(Locale.ROOT))
            filterGroupings(input.lowercase(Locale.ROOT))
        }
    }

    private suspend fun filterGroupings(query: String) {
        // First clear the current list
        displayedGroupings.value = ArrayList()

        // Filtering runs on IO, and viewModelScope then resumes on the main thread, where setting
        // the LiveData value is allowed.
        val filteredList = withContext(dispatcher) {
            val allGroupings = filteredGroupings.value ?: emptyList()
            if (query.isNotEmpty()) {
                // Example: the query "sleep" keeps a tag titled "Better Sleep", because that title
                // lowercases to "better sleep".
                allGroupings.filter { it.title.lowercase(Locale.ROOT).contains(query) }.toMutableStateList()
            } else {
                allGroupings.toMutableStateList()
            }
        }

        // Then update with the new filtered list
        displayedGroupings.value = filteredList
    }
}
