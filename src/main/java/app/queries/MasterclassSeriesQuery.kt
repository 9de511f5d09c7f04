/*
 * Returns a fixed JSON string selecting masterclass series fields. Unlike the flat lessons block
 * in LessonsQuery, schedule, activityTags and instructors sit inside properties. colorTheme sits
 * inside calcProperties, and pitchCids inside marketingDetails.
 */
package app.queries

class MasterclassSeriesQuery {

    companion object {
        fun query(): String {
            return "{\"masterclassSeries\":{\"_id\":1,\"properties\":{\"createdOn\":1,\"endTime\":1,\"startTime\":1,\"title\":1,\"uspArray\":1,\"schedule\":{\"days\":1,\"from\":1,\"to\":1},\"activityTags\":{\"id\":1,\"title\":1},\"instructors\":{\"id\":1,\"image\":1,\"name\":1,\"photo\":1,\"shortBio\":1,\"fullBio\":1}},\"calcProperties\":{\"colorTheme\":{\"darkTheme\":1,\"lightTheme\":1,\"darkBGTheme\":1,\"lightBGTheme\":1}},\"marketingDetails\":{\"pitchImage\":1,\"seriesImage\":1,\"pitchCids\":1,\"thumb\":1},\"isEnrolled\":1,\"isAutoEnrolled\":1,\"reminderFlag\":1}}"
        }
    }
}
