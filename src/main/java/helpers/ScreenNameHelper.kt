/*
 * Holds two fixed JSON projection strings, one for the lesson call and one for the series call.
 */
package helpers

/** Field projections of the masterclass lesson and series calls. */
object ScreenNameHelper {

    /**
     * Each field to return is set to 1, and nested objects such as instructors pick their own
     * sub-fields.
     */
    fun lessonProjection(): String =
        """{"lessons":{"_id":1,"mcSeriesId":1,"mcSeriesName":1,"isEnrolled":1,"isAutoEnrolled":1,"reminderFlag":1,"instructors":{"name":1,"image":1,"shortBio":1},"properties":{"name":1,"availFrom":1,"startTime":1,"targets":1},"modules":{"id":1,"type":1}}}"""

    fun seriesProjection(): String =
        """{"masterclassSeries":{"_id":1,"properties":{"title":1,"features":1,"target":1},"marketingDetails":{"seriesImage":1}}}"""
}
