package mivivo.stateTestSeries.models

/** The rows of a state's test series page, in the order they are shown. */
data class ExploreItems(
    val items: MutableList<Any> = ArrayList()
)
