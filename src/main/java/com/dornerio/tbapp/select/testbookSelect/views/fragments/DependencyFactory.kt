package com.dornerio.tbapp.select.testbookSelect.views.fragments

import downloads.VideoDownloadViewModel
import com.dornerio.tbapp.repo.repositories.VideoDownloadRepo
import analytics.AnalyticsTracker

internal object DependencyFactory : Function0<VideoDownloadViewModel> {
    /**
     * Every call makes a fresh repository while the analytics tracker comes from
     * AnalyticsTracker.get().
     */
    override fun invoke() = VideoDownloadViewModel(AnalyticsTracker.get(), VideoDownloadRepo())
}
