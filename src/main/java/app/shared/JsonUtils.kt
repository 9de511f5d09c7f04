package app.shared

import app.service.ServiceProvider

class JsonUtils {

    companion object {

        /**
         * Serialization is delegated to the Gson of ServiceProvider.
         */
        fun toJson(myClass: Any): String =
            ServiceProvider.getService().toJson(myClass)

        fun fromJson(json: String?, className: Class<*>): Any? =
            ServiceProvider.getService().fromJson(json, className)
    }
}
