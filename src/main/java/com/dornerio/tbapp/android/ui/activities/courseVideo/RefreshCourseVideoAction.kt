/*
 * Blocks playback on the fragment's viewModel, marks Refresh initialized, then asks the shared
 * view model to reload its data.
 */
package com.dornerio.tbapp.android.ui.activities.courseVideo

import kotlin.jvm.internal.Lambda
import refresh.Refresh

internal class RefreshCourseVideoAction(private val fragment: CourseVideoFragment) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        this.fragment.viewModel.setPlaybackBlocked(true)
        Refresh.markInitialized()
        this.fragment.courseVideoSharedViewModel.refreshSharedData()
    }
}
