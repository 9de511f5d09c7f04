/*
 * Gson type token for Map<String, String>, the same type StringMapTypeToken captures.
 */
package prinovex

import com.google.gson.reflect.TypeToken

class StringMapTypeTokenAlt : TypeToken<Map<String, String>>()
