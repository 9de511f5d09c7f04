/*
 * A singleton that sends Volley requests to a shared queue from RequestQueueHolder, built from the
 * stored Application. Before each request goes in, it gets a tag, a Crashlytics key holding its
 * URL, and a retry policy. Call initialize before anything reads requestQueue, because application
 * is lateinit and reading it earlier throws. setSignOut sends a context on the unbuffered
 * contextEvents channel from an IO coroutine, and that send suspends until a receiver takes it.
 */
package api2

import android.app.Application
import android.content.Context
import android.text.TextUtils
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

object VolleyModule {
    @JvmField val instance = this

    val TAG = "VolleyModule"
    val tag get() = TAG
    private val requestEvents = Channel<Any>()
    val contextEvents = Channel<Context>()

    val requestQueue: RequestQueue?
        get() = RequestQueueHolder.getInstance(application).getQueue()

    lateinit var application: Application

    fun <T> addToQueue(req: Request<T>, tag: String?) {
        // An empty or null tag falls back to TAG, so cancelRequest(TAG) reaches requests that were
        // added without their own tag.
        req.setTag(if (TextUtils.isEmpty(tag)) TAG else tag)
        FirebaseCrashlytics.getInstance().setCustomKey("req_url", req.url)
        val maxTimeout = 60000
        val maxRetries = 1
        val backoffMultiplier = 1f
        // Volley adds the timeout times the multiplier on each retry, so the one retry allowed
        // here waits 60000 + 60000 = 120000 ms.
        val policy = DefaultRetryPolicy(maxTimeout, maxRetries, backoffMultiplier)
        req.setRetryPolicy(policy)

        // If the holder returns a null queue, the request is dropped without any error.
        requestQueue?.add(req)
    }

    fun cancelRequest(tag: Any?) {
        // Unlike addToQueue, this throws when the queue is null.
        requestQueue!!.cancelAll(tag)
    }

    fun initialize(application: Application) {
        this.application = application
    }

    fun setSignOut(context: Context) {
        CoroutineScope(Dispatchers.IO).launch {
            contextEvents.send(context)
        }
    }
}
