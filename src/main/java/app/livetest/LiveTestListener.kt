package app.livetest

/**
 * What the live test list's cards call on the screen's view model.
 */
interface LiveTestListener {
    fun onRefreshRequested()
    fun onPaginationEnded()
    fun categoriesClicked(_id: String, position: Int, categoryName: String? = null)
    fun allTestQuizClicked(type: String, purchaseType: String)
}
