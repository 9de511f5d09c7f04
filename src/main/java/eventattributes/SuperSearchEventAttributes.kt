package eventattributes

/** A search submitted from the goal's super search: the term, the goal, the screen and where it was opened from. */
class SuperSearchEventAttributes {
    @JvmField var searchTerm: String = ""
    @JvmField var goalId: String = ""
    @JvmField var goalTitle: String = ""
    @JvmField var screen: String = ""
    @JvmField var sourceScreen: String = ""
}
