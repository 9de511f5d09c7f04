/*
 * Callback contract for reporting a chosen CategoryItem or a chosen FilterItem.
 */
package filter

import com.example.filter_dialog.models.CategoryItem
import com.example.filter_dialog.models.FilterItem

interface FilterSelectionListener {
    fun onCategorySelected(categoryItem: CategoryItem)
    fun onFilterItemSelected(filterItem: FilterItem)
}
