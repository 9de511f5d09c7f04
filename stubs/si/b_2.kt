// Stand-in (YouTube Android Player API, not served here): the short names some callers use for its initialization result.
package si

typealias b_2 = com.google.android.youtube.player.YouTubeInitializationResult
typealias b = com.google.android.youtube.player.YouTubeInitializationResult
