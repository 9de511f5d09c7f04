package com.dornerio.tbapp.network

import app.goal.state.AppPrefs
import com.google.gson.GsonBuilder
import okhttp3.Cache
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * Builds the Retrofit clients for the selected API endpoint (AppPrefs.getBaseUrl), with the
 * interceptors that NetworkModule collected at start-up. Clients are shared until the endpoint
 * changes or clearDomainSettings is called.
 */
class DomainSettings private constructor() {

    private var client: OkHttpClient? = null
    private var cachedClient: OkHttpClient? = null
    private var retrofitFor: Pair<String, Retrofit>? = null
    private var cachedRetrofitFor: Pair<String, Retrofit>? = null

    @Synchronized
    fun createRetrofit(): Retrofit {
        val baseUrl = baseUrl()
        retrofitFor?.takeIf { it.first == baseUrl }?.let { return it.second }
        val okHttp = client ?: buildClient(withCache = false).also { client = it }
        return buildRetrofit(baseUrl, okHttp).also { retrofitFor = baseUrl to it }
    }

    /** A client whose GET responses are kept in an HTTP cache in the app's cache folder. */
    @Synchronized
    fun createCachedRetrofit(): Retrofit {
        val baseUrl = baseUrl()
        cachedRetrofitFor?.takeIf { it.first == baseUrl }?.let { return it.second }
        val okHttp = cachedClient ?: buildClient(withCache = true).also { cachedClient = it }
        return buildRetrofit(baseUrl, okHttp).also { cachedRetrofitFor = baseUrl to it }
    }

    @Synchronized
    private fun clear() {
        retrofitFor = null
        cachedRetrofitFor = null
        client?.connectionPool?.evictAll()
        cachedClient?.connectionPool?.evictAll()
        runCatching { cachedClient?.cache?.close() }
        client = null
        cachedClient = null
    }

    /** No call of the shared clients is running, so the host can change without mixing hosts. */
    @Synchronized
    private fun isIdle(): Boolean =
        listOfNotNull(client, cachedClient).all { it.dispatcher.runningCallsCount() == 0 }

    private fun baseUrl(): String = AppPrefs.getBaseUrl().trimEnd('/') + "/"

    private fun buildRetrofit(baseUrl: String, okHttp: OkHttpClient): Retrofit =
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(okHttp)
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().create()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()

    private fun buildClient(withCache: Boolean): OkHttpClient {
        val builder = OkHttpClient.Builder()
            .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
        NetworkModule.interceptors.forEach { builder.addInterceptor(it) }
        if (withCache) {
            runCatching { NetworkModule.application.cacheDir }.getOrNull()?.let {
                builder.cache(Cache(File(it, "http_cache"), CACHE_SIZE_BYTES))
            }
        }
        return builder.build()
    }

    companion object {
        private const val TIMEOUT_SECONDS = 30L
        private const val CACHE_SIZE_BYTES = 10L * 1024 * 1024

        val instance: DomainSettings by lazy { DomainSettings() }

        @JvmStatic
        fun isDomainSwitchAllowed(): Boolean = instance.isIdle()

        /** Drops the built clients, so the next repositories use the endpoint chosen afterwards. */
        @JvmStatic
        fun clearDomainSettings() = instance.clear()
    }
}
