// Adapter: the app's shortened name for media3's MediaSource.
package v4

typealias b0_2 = androidx.media3.exoplayer.source.MediaSource
