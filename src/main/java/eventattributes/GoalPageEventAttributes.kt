package eventattributes

/** A click on a purchased goal page, with the goal's title. */
class GoalPageEventAttributes {
    @JvmField var goalTitle: String = ""

    fun setGoalTitle(value: String) {
        goalTitle = value
    }
}
