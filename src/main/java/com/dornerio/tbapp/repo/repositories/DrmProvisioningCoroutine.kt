/*
 * Re-runs Widevine device provisioning after a DRM error, but only when the remote config flag
 * enables it. It asks the platform MediaDrm for a provisioning request, sends it over HTTP through
 * Media3's DRM callback and hands the response back to MediaDrm. It returns true once that
 * succeeds and false when the flag is off or any step throws.
 */
package com.dornerio.tbapp.repo.repositories

import android.media.MediaDrm
import androidx.media3.datasource.DefaultHttpDataSource
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.models.stateHandling.course.response.DrmVodObject
import androidx.media3.exoplayer.drm.ExoMediaDrm
import androidx.media3.exoplayer.drm.HttpMediaDrmCallback
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import androidx.media3.common.C

class DrmProvisioningCoroutine (private val drmVodObject: DrmVodObject?){
    suspend operator fun invoke(scope:CoroutineScope):Boolean{
        if (!RemoteConfigManager.getInstance().enableDrmReprovisioningOnDrmError()) {
            return false
        }
        // A missing object or URL gives an empty license URL. The provisioning call below sends to
        // the default URL carried in the request, so it can still run.
        val licenseServerUrl: String = drmVodObject?.licenseUrl ?: ""
        val dataSourceFactory = DefaultHttpDataSource.Factory()
        val drmCallback = HttpMediaDrmCallback(licenseServerUrl, dataSourceFactory)
        var mediaDrm: MediaDrm? = null
        return try {
            mediaDrm = MediaDrm(C.WIDEVINE_UUID)
            val request = mediaDrm.provisionRequest
            val provisionRequest = ExoMediaDrm.ProvisionRequest(request.data, request.defaultUrl)
            val provisionResponse = drmCallback.executeProvisionRequest(C.WIDEVINE_UUID, provisionRequest)
            mediaDrm.provideProvisionResponse(provisionResponse)
            // Suspends for 3000 ms before reporting success, without blocking the thread.
            // Cancellation during this wait leaves through the catch as a rethrow.
            delay(3000)
            true
        } catch (e: Throwable) {
            // Cancellation is rethrown so the caller's scope still cancels. Only real failures are
            // recorded and mapped to false.
            if (e is CancellationException) throw e
            FirebaseCrashlytics.getInstance().recordException(e)
            false
        } finally {
            // Runs on success, failure and cancellation alike. mediaDrm is still null if the
            // constructor threw.
            mediaDrm?.release()
        }
    }
}
