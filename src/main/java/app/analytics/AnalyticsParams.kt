package app.analytics

import androidx.annotation.Keep

/** Values of the analytics params analytics event, filled in by the screens that report it. */
@Keep
data class AnalyticsParams(
    @JvmField var category: String = "",
    @JvmField var entityId: String = "",
    @JvmField var label: String = "",
    @JvmField var verb: String = "",
    @JvmField var source: String = "",
    @JvmField var `object`: String = ""
) {
    fun setVerb(value: String) { this.verb = value }

    fun setSource(value: String) { this.source = value }

    fun setObject(value: String) { this.`object` = value }

    /** Builder-style setters, as the push notification events fill them. */
    fun source(value: String) { this.source = value }

    fun category(value: String) { this.category = value }

    fun entityId(value: String) { this.entityId = value }
}
