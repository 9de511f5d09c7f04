/*
 * Suspends for 4000 ms and then makes the view invisible, while it keeps its layout space.
 */
package com.dornerio.tbapp.revampedTest.fragments.test

import android.view.View
import kotlinx.coroutines.delay

suspend fun hideViewAfterDelay(view: View) {
    delay(4000)
    view.visibility = View.INVISIBLE
}
