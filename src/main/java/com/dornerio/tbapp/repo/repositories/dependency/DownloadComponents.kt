/*
 * Lazily builds and keeps the media3 download objects: the database provider, the on-disk cache,
 * the DownloadManager and its DownloadTracker. getDownloadManager and getDownloadTracker both run
 * initUserAgent and initDownloadManager first. On first use, initDownloadManager pulls in the
 * cache, the database provider and the data source factory, so callers never have to set anything
 * up in order. The cache, manager and tracker are created once and then reused, while each
 * getDataSourceFactory call builds a new cache-backed factory over that same cache.
 */
package com.dornerio.tbapp.repo.repositories.dependency

import android.content.Context
import android.widget.Toast
import androidx.media3.common.util.Util
import androidx.media3.database.DatabaseProvider
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.HttpDataSource
import androidx.media3.datasource.cache.Cache
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.NoOpCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.RenderersFactory
import androidx.media3.exoplayer.offline.DownloadManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.paging.util.SingletonHolder
import java.io.File
import java.util.concurrent.Executors

class DownloadComponents private constructor(private val context: Context) {

    companion object : SingletonHolder<DownloadComponents, Context>(::DownloadComponents) {
        @JvmStatic
        fun getInstance(context: Context): DownloadComponents = getOrCreate(context)
    }

    private val actionsName: String = "actions"
    private val trackedActionsName: String = "tracked_actions"
    /**
     * Name of the subfolder of the download directory that holds the SimpleCache files.
     */
    private val downloadsDirName: String = "downloads"
    /**
     * Both timeouts are in milliseconds, so 30000 is 30 seconds for connecting and 30 seconds for
     * each read.
     */
    private val connectTimeoutMs = 30000
    private val readTimeoutMs = 30000

    private var databaseProvider: DatabaseProvider? = null
    private var downloadDirectory: File? = null
    private var downloadCache: Cache? = null
    private var downloadManager: DownloadManager? = null
    private var tracker: DownloadTracker? = null

    /**
     * Empty until initUserAgent runs; createHttpDataSourceFactory fills it on demand if it is
     * still blank.
     */
    private var userAgent: String = ""

    private fun createCacheDataSourceFactory(
        upstreamFactory: DataSource.Factory,
        cache: Cache
    ): CacheDataSource.Factory {
        // A null write sink means data read through this factory is not written into the cache by
        // it. FLAG_IGNORE_CACHE_ON_ERROR makes a cache read error bypass the cache and go to the
        // upstream source instead of failing the read.
        return CacheDataSource.Factory()
            .setCache(cache)
            .setUpstreamDataSourceFactory(upstreamFactory)
            .setCacheWriteDataSinkFactory(null)
            .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
    }

    private fun getDatabaseProvider(): DatabaseProvider {
        // This method is not synchronized itself, but both of its callers, getDownloadCache and
        // initDownloadManager, are synchronized on the same instance.
        if (databaseProvider == null) {
            databaseProvider = StandaloneDatabaseProvider(context)
        }
        return databaseProvider!!
    }

    @Synchronized
    private fun getDownloadCache(): Cache {
        // NoOpCacheEvictor never deletes entries to make room, so downloaded media stay until they
        // are removed. The cache lives in <download directory>/downloads and keeps its index in
        // the database provider.
        if (downloadCache == null) {
            val downloadContentDirectory =
                File(getDownloadDirectory(), downloadsDirName)
            downloadCache =
                SimpleCache(
                    downloadContentDirectory,
                    NoOpCacheEvictor(),
                    getDatabaseProvider()
                )
        }
        return downloadCache!!
    }

    private fun getDownloadDirectory(): File? {
        if (downloadDirectory == null) {
            // Prefers app-specific external storage. getExternalFilesDir returns null when that
            // storage is unavailable, and the internal filesDir is then used instead.
            downloadDirectory = context.getExternalFilesDir( /* type= */null)
            if (downloadDirectory == null) {
                downloadDirectory = context.filesDir
            }
        }
        return downloadDirectory
    }

    @Synchronized
    private fun initDownloadManager() {
        try {
            // Built once, together with the tracker. If the DownloadManager constructor throws,
            // both fields stay null; if the DownloadTracker constructor throws, only the tracker
            // stays null. In either case a toast is shown and the exception is reported to
            // Crashlytics.
            if (downloadManager == null) {
                downloadManager = DownloadManager(
                    context,
                    getDatabaseProvider(),
                    getDownloadCache(),
                    getDataSourceFactory(),
                    Executors.newFixedThreadPool( /* nThreads= */6)
                )
                // The tracker gets its own data source factory instance, built over the same cache
                // as the manager's.
                tracker = DownloadTracker(context, getDataSourceFactory(), downloadManager!!)
            }
        } catch (e: Exception) {
            Toast.makeText(context, "Something went wrong!", Toast.LENGTH_SHORT).show()
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    private fun initUserAgent() {
        // Rebuilt on every getDownloadManager and getDownloadTracker call. Util combines this name
        // with the app version and the Android release.
        userAgent = Util.getUserAgent(context, "com.dornerio.tbapp")
    }

    fun getDataSourceFactory(): DataSource.Factory {
        // Returns a new factory on each call, which also triggers getDownloadCache.
        // DefaultDataSource reads local file, asset and content URIs directly and passes network
        // URIs to the HTTP factory. The outer cache layer serves spans that are already cached
        // first.
        return createCacheDataSourceFactory(
            DefaultDataSource.Factory(
                context,
                createHttpDataSourceFactory()
            ), getDownloadCache()
        )
    }

    fun createHttpDataSourceFactory(): HttpDataSource.Factory {
        if (userAgent.isNullOrBlank()) {
            initUserAgent()
        }
        return DefaultHttpDataSource.Factory()
            .setUserAgent(userAgent)
            .setConnectTimeoutMs(connectTimeoutMs)
            .setReadTimeoutMs(readTimeoutMs)
            .setAllowCrossProtocolRedirects(false)
    }

    fun createRenderersFactory(
        context: Context,
        preferExtensionRenderer: Boolean
    ): RenderersFactory {
        // isExtensionEnabled always returns false, so the mode is always
        // EXTENSION_RENDERER_MODE_OFF and preferExtensionRenderer has no effect. The factory is
        // built from the context parameter, not the class field.
        @Suppress("RemoveRedundantQualifierName") val extensionRendererMode =
            if (isExtensionEnabled())
                if (preferExtensionRenderer)
                    DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER
                else
                    DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON
            else
                @Suppress("RemoveRedundantQualifierName")
                DefaultRenderersFactory.EXTENSION_RENDERER_MODE_OFF
        return DefaultRenderersFactory(context).setExtensionRendererMode(extensionRendererMode)
    }

    @Synchronized
    fun getDownloadManager(): DownloadManager {
        initUserAgent()
        initDownloadManager()
        // Set on every call, so downloads run one at a time whatever the thread pool size.
        downloadManager!!.maxParallelDownloads = 1
        return downloadManager!!
    }

    /** Same as getDownloadTracker(), for the callers that read it as a property. */
    val downloadTracker: DownloadTracker?
        @JvmName("downloadTrackerValue") get() = getDownloadTracker()

    @Synchronized
    fun getDownloadTracker(): DownloadTracker? {
        initUserAgent()
        initDownloadManager()
        // Null if initDownloadManager failed, so callers must handle a null tracker.
        return tracker
    }

    private fun isExtensionEnabled(): Boolean {
        return false
    }
}
