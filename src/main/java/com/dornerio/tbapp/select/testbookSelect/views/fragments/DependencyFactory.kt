/*
 * Builds a new VideoDownloadViewModel on every call from AnalyticsTracker.get() and a fresh
 * VideoDownloadRepo; ViewModelFactoryProvider hands it to TypedViewModelFactory.
 */
package com.dornerio.tbapp.select.testbookSelect.views.fragments

import app.course.ui.VideoDownloadViewModel
import com.dornerio.tbapp.repo.repositories.VideoDownloadRepo
import com.dornerio.tbapp.analytics.AnalyticsTracker

internal object DependencyFactory : Function0<VideoDownloadViewModel> {
    override fun invoke() = VideoDownloadViewModel(AnalyticsTracker.get(), VideoDownloadRepo())
}
