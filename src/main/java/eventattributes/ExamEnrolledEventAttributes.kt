package eventattributes

/** An exam (goal) the student is enrolled in: what was shown and its label. */
class ExamEnrolledEventAttributes {
    @JvmField var itemClicked: String = ""
    @JvmField var textValue: String = ""

    fun setItemClicked(value: String) {
        itemClicked = value
    }

    fun setTextValue(value: String) {
        textValue = value
    }
}
