package installment

import android.app.Application
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import java.security.MessageDigest

/**
 * Checks, before a checkout is opened, where the app was installed from and which certificate it
 * is signed with, and logs what it finds; the results are kept for the checkout screens to read.
 */
object InstallmentManager {

    private const val TAG = "InstallmentManager"
    private val knownInstallers = setOf("com.android.vending", "com.google.android.feedback")

    private var application: Application? = null

    /** The package that installed the app, or null when it was side-loaded. */
    var installerPackage: String? = null
        private set

    /** SHA-256 fingerprints (hex) of the app's signing certificates. */
    var certificateFingerprints: List<String> = emptyList()
        private set

    fun setApplication(application: Application) {
        this.application = application
    }

    /** True when the app came from a known store. */
    fun checkInstaller(packageManager: PackageManager, packageName: String): Boolean {
        installerPackage = try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                packageManager.getInstallSourceInfo(packageName).installingPackageName
            } else {
                @Suppress("DEPRECATION")
                packageManager.getInstallerPackageName(packageName)
            }
        } catch (e: Exception) {
            null
        }
        val fromStore = installerPackage in knownInstallers
        if (!fromStore) Log.w(TAG, "installed by $installerPackage, not by a known store")
        return fromStore
    }

    /** Reads the signing certificates; true when at least one was found. */
    fun checkCertificate(packageManager: PackageManager, packageName: String): Boolean {
        certificateFingerprints = try {
            val signatures = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES)
                    .signingInfo?.apkContentsSigners?.toList().orEmpty()
            } else {
                @Suppress("DEPRECATION")
                packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures?.toList().orEmpty()
            }
            signatures.map { signature ->
                MessageDigest.getInstance("SHA-256").digest(signature.toByteArray())
                    .joinToString("") { "%02x".format(it) }
            }
        } catch (e: Exception) {
            emptyList()
        }
        if (certificateFingerprints.isEmpty()) Log.w(TAG, "no signing certificate found")
        return certificateFingerprints.isNotEmpty()
    }
}
