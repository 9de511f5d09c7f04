package app.masterclass.model

/**
 * [SeriesViewType] is a model class which represents the different view types of a series.
 */
enum class SeriesViewType(val label: String) {
    /**
     * The label strings are the stable keys; the enum names can change without altering them.
     */
    TYPE_SERIES_LESSON("series_lesson"),
    TYPE_STAY_TUNED_BOTTOM_VIEW("stay_tuned_bottom_view")
}
