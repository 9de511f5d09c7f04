package com.dornerio.tbapp.login

import android.content.Context
import api2.RequestQueueHolder
import com.android.volley.Header
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.toolbox.BaseHttpStack
import com.android.volley.toolbox.BasicNetwork
import com.android.volley.toolbox.HttpResponse
import com.android.volley.toolbox.NoCache
import com.dornerio.tbapp.network.ServerAnswers
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Test helper: the app's Volley calls (its shared request queue) answered by a [ServerAnswers], as
 * its OkHttp calls are: while installed, the queue's network sends each request through an OkHttp
 * client that holds the answers. [remove] puts the app's own queue back.
 */
internal class VolleyAnswers(private val server: ServerAnswers, context: Context) {
    private val holder = RequestQueueHolder.getInstance(context)
    private val field = RequestQueueHolder::class.java.getDeclaredField("requestQueue").apply { isAccessible = true }
    private val own = field.get(holder)
    private val queue = RequestQueue(NoCache(), BasicNetwork(OkHttpStack(OkHttpClient.Builder().addInterceptor(server).build())))

    fun install() = apply { queue.start(); field.set(holder, queue) }

    fun remove() { field.set(holder, own); queue.stop() }

    private class OkHttpStack(private val client: OkHttpClient) : BaseHttpStack() {
        override fun executeRequest(request: Request<*>, additionalHeaders: Map<String, String>): HttpResponse {
            val method = if (request.method == Request.Method.POST) "POST" else "GET"
            val body = if (method == "POST") (request.body ?: ByteArray(0)).toRequestBody() else null
            val response = client.newCall(okhttp3.Request.Builder().url(request.url).method(method, body).build()).execute()
            val bytes = response.body!!.bytes()
            return HttpResponse(response.code, response.headers.map { Header(it.first, it.second) }, bytes.size, bytes.inputStream())
        }
    }
}
