package app.tabs

/**
 * A row of rounded tabs over a pager; each entry maps a tab's title string resource (test series,
 * previous year papers, ...) to the items of that tab.
 */
data class RoundedTabModel(val dataList: Map<Int, List<Any>>)
