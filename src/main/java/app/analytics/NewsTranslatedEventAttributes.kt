/*
 * Holds the fields of a news translation analytics event; its setters map the screen's terms onto
 * the event's fields and store a null argument as an empty string.
 */
package app.analytics

import androidx.annotation.Keep

/** Values of the news translated analytics event, filled in by the screens that report it. */
@Keep
data class NewsTranslatedEventAttributes(
    @JvmField var showFrom: String = "",
    @JvmField var title: String = "",
    @JvmField var language: String = "",
    @JvmField var screen: String = "",
    @JvmField var status: ResultStatus = ResultStatus.Success,
    @JvmField var clickText: String = ""
) {
    /**
     * Section goes into screen, previous language into showFrom and servesOn into clickText;
     * status stays Success until setResultStatus changes it.
     */
    fun setSection(value: String?) { screen = value ?: "" }
    fun setPreviousLanguage(value: String?) { showFrom = value ?: "" }
    fun setTitle(value: String?) { title = value ?: "" }
    fun setServesOn(value: String?) { clickText = value ?: "" }
    fun setLanguage(value: String?) { language = value ?: "" }
    fun setResultStatus(value: ResultStatus) { status = value }
}
