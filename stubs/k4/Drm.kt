// Adapter: the app's shortened names for media3's DRM classes (androidx.media3.exoplayer.drm), handing on to the library.
package k4

import androidx.media3.datasource.DataSource
import androidx.media3.exoplayer.drm.ExoMediaDrm
import androidx.media3.exoplayer.drm.HttpMediaDrmCallback
import java.util.UUID

typealias x_2 = androidx.media3.exoplayer.drm.DefaultDrmSessionManager

/** HttpMediaDrmCallback; executeProvisionRequest is reachable as a */
class n0_2(licenseServerUrl: String, dataSourceFactory: DataSource.Factory) {
    private val callback = HttpMediaDrmCallback(licenseServerUrl, dataSourceFactory)

    fun a(uuid: UUID, request: ExoMediaDrm.ProvisionRequest): ByteArray = callback.executeProvisionRequest(uuid, request)
}

object f0_2 {
    /** ExoMediaDrm.ProvisionRequest */
    @JvmStatic
    fun d_2(data: ByteArray, defaultUrl: String): ExoMediaDrm.ProvisionRequest = ExoMediaDrm.ProvisionRequest(data, defaultUrl)
}
