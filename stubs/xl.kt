// Adapter: the app's shortened name for a JSON object built key by key, handing on to Gson's
// JsonObject: xl.n() makes an empty object, w(name, value) adds a boolean property.
import com.google.gson.JsonObject

class xl private constructor() {
    /** The object built so far. */
    val json: JsonObject = JsonObject()

    /** addProperty(name, value) */
    fun w(name: String, value: Boolean): xl {
        json.addProperty(name, value)
        return this
    }

    companion object {
        @JvmStatic
        fun n(): xl = xl()
    }
}
