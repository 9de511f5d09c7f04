package app.shared

import app.service.ServiceProvider

class JsonUtils {

    companion object {

        /**
         * Serialization is delegated to ServiceProvider.instance.
         */
        fun toJson(myClass: Any): String =
            ServiceProvider.instance.w(myClass)

        fun fromJson(json: String?, className: Class<*>): Any? =
            ServiceProvider.instance.l(json, className)
    }
}
