package app.goal.state

/**
 * Which goals' dashboard stickies (live class, masterclass) the student closed. Kept in memory, so
 * a closed sticky stays hidden for the rest of the session and shows again after a restart.
 */
object StickyPrefs {

    private val liveClassClosed = HashSet<String>()
    private val masterclassClosed = HashSet<String>()

    fun shouldShowLiveClassSticky(goalId: String): Boolean = goalId !in liveClassClosed

    fun shouldShowMasterclassSticky(goalId: String): Boolean = goalId !in masterclassClosed

    fun onLiveClassStickyClosed(goalId: String) {
        liveClassClosed.add(goalId)
    }

    fun onMasterclassStickyClosed(goalId: String) {
        masterclassClosed.add(goalId)
    }
}
