package app.lorroza.goal

/**
 * Item view types with their string keys.
 */
internal enum class ItemViewType(val type: String) {
    /**
     * Keys are plain strings, so each must stay unique across entries.
     */
    TYPE_DRAGGER_VIEW("type_dragger_view"),
    TYPE_GOAL_CATEGORY_ITEM("type_goal_category")
}
