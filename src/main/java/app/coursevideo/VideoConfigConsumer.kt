package app.coursevideo

import com.dornerio.tbapp.database.configs.VideoDownloadConfig
import com.dornerio.tbapp.models.course.CourseModuleDetailsData

// A downloaded config takes over the entity's watch progress and is handled;
// otherwise the course module details are updated.
class VideoConfigConsumer(
    private val details: CourseModuleDetailsData,
    private val viewModel: CourseVideoViewModel
) : Function1<VideoDownloadConfig, Unit> {
    override fun invoke(config: VideoDownloadConfig) {
        // Only a status of 3 counts as downloaded; any other value takes the update path.
        val downloadedState = 3
        if (config.isDownloaded() == downloadedState) {
            // Copied before handling so the downloaded config reflects the entity's current watch
            // progress.
            config.watchProgress = details.entity.watchProgress
            viewModel.handleVideoDownloadConfig(config)
        } else {
            viewModel.updateCourseModuleDetails(details)
        }
    }
}
