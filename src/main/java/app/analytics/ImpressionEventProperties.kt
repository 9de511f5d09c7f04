/*
 * Holds the fields of one impression analytics event as public mutable fields with empty defaults,
 * plus plain setters for six of them that callers can use in place of writing the fields.
 */
package app.analytics

import androidx.annotation.Keep

/** Values of the impression event properties analytics event, filled in by the screens that report it. */
@Keep
data class ImpressionEventProperties(
    @JvmField var entityId: String = "",
    @JvmField var screen: String = "",
    @JvmField var entityName: String = "",
    @JvmField var target: String = "",
    @JvmField var category: String = "",
    @JvmField var type: String = "",
    @JvmField var verb: String = "",
    @JvmField var objectName: String = "",
    @JvmField var section: String = "",
    @JvmField var subsection: String = "",
    @JvmField var element: String = ""
) {
    fun setVerb(value: String) { verb = value }
    /**
     * The object value is kept in objectName, since this class has no field named object.
     */
    fun setObject(value: String) { objectName = value }
    fun setScreen(value: String) { screen = value }
    fun setSection(value: String) { section = value }
    fun setSubsection(value: String) { subsection = value }
    fun setElement(value: String) { element = value }
}
