package eventattributes

/** A switch of goal from the goal page toolbar: the goal, what was tapped, the screen and the goal name. */
class GoalChangedEventAttributes {
    @JvmField var eventCategory: String = ""
    @JvmField var itemClicked: String = ""
    @JvmField var screenName: String = ""
    @JvmField var entityId: String = ""

    fun setEventCategory(value: String) {
        eventCategory = value
    }

    fun setItemClicked(value: String) {
        itemClicked = value
    }

    fun setScreenName(value: String) {
        screenName = value
    }

    fun setEntityId(value: String) {
        entityId = value
    }
}
