/*
 * Returns JSON selecting masterclass group fields, including nested goals and label.
 * LessonGroupQuery repeats this block as groupingTags.
 */
package app.queries

class MasterclassGroupQuery {

    companion object {

        fun query(): String {
            return "{\"masterclassGroups\":{\"_id\":1,\"hasOngoing\":1,\"logo\":1,\"seriesCount\":1,\"title\":1,\"goals\":{\"_id\":1,\"title\":1,\"isPrimary\":1},\"label\":{\"title\":1,\"bgColor\":1,\"textColor\":1,\"darkBgColor\":1,\"darkTextColor\":1}}}"
        }
    }
}
