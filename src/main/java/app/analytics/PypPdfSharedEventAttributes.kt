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
) {
    /** Setters in the form the PYP PDF viewer fills them: the test is the entity, the PDF name the label. */
    fun setTestAvailable(available: Int) { isTestAvailable = available }
    fun setTestId(testId: String) { entityID = testId }
    fun setPdfName(pdfName: String) { label = pdfName }
    fun setTargetTitle(targetTitle: String) { target = targetTitle }
    fun setScreen(screen: String) { this.screen = screen }
    fun setLanguage(language: String) { this.language = language }
    fun setResourceId(resourceId: String) { pdfID = resourceId }
}
