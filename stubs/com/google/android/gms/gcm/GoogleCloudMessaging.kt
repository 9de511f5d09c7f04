// Stand-in for Google Cloud Messaging (play-services-gcm), which is not served here and whose
// service Google has shut down: registering always fails, as it would without the service.
package com.google.android.gms.gcm

import android.content.Context
import java.io.IOException

class GoogleCloudMessaging private constructor() {
    @Throws(IOException::class)
    fun register(vararg senderIds: String?): String = throw IOException(ERROR_SERVICE_NOT_AVAILABLE)

    companion object {
        const val ERROR_SERVICE_NOT_AVAILABLE = "SERVICE_NOT_AVAILABLE"
        private val instance = GoogleCloudMessaging()

        @JvmStatic
        fun getInstance(context: Context): GoogleCloudMessaging = instance
    }
}
