/*
 * Answers device capability questions from the Android build values: whether the SDK level allows
 * offline downloads, and whether the device brand is in a fixed list.
 */
package com.dornerio.tbapp.repo.repositories.dependency

import android.os.Build
import java.util.Locale

class DeviceCompat {

    companion object {
        /** Offline (Widevine) video downloads need Android 6.0 or later. */
        fun isDownloadSupported(): Boolean = isMarshmallowOrAbove()

        fun isMarshmallowOrAbove(): Boolean {
            // Greater than API 22 means API 23 or later.
            return Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1
        }

        fun isBrandRequiringWorkaround(): Boolean {
            // Brand is lowercased first, so matching ignores case; any unlisted brand gives false.
            return when (Build.BRAND.lowercase(Locale.getDefault())) {
                "xiaomi" -> true
                "asus" -> true
                "letv" -> true
                "oppo" -> true
                "vivo" -> true
                "honor" -> true
                "nokia" -> true
                else -> false
            }
        }
    }
}
