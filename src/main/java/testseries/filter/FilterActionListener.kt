/*
 * Callback that reports a filter change as a type and name pair.
 */
package testseries.filter

interface FilterActionListener {
    fun onFilterChanged(
        type: String,
        name: String
    )
}
