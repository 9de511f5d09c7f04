package converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import java.lang.reflect.Type

/**
 * Room type converter for the columns that hold an object or a list as JSON text (notes, class
 * sections, video progress, doubt chapters, ...); the DAO passes the field's type when reading.
 */
class JsonConverter {

    private val gson = Gson()

    @TypeConverter
    fun toJson(value: Any?): String? = value?.let { gson.toJson(it) }

    fun <T> fromJson(json: String?, type: Type): T? = json?.let { gson.fromJson<T>(it, type) }
}
