/*
 * ViewModel that drives filter selection through FilterRepo and exposes results as LiveData.
 * getFilterData loads the list, fetching only when the repo has no cached response. Category
 * picks, search and item toggles then arrive through the FilterSelectionListener callbacks and
 * onSearchTextChanged, and category picks and search re-publish the repo's two-element list.
 * applyFilter posts the built request map on a separate LiveData.
 */
package filter

import android.os.Handler
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.filter_dialog.models.CategoryItem
import com.example.filter_dialog.models.FilterItem
import com.example.filter_dialog.models.SearchItem
import com.dornerio.tbapp.network.RequestResult
import kotlinx.coroutines.launch

class FilterSharedViewModel(filterType: String) :
    ViewModel(),
    FilterSelectionListener {

    private val repo = FilterRepo(filterType)
    private val listResult = MutableLiveData<RequestResult<Any>>()
    private val listCache = arrayListOf<Any>()
    private val categoryItems = arrayListOf<CategoryItem>()
    private val searchItems = arrayListOf<SearchItem>()
    private val loadingState = MutableLiveData<Boolean>()
    private val searchLoadingState = MutableLiveData<Boolean>()
    private val applyResult = MutableLiveData<RequestResult<Any>>()

    /**
     * Strips leading space characters only, not tabs or other whitespace; an empty or all-space
     * string gives "".
     */
    private fun trimLeading(value: String): String {
        value.forEachIndexed { index, c ->
            if (c != ' ') return value.substring(index)
        }
        return ""
    }

    /**
     * Publishes the repo's list as a Success. value is set directly, so this must run on the main
     * thread.
     */
    private fun publishList(list: List<Any>) {
        listCache.add(searchItems)
        listCache.add(categoryItems)
        listResult.apply {
            value = RequestResult.Success(list)
        }
    }

    fun getListLiveData(): MutableLiveData<RequestResult<Any>> {
        return listResult
    }

    fun getLoadingLiveData(): MutableLiveData<Boolean> {
        return loadingState
    }

    fun getSearchLoadingLiveData(): MutableLiveData<Boolean> {
        return searchLoadingState
    }

    fun getApplyResultLiveData(): MutableLiveData<RequestResult<Any>> {
        return applyResult
    }

    fun getSelectedFilters(): Map<String, List<String>>? {
        return repo.getSelectedFilters()
    }

    /**
     * Emits Loading, then reuses the cached response when one exists so that earlier selections on
     * its items survive; otherwise it fetches. Any failure becomes an Error on the same LiveData.
     */
    fun getFilterData(filterPos: String) {
        viewModelScope.launch {
            try {
                listResult.apply { value = RequestResult.Loading("") }
                val res = repo.getFilterResponse()
                if (res != null) {
                    val applied = repo.applyFilterResponse(res, filterPos)
                    publishList(applied)
                } else {
                    val fetched = repo.fetchFilterResponse(filterPos)
                    publishList(fetched)
                }
            } catch (error: Throwable) {
                listResult.apply { value = RequestResult.Error(error) }
            }
        }
    }

    /**
     * Loads category id synchronously and posts it. loadingState stays true until a Handler on the
     * calling thread's looper resets it 500 ms later.
     */
    private fun selectCategory(id: Int) {
        loadingState.value = true
        val pair = repo.loadCategory(id)
        listResult.apply { value = RequestResult.Success(pair) }
        Handler().postDelayed({ loadingState.value = false }, 500L)
    }

    /**
     * Skips work only when both the new and the previous text are blank after trimming leading
     * spaces. Example: going from "ma" to "" still runs once, with empty text, so the full list
     * returns. searchLoadingState is reset 500 ms later.
     */
    fun onSearchTextChanged(searchedText: String, beforeTextChanged: String) {
        val trimmedSearchText = trimLeading(searchedText)
        val trimmedBeforeText = trimLeading(beforeTextChanged)
        if (!TextUtils.isEmpty(trimmedSearchText) || !TextUtils.isEmpty(trimmedBeforeText)) {
            searchLoadingState.value = true
            val filtered = repo.searchItems(trimmedSearchText)
            listResult.apply { value = RequestResult.Success(filtered) }
            Handler().postDelayed({ searchLoadingState.value = false }, 500L)
        }
    }

    /**
     * Clears every item's selection and reopens category 0.
     */
    fun resetFilters() {
        repo.clearSelection()
        selectCategory(0)
    }

    override fun onCategorySelected(categoryItem: CategoryItem) {
        selectCategory(categoryItem.id)
    }

    /**
     * Relies on the caller having already set filterItem.isSelected; the list is not re-published
     * here.
     */
    override fun onFilterItemSelected(filterItem: FilterItem) {
        repo.toggleFilter(filterItem)
    }

    /**
     * Builds the request map and posts it; the coroutine's try block routes any exception to
     * applyResult as an Error.
     */
    fun applyFilter() {
        viewModelScope.launch {
            try {
                val appliedFilters = repo.buildAppliedFilters()
                applyResult.apply {
                    value = RequestResult.Success(appliedFilters)
                }
            } catch (error: Throwable) {
                applyResult.apply { value = RequestResult.Error(error) }
            }
        }
    }
}
