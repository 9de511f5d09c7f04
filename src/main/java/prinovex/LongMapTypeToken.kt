/*
 * Gson type token capturing Map<String, Long> so JSON maps deserialize with their generic types
 * intact.
 */
package prinovex

import com.google.gson.reflect.TypeToken

class LongMapTypeToken : TypeToken<Map<String, Long>>()
