// Stand-in for the HTTP inspector library (not served): an OkHttp interceptor that logs each
// call through OkHttp's logging interceptor and records it with a CrashReporter.
package inspector

import android.content.Context
import android.util.Log
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

class HttpClient private constructor(private val reporter: CrashReporter?) : Interceptor {

    private val logger = HttpLoggingInterceptor { Log.d("HttpInspector", it) }
        .apply { level = HttpLoggingInterceptor.Level.BODY }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val started = System.nanoTime()
        val response = logger.intercept(chain)
        val tookMs = (System.nanoTime() - started) / 1_000_000
        reporter?.onTransaction("${request.method} ${request.url} -> ${response.code} (${tookMs} ms)")
        return response
    }

    class Builder(private val context: Context) {
        private var reporter: CrashReporter? = null

        fun reporter(reporter: CrashReporter) = apply { this.reporter = reporter }

        fun build() = HttpClient(reporter ?: CrashReporter(context, false))
    }
}
