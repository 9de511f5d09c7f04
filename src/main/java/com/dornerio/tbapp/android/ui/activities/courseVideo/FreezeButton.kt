/*
 * Suspends for delayMillis without blocking, then hides the fragment's progress indicator.
 */
package com.dornerio.tbapp.android.ui.activities.courseVideo

import kotlinx.coroutines.delay

suspend fun CourseVideoFragment.freezeButton(delayMillis: Long) {
    delay(delayMillis)
    setProgressVisible(false)
}
