package com.dornerio.tbapp.repo.repositories

import android.media.MediaDrm
import b4.m_2
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.models.stateHandling.course.response.DrmVodObject
import k4.f0_2
import k4.n0_2
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import w3.i_2

class DrmProvisioningCoroutine (private val drmVodObject: DrmVodObject?){
    suspend operator fun invoke(scope:CoroutineScope):Boolean{
        // Reprovisioning runs only when the remote config flag allows it; otherwise it reports
        // false without touching MediaDrm.
        if (!RemoteConfigManager.getInstance().enableDrmReprovisioningOnDrmError()) {
            return false
        }
        // A null object or license URL falls back to an empty URL rather than failing here.
        val licenseServerUrl: String = drmVodObject?.licenseUrl ?: ""
        val dataSourceFactory = m_2.b_2()
        val drmCallback = n0_2(licenseServerUrl, dataSourceFactory)
        var mediaDrm: MediaDrm? = null
        return try {
            mediaDrm = MediaDrm(i_2.d)
            val request = mediaDrm.provisionRequest
            val provisionRequest = f0_2.d_2(request.data, request.defaultUrl)
            val provisionResponse = drmCallback.a(i_2.d, provisionRequest)
            mediaDrm.provideProvisionResponse(provisionResponse)
            // Waits three seconds after the provision response before reporting success;
            // shortening it changes when callers retry playback.
            delay(3000)
            true
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            FirebaseCrashlytics.getInstance().recordException(e)
            false
        } finally {
            mediaDrm?.release()
        }
    }
}
