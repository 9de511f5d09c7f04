package app.analytics

import androidx.annotation.Keep

/** Values of the pyp pdf shared event analytics event, filled in by the screens that report it. */
@Keep
data class PypPdfSharedEventAttributes(
    @JvmField var screen: String = "",
    @JvmField var entityID: String = "",
    @JvmField var entityName: String = "",
    @JvmField var language: String = "",
    @JvmField var label: String = "",
    @JvmField var pdfID: String = "",
    @JvmField var target: String = "",
    @JvmField var medium: String = "",
    @JvmField var isTestAvailable: Int = 0
)
