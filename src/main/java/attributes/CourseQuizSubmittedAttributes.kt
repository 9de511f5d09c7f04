package attributes

import app.analytics.PlaybackState

/** Values of the course quiz submitted (completed) event, filled in by the test attempt screens. */
data class CourseQuizSubmittedAttributes(
    var testName: String = "",
    var language: String = "",
    var testType: String = "",
    var testId: String = "",
    var courseId: String = "",
    var targetTitles: String = "",
    var sourceTitle: String = "",
    var eventTag: String = "",
    var attemptedCount: Int = 0,
    var timeTakenSeconds: Int = 0
) {
    /** These values under the names CourseQuizCompletedEvent reads them by. */
    fun toPlaybackState(): PlaybackState = PlaybackState().also {
        it.channelName = testId
        it.videoTitle = courseId
        it.playerVersion = testType
        it.viewerId = sourceTitle
        it.quality = eventTag
        it.deviceModel = targetTitles
        it.streamUrl = testName
        it.networkType = language
        it.durationSeconds = attemptedCount
        it.startTimestamp = timeTakenSeconds.toLong()
    }
}
