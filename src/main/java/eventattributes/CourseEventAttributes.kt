package eventattributes

/** A course of the goal landing page that was tapped. */
class CourseEventAttributes {
    @JvmField var courseId: String = ""
    @JvmField var courseName: String = ""
    @JvmField var goalId: String = ""
    @JvmField var goalName: String = ""
    @JvmField var screen: String = ""
}
