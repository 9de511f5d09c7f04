package com.dornerio.tbapp.database.configs

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.dornerio.tbapp.models.selvoLia.download.VideoLicenseResponse

/**
 * A row of videoDownloadTable: one video kept for offline play, its DRM license and where it
 * belongs. [isDownloaded] is the download state (3 = downloaded); [watchProgress] is in seconds.
 */
@Entity(tableName = "videoDownloadTable", indices = [Index(value = ["videoId"], unique = true)])
data class VideoDownloadConfig(
    @PrimaryKey val videoId: String = "",
    val manifestUrl: String = "",
    val licenseUrl: String = "",
    val assetKeyId: String = "",
    @get:JvmName("getDownloadState") val isDownloaded: Int = 0,
    val moduleItemViewType: Any? = null,
    val downloadProgress: Int = 0,
    val courseId: String = "",
    val sectionId: String = "",
    val courseName: String = "",
    val updatedTs: Long = 0L,
    val videoLicenseResponse: VideoLicenseResponse? = null,
    var watchProgress: Long = 0L,
) {
    fun isDownloaded(): Int = isDownloaded

    fun clone(): VideoDownloadConfig = copy()
}
