package app.masterclass.model

/**
 * [MasterclassViewType] is a model class which represents the different view types used in masterclass
 */
enum class MasterclassViewType(val label: String) {
    /**
     * Each label is a fixed string key for the view type, so renaming one changes what code
     * matching on the label sees.
     */
    TYPE_MASTERCLASS_LESSON("masterclass_lesson"),
    TYPE_EXPLORE_MORE_VIEW("explore_more"),
    TYPE_SUGGESTED_LESSONS_HEADING("suggested_lessons_heading"),
    TYPE_EMPTY_SPACER("empty_spacer"),
    TYPE_RECOMMENDED_GROUPINGS_HEADING("recommended_groupings_heading"),
    TYPE_GROUPING_TAG("grouping_tag"),
    TYPE_SHOW_MORE_GROUPING_CTA("show_more_grouping_cta")
}
