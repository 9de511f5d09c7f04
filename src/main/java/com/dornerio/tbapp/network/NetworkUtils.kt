/*
 * Answers connectivity questions from the active network's NetworkCapabilities, falling back to
 * the deprecated NetworkInfo. It also turns a failed request's throwable into a localized message,
 * and for an HTTP error it prefers the message field of the error body. Most public functions
 * forward to isNetworkAvailable or getErrorMessage, so a change to either one reaches all of them.
 * The only mutable state is the last traffic sample, which getCurrentSpeed reads and replaces
 * under the object's lock.
 */
package com.dornerio.tbapp.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.TrafficStats
import android.net.Uri
import android.os.SystemClock
import android.telephony.TelephonyManager
import android.widget.Toast
import com.dornerio.tbapp.resource_module.R
import com.google.gson.JsonParseException
import retrofit2.HttpException
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.URLEncoder

/**
 * Connectivity checks through ConnectivityManager, and the user-facing message for a failed
 * request.
 */
object NetworkUtils {

    /** The same object; some callers reach the message helpers through these names. */
    @JvmStatic
    val errors: NetworkUtils get() = this

    @JvmStatic
    val errorResolver: NetworkUtils get() = this

    /**
     * -1 means no sample has been taken yet; each getCurrentSpeed call measures against the sample
     * that the previous call left here.
     */
    private var lastRxBytes = -1L
    private var lastRxAtMs = 0L

