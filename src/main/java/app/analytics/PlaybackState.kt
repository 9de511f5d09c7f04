/*
 * Mutable holder of video, viewer, stream and device strings, plus a duration in seconds and a
 * start timestamp, both zero by default.
 */
package app.analytics

class PlaybackState {
    var videoTitle: String = ""
    var channelName: String = ""
    var viewerId: String = ""
    var playerVersion: String = ""
    var streamUrl: String = ""
    var quality: String = ""
    var bufferState: String = ""
    var deviceModel: String = ""
    var networkType: String = ""
    var durationSeconds: Int = 0
    /**
     * Long rather than Int, so values beyond the Int range fit.
     */
    var startTimestamp: Long = 0
}
