package app.install

import android.os.Build
import app.goal.state.AppPrefs
import app.install.service.AppInstallService
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.network.BaseRepo
import kotlinx.coroutines.withContext

/**
 * Wraps the install-tracking calls. Both calls run on ioDispatcher and return null instead of
 * throwing, so callers must treat null as "not sent or failed".
 */
class AppInstallRepoImpl : BaseRepo() {

    /**
     * The service is built once per repository instance from the retrofit instance that BaseRepo
     * supplies.
     */
    private val installService: AppInstallService = getRetrofit().create(AppInstallService::class.java)

    /**
     * Determines from the build properties whether the app is running in an emulator
     * @returns {boolean} true if running in an emulator, else false
     */
    private fun isEmulator(): Boolean {
        // These are heuristics over build properties. The && pair groups before the surrounding
        // ||, so a generic brand counts only together with a generic device.
        return (Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.startsWith("unknown")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for x86")
                || Build.MANUFACTURER.contains("Genymotion")
                || Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic")
                || "google_sdk" == Build.PRODUCT)
    }

    /**
     * Determines from the OS version whether the app is running on x86
     * @returns {boolean} true if the OS version mentions x86, else false
     */
    private fun isX86(): Boolean {
        // The property may be absent, which counts as not x86.
        val property: String? = System.getProperty("os.version")
        return property?.contains("x86") ?: false
    }

    /**
     * Returns null without a network call when isX86 or isEmulator matches, and also when the
     * request throws.
     */
    suspend fun postAppInstall(accessToken:String,deviceId:String,AppName:String): BaseResponse<String>? {
        return withContext(ioDispatcher){
            try {
                // x86 is checked first, so build properties are read only when os.version does not
                // mention x86.
                return@withContext if (isX86() || isEmulator()) {
                    // Clears the "install_api" preference so this device gives no later cue to
                    // post again, then returns null.
                    AppPrefs.removePref("install_api")
                    null
                } else {
                    // Argument order differs from this method's signature: the platform string
                    // "android" goes second and deviceId goes last.
                    installService.postAppInstall(accessToken, "android", AppName, deviceId)
                }

            }catch (e: Exception) {
                // Any failure, network or parsing, is reported as null rather than rethrown.
                return@withContext null
            }
        }
    }


    suspend fun postAppInstallWithUrl(url:String): BaseResponse<String>? {
        return withContext(ioDispatcher){
            try {
                // Posts to the caller-supplied url as is. Unlike postAppInstall, it applies no
                // emulator check.
                return@withContext installService.postAppInstallWithUrl(url)
            }catch (e: Exception) {
                return@withContext null
            }
        }
    }

}
