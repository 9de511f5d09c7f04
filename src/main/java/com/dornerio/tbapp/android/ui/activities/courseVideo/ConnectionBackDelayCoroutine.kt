/*
 * Clears the fragment's screen, waits two seconds without blocking, then starts the initial load
 * again.
 */
package com.dornerio.tbapp.android.ui.activities.courseVideo

import kotlinx.coroutines.delay

private suspend fun ConnectionBackDelayCoroutine(
    fragment: CourseVideoFragment
) {
    fragment.resetScreen()
    delay(2000)
    fragment.launchInitialLoad()
}
