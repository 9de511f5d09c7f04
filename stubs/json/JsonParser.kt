// Adapter: Gson under the app's shortened names (parser, builder, and the fromJson form the app calls p); each hands on to Gson.
package json

import com.google.gson.Gson
import com.google.gson.JsonElement
import java.lang.reflect.Type

typealias JsonParser = com.google.gson.Gson
typealias JsonParserBuilder = com.google.gson.GsonBuilder

/** fromJson(JsonElement, Type) */
fun <T> Gson.p(json: JsonElement?, type: Type): T = fromJson(json, type)

/** fromJson(String, Class): the form the app calls l. */
fun <T> Gson.l(json: String?, classOfT: Class<T>): T = fromJson(json, classOfT)

/** toJson(Object): the form the app calls w. */
fun Gson.w(src: Any?): String = toJson(src)
