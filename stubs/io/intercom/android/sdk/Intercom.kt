// Stand-in for the Intercom messenger SDK, which needs an Intercom workspace: there is none for
// this build (the code passes placeholder keys), so nothing is sent and no messenger opens.
package io.intercom.android.sdk

import android.app.Application

class Intercom private constructor() {

    enum class Visibility { VISIBLE, GONE }

    fun setLauncherVisibility(visibility: Visibility) {}

    fun setBottomPadding(padding: Int) {}

    fun updateUser(attributes: UserAttributes) {}

    @JvmOverloads
    fun logEvent(name: String, metaData: Map<String, *>? = null) {}

    fun displayMessenger() {}

    fun displayMessageComposer(initialMessage: String) {}

    @JvmOverloads
    fun present(space: IntercomSpace = IntercomSpace.Home) {}

    fun logout() {}

    companion object {
        private var instance: Intercom? = null

        @JvmStatic
        fun initialize(application: Application, apiKey: String, appId: String) {
            if (instance == null) instance = Intercom()
        }

        @JvmStatic
        fun setLogLevel(level: Int) {}

        /** The client exists only after [initialize]. */
        @JvmStatic
        fun client(): Intercom =
            instance ?: throw IllegalStateException("Intercom.initialize must be called first")
    }
}

enum class IntercomSpace { Home, Messages }

class UserAttributes private constructor(val customAttributes: Map<String, Any?>) {

    class Builder {
        private val custom = LinkedHashMap<String, Any?>()

        fun withCustomAttribute(key: String, value: Any?): Builder = apply { custom[key] = value }

        fun build(): UserAttributes = UserAttributes(LinkedHashMap(custom))
    }
}
