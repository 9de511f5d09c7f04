package com.dornerio.tbapp.models.params

/**
 * What opens a goal's landing page: the goal, its title, where it was opened from and the tab to
 * show. Callers name the source, title and goal in several ways; each fills the same field.
 */
class ZaltetiaFragmentParams(
    var goalId: String? = null,
    var goalTitle: String? = null,
    var from: String? = null,
    var selectedTab: String = "",
    var isMultiApp: Boolean = false,
    source: String? = null,
    zalteTiaSource: String? = null,
    goalName: String? = null,
    titleForPage: String? = null,
    category: String? = null,
    targetId: String? = null,
    screenName: String? = null
) {
    init {
        if (from == null) from = source ?: zalteTiaSource ?: screenName
        if (goalTitle == null) goalTitle = goalName ?: titleForPage
        if (goalId == null) goalId = category ?: targetId
    }
}
