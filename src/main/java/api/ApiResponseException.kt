/*
 * Wraps a failed HTTP call as an IOException whose message combines the method, URL and underlying
 * error text.
 */
package api

import okhttp3.HttpUrl
import java.io.IOException

class ApiResponseException(private val methodType: String, private val url: HttpUrl, private val httpError: String) : IOException() {
    override val message: String
        get() = "API Response failed...\n method: $methodType url: $url, OG error: $httpError"
}
