package com.dornerio.tbapp.repo.repositories.dependency

import android.net.Uri
import android.util.Base64
import androidx.media3.common.Format
import app.util.AppContextHolder
import androidx.media3.datasource.DataSource
import androidx.media3.exoplayer.dash.DashUtil
import androidx.media3.exoplayer.dash.manifest.DashManifest
import androidx.media3.exoplayer.drm.DefaultDrmSessionManager
import androidx.media3.exoplayer.drm.FrameworkMediaDrm
import androidx.media3.exoplayer.drm.DrmSession
import androidx.media3.exoplayer.drm.DrmSessionEventListener
import androidx.media3.exoplayer.drm.OfflineLicenseHelper
import androidx.media3.exoplayer.drm.HttpMediaDrmCallback
import app.goal.state.AppPrefs
import java.io.IOException
import java.util.UUID
import androidx.media3.common.util.Util

class DashDrmDownloadHelper {

    companion object {

        /**
         * Builds a DRM session manager that holds the offline license for the given content.
         */
        private fun buildDrmDownloadHelper(
            drmSchemeUuid: UUID?,
            drmLicenseUrl: String,
            downloadUrl: String,
            base64EncodedOfflineOffsetId: String
        ): DefaultDrmSessionManager {

            val dataSourceFactory =
                DownloadComponents.getOrCreate(AppContextHolder.application).createHttpDataSourceFactory()

            val drmCallback =
                HttpMediaDrmCallback(drmLicenseUrl, dataSourceFactory)
            val drmBuilder = DefaultDrmSessionManager.Builder()
            val drmSessionManager = drmBuilder.setUuidAndExoMediaDrmProvider(
                drmSchemeUuid!!,
                FrameworkMediaDrm.DEFAULT_PROVIDER
            ).build(drmCallback)

            // The stored id is decoded before the emptiness check; an empty string yields an empty
            // array, which is then replaced when a license is fetched below.
            var offlineLicenseKeySetId: ByteArray? = Base64.decode(base64EncodedOfflineOffsetId, Base64.DEFAULT)

            // An empty id means no offline license is stored yet, so one is downloaded now and its
            // key set id saved for later calls.
            if (base64EncodedOfflineOffsetId.isEmpty()) {
                val widevineSession = OfflineLicenseHelper.newWidevineInstance(
                    drmLicenseUrl,
                    DownloadComponents.getOrCreate(AppContextHolder.application).createHttpDataSourceFactory(),
                    DrmSessionEventListener.EventDispatcher()
                )
                // Download the offline license using a format taken from the manifest
                val dashManifest = loadDashManifest(downloadUrl)
                // With no manifest or no usable format, the key set id becomes null and that null
                // is what gets encoded and saved.
                val format = dashManifest?.let {
                    val defaultHttpDataSourceFactory = DownloadComponents.getOrCreate(AppContextHolder.application).createHttpDataSourceFactory()
                    selectVideoFormat(defaultHttpDataSourceFactory.createDataSource(), it)
                }
                offlineLicenseKeySetId = format?.let { widevineSession.downloadLicense(it) }
                AppPrefs.setOfflineOffsetId(Base64.encodeToString(offlineLicenseKeySetId, Base64.DEFAULT))
            }
            // Mode 1 is paired with the key set id so the session manager uses the offline license
            // instead of requesting a new one.
            drmSessionManager.setMode(1, offlineLicenseKeySetId)
            return drmSessionManager
        }

        @Throws(IOException::class)
        private fun loadDashManifest(url: String): DashManifest? {
            val dataSource = DownloadComponents.getOrCreate(AppContextHolder.application).createHttpDataSourceFactory().createDataSource()
            return DashUtil.loadManifest(dataSource, Uri.parse(url))
        }

        /**
         * Creates a Widevine DRM session manager for the given manifest.
         */
        fun createDownloadHelper(
            manifestUrl: String,
            drmLicenseUrl: String,
            assetKeyId: String
        ): DefaultDrmSessionManager {
            return buildDrmDownloadHelper(
                Util.getDrmUuid("widevine"),
                drmLicenseUrl,
                manifestUrl,
                assetKeyId
            )
        }

        /**
         * Selects a format from a DASH manifest.
         *
         * Takes the first representation of the first period's video adaptation set,
         * falling back to the audio adaptation set when there is no video.
         *
         * @param dataSource A DataSource used to read the manifest.
         * @param dashManifest The parsed DASH manifest.
         * @return The format of the selected representation, or null if not found.
         */
        @Throws(IOException::class, InterruptedException::class, DrmSession.DrmSessionException::class)
        public fun selectVideoFormat(dataSource: DataSource, dashManifest: DashManifest): Format? {
            // A manifest with no periods has nothing to select, so null is returned.
            if (dashManifest.periodCount < 1) return null
            val period = dashManifest.getPeriod(0)
            // Type 2 is looked up first and type 1 only when it is missing; either lookup returns
            // -1 when absent.
            var adaptationSetIndex = period.getAdaptationSetIndex(2)
            if (adaptationSetIndex == -1) {
                adaptationSetIndex = period.getAdaptationSetIndex(1)
                if (adaptationSetIndex == -1) return null
            }
            val adaptationSet = period.adaptationSets[adaptationSetIndex]
            if (adaptationSet.representations.isEmpty()) return null
            return adaptationSet.representations[0].format
        }

        /**
         * Retrieves the duration of the media from a DASH manifest.
         *
         * @param manifestUrl The URL of the DASH manifest file.
         * @return The duration in seconds, or null if no manifest was loaded.
         */
        @Throws(IOException::class)
        public fun getManifestDurationSeconds(manifestUrl: String): Double? {
            val manifest = loadDashManifest(manifestUrl)
            // The manifest duration is divided by 1000, so 125000 becomes 125.0 seconds.
            return manifest?.let { it.durationMs.toDouble() / 1000 }
        }
    }
}
