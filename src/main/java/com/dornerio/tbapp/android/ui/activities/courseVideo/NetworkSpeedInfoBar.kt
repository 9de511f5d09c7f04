/*
 * Shows a balloon hint above the quality button when the network speed, sampled twice 250 ms
 * apart, stays below a remote-config threshold. It does nothing when not requested or when
 * playback is blocked, and any exception is only printed.
 */
package com.dornerio.tbapp.android.ui.activities.courseVideo

import android.widget.ImageView
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.video_module.R
import kotlinx.coroutines.delay

suspend fun CourseVideoFragment.initNetworkSpeedInfoBar(shouldShow: Boolean) {
    try {
        if (!shouldShow) {
            return
        }

        if (viewModel.isPlaybackBlocked()) {
            return
        }

        val configSpeed = RemoteConfigManager.getInstance().videoBufferMinSpeedKbps()

        // Divides by 8 and multiplies by 1000, e.g. a setting of 800 gives 800 / 8 * 1000 =
        // 100000.
        val minVideoSpeed = configSpeed / 8 * 1000L

        val qualityButton = view?.findViewById<ImageView>(R.id.exo_quality_icon)
        val speed = NetworkUtils.getCurrentSpeed()
        delay(250L)
        val afterDelaySpeed = NetworkUtils.getCurrentSpeed()

        // Show the hint only when the speed stayed low across both samples
        if (speed < minVideoSpeed && afterDelaySpeed < minVideoSpeed) {
            // The isShowing check avoids showing the balloon again while it is up, and a null
            // balloon or view shows nothing.
            if (balloon?.isShowing != true) {
                qualityButton?.let { balloon?.showAlignTop(it) }
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
