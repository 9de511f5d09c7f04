/*
 * Holds the state of the exam-category screen and loads its data through OnboardingRepo. Each load
 * runs in viewModelScope and publishes Loading, then either Success or Error, to its own LiveData.
 * getHeaderData also replaces the shared targetGroupItems and superGroupCategory. The add, remove
 * and select methods then edit those lists in place.
 */
package app.onboarding.examcategories

import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.onboarding2.OnboardingRepo
import com.dornerio.tbapp.models.onboarding.models.OnboardingCategoryClickedEvent
import com.dornerio.tbapp.models.onboarding.models.TargetCategoryItem
import com.dornerio.tbapp.models.onboarding.models.TargetGroupItemsViewType
import com.dornerio.tbapp.models.onboarding.models.TargetSuperGroup
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.ExamSelectionRepo
import kotlinx.coroutines.launch

class ExamCategoriesViewModel(
    private val resources: Resources
) : ViewModel() {
    val categoryRepository = OnboardingRepo(resources)
    private val targetRepository = ExamSelectionRepo()

    val allTargetsResult = MutableLiveData<RequestResult<Any>>()
    val targetsByGroupResult = MutableLiveData<RequestResult<Any>>()
    val headerDataResult = MutableLiveData<RequestResult<Any>>()
    /**
     * This starts with two empty lists. It is swapped wholesale only by getHeaderData, and mutated
     * in place by addMainCategory and removeMoreCategory.
     */
    var targetGroupItems: TargetGroupItemsViewType = TargetGroupItemsViewType(ArrayList(), ArrayList())
    var superGroupCategory: TargetSuperGroup.Data.TargetCategory? = null

    /**
     * Begins with an item whose isFirst is true, until selectFirstMainCategory assigns a real
     * entry.
     */
    val selectedCategory = MutableLiveData(TargetCategoryItem(isFirst = true))
    val categorySelection = MutableLiveData<TargetCategoryItem>()


    /**
     * Duplicates, judged by equals, are ignored. New entries go just before the current last
     * entry, so that entry stays at the end. For example, [A, B, X] plus C gives [A, B, C, X].
     */
    fun addMainCategory(categoryItem: TargetCategoryItem) {
        if (!targetGroupItems.mainCategory.contains(categoryItem)) {
            targetGroupItems.mainCategory.add(
                targetGroupItems.mainCategory.size - 1,
                categoryItem
            )
        }
    }

    fun selectFirstMainCategory() {
        // Leaves selectedCategory unchanged when the list is empty.
        if (targetGroupItems.mainCategory.size > 0) {
            selectedCategory.value = targetGroupItems.mainCategory[0]
        }
    }

    fun getAllTargets(examCategory: OnboardingCategoryClickedEvent) {
        // viewModelScope runs on the main dispatcher, so assigning .value directly is allowed
        // here.
        viewModelScope.launch {
            try {
                allTargetsResult.value = RequestResult.Loading("Loading")
                val response = categoryRepository.getCategoryExamsResponse(examCategory)
                allTargetsResult.value = RequestResult.Success(response)
            } catch (e: Exception) {
                e.printStackTrace()
                allTargetsResult.value = RequestResult.Error(e)
            }
        }
    }

    fun getHeaderData(tsgId: String, type: OnboardingCategoryClickedEvent.Companion.ExamType) {
        viewModelScope.launch {
            try {
                headerDataResult.value = RequestResult.Loading("Loading")
                val response = categoryRepository.getHeaderData(tsgId, type)
                // A null targetGroupData keeps the previous lists. superGroupCategory, however, is
                // overwritten even when the response holds null. Both are set before Success is
                // posted, so observers reacting to Success read the new state.
                response.targetGroupData?.let { targetGroupItems = it }
                superGroupCategory = response.targetSupergroupDetails
                headerDataResult.value = RequestResult.Success(response.items)
            } catch (e: Exception) {
                e.printStackTrace()
                headerDataResult.value = RequestResult.Error(e)
            }
        }
    }

    /**
     * The item and type may be null. They are passed to the repository unchanged.
     */
    fun getTargetsByGroup(
        item: TargetCategoryItem?,
        superGroupID: String,
        superGroupName: String,
        type: OnboardingCategoryClickedEvent.Companion.ExamType?,
    ) {
        viewModelScope.launch {
            try {
                targetsByGroupResult.value = RequestResult.Loading("Loading")
                val targetList = categoryRepository.getTargetsByGroup(
                    item, superGroupID,
                    superGroupName, type
                )
                targetsByGroupResult.value = RequestResult.Success(targetList)
            } catch (e: Exception) {
                e.printStackTrace()
                targetsByGroupResult.value = RequestResult.Error(e)
            }
        }
    }

    fun removeMoreCategory(categoryItem: TargetCategoryItem) {
        if (targetGroupItems.moreCategory.contains(categoryItem))
            targetGroupItems.moreCategory.remove(categoryItem)
        // Once no more categories are left, the trailing entry of the main row is dropped
        if (targetGroupItems.moreCategory.size == 0)
            targetGroupItems.mainCategory.removeLast()
    }
}
