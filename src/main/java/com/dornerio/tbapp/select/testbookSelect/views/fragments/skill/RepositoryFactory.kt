/*
 * Builds a VideoDownloadViewModel as a no-argument function that a typed view-model factory can
 * call.
 */
package com.dornerio.tbapp.select.testbookSelect.views.fragments.skill

import com.dornerio.tbapp.repo.repositories.VideoDownloadRepo
import navigation.ActivityLauncher
import app.course.ui.VideoDownloadViewModel

/**
 * Creates a [VideoDownloadViewModel] with its dependencies.
 */
internal object RepositoryFactory : () -> VideoDownloadViewModel {

  /**
   * Each call constructs a new view model with a new VideoDownloadRepo, and nothing is cached
   * here.
   */
  override fun invoke(): VideoDownloadViewModel =
    VideoDownloadViewModel(
        ActivityLauncher.getDependency(),
        VideoDownloadRepo()
    )

}
