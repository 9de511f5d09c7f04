package goaldetails

/** A screen that shows one goal and tells others which goal it is on. */
interface GoalDetailsProvider {
    val goalTitle2: String

    fun getCurrentGoalId(): String
}
