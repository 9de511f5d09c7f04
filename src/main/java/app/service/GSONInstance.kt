package app.service

import com.google.gson.Gson

/** The app's one Gson, the same instance that [ServiceProvider] hands out. */
object GSONInstance {
    @JvmStatic
    fun getInstance(): Gson = ServiceProvider.getService()
}
