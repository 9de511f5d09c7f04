/*
 * Fetches a filter definition, caches it, and keeps selection state on the response's own category
 * and item objects. applyFilterResponse stores the response and opens one category through
 * loadCategory, which flags that category as the focused one; searchItems and toggleFilter then
 * work on whichever category is flagged. Categories form a chain by index: items of category i
 * name their parents in category i+1 through parId. Because of this, toggleFilter pushes a change
 * down to lower indices and up to higher ones. buildAppliedFilters finally turns the selected item
 * ids into one comma-separated string per category type.
 */
package filter

import android.text.TextUtils
import com.example.filter_dialog.models.CategoryItem
import com.example.filter_dialog.models.FilterCategory
import com.example.filter_dialog.models.FilterItem
import com.example.filter_dialog.models.FilterResponse
import com.dornerio.tbapp.network.BaseRepo
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class FilterRepo(private val type: String) : BaseRepo() {

    private val api = getRetrofit().create(FilterApi::class.java)
    /**
     * Null until applyFilterResponse runs; most other methods skip their work while it is null.
     */
    private var filterResponse: FilterResponse? = null
    /**
     * Category type mapped to selected item ids. It is null before the first buildAppliedFilters
     * call and rebuilt from scratch by each call.
     */
    private var selectedFilters: MutableMap<String, MutableList<String>>? = null
    /**
     * Category tabs from the latest loadCategory, reused as the first element of the searchItems
     * result.
     */
    private var categoryItems: List<CategoryItem> = ArrayList()

    /**
     * Maps the three known category types to display titles; any other type is shown as its raw
     * type string.
     */
    private fun getCategoryTitle(filterCategory: FilterCategory): String {
        return when (filterCategory.type) {
            "targets" -> "Exams"
            "targetsSGs" -> "Exam Categories"
            "subjects" -> "Subjects"
            else -> filterCategory.type
        }
    }

    /**
     * Returns the index of the last category flagged isSelected, or 0 when none is flagged or
     * nothing is loaded. After loadCategory(p) only category p is flagged, so this returns p.
     */
    private fun getSelectedCategoryIndex(): Int {
        var index = 0
        filterResponse?.let {
            for ((`in`, category) in it.filterData.filter.filters.withIndex()) {
                if (category.isSelected) index = `in`
            }
        }
        return index
    }

    /**
     * Pushes the state already set on selectedItem into the category below it, whose index is
     * passed in as childIndex. Every child item whose parId contains selectedItem._id takes the
     * same isSelected. selectedItem.selectionCount moves by one for itself and by one more per
     * matched child: up when selected, down when not, and never below 0. Example: a newly selected
     * item at count 0 with two matching children ends at 3. A childIndex of -1 skips the child
     * pass.
     */
    private fun updateChildSelection(
        selectedItem: FilterItem,
        childIndex: Int,
        filters: List<FilterCategory>
    ) {

        if (selectedItem.isSelected) {
            selectedItem.selectionCount += 1
        } else {
            if (selectedItem.selectionCount > 0) {
                selectedItem.selectionCount -= 1
            }
        }

        if (childIndex > -1) {
            filters[childIndex].filterItems.forEach { childItem ->
                if (childItem.parId != null) {
                    childItem
                        .parId
                        ?.forEach { parentId ->
                            if (parentId == selectedItem._id) {
                                childItem.isSelected = selectedItem.isSelected
                                if (selectedItem.isSelected) {
                                    selectedItem.selectionCount += 1
                                } else {
                                    if (selectedItem.selectionCount > 0) {
                                        selectedItem.selectionCount -= 1
                                    }
                                }

                            }
                        }
                }
            }
        }

    }


    /**
     * Updates each item in the category at parentIndex whose _id appears in selectedItem.parId.
     * The first selected child lifts a parent's count from 0 to 2 and later ones add 1; on
     * deselection, 2 drops straight to 0 and other counts subtract 1. isSelected then follows
     * count > 0. Example: selecting two children goes 0→2→3, and deselecting both goes 3→2→0, so
     * the parent clears only when its last child goes. An index at or past the category count does
     * nothing.
     */
    private fun updateParentSelection(
        selectedItem: FilterItem,
        parentIndex: Int,
        filters: List<FilterCategory>
    ) {
        if (parentIndex < filters.size) {
            filters[parentIndex]
                .filterItems
                .forEach { parentItem ->
                    selectedItem
                        .parId
                        ?.forEach { parentId ->
                            if (parentId == parentItem._id) {
                                if (selectedItem.isSelected) {
                                    if (parentItem.selectionCount == 0) {
                                        parentItem.selectionCount = 2
                                    } else {
                                        parentItem.selectionCount += 1
                                    }
                                } else {
                                    if (parentItem.selectionCount == 2) {
                                        parentItem.selectionCount = 0
                                    } else {
                                        parentItem.selectionCount -= 1
                                    }
                                }
                                parentItem.isSelected = parentItem.selectionCount > 0
                            }
                        }
                }
        }
    }

    /**
     * Clears isSelected on every item of every category. selectionCount values and the focused
     * category are left as they are.
     */
    fun clearSelection() {
        filterResponse
            ?.filterData
            ?.filter
            ?.filters
            ?.forEach {
                it.filterItems.forEach { filterItem ->
                    filterItem.isSelected = false
                }
            }
    }

    /**
     * Builds the request map, which has a key for every category type. A category with nothing
     * selected maps to an empty string; otherwise its selected ids are joined by commas in item
     * order. Example: targets with a and b selected and subjects with none gives targets=a,b and
     * subjects empty. The same grouping is kept in selectedFilters, which is cleared first so
     * earlier calls leave nothing behind. With no response loaded, both come out empty.
     */
    fun buildAppliedFilters(): Map<String, String> {
        val payload = mutableMapOf<String, String>()
        if (selectedFilters == null) {
            selectedFilters = mutableMapOf()
        }
        selectedFilters?.let { filters ->
            filters.clear()
            filterResponse?.let { fr ->
                fr.filterData.filter.filters.forEach { filterCategory ->
                    payload[filterCategory.type] = ""
                    filterCategory
                        .filterItems
                        .forEach {
                            if (it.isSelected) {
                                if (!filters.containsKey(filterCategory.type)) {
                                    filters[filterCategory.type] = mutableListOf()
                                    filters[filterCategory.type]?.add(it._id)
                                } else {
                                    filters[filterCategory.type]?.add(it._id)
                                }
                            }
                        }
                }
            }
            filters.forEach {
                val value = it.value.joinToString(separator = ",") { s -> s }
                payload[it.key] = value
            }
        }
        return payload
    }

    /**
     * Cached response, or null before applyFilterResponse has run.
     */
    fun getFilterResponse(): FilterResponse? {
        return filterResponse
    }

    /**
     * Downloads the definition for this repo's type on the inherited ioDispatcher, then caches and
     * opens it through applyFilterResponse, returning the same two-element list. Errors from
     * fetchFilters propagate to the caller.
     */
    suspend fun fetchFilterResponse(filterPos: String): List<Any> {
        return withContext(ioDispatcher) {
            val res = async {
                api.fetchFilters(
                    type,
                    FilterResponse.DEFAULT_PROJECTION
                )
            }.await()
            applyFilterResponse(res, filterPos)
        }
    }

    /**
     * Grouping from the latest buildAppliedFilters call, or null before the first. The field
     * itself is returned, so later builds change what the caller holds.
     */
    fun getSelectedFilters(): Map<String, MutableList<String>>? {
        return selectedFilters
    }

    /**
     * Caches the response, copies each category's type onto its items, and opens the category at
     * filterPos. A position that isn't an integer becomes 0, and one at or beyond the category
     * count also falls back to 0. Example: "5" with three categories opens category 0.
     */
    fun applyFilterResponse(filterResponse: FilterResponse, filterPos: String): List<Any> {
        var pos = 0
        try {
            pos = filterPos.toInt()
        } catch (e: Exception) {
            // Do nothing
        }
        // Stored before loadCategory runs, because loadCategory reads this field rather than the
        // parameter.
        this.filterResponse = filterResponse

        filterResponse
            .filterData
            .filter
            .filters
            .forEach { filterCategory ->
                filterCategory.filterItems.forEach {
                    it.type = filterCategory.type
                }
            }

        return if (pos < filterResponse.filterData.filter.filters.size) {
            loadCategory(pos)
        } else {
            loadCategory(0)
        }
    }

    /**
     * Flags the category at position as focused and returns a list whose first element is the
     * category tabs and whose second is that category's items; callers rely on this order. Every
     * category's isSelected is rewritten here, and getSelectedCategoryIndex later reads it. The
     * item list is new but holds the same FilterItem objects, so clearing searchedText resets any
     * earlier search match on them. Returns an empty list when nothing is loaded.
     */
    fun loadCategory(position: Int): List<Any> {
        val result = arrayListOf<Any>()
        val tmpCategoryItems = arrayListOf<CategoryItem>()
        filterResponse?.let { fr ->
            fr.filterData
                .filter
                .filters
                .forEachIndexed { index, filterCategory ->
                    val categoryItem = CategoryItem(
                        index,
                        filterCategory.type,
                        index == position,
                        getCategoryTitle(filterCategory)
                    )
                    filterCategory.isSelected = index == position
                    tmpCategoryItems.add(categoryItem)
                }
            val items = fr
                .filterData
                .filter
                .filters[position]
                .filterItems
                .toList()
            items.forEach {
                it.searchedText = ""
            }
            categoryItems = tmpCategoryItems.toList()
            result.add(tmpCategoryItems.toList())
            result.add(items)
        }
        return result
    }

    /**
     * Searches the focused category and returns the tabs followed by the matching items. Blank
     * text clears searchedText on every item and returns the category's own list. Otherwise, items
     * whose name contains the text, ignoring case, are returned with searchedText set. Example:
     * "mat" over Math and Physics returns only Math. With no response loaded, only the tabs are
     * returned.
     */
    fun searchItems(searchedText: String): List<Any> {
        val result = arrayListOf<Any>()
        val searchedItems = arrayListOf<FilterItem>()
        result.add(categoryItems.toList())
        filterResponse?.let {
            if (TextUtils.isEmpty(searchedText)) {
                it
                    .filterData
                    .filter
                    .filters[getSelectedCategoryIndex()]
                    .filterItems
                    .forEach { filterItem ->
                        filterItem.searchedText = ""
                    }
                result.add(
                    it
                        .filterData
                        .filter
                        .filters[getSelectedCategoryIndex()]
                        .filterItems
                )
            } else {
                it
                    .filterData
                    .filter
                    .filters[getSelectedCategoryIndex()]
                    .filterItems
                    .forEach { filterItem ->
                        if (
                            filterItem.name
                                .contains(
                                searchedText,
                                true
                            )
                        ) {
                            filterItem.searchedText = searchedText
                            searchedItems.add(filterItem)
                        }
                    }
                result.add(searchedItems)
            }
        }
        return result
    }

    /**
     * Propagates an item's current isSelected through the category chain; the item's own flag is
     * never changed here, so the caller sets it first. Only the focused category's direct
     * neighbours are updated first, and the two loops then cascade further. Example with four
     * categories and category 1 focused: children in 0 and parents in 2 are updated. The downward
     * loop then has nothing left, and the upward loop passes on to category 3 those items of
     * category 2 whose state changed.
     */
    fun toggleFilter(filterItem: FilterItem) {
        filterResponse?.let {
            val selectedFilterIndex = getSelectedCategoryIndex()

            val filters = it
                .filterData
                .filter
                .filters

            val childIndex = selectedFilterIndex - 1
            val parentIndex = selectedFilterIndex + 1

            // Update selected child
            updateChildSelection(
                filterItem,
                childIndex,
                filters
            )

            // Update selected parent
            var parentsSelected = filters.getOrNull(parentIndex)?.filterItems?.map { item -> item.isSelected }
            // parentsSelected was captured just before this call changes the parent flags, so the
            // upward loop can compare against the earlier state.
            updateParentSelection(
                filterItem,
                parentIndex,
                filters
            )

            // Update all child items
            var tmpChildIndex = childIndex
            // Cascades downward from the child category. Each item there re-pushes its own state
            // one level lower, and category 0 is only ever a target.
            while (tmpChildIndex > 0) {
                filters[tmpChildIndex].filterItems.forEach { childItemCategory ->
                    updateChildSelection(
                        childItemCategory,
                        tmpChildIndex - 1,
                        filters
                    )
                }
                tmpChildIndex--
            }

            // Update all parent items
            var tmpParentIndex = parentIndex
            // Walks parent categories upward and stops before the last index. Only a parent whose
            // selection this toggle flipped is passed on to the next level.
            while (tmpParentIndex < filters.size - 1) {
                // Captured before this level updates the next one, so it serves as the
                // earlier-state snapshot on the following pass.
                val nextSelected = filters[tmpParentIndex + 1].filterItems.map { item -> item.isSelected }
                filters[tmpParentIndex].filterItems.forEachIndexed { index, parentItemCategory ->
                    if (parentItemCategory.isSelected != parentsSelected?.getOrNull(index)) {
                        updateParentSelection(
                            parentItemCategory,
                            tmpParentIndex + 1,
                            filters
                        )
                    }
                }
                parentsSelected = nextSelected
                tmpParentIndex++
            }
        }
    }
}
