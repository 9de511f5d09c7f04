/*
 * Returns one fixed JSON string in which each key set to 1 marks a field and each nested object
 * picks that field's sub-fields. Its lessons block matches LessonsQuery's lessons block key for
 * key. The top-level groupingTags block matches the masterclassGroups block of
 * MasterclassGroupQuery.
 */
package app.queries

class LessonGroupQuery {

    companion object {

        fun query(): String {
            // The groupingTags inside lessons picks id, _id, title and type, while the top-level
            // groupingTags picks goals and label. This literal is separate from LessonsQuery's, so
            // edits here do not reach it.
            return "{\"lessons\":{\"_id\":1,\"mcSeriesId\":1,\"mcSeriesName\":1,\"isEnrolled\":1,\"isAutoEnrolled\":1,\"isForYou\":1,\"reminderFlag\":1,\"instructors\":{\"id\":1,\"image\":1,\"name\":1,\"photo\":1,\"shortBio\":1,\"fullBio\":1},\"properties\":{\"name\":1,\"createdOn\":1,\"endTime\":1,\"startTime\":1},\"schedule\":{\"days\":1,\"from\":1,\"to\":1},\"activityTags\":{\"id\":1,\"title\":1},\"colorTheme\":{\"darkTheme\":1,\"lightTheme\":1,\"darkBGTheme\":1,\"lightBGTheme\":1},\"pitchCids\":1,\"modules\":{\"id\":1,\"name\":1,\"type\":1,\"isLive\":1,\"hostingMedium\":1,\"streamStatus\":1,\"url\":1},\"groupingTags\":{\"id\":1,\"_id\":1,\"title\":1,\"type\":1},\"type\":1,\"classId\":1,\"className\":1,\"searchId\":1,\"searchPage\":1},\"groupingTags\":{\"_id\":1,\"hasOngoing\":1,\"logo\":1,\"seriesCount\":1,\"title\":1,\"goals\":{\"_id\":1,\"title\":1,\"isPrimary\":1},\"label\":{\"title\":1,\"bgColor\":1,\"textColor\":1,\"darkBgColor\":1,\"darkTextColor\":1}}}"
        }
    }
}
