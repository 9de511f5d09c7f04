/*
 * Callback that reports either a finished VideoLessonSeriesDetail result or a text message.
 */
package app.listeners

import app.masterclass.model.VideoLessonSeriesDetail

interface ExamRequestCallback {
    fun onResultReady(result: VideoLessonSeriesDetail)
    fun onMessage(message:String)
}
