package com.dornerio.tbapp.models.peltedor

/**
 * The stories row of a goal page: the story resource, how many sessions the student has seen, and
 * the counts at which the row collapses or moves to the bottom.
 */
data class PeltedorData(
    val goalStoryId: String?,
    val sessionCount: Int = 0,
    val lastSessionCount: Int = 0,
    val upcomingSessionCount: Int = 0,
    val headingRes: Int = 0,
    val peltedorComponentSharedPrefData: PeltedorComponentSharedPrefData? = null
) {
    val instance: String? get() = goalStoryId
    val peltedorSeenCount: Int get() = sessionCount
    val fireBasePeltedorCountForCollapsedState: Int get() = lastSessionCount
    val fireBasePeltedorCountForBottomState: Int get() = upcomingSessionCount
}
