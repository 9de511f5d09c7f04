package eventattributes

/** An entry of a goal page's three-dots menu: which entry, what was tapped, the goal and the screen. */
class ThreeDotsOptionAttributes {
    @JvmField var eventCategory: String = ""
    @JvmField var itemClicked: String = ""
    @JvmField var entityId: String = ""
    @JvmField var entityName: String = ""
    @JvmField var screenName: String = ""

    fun setEventCategory(value: String) {
        eventCategory = value
    }

    fun setItemClicked(value: String) {
        itemClicked = value
    }

    fun setEntityId(value: String) {
        entityId = value
    }

    fun setEntityName(value: String) {
        entityName = value
    }

    fun setScreenName(value: String) {
        screenName = value
    }
}
