package api

import okhttp3.HttpUrl
import java.io.IOException

/** Thrown by ApiHeadersInterceptor before a request is sent when the device has no connection. */
class NoNetworkException(val methodType: String, val url: HttpUrl) : IOException() {

    override val message: String
        get() = "No network connection: $methodType $url"
}
