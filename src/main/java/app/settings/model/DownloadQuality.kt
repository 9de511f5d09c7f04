/*
 * Holds a download quality setting as a single integer value.
 */
package app.settings.model

data class DownloadQuality(
    val quality: Int
)
