package examfilter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dornerio.tbapp.mivivo.livePanel.fragments.onGoingLiveTests.Category

/**
 * Shared by the live test list and its exam filter sheet (scoped to the activity): the list hands
 * over its categories, the sheet shows them and lets the user pick which exams the category row
 * holds, and applying hands the edited categories back through [filterList].
 */
class ExamFilterSharedViewModel : ViewModel() {

    private var categories: List<Any> = emptyList()
    private val filterItems = MutableLiveData<List<Any>>()

    /** The categories after the user applied the sheet. */
    val filterList = MutableLiveData<List<Any>>()

    fun updateCategories(categoryList: List<Any>) {
        categories = categoryList
    }

    /** Publishes the categories for the sheet's list. */
    fun loadFilterData() {
        filterItems.value = categories.filterIsInstance<Category>()
    }

    fun getFilterItems(): LiveData<List<Any>> = filterItems

    fun applySelectedFilters() {
        filterList.value = categories
    }
}
