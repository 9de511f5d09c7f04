package com.dornerio.tbapp.network

import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import java.net.UnknownHostException
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Test helper: answers the app's API calls in-process with fixed JSON, by path, through the
 * interceptor list the app's HTTP clients are built from (NetworkModule); a path it has no answer
 * for fails as an unreachable host does. Nothing leaves the process. Once removed, a client built
 * while it was installed fails its calls as an unreachable host does: such a call made after the
 * test ended would otherwise meet the next test's reset package manager in the app's header
 * interceptor, throw on OkHttp's thread, and Crashlytics' uncaught-exception handler (with no
 * default handler under it) would end the JVM. So install() also puts a gate first in the app's
 * interceptor list, and remove() waits (up to 5 s) until the shared clients run no call, then
 * closes the gate.
 */
class ServerAnswers : Interceptor {
    private val answers = LinkedHashMap<String, Pair<Int, String>>()
    @Volatile private var active = true
    private val gate = Interceptor { chain ->
        if (!active) throw UnknownHostException("${chain.request().url.host}: Name or service not known")
        chain.proceed(chain.request())
    }

    /** The calls made, as "path?query". */
    val calls = CopyOnWriteArrayList<String>()

    /** The bodies the calls sent (a POST's, PUT's or PATCH's), as "path?query" to the body's text. */
    val sent = CopyOnWriteArrayList<Pair<String, String>>()

    fun answer(path: String, json: String, code: Int = 200) = apply { answers[path] = code to json }

    private val held = java.util.concurrent.ConcurrentHashMap<String, java.util.concurrent.CountDownLatch>()

    /** Calls to [path] get their answer only once it is [release]d (up to 10 s), as a slow server's. */
    fun hold(path: String) = apply { held[path] = java.util.concurrent.CountDownLatch(1) }

    fun release(path: String) = held.remove(path)?.countDown()

    /** From now on [path] fails as an unreachable host does. */
    fun drop(path: String) = apply { answers.remove(path) }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (!active) return chain.proceed(request)
        calls += request.url.encodedPath + "?" + request.url.query.orEmpty()
        held[request.url.encodedPath]?.await(10, java.util.concurrent.TimeUnit.SECONDS)
        val (code, json) = answers[request.url.encodedPath]
            ?: throw UnknownHostException("${request.url.host}: Name or service not known")
        request.body?.let { body -> runCatching { sent += (request.url.encodedPath + "?" + request.url.query.orEmpty()) to okio.Buffer().also { body.writeTo(it) }.readUtf8() } }
        return Response.Builder().request(request).protocol(Protocol.HTTP_1_1)
            .code(code).message(if (code < 400) "OK" else "Error")
            .body(json.toResponseBody("application/json".toMediaType())).build()
    }

    fun install() = apply {
        active = true
        NetworkModule.interceptors.add(0, gate)
        NetworkModule.addInterceptors(arrayListOf(this))
        DomainSettings.clearDomainSettings()
    }

    fun remove() {
        held.keys.forEach { release(it) }
        val end = System.currentTimeMillis() + 5_000
        while (!DomainSettings.isDomainSwitchAllowed() && System.currentTimeMillis() < end) Thread.sleep(10)
        active = false
        NetworkModule.interceptors.remove(this)
        NetworkModule.interceptors.remove(gate)
        DomainSettings.clearDomainSettings()
    }
}
