/*
 * Gson type token capturing Map<String, String> for generic JSON deserialization.
 */
package prinovex

import com.google.gson.reflect.TypeToken

class StringMapTypeToken : TypeToken<Map<String, String>>()
