// Adapter: the app's shortened names for the remote config settings and their builder; they belong to the Remote Config stand-in.
package vl

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

class n internal constructor(val settings: FirebaseRemoteConfigSettings) {
    /** FirebaseRemoteConfigSettings.Builder */
    class b_2 {
        private val builder = FirebaseRemoteConfigSettings.Builder()

        /** build */
        fun c(): n = n(builder.build())
    }
}
