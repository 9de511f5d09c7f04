package com.dornerio.tbapp.android.ui.activities.courseVideo

import kotlinx.coroutines.CoroutineScope

/**
 * The work launchSyncCoroutine starts in the fragment's lifecycle scope: the video's progress is
 * synced unless the default video is already done.
 */
internal fun SyncCoroutine(
    defaultVideoDone: Boolean,
    fragment: CourseVideoFragment
): suspend CoroutineScope.() -> Unit = {
    fragment.syncProgress(defaultVideoDone)
}
