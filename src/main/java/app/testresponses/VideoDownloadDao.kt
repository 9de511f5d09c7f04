package app.testresponses

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dornerio.tbapp.database.configs.VideoDownloadConfig
import com.dornerio.tbapp.models.viewType.ModuleItemViewType

/**
 * Videos kept for offline play (videoDownloadTable), one row per video id. isDownloaded holds the
 * download state; 3 is a finished download.
 */
@Dao
interface VideoDownloadDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(config: VideoDownloadConfig)

    @Query("SELECT * FROM videoDownloadTable WHERE videoId = :id LIMIT 1")
    fun getById(id: String): VideoDownloadConfig?

    @Query("SELECT * FROM videoDownloadTable WHERE videoId = :id LIMIT 1")
    fun findById(id: String): VideoDownloadConfig?

    @Query("SELECT * FROM videoDownloadTable")
    fun getAllConfigs(): List<VideoDownloadConfig>

    @Query("SELECT * FROM videoDownloadTable WHERE courseId = :courseId ORDER BY updatedTs")
    fun getCourseConfigs(courseId: String): List<VideoDownloadConfig>

    @Query("SELECT * FROM videoDownloadTable WHERE courseId = :courseId ORDER BY updatedTs")
    fun getCourseConfigsAsync(courseId: String): List<VideoDownloadConfig>?

    /** How many courses have videos here. */
    @Query("SELECT COUNT(DISTINCT courseId) FROM videoDownloadTable")
    fun getCourseCount(): Int

    @Query("SELECT COUNT(*) FROM videoDownloadTable")
    fun getCount(): Int

    @Query("SELECT COUNT(*) FROM videoDownloadTable WHERE videoId = :id")
    fun getDownloadCountById(id: String): Int

    /** How many videos are fully downloaded. */
    @Query("SELECT COUNT(*) FROM videoDownloadTable WHERE isDownloaded = 3")
    fun getDownloadCount(): Int

    /** The video's download state, or -1 when it is not here; the course and lesson are not stored. */
    @Query("SELECT IFNULL((SELECT isDownloaded FROM videoDownloadTable WHERE videoId = :contentId), -1)")
    fun getDownloadStatus(contentId: String, courseId: Int, lessonId: Int): Int

    @Query("SELECT downloadProgress FROM videoDownloadTable WHERE videoId = :videoId")
    fun getProgress(videoId: String): Int?

    @Query("UPDATE videoDownloadTable SET isDownloaded = :state, updatedTs = strftime('%s', 'now') * 1000 WHERE videoId = :id")
    fun updateState(id: String, state: Int)

    @Query("UPDATE videoDownloadTable SET moduleItemViewType = :moduleItemViewType WHERE videoId = :id")
    fun insertModule(id: String, moduleItemViewType: ModuleItemViewType)

    @Query("DELETE FROM videoDownloadTable WHERE videoId = :id")
    fun deleteById(id: String)
}
