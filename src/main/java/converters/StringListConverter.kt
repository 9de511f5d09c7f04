package converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/** Room type converter that keeps a list of strings in one TEXT column as a JSON array. */
class StringListConverter {

    private val gson = Gson()

    @TypeConverter
    fun fromList(list: List<String>?): String? = list?.let { gson.toJson(it) }

    @TypeConverter
    fun toList(value: String?): List<String>? =
        value?.let { gson.fromJson<List<String>>(it, object : TypeToken<List<String>>() {}.type) }
}
