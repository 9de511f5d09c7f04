/*
 * Callback for toggling a filter, identified by its id and value.
 */
package app.testpopup

interface FilterListener {
    fun onFilterClicked(isSelected: Boolean, filterId: String, filterValue: String)
}
