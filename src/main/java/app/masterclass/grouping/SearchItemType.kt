/*
 * Lists item kinds, each holding a distinct string key that getKey returns; for example,
 * TYPE_EMPTY_VIEW gives "empty_view".
 */
package app.masterclass.grouping

enum class SearchItemType(private val key: String) {
    TYPE_STICKY_HEADER_SEARCH_BAR("sticky_header_search_bar"),
    TYPE_NO_RESULTS_EXPLORE_OTHER("no_results_ui"),
    TYPE_HEADING_SEARCH_RESULTS("heading_search_results"),
    TYPE_HEADING_SUGGESTED_GROUPINGS("heading_suggested_groupings"),
    TYPE_GROUPING_TAG_ITEM("grouping_tag_item"),
    TYPE_EMPTY_VIEW("empty_view");

    fun getKey(): String {
        return key
    }
}
