/*
 * An OkHttp interceptor that prepares each outgoing call. It fails fast when there is no network
 * and adds a language query parameter for the API host and its subdomains. For the API host, but
 * not its cdn subdomain, it adds auth, client, session, test-build and experiment headers. It then
 * proceeds, with 5-second timeouts when the request carries MIN_TIMEOUT 1. A successful response's
 * api-release-version header is stored, and any exception is rethrown as ApiResponseException.
 */
package app.network

import api.ApiResponseException
import api.NoNetworkException
import api2.AppConstants
import app.channel.AppHolder
import app.goal.state.AppPrefs
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.network.NetworkUtils
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import release.ApiReleaseVersionStore
import java.io.IOException
import java.util.concurrent.TimeUnit

class ApiHeadersInterceptor : Interceptor {


    override fun intercept(chain: Interceptor.Chain): Response {
        var request: Request = chain.request()
        val versionCode: Int = AppUtils.getVersionCode(AppHolder.getApplication())
        val versionName = AppUtils.getVersionName(AppHolder.getApplication())
        // Test builds carry a four-part version name
        val isTestApk: Boolean =
            versionName != null && versionName.split(".").size == 4

        // The five experiment values are joined with no separator into the single expSet header
        // value.
        val expSet = RemoteConfigManager.getInstance().backendExperimentOne() +
                RemoteConfigManager.getInstance().backendExperimentTwo() +
                RemoteConfigManager.getInstance().backendExperimentThree() +
                RemoteConfigManager.getInstance().backendExperimentFour() +
                RemoteConfigManager.getInstance().backendExperimentFive()

        val url: HttpUrl = request.url
        val method: String = request.method
        // This check sits outside the try below, so a missing network surfaces as
        // NoNetworkException, not ApiResponseException.
        if (!NetworkUtils.isNetworkAvailable(AppHolder.getAppContext().applicationContext)) {
            throw NoNetworkException(method, url)
        }

        val httpUrlBuilder: HttpUrl.Builder = url.newBuilder()

        val requestBuilder = request.newBuilder()
        val apiDomain = "app-host.example"
        // The API check matches the domain or any of its subdomains, so a cdn subdomain also counts
        // as the API host.
        val isApiHost = url.host == apiDomain || url.host.endsWith(".$apiDomain")
        // This is a substring match on the host, while isApiHost checks for an exact domain or
        // subdomain suffix.
        val isCdnHost =  url.host.contains("cdn.$apiDomain")

        // The language parameter goes to every API host, cdn included. Headers are added further
        // down only for hosts that are not cdn.
        if(isApiHost) {
            httpUrlBuilder.addQueryParameter("language", AppHolder.getBaseComponent()?.getLanguageName())
        }

        // MIN_TIMEOUT is read from this rebuilt request. Its headers come from the original
        // request, since only the URL has changed.
        request = requestBuilder.url(httpUrlBuilder.build()).build()
        // A MIN_TIMEOUT header of 1 switches to short timeouts
        val minTimeout: String = request.header("MIN_TIMEOUT") ?: "0"
        // Any value other than 1, including the default 0, keeps the chain's configured timeouts.
        val genericCode: Int = minTimeout.toInt()
        if (isApiHost and !isCdnHost) {
            // requestBuilder already holds the rewritten URL, so these headers are added on top of
            // the language parameter.
            request = requestBuilder

                .header("Authorization", "Bearer " + AppPrefs.getServerToken())
                .header("X-Tb-Client", "tbapp," + versionCode)
                .header("ssid", AppPrefs.getCurrentSessionToken())
                .header("test-apk", "" + isTestApk)
                .header("expSet", expSet)
                .header("X-Tb-App-Type", AppConstants.fbAppId)
                .method(request.method, request.body)
                .build()
        }


        // Exceptions from proceed and from the handling after it are wrapped with the method and
        // the URL as they were before the language parameter was added.
        return try {
            //send request
            val response = if (genericCode == 1) chain.withConnectTimeout(
                5,
                TimeUnit.SECONDS
            ) // connect timeout
                .withReadTimeout(5, TimeUnit.SECONDS) // read timeout
                .withWriteTimeout(
                    5,
                    TimeUnit.SECONDS
                ) // write timeout
                .proceed(request) else chain.proceed(request)

            // A failed HTTP status is not thrown. It goes to reportFailedResponse, and the
            // response is still returned to the caller.
            if (response.isSuccessful) {
                storeApiReleaseVersion(response)
            } else {
                reportFailedResponse(IOException(), request.url.toString())
            }
            response
        } catch (e: Exception) {
            throw ApiResponseException(
                method,
                url,
                e.localizedMessage ?: ""
            )

        }
    }

    private fun reportFailedResponse(ioException: IOException, urlPath: String) {
        // Intentionally a no-op
    }


    /**
     * Only stores a version when the response carries the header. Without it, the store is left
     * untouched.
     */
    private fun storeApiReleaseVersion(response: Response) {
        val version = response.headers["api-release-version"]
        version?.let {
            ApiReleaseVersionStore.store(it)
        }
    }

    companion object
}