    @JvmStatic
    fun isNetworkAvailable(context: Context?): Boolean {
        // A null context or a missing ConnectivityManager counts as no connection.
        val manager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return false
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork)
        // NET_CAPABILITY_INTERNET says the network is meant to reach the internet, not that it was
        // validated to do so.
        if (capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
            return true
        }
        // This line is reached when there are no capabilities or they lack internet; the legacy
        // NetworkInfo may still report a connection.
        @Suppress("DEPRECATION")
        return manager.activeNetworkInfo?.isConnected == true
    }

    @JvmStatic
    fun isConnected(context: Context?): Boolean = isNetworkAvailable(context)

    @JvmStatic
    fun isNetworkConnected(context: Context?): Boolean = isNetworkAvailable(context)

    @JvmStatic
    fun isInternetAvailable(context: Context?): Boolean = isNetworkAvailable(context)

    @JvmStatic
    fun isOnline(context: Context?): Boolean = isNetworkAvailable(context)

    @JvmStatic
    fun isAvailable(context: Context?): Boolean = isNetworkAvailable(context)

    /** With a connection, a failed request is the server's fault rather than the network's. */
    @JvmStatic
    fun isServerError(context: Context?): Boolean = isNetworkAvailable(context)

    @JvmStatic
    fun isVpnConnected(context: Context?): Boolean =
        capabilities(context)?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) == true

    /** "WIFI", "MOBILE", "ETHERNET", "OTHER", or "NONE" without a connection. */
    @JvmStatic
    fun getNetworkType(context: Context?): String {
        // No capabilities but a connection from the legacy check gives OTHER rather than NONE.
        val capabilities = capabilities(context) ?: return if (isNetworkAvailable(context)) "OTHER" else "NONE"
        // The transports are checked in this order, so a network with both Wi-Fi and cellular
        // transports reports WIFI.
        return when {
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "WIFI"
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "MOBILE"
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "ETHERNET"
            else -> "OTHER"
        }
    }

    /** The mobile operator's name on a cellular connection, else the network type. */
    @JvmStatic
    fun getNetworkName(context: Context?): String {
        val type = getNetworkType(context)
        if (type != "MOBILE") return type
        val telephony = context?.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        // A missing or blank operator name falls back to MOBILE.
        return telephony?.networkOperatorName?.takeIf { it.isNotBlank() } ?: type
    }

    /**
     * Bytes per second received by the device since the previous call; Long.MAX_VALUE when there
     * is no earlier sample or the platform does not count traffic.
     */
    @JvmStatic
    @Synchronized
    fun getCurrentSpeed(): Long {
        val rxBytes = TrafficStats.getTotalRxBytes()
        val now = SystemClock.elapsedRealtime()
        val previousBytes = lastRxBytes
        val previousAt = lastRxAtMs
        // The new sample is stored before the checks, so even a call that returns Long.MAX_VALUE
        // sets the baseline for the next one. An unsupported reading stores -1, which keeps the
        // next call at Long.MAX_VALUE too.
        lastRxBytes = rxBytes
        lastRxAtMs = now
        // now <= previousAt also covers two calls in the same millisecond, which would otherwise
        // divide by zero.
        if (rxBytes == TrafficStats.UNSUPPORTED.toLong() || previousBytes < 0 || now <= previousAt) {
            return Long.MAX_VALUE
        }
        // For example, 1,500,000 bytes at 12,000 ms after 1,000,000 bytes at 10,000 ms gives
        // 500,000 * 1000 / 2000 = 250,000 bytes per second. A counter below the previous sample
        // gives 0.
        return (rxBytes - previousBytes).coerceAtLeast(0L) * 1000L / (now - previousAt)
    }

    @JvmStatic
    fun getErrorMessage(context: Context?, throwable: Throwable?): String {
        // Without any context, the throwable's own text is returned, then its class name, then an
        // empty string for a null throwable.
        val ctx = context ?: appContext()
            ?: return throwable?.localizedMessage ?: throwable?.javaClass?.simpleName.orEmpty()
        // Order matters: SocketTimeoutException is an IOException, so it is matched first. Any
        // other IOException is blamed on the server when a connection exists and on the network
        // otherwise.
        return when (throwable) {
            is HttpException -> serverMessage(throwable) ?: ctx.getString(
                when (throwable.code()) {
                    // A readable message in the error body wins over these code-based texts; 401
                    // and 403 both read as an expired token.
                    401, 403 -> R.string.token_expired
                    404 -> R.string.path_not_found
                    else -> R.string.server_did_not_respond
                }
            )
            is SocketTimeoutException -> ctx.getString(R.string.request_timed_out)
            is JsonParseException -> ctx.getString(R.string.unexpected_response_received_from_server)
            is IOException -> ctx.getString(
                if (isNetworkAvailable(ctx)) R.string.server_did_not_respond else R.string.network_not_found
            )
            else -> ctx.getString(R.string.server_error_occurred)
        }
    }

    /**
     * Overloads without a context resolve their strings through the application context.
     */
    @JvmStatic
    fun getErrorMessage(throwable: Throwable?): String = getErrorMessage(null, throwable)

    @JvmStatic
    fun errorMessage(context: Context?, throwable: Throwable?): String = getErrorMessage(context, throwable)

    @JvmStatic
    fun getServerError(context: Context?, throwable: Throwable?): String = getErrorMessage(context, throwable)

    @JvmStatic
    fun getNetworkErrorMessage(context: Context?, throwable: Throwable?): String =
        getErrorMessage(context, throwable)

    @JvmStatic
    fun getThrowableMessage(context: Context?, throwable: Throwable?): String =
        getErrorMessage(context, throwable)

    @JvmStatic
    fun getThrowableMessage(throwable: Throwable?): String = getErrorMessage(null, throwable)

    @JvmStatic
    fun getMessage(context: Context?, throwable: Throwable?): String = getErrorMessage(context, throwable)

    @JvmStatic
    fun getMessage(throwable: Throwable?): String = getErrorMessage(null, throwable)

    @JvmStatic
    fun getErrorText(throwable: Throwable?): String = getErrorMessage(null, throwable)

    @JvmStatic
    fun showServerError(context: Context?, throwable: Throwable?) {
        val ctx = context ?: return
        Toast.makeText(ctx, getErrorMessage(ctx, throwable), Toast.LENGTH_SHORT).show()
    }

    /** Percent-encodes the characters that may not stand in a URL, keeping its structure. */
    @JvmStatic
    fun encodeUrl(url: String): String = Uri.encode(url, URL_SAFE_CHARS)

    /** key=value pairs joined with '&', both sides form-encoded. */
    @JvmStatic
    fun encodeParams(params: Map<String, String?>): String =
        params.entries.joinToString("&") { (key, value) ->
            URLEncoder.encode(key, "UTF-8") + "=" + URLEncoder.encode(value.orEmpty(), "UTF-8")
        }

    /** Gives a link without a scheme ("www.x.com/a", "//x.com/a") an https scheme. */
    @JvmStatic
    fun toAbsoluteUrl(link: String): String {
        val trimmed = link.trim()
        return when {
            trimmed.startsWith("http://", true) || trimmed.startsWith("https://", true) -> trimmed
            trimmed.startsWith("//") -> "https:$trimmed"
            else -> "https://$trimmed"
        }
    }

    /** The watch URL for a YouTube link or bare video id. */
    @JvmStatic
    fun getYoutubeUrl(link: String?): String {
        // With no recognizable video id, the link is returned as an absolute https URL instead.
        val id = link?.let { extractVideoId(it) } ?: return toAbsoluteUrl(link.orEmpty())
        return "https://www.youtube.com/watch?v=$id"
    }

    /** The video id of a YouTube link (watch?v=, youtu.be/, embed/, live/, shorts/) or bare id. */
    @JvmStatic
    fun extractVideoId(link: String): String? {
        val trimmed = link.trim()
        if (VIDEO_ID.matches(trimmed)) return trimmed
        val uri = Uri.parse(toAbsoluteUrl(trimmed))
        // The v query parameter is used only when it is itself a well-formed id.
        uri.getQueryParameter("v")?.takeIf { VIDEO_ID.matches(it) }?.let { return it }
        val segments = uri.pathSegments
        val candidate = when {
            uri.host?.contains("youtu.be") == true -> segments.firstOrNull()
            segments.size >= 2 && segments[0] in listOf("embed", "live", "shorts", "v") -> segments[1]
            else -> null
        }
        return candidate?.takeIf { VIDEO_ID.matches(it) }
    }

    /**
     * matches() needs the whole string to be exactly 11 of these characters.
     */
    private val VIDEO_ID = Regex("[A-Za-z0-9_-]{11}")
    /**
     * These are the characters that Uri.encode leaves untouched: the URL's separators survive, and
     * keeping '%' stops existing escapes from being encoded again.
     */
    private const val URL_SAFE_CHARS = "@#&=*+-_.,:!?()/~'%;$[]"

    private fun capabilities(context: Context?): NetworkCapabilities? {
        val manager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        return manager?.getNetworkCapabilities(manager.activeNetwork)
    }

    private fun appContext(): Context? = runCatching { NetworkModule.application }.getOrNull()

    /** The "message" of the JSON error body, read without consuming the body. */
    private fun serverMessage(exception: HttpException): String? = runCatching {
        // No response or no error body gives null, and getErrorMessage then falls back to the
        // status code.
        val source = exception.response()?.errorBody()?.source() ?: return null
        // This buffers the whole body; reading from a clone of the buffer leaves the body unread
        // for any later reader.
        source.request(Long.MAX_VALUE)
        val json = com.google.gson.JsonParser.parseString(source.buffer.clone().readUtf8())
        // Non-object JSON or a parse failure throws inside runCatching and ends as null, as does a
        // blank message.
        json.asJsonObject.get("message")?.takeIf { it.isJsonPrimitive }?.asString
    }.getOrNull()?.takeIf { it.isNotBlank() }
}
