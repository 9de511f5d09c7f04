/*
 * Once mobile verification succeeds, queues a download of the given module item through the
 * fragment's download view model. A failed result does nothing.
 */
package com.dornerio.tbapp.android.ui.activities.courseVideo

import com.dornerio.tbapp.models.viewType.ModuleItemViewType
import com.dornerio.testapp.mobileverification.MobileVerificationUtil

class VerifiedDownloadCallback(
    private val fragment: CourseVideoFragment,
    private val type: ModuleItemViewType,
) : MobileVerificationUtil.VerificationCallback {

    override fun onResult(success: Boolean) {
        if (success) {
            fragment.videoDownloadViewModel.enqueueDownload(type)
        }
    }
}
